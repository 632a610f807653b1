/*
 * Wraps one shared OkHttp client and Gson to fetch server endpoints and parse them into the
 * response classes. Most public methods hand request a URL supplier; withApis makes sure Url.api
 * is filled (getApis stores the first entry of the base URL's list), and get then enqueues the
 * call and records it in the per-instance calls set. deliver posts each outcome to the main looper
 * and reports it only if the call is still in that set. getLine, checkNetWork, callOtherApi and
 * getWechatUserInfo skip the API-list step and call get directly.
 */
package com.wp.commonlib.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velvaria.app.unblockcn.net.resp.AppResp;
import com.wp.commonlib.CommonManager;
import com.wp.commonlib.http.api.Url;
import com.wp.commonlib.resp.AccessResp;
import com.wp.commonlib.resp.ApiResp;
import com.wp.commonlib.resp.AppInfoResp;
import com.wp.commonlib.resp.CheckLoginResp;
import com.wp.commonlib.resp.ForgetPwdResp;
import com.wp.commonlib.resp.LineResp;
import com.wp.commonlib.resp.LoginResp;
import com.wp.commonlib.resp.MainMenuResp;
import com.wp.commonlib.resp.MessageResp;
import com.wp.commonlib.resp.NoChooseLineResp;
import com.wp.commonlib.resp.PaymentResp;
import com.wp.commonlib.resp.ProxyDefaultResp;
import com.wp.commonlib.resp.PushResp;
import com.wp.commonlib.resp.RegisterResp;
import com.wp.commonlib.resp.ShareResp;
import com.wp.commonlib.resp.StatsResp;
import com.wp.commonlib.resp.UpdateResp;
import com.wp.commonlib.utils.PreferenceHelper;
import com.wp.commonlib.utils.UserManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The app's requests. The server's API list is loaded from {@link CommonManager#getBaseUrl()}
 * before the first request and names the endpoint of each; the user name is sent where the
 * server needs it. Answers arrive on the main thread, a failed or empty answer as onFail. Each
 * context has its own instance, whose pending requests {@link #disposeAll} drops.
 */
public class ApiService {
    /**
     * One client serves every instance and context, so they share its connection pool; a 10-second
     * limit on connecting and on each read turns a stalled server into onFail.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Gson instances are thread-safe, and parsing runs on OkHttp's callback threads.
     */
    private static final Gson gson = new Gson();
    /**
     * Weak keys let a context be collected with its ApiService once nothing else holds the
     * context; WeakHashMap is not thread-safe, so both static methods that touch it are
     * synchronized.
     */
    private static final Map<Context, ApiService> services = new WeakHashMap<>();

    /**
     * Calls in flight for this instance: added in get, removed in deliver on the main thread,
     * emptied by disposeAll.
     */
    private final Set<Call> calls = Collections.synchronizedSet(new HashSet<>());

    /**
     * The lookup uses the context's equals, so an Activity and its Application get separate
     * instances, and disposing one leaves the other's calls running.
     */
    public static synchronized ApiService getInstance(Context context) {
        ApiService service = services.get(context);
        if (service == null) {
            service = new ApiService();
            services.put(context, service);
        }
        return service;
    }

    /**
     * Cancels the requests made for this context; their listeners hear nothing more.
     */
    public static synchronized void disposeAll(Context context) {
        ApiService service = services.get(context);
        if (service != null) {
            // Iterating a synchronizedSet needs a lock on the set itself; otherwise a concurrent
            // add from get could throw ConcurrentModificationException.
            synchronized (service.calls) {
                for (Call call : service.calls) {
                    call.cancel();
                }
                // Clearing is what silences listeners: OkHttp still reports a cancelled call
                // through onFailure, and deliver drops it because remove then returns false.
                service.calls.clear();
            }
        }
    }

    /**
     * URL-encodes a query value as UTF-8, with spaces as '+'; null becomes an empty value, so a
     * null user name gives "&username=".
     */
    private static String encode(String value) {
        try {
            return value == null ? "" : URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Starts one asynchronous GET and passes its outcome to deliver once, from whichever OkHttp
     * callback fires.
     */
    private <T> void get(String url, Type type, OnFinishListener<T> listener) {
        Call call;
        try {
            // A malformed URL is rejected here. For example, if Url.api.LOGIN is still null, the
            // URL starts with "null&username=" and the builder throws. A null call lets deliver
            // report this, though nothing was added to calls.
            call = client.newCall(new Request.Builder().url(url).build());
        } catch (RuntimeException e) { // no usable URL
            deliver(null, listener, null, e);
            return;
        }
        // Added before enqueue, so the set already holds the call when any callback runs.
        calls.add(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(call, listener, null, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                Throwable error = null;
                // try-with-resources closes the body on every path, which releases the connection.
                try (ResponseBody body = response.body()) {
                    String text = body.string();
                    if (!response.isSuccessful()) {
                        // A non-2xx status becomes an error naming the code and URL, e.g. "HTTP
                        // 404 " followed by the address.
                        error = new IOException("HTTP " + response.code() + " " + url);
                    } else {
                        // For String.class the raw text is returned unparsed (checkNetWork).
                        // Otherwise Gson returns null for an empty body, which the next check
                        // turns into an error, and malformed JSON throws JsonSyntaxException,
                        // caught below as a RuntimeException.
                        result = type == String.class ? (T) text : gson.fromJson(text, type);
                        if (result == null) {
                            error = new IOException("empty answer " + url);
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    error = e;
                }
                deliver(call, listener, result, error);
            }
        });
    }

    /**
     * May be called from any thread; posting to the main looper puts listeners on the UI thread
     * and keeps every removal from calls there.
     */
    private <T> void deliver(Call call, OnFinishListener<T> listener, T result, Throwable error) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // A call missing from the set was disposed.
            if ((call != null && !calls.remove(call)) || listener == null) {
                return;
            }
            if (error != null) {
                listener.onFail(error);
            } else {
                listener.onResp(result);
            }
        });
    }

    /**
     * Runs onLoaded once the API list is known, loading it first if needed; a failure to load it
     * goes to failTo.
     */
    private void withApis(OnLoadApiResp onLoaded, OnFinishListener<?> failTo) {
        // The loaded flag is static in Url, so once any instance has loaded the list, every
        // instance runs onLoaded at once on the caller's thread.
        if (Url.isLoaded()) {
            onLoaded.onResp();
            return;
        }
        // Requests made before the list arrives each start their own getApis, and each success
        // runs Url.init again.
        getApis(new OnFinishListener<ApiResp>() {
            @Override
            public void onResp(ApiResp resp) {
                onLoaded.onResp();
            }

            @Override
            public void onFail(Throwable e) {
                // A load failure reaches the waiting request's listener, so its onFail decides
                // what the user sees; checkApi passes null, which falls back to the default log
                // and toast.
                if (failTo != null) {
                    failTo.onFail(e);
                } else {
                    super.onFail(e);
                }
            }
        });
    }

    /**
     * The URL is a Supplier because the endpoint fields stay null until the list loads; calling it
     * inside onResp reads them afterwards.
     */
    private <T> void request(Supplier<String> url, Type type, OnFinishListener<T> listener) {
        withApis(new OnLoadApiResp() {
            @Override
            public void onResp() {
                get(url.get(), type, listener);
            }
        }, listener);
    }

    /**
     * Calls get directly, not withApis, so it works before Url is loaded.
     */
    public void getApis(OnFinishListener<ApiResp> listener) {
        get(CommonManager.INSTANCE.getBaseUrl(), ApiResp.class, new OnFinishListener<ApiResp>() {
            @Override
            public void onResp(ApiResp resp) {
                // An answer with no entries counts as a failure, sent through this listener's own
                // onFail so the caller hears it once.
                if (resp.getApi() == null || resp.getApi().isEmpty()) {
                    onFail(new IOException("empty API list"));
                    return;
                }
                // Url.init fills the endpoint fields and sets the loaded flag before the caller's
                // onResp runs, so withApis's onLoaded finds them set.
                Url.init(resp.getApi().get(0));
                listener.onResp(resp);
            }

            @Override
            public void onFail(Throwable e) {
                listener.onFail(e);
            }
        });
    }

    /**
     * The listener hears only success; if the list cannot load, the default log and toast report
     * it.
     */
    public void checkApi(OnLoadApiResp listener) {
        withApis(listener, null);
    }

    public void login(String userName, String password, OnFinishListener<LoginResp> listener) {
        // Both credentials are URL-encoded and joined with '&', not '?', onto the endpoint string
        // as given.
        request(() -> Url.api.LOGIN + "&username=" + encode(userName) + "&pwd=" + encode(password),
                LoginResp.class, listener);
    }

    public void Register(String userName, String password, OnFinishListener<RegisterResp> listener) {
        request(() -> Url.api.REGIEST + "&username=" + encode(userName) + "&pwd=" + encode(password),
                RegisterResp.class, listener);
    }

    public void ForgetPwd(String userName, OnFinishListener<ForgetPwdResp> listener) {
        request(() -> Url.api.FORGET + "&username=" + encode(userName), ForgetPwdResp.class, listener);
    }

    public void getIslogin(String userName, OnFinishListener<CheckLoginResp> listener) {
        request(() -> Url.api.ISLOGIN + "&username=" + encode(userName), CheckLoginResp.class, listener);
    }

    /**
     * The account's state; the chosen cloud (net_cloud, a query part the server gave) is sent as
     * it is.
     */
    public void getNoChooseLine(OnFinishListener<NoChooseLineResp> listener) {
        // net_cloud is appended with no encoding or separator; when the preference is unset, the
        // URL is just the STATE endpoint plus the user name.
        request(() -> Url.api.STATE + "&username=" + encode(UserManager.INSTANCE.getUserName())
                + PreferenceHelper.readString("net_cloud", ""), NoChooseLineResp.class, listener);
    }

    public void getMainMenu(OnFinishListener<MainMenuResp> listener) {
        request(() -> Url.api.MENU + "&username=" + encode(UserManager.INSTANCE.getUserName()),
                MainMenuResp.class, listener);
    }

    public void getPush(OnFinishListener<PushResp> listener) {
        // The endpoint string is used exactly as the list gave it, with no parameters.
        request(() -> Url.api.PUSH, PushResp.class, listener);
    }

    public void getStats(OnFinishListener<StatsResp> listener) {
        request(() -> Url.api.STATS, StatsResp.class, listener);
    }

    public void getPayment(OnFinishListener<PaymentResp> listener) {
        request(() -> Url.api.PAYMENT, PaymentResp.class, listener);
    }

    public void getUpdatedInfo(OnFinishListener<UpdateResp> listener) {
        request(() -> Url.api.UPDATE, UpdateResp.class, listener);
    }

    public void getProxyDefaultList(OnFinishListener<ProxyDefaultResp> listener) {
        request(() -> Url.api.MODE, ProxyDefaultResp.class, listener);
    }

    public void getApplicationInfo(OnFinishListener<AppInfoResp> listener) {
        request(() -> Url.api.JSON, AppInfoResp.class, listener);
    }

    public void getMessage(int page, OnFinishListener<List<MessageResp>> listener) {
        // page is appended as a decimal, e.g. page 2 gives "&page=2"; TypeToken carries the
        // generic List type to Gson, which a Class object cannot express.
        request(() -> Url.api.MESSAGE + "&page=" + page, new TypeToken<List<MessageResp>>() {
        }.getType(), listener);
    }

    public void getShare(OnFinishListener<List<ShareResp>> listener) {
        request(() -> Url.api.SHARE, new TypeToken<List<ShareResp>>() {
        }.getType(), listener);
    }

    /**
     * The lines at a URL built by the caller from Url.api.
     */
    public void getLine(String url, OnFinishListener<LineResp> listener) {
        get(url, LineResp.class, listener);
    }

    /**
     * The IP check at Url.IP163; the answer is its text, "true" or "false".
     */
    public void checkNetWork(OnFinishListener<String> listener) {
        get(Url.IP163, String.class, listener);
    }

    /**
     * Any other address; the answer is its JSON value (true becomes Boolean.TRUE). The listener
     * may be null.
     */
    public void callOtherApi(String url, OnFinishListener<Object> listener) {
        get(url, Object.class, listener);
    }

    /**
     * Exchanges a WeChat sign-in code for the user's ids.
     */
    public void getWechatUserInfo(String code, String appId, String appSecret, OnFinishListener<AccessResp> listener) {
        get(Url.WX_ACCESS_TOKEN + "?appid=" + encode(appId) + "&secret=" + encode(appSecret)
                + "&code=" + encode(code) + "&grant_type=authorization_code", AccessResp.class, listener);
    }

    /**
     * The app catalogue: the apps of its five tabs.
     */
    public void getApplication(OnFinishListener<AppResp> listener) {
        // Same path as the other request methods: wait for the API list, then read Url.api.APP.
        request(() -> Url.api.APP, AppResp.class, listener);
    }

    /**
     * Only onResp must be implemented; a listener that keeps the default onFail gets the log and
     * the toast.
     */
    public abstract static class OnFinishListener<T> {
        public abstract void onResp(T t);

        /**
         * Tells the user the request failed.
         */
        public void onFail(Throwable e) {
            // The toast uses the application context, so it can show after the requesting activity
            // has gone.
            Log.e("ApiService", "request failed", e);
            Toast.makeText(CommonManager.INSTANCE.getApplication(), "网络请求失败,请稍后再试", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Told when the API list is known.
     */
    public abstract static class OnLoadApiResp {
        /**
         * Runs on the caller's thread when the list is already loaded, or on the main thread after
         * getApis succeeds.
         */
        public abstract void onResp();
    }
}
