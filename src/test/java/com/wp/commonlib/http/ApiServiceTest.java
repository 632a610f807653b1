/*
 * Holds the wait helpers that other tests import (idleUntil, await and signIn), and checks
 * ApiService register, login and login-check calls against a StandInServer. Requests answer
 * through OnFinishListener callbacks, so every wait pumps the main looper until an answer arrives
 * or ten seconds pass. signIn chains register, an optional payment and login for tests that need a
 * signed-in user.
 */
package com.wp.commonlib.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvaria.app.server.StandInServer;
import com.wp.commonlib.CommonManager;
import com.wp.commonlib.resp.CheckLoginResp;
import com.wp.commonlib.resp.LoginResp;
import com.wp.commonlib.resp.RegisterResp;
import com.wp.commonlib.utils.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private StandInServer server;
    private ApiService api;

    @Before
    public void start() throws IOException {
        server = new StandInServer().start();
        CommonManager.INSTANCE.setBaseUrl(server.url());
        api = ApiService.getInstance(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier done) {
        // The condition is checked before any idling, so a condition that already holds returns at
        // once. Each round idles the looper and then parks 5 ms (5_000_000 ns), which allows at
        // most about 2000 rounds before the 10_000 ms limit.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            LockSupport.parkNanos(5_000_000);
        }
    }

    /** Runs a request and returns its answer; a failure fails the test. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<ApiService.OnFinishListener<T>> request) {
        // The reference holds either the answer or an AssertionError wrapping the failure, and
        // stays null until one arrives. An onResp with null leaves it empty, so the wait fails at
        // the time limit.
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new ApiService.OnFinishListener<T>() {
            @Override
            public void onResp(T t) {
                answer.set(t);
            }

            @Override
            public void onFail(Throwable e) {
                answer.set(new AssertionError(e));
            }
        });
        idleUntil(() -> answer.get() != null);
        if (answer.get() instanceof AssertionError) {
            // Rethrowing on the test thread makes a failed request fail the test with its cause
            // attached.
            throw (AssertionError) answer.get();
        }
        return (T) answer.get();
    }

    /** Registers the user on the stand-in server, pays if asked, logs in and stores what the login screen stores. */
    public static void signIn(StandInServer server, String user, boolean paid) {
        ApiService api = ApiService.getInstance(RuntimeEnvironment.getApplication());
        ApiServiceTest.<RegisterResp>await(l -> api.Register(user, "secret", l));
        // The payment of 30 comes before login, so the LoginResp stored below is fetched after it.
        if (paid) server.pay(user, 30);
        LoginResp login = await(l -> api.login(user, "secret", l));
        UserManager.INSTANCE.setUserName(user);
        UserManager.INSTANCE.setPassword("secret");
        UserManager.INSTANCE.setLoginInfo(login);
    }

    @Test
    public void registerThenLoginThenLoginCheck() {
        RegisterResp register = await(l -> api.Register("amy", "secret", l));
        assertEquals("200", register.getCode());
        CheckLoginResp before = await(l -> api.getIslogin("amy", l));
        // The check is false after registering and true only after login, so registering alone
        // does not count as being logged in.
        assertFalse(before.isOk());
        LoginResp login = await(l -> api.login("amy", "secret", l));
        assertTrue(login.isOk());
        CheckLoginResp after = await(l -> api.getIslogin("amy", l));
        assertTrue(after.isOk());
    }

    @Test
    public void wrongPasswordAndEmptyUserNameAreRefused() {
        RegisterResp register = await(l -> api.Register("bob", "right", l));
        assertEquals("200", register.getCode());
        LoginResp wrong = await(l -> api.login("bob", "wrong", l));
        assertTrue(wrong.isNotOk());
        assertEquals("用户名或密码错误", wrong.getMsg());
        // An empty name gets its own message rather than the wrong-password one.
        LoginResp empty = await(l -> api.login("", "right", l));
        assertTrue(empty.isNotOk());
        assertEquals("用户名不能为空", empty.getMsg());
    }
}
