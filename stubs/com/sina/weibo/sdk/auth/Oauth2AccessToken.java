// Stand-in for the Weibo SDK's Oauth2AccessToken (com.sina.weibo.sdk.auth), which this build does
// not take from a registry: the signed-in account as the Weibo app reports it.
package com.sina.weibo.sdk.auth;

import android.os.Bundle;

public class Oauth2AccessToken {
    private final String uid;

    private Oauth2AccessToken(String uid) {
        this.uid = uid;
    }

    /** Reads the "uid" value of the Weibo app's answer; null without one. */
    public static Oauth2AccessToken parseAccessToken(Bundle bundle) {
        if (bundle == null || bundle.getString("uid") == null) {
            return null;
        }
        return new Oauth2AccessToken(bundle.getString("uid"));
    }

    public String getUid() {
        return uid;
    }
}
