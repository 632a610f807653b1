// Stand-in for the Weibo SDK's WbAuthListener (com.sina.weibo.sdk.auth), which this build does not
// take from a registry: the answer of a sign-in.
package com.sina.weibo.sdk.auth;

import com.sina.weibo.sdk.common.UiError;

public interface WbAuthListener {
    void onComplete(Oauth2AccessToken token);

    void onError(UiError error);

    void onCancel();
}
