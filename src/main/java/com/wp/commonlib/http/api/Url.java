package com.wp.commonlib.http.api;

import com.wp.commonlib.resp.ApiResp;

import java.lang.reflect.Field;

/**
 * Addresses the app uses. The endpoints in {@link api} come from the server's API list and are
 * null until it has been loaded.
 */
public class Url {
    /** The IP check run after connecting; set from the state answer's clickurl. */
    public static String IP163;
    /** The purchase and cooperation pages; set with the API list (PAY and COOPERATE). */
    public static String IP163_PURCHASE;
    public static String IP163_COOPERATE;
    /** The VIP page of the menu. */
    public static String VIP_URL = "";
    /** WeChat's exchange of a sign-in code for a token. */
    public static String WX_ACCESS_TOKEN = "https://api.weixin.qq.com/sns/oauth2/access_token";

    /**
     * The endpoints of the API list, one field per key of {@link ApiResp.Api}, named as the key.
     */
    public static class api {
        public static String APP, CUSTOMIZE, SHARE, FORGET, REGIEST, LOGOUT, GET_CLIENT_IP, PUSH, RULE,
                SERVICE, MENU, ISLOGIN, JSON, PERSONAL, MODE, PRIVACY, PROMOTION, TRANSIT, DIRECT, LIST,
                LOGIN, MESSAGE, ComPatibility, STATS, COOPERATE, PRICE, PAYMENT, STATE, MAIN, UPDATE,
                QQGROUP, HELP, PAY;
    }

    private static boolean loaded;

    public static boolean isLoaded() {
        return loaded;
    }

    /**
     * Takes every endpoint from the given entry of the API list.
     */
    public static void init(ApiResp.Api resp) {
        try {
            for (Field field : api.class.getFields()) {
                Field from = ApiResp.Api.class.getDeclaredField(field.getName());
                from.setAccessible(true);
                field.set(null, from.get(resp));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        IP163_PURCHASE = api.PAY;
        IP163_COOPERATE = api.COOPERATE;
        loaded = true;
    }

    /**
     * Forgets the API list, so the next request loads it again.
     */
    public static void clear() {
        try {
            for (Field field : api.class.getFields()) {
                field.set(null, null);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        loaded = false;
    }
}
