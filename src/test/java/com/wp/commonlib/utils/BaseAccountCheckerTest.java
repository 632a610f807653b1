/*
 * Runs one account against a local StandInServer. It registers and logs in through ApiService,
 * stores the login in UserManager, then asks BaseAccountChecker for a verdict before and after the
 * server records a payment. check() turns the checker's handler callbacks into a single string.
 * CommonManager gets the server's URL before any request, so the calls reach this server.
 */
package com.wp.commonlib.utils;

import static com.wp.commonlib.http.ApiServiceTest.await;
import static com.wp.commonlib.http.ApiServiceTest.idleUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.velvaria.app.server.StandInServer;
import com.wp.commonlib.CommonManager;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.LoginResp;
import com.wp.commonlib.resp.RegisterResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class BaseAccountCheckerTest {

    @Test
    public void unpaidAccountIsExpiredUntilPaid() throws IOException {
        StandInServer server = new StandInServer().start();
        // What App does at start, then the region choice.
        CommonManager.INSTANCE.init(RuntimeEnvironment.getApplication(), server.url(), 21, "test", 0);
        CommonManager.INSTANCE.setBaseUrl(server.url());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApiService api = ApiService.getInstance(activity);
        // await hands each call its listener and returns the response delivered to it.
        RegisterResp register = await(l -> api.Register("cat", "pw", l));
        assertEquals("200", register.getCode());
        LoginResp login = await(l -> api.login("cat", "pw", l));
        // The name, password and login response go into UserManager before any check runs.
        UserManager.INSTANCE.setUserName("cat");
        UserManager.INSTANCE.setPassword("pw");
        UserManager.INSTANCE.setLoginInfo(login);

        // A fresh registration has paid for nothing, so the first check reports expiry. After
        // server.pay records a payment for "cat", the same check reports valid.
        assertEquals("expired", check(activity));
        server.pay("cat", 30);
        assertEquals("valid", check(activity));
        server.stop();
    }

    /**
     * Runs one check and returns which handler callback fired: "expired", "valid" or "unValid".
     * The dialog and login hooks are left empty, so nothing is shown and a check only reports. The
     * handler answers asynchronously, so idleUntil runs the loopers until a result is set, and the
     * method then returns that value.
     */
    private static String check(Activity activity) {
        AtomicReference<String> result = new AtomicReference<>();
        // An anonymous subclass gives the abstract hooks empty bodies so the checker can be built
        // here.
        new BaseAccountChecker() {
            @Override
            public void showAccountExpireDialog(Activity activity, LoginResp loginResp) {
            }

            @Override
            public void showToLoginDialog(Activity activity, String msg) {
            }

            @Override
            public void toLogin(Activity activity) {
            }
        }.check(activity, false, new BaseAccountChecker.OnCheckAccountHandler() {
            @Override
            public void onAccountExpire(LoginResp loginResp) {
                result.set("expired");
            }

            @Override
            public void valid() {
                result.set("valid");
            }

            @Override
            public void unValid() {
                result.set("unValid");
            }
        });
        idleUntil(() -> result.get() != null);
        return result.get();
    }
}
