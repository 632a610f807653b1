// Stand-in for the Weibo SDK's WBAPIFactory (com.sina.weibo.sdk.openapi), which this build does not
// take from a registry. Its API hands a sign-in to the Weibo app and reads that app's answer back
// from the activity result; with no Weibo app installed it reports so at once.
package com.sina.weibo.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;

public class WBAPIFactory {
    public static IWBAPI createWBAPI(Context context) {
        return new WBAPI();
    }

    private static class WBAPI implements IWBAPI {
        /** Request code of the sign-in handed to the Weibo app. */
        private static final int REQUEST_AUTH = 32973;
        private static final String WEIBO_PACKAGE = "com.sina.weibo";
        private AuthInfo authInfo;
        private WbAuthListener listener;

        @Override
        public void registerApp(Context context, AuthInfo authInfo) {
            this.authInfo = authInfo;
        }

        @Override
        public void authorize(Activity activity, WbAuthListener listener) {
            try {
                activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
            } catch (PackageManager.NameNotFoundException e) {
                listener.onError(new UiError(-1, "未安装微博", null));
                return;
            }
            this.listener = listener;
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setPackage(WEIBO_PACKAGE)
                    .putExtra("appKey", authInfo.getAppKey())
                    .putExtra("redirectUri", authInfo.getRedirectUrl())
                    .putExtra("scope", authInfo.getScope());
            activity.startActivityForResult(intent, REQUEST_AUTH);
        }

        /** The Weibo app's answer: its extras carry the signed-in account's "uid". */
        @Override
        public void authorizeCallback(Activity activity, int requestCode, int resultCode, Intent data) {
            if (requestCode != REQUEST_AUTH || listener == null) {
                return;
            }
            WbAuthListener current = listener;
            listener = null;
            Oauth2AccessToken token = data == null ? null : Oauth2AccessToken.parseAccessToken(data.getExtras());
            if (resultCode != Activity.RESULT_OK || token == null) {
                current.onCancel();
                return;
            }
            current.onComplete(token);
        }
    }
}
