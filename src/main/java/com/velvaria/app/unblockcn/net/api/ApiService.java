/*
 * Performs the app's HTTP GET calls and hands parsed JSON results to listeners. Each endpoint
 * method first checks that its Url value is set; if not, it loads the API list, initialises Url
 * from the first entry and only then builds its request. Every request goes through call, which
 * may answer from a body cached in shared preferences under the method name and then enqueues the
 * request on one shared OkHttp client. Network results arrive on a background thread and are
 * posted to the handler, which hides the progress of the owning SwipeLayoutActivity and invokes
 * the listener.
 */
package com.velvaria.app.unblockcn.net.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.velvaria.app.ToastUtil;
import com.velvaria.app.unblockcn.base.activity.SwipeLayoutActivity;
import com.velvaria.app.unblockcn.net.cookie.MyCookieJar;
import com.velvaria.app.unblockcn.net.resp.ApiResp;
import com.velvaria.app.unblockcn.net.resp.AppResp;
import com.velvaria.app.unblockcn.net.resp.CheckLoginResp;
import com.velvaria.app.unblockcn.net.resp.ForgetPwdResp;
import com.velvaria.app.unblockcn.net.resp.LineResp;
import com.velvaria.app.unblockcn.net.resp.LoginResp;
import com.velvaria.app.unblockcn.net.resp.MainMenuResp;
import com.velvaria.app.unblockcn.net.resp.MessageResp;
import com.velvaria.app.unblockcn.net.resp.PaymentResp;
import com.velvaria.app.unblockcn.net.resp.PriceResp;
import com.velvaria.app.unblockcn.net.resp.RegisterResp;
import com.velvaria.app.unblockcn.net.resp.ShareResp;
import com.velvaria.app.unblockcn.net.resp.UnLockResp;
import com.velvaria.app.unblockcn.net.resp.UpdatedResp;
import com.velvaria.app.unblockcn.utils.PreferenceHelper;
import com.velvaria.app.unblockcn.utils.SPConstants;
import com.velvaria.app.unblockcn.utils.SysTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;

public class ApiService {
    /**
     * Used for preferences, network checks and toasts, and cast to SwipeLayoutActivity for the
     * progress indicator, so any other kind of context makes call throw ClassCastException at its
     * first step.
     */
    private Context context;
    private Gson gson = new Gson();
    /**
     * Static and built once by whichever instance is created first; later instances reuse it,
     * including the cookie jar made from that first context.
     */
    public static OkHttpClient okHttpClient;

    public ApiService(Context context) {
        initService(context);
    }

    /**
     * Calling this again points the instance at a new context, but the existing client is not
     * rebuilt.
     */
    public void initService(Context context) {
        this.context = context;
        // Ten-second connect, read and write timeouts; the MODERN_TLS plus CLEARTEXT specs allow
        // both TLS and plain http URLs.
        if (okHttpClient == null)
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .cookieJar(new MyCookieJar(context))
                    .connectionSpecs(Util.immutableList(ConnectionSpec.MODERN_TLS,
                            ConnectionSpec.CLEARTEXT))
                    .build();
    }

    /**
     * The method name is the key, so a later getLocal with the same name returns the last
     * successful body stored.
     */
    public void saveLocal(String data, String method) {
        PreferenceHelper.write(context, SPConstants.SHARED_PREFERENCE_NAME, method, data);
    }

    /**
     * An empty string means nothing is stored, which call treats as having no cache.
     */
    public String getLocal(String method) {
        return PreferenceHelper.readString(context, SPConstants.SHARED_PREFERENCE_NAME, method, "");
    }

    // Escapes a value for use as a query parameter; null stays null.
    private static String encode(String value) {
        if (value == null) {
            // A null result is later concatenated into the URL as the text "null".
            return null;
        }
        try {
            // Form encoding turns, for example, "a b&c" into "a+b%26c", so a value cannot split
            // the query into extra parameters.
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this fallback is not reached in practice.
            return value;
        }
    }

    // Serves a cached response first when allowed, then always fetches online;
    // the online result is delivered only if no cached one was.
    public void call(final String method, final Request request, final OnResponseListener onResponseListener,
                     final TypeToken type, final boolean canSave) {
        // The progress is shown before any branch; each path below either hides it directly or
        // leaves that to the handler.
        startRefresh();
        boolean isCache = false;
        // The cache is read even when canSave is false, but only the canSave branch uses it.
        String data = getLocal(method);
        if (canSave) {
            Log.e(method, "canSave");
            // A cached body is parsed and delivered synchronously on the caller's thread, before
            // the network request is made.
            if (!TextUtils.isEmpty(data)) {
                Log.e(method, "local");
                stopRefresh();
                // If the cached JSON fails to parse, or the listener itself throws, the exception
                // is swallowed and isCache stays false, so the online result is delivered instead.
                try {
                    onResponseListener.onResp(gson.fromJson(data, type.getType()));
                    Log.e(method, method + "已完毕");
                    stopRefresh();
                    isCache = true;
                } catch (Exception e) {
                }

            } else {
                Log.e(method, method + "是空的");
                // With no cache and no network the listener is never called; the user only sees
                // the network error toast.
                if(!SysTools.isNetworkAvailable(context)) {
                    ToastUtil.showNetError(context);
                    stopRefresh();
                    return;
                }
            }
        } else {
            Log.e(method, method + "不缓存");
            if(!SysTools.isNetworkAvailable(context)) {
                ToastUtil.showNetError(context);
                stopRefresh();
                return;
            }
        }
        // Captured as final for the callback, where it decides whether the online body is
        // delivered or only stored.
        final boolean finalIsCache = isCache;
        // Running the request after a cache hit is what keeps the stored copy fresh for the next
        // call.
        okHttpClient.newCall(request).enqueue(new Callback() {
            // Failures are posted as errors even when cached data was already delivered, so one
            // call can give a listener onResp and then onFaild.
            @Override
            public void onFailure(Call call, IOException e) {

                Log.e(method, method + "失败");
                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putBoolean("success", false);
                bundle.putSerializable("error", e);
                // The listener travels in msg.obj and the handler casts it back.
                message.obj = onResponseListener;
                message.setData(bundle);
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() consumes and closes the body, so it is read once here for both saving
                // and parsing.
                String result = response.body().string();
                // Only 2xx bodies are stored; an error body is not saved but is still parsed and
                // delivered below when no cache was used.
                if (canSave && response.isSuccessful()) {
                    Log.e(method, method + "保存完毕");
                    saveLocal(result, method);
                }
                Log.e(method, method + ":" + finalIsCache);
                // After a cache hit no message is posted, so the handler does not run; progress
                // was already hidden before the cached delivery.
                if (!finalIsCache) {
                    Log.e(method, method + "使用线上数据");
                    Message message = new Message();
                    Bundle bundle = new Bundle();
                    boolean parsed = true;
                    try {
                        // putSerializable casts the parsed object to Serializable; Gson builds
                        // lists as ArrayList, which passes, but a response type that is not
                        // Serializable fails the cast inside this try and is reported as a
                        // failure. An empty body parses to null.
                        bundle.putSerializable("data", gson.fromJson(result, type.getType()));
                    } catch (Exception e) {
                        Log.e("e", e.toString());
                        // A body that does not parse reaches the listener as a failure.
                        parsed = false;
                        bundle.putSerializable("error", e);
                    }
                    bundle.putBoolean("success", parsed);
                    message.setData(bundle);
                    message.obj = onResponseListener;
                    handler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Handler() binds to the Looper of the thread that creates this ApiService, so listeners run
     * on that thread; creating the service on a thread without a Looper throws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The progress is hidden for every message, success or failure.
            stopRefresh();
            OnResponseListener onResponseListener = (OnResponseListener) msg.obj;
            Bundle bundle = msg.getData();
            if (bundle.getBoolean("success")) {
                // A successful message with no data, such as an empty body that parsed to null,
                // reaches neither listener method.
                if (bundle.getSerializable("data") != null)
                    onResponseListener.onResp(bundle.getSerializable("data"));
            } else {
                onResponseListener.onFaild((Throwable) bundle.getSerializable("error"));
            }
        }
    };

    private void startRefresh() {
        ((SwipeLayoutActivity)context).showProgress();
    }

    private void stopRefresh() {
        ((SwipeLayoutActivity)context).dissmissProgress();
    }

    // Returns true when the endpoint URL is not known yet; the API list is then
    // loaded first and onLoadApiResp performs the request afterwards.
    private boolean mustLoadApisFirst(String method, OnLoadApiResp onLoadApiResp) {
        // Here method is the Url value itself; any non-empty value counts as ready.
        if (method != null && !method.equals("")) {
            return false;
        } else {
            // This goes through call with caching on, so a stored API list initialises Url and
            // runs the deferred request synchronously, before this method returns.
            getApis(new OnResponseListener<ApiResp>() {
                @Override
                public void onResp(ApiResp resp) {
                    // Only the first entry of the returned list is used; an empty list makes
                    // get(0) throw.
                    Url.init(resp.getApi().get(0));
                    onLoadApiResp.onResp();
                }

                // A failed API list load is ignored, so the deferred request never runs and its
                // listener is never called.
                @Override
                public void onFaild(Throwable throwable) {

                }
            });
            return true;
        }
    }

    /**
     * Credentials are URL-encoded into the query and never cached, so each login reaches the
     * network; Url.LOGIN must already hold a query string, since parameters are appended with &.
     */
    public void login(final String username, final String pwd, final OnResponseListener<LoginResp> onResponseListener) {
        // When this returns true, the progress started by getApis is hidden at once; if the API
        // list came from cache, the deferred login has already started and its progress is hidden
        // too. The request is built twice because the callback must read Url.LOGIN after
        // initialisation.
        if (mustLoadApisFirst(Url.LOGIN, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.LOGIN
                        + "&username=" + encode(username) + "&pwd=" + encode(pwd))
                        .get().build();
                call("login", request, onResponseListener, new TypeToken<LoginResp>() {
                }, false);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.LOGIN
                + "&username=" + encode(username) + "&pwd=" + encode(pwd))
                .get().build();
        call("login", request, onResponseListener, new TypeToken<LoginResp>() {
        }, false);
    }

    /**
     * Same flow as login with the register URL, also never cached.
     */
    public void Register(final String username, final String pwd, final OnResponseListener<RegisterResp> onResponseListener) {
        if (mustLoadApisFirst(Url.REGIEST, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.REGIEST
                        + "&username=" + encode(username) + "&pwd=" + encode(pwd))
                        .get().build();
                call("Register", request, onResponseListener, new TypeToken<RegisterResp>() {
                }, false);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.REGIEST
                + "&username=" + encode(username) + "&pwd=" + encode(pwd))
                .get().build();
        call("Register", request, onResponseListener, new TypeToken<RegisterResp>() {
        }, false);
    }

    /**
     * Only the encoded username is sent, and the reply is never cached.
     */
    public void ForgetPwd(final String username, final OnResponseListener<ForgetPwdResp> onResponseListener) {
        if (mustLoadApisFirst(Url.FORGET, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.FORGET
                        + "&username=" + encode(username))
                        .get().build();
                call("ForgetPwd", request, onResponseListener, new TypeToken<ForgetPwdResp>() {
                }, false);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.FORGET
                + "&username=" + encode(username))
                .get().build();
        call("ForgetPwd", request, onResponseListener, new TypeToken<ForgetPwdResp>() {
        }, false);
    }

    /**
     * The logout reply is parsed as a LoginResp and never cached.
     */
    public void Logout(final String username, final OnResponseListener<LoginResp> onResponseListener) {
        if (mustLoadApisFirst(Url.LOGOUT, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.LOGOUT
                        + "&username=" + encode(username))
                        .get().build();
                call("Logout", request, onResponseListener, new TypeToken<LoginResp>() {
                }, false);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.LOGOUT
                + "&username=" + encode(username))
                .get().build();
        call("Logout", request, onResponseListener, new TypeToken<LoginResp>() {
        }, false);
    }

    /**
     * The line list is cached under getLine, so a stored list is shown at once and the network
     * reply only refreshes the stored copy.
     */
    public void getLine(final OnResponseListener<LineResp> onResponseListener) {
        if (mustLoadApisFirst(Url.LIST, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.LIST)
                        .get().build();
                call("getLine", request, onResponseListener, new TypeToken<LineResp>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.LIST)
                .get().build();
        call("getLine", request, onResponseListener, new TypeToken<LineResp>() {
        }, true);
    }

    /**
     * Login status is never cached, so each answer comes from the network.
     */
    public void getIslogin(final String username, final OnResponseListener<CheckLoginResp> onResponseListener) {
        if (mustLoadApisFirst(Url.ISLOGIN, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.ISLOGIN
                        + "&username=" + encode(username))
                        .get().build();
                call("getIslogin", request, onResponseListener, new TypeToken<CheckLoginResp>() {
                }, false);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.ISLOGIN
                + "&username=" + encode(username))
                .get().build();
        call("getIslogin", request, onResponseListener, new TypeToken<CheckLoginResp>() {
        }, false);
    }

    /**
     * The only request without a Url check, since its answer is what initialises Url; it uses
     * Url.API directly and caches the list under getApis.
     */
    public void getApis(final OnResponseListener<ApiResp> onResponseListener) {
        final Request request = new Request.Builder().url(Url.API)
                .get().build();
        call("getApis", request, onResponseListener, new TypeToken<ApiResp>() {
        }, true);
    }

    /**
     * Prices are cached, so a stored copy is delivered at once while the network reply only
     * updates storage.
     */
    public void getPrice(final OnResponseListener<PriceResp> onResponseListener) {
        if (mustLoadApisFirst(Url.PRICE, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.PRICE)
                        .get().build();
                call("getPrice", request, onResponseListener, new TypeToken<PriceResp>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.PRICE)
                .get().build();
        call("getPrice", request, onResponseListener, new TypeToken<PriceResp>() {
        }, true);
    }

    /**
     * Payment data is cached under getPayment in the same way as prices.
     */
    public void getPayment(final OnResponseListener<PaymentResp> onResponseListener) {
        if (mustLoadApisFirst(Url.PAYMENT, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.PAYMENT)
                        .get().build();
                call("getPayment", request, onResponseListener, new TypeToken<PaymentResp>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.PAYMENT)
                .get().build();
        call("getPayment", request, onResponseListener, new TypeToken<PaymentResp>() {
        }, true);
    }

    /**
     * Application data is cached under getApplication, so stored data wins over the fresh reply
     * for this call.
     */
    public void getApplication(final OnResponseListener<AppResp> onResponseListener) {
        if (mustLoadApisFirst(Url.APP, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.APP)
                        .get().build();
                call("getApplication", request, onResponseListener, new TypeToken<AppResp>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.APP)
                .get().build();
        call("getApplication", request, onResponseListener, new TypeToken<AppResp>() {
        }, true);
    }

    /**
     * The TypeToken over List keeps the element type so Gson builds MainMenuResp objects rather
     * than generic maps.
     */
    public void getMainMenu(final OnResponseListener<List<MainMenuResp>> onResponseListener) {
        if (mustLoadApisFirst(Url.MENU, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.MENU)
                        .get().build();
                call("getMainMenu", request, onResponseListener, new TypeToken<List<MainMenuResp>>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.MENU)
                .get().build();
        call("getMainMenu", request, onResponseListener, new TypeToken<List<MainMenuResp>>() {
        }, true);
    }

    /**
     * Each page is cached under its own key, e.g. page 2 under getMessage2, and unlike the other
     * methods its parameter is appended with a question mark.
     */
    public void getMessage(final int page, final OnResponseListener<List<MessageResp>> onResponseListener) {
        if (mustLoadApisFirst(Url.MESSAGE, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.MESSAGE + "?page=" + page)
                        .get().build();
                call("getMessage" + page, request, onResponseListener, new TypeToken<List<MessageResp>>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.MESSAGE + "?page=" + page)
                .get().build();
        call("getMessage" + page, request, onResponseListener, new TypeToken<List<MessageResp>>() {
        }, true);
    }

    /**
     * Update info is never cached, so it is always taken from the network.
     */
    public void getUpdatedInfo(final OnResponseListener<UpdatedResp> onResponseListener) {
        if (mustLoadApisFirst(Url.UPDATE, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.UPDATE)
                        .get().build();
                call("getUpdatedInfo", request, onResponseListener, new TypeToken<UpdatedResp>() {
                }, false);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.UPDATE)
                .get().build();
        call("getUpdatedInfo", request, onResponseListener, new TypeToken<UpdatedResp>() {
        }, false);
    }

    /**
     * The share list is cached, so a stored list is delivered first and the network reply only
     * refreshes storage.
     */
    public void getShare(final OnResponseListener<List<ShareResp>> onResponseListener) {
        if (mustLoadApisFirst(Url.SHARE, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.SHARE)
                        .get().build();
                call("getShare", request, onResponseListener, new TypeToken<List<ShareResp>>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.SHARE)
                .get().build();
        call("getShare", request, onResponseListener, new TypeToken<List<ShareResp>>() {
        }, true);
    }

    /**
     * The unlock state is cached, so a stored state is delivered at once while the network reply
     * only updates storage.
     */
    public void getUnLockState(final OnResponseListener<UnLockResp> onResponseListener) {
        if (mustLoadApisFirst(Url.STATE, new OnLoadApiResp() {
            @Override
            public void onResp() {
                final Request request = new Request.Builder().url(Url.STATE)
                        .get().build();
                call("getUnLockState", request, onResponseListener, new TypeToken<UnLockResp>() {
                }, true);
            }
        })) {
            ((SwipeLayoutActivity)context).dissmissProgress();
            return;
        }
        final Request request = new Request.Builder().url(Url.STATE)
                .get().build();
        call("getUnLockState", request, onResponseListener, new TypeToken<UnLockResp>() {
        }, true);
    }

    /**
     * Runs once Url has been initialised from the API list, and never when that load fails.
     */
    public interface OnLoadApiResp {
        void onResp();
    }

    /**
     * onResp runs on the caller's thread for cached data and on the handler's thread for network
     * data; onFaild receives either the IOException of a failed request or the exception from
     * parsing.
     */
    public interface OnResponseListener<T> {
        void onResp(T t);

        void onFaild(Throwable throwable);
    }
}
