/*
 * Sign-in goes through one shared IWBAPI kept in wbApi. init creates it and registers it with the
 * key and redirect URL from the server's config, and does nothing when that config is null.
 * wbLogin starts authorization through it and passes the uid from the returned token to the
 * handler. onActivityResult hands the activity result to that same api, which is how the listener
 * gets its answer. Until init has run with a config, wbLogin only shows a toast and
 * onActivityResult does nothing.
 */
package com.wp.commonlib.third

import android.app.Activity
import android.content.Intent
import com.sina.weibo.sdk.auth.AuthInfo
import com.sina.weibo.sdk.auth.Oauth2AccessToken
import com.sina.weibo.sdk.auth.WbAuthListener
import com.sina.weibo.sdk.common.UiError
import com.sina.weibo.sdk.openapi.IWBAPI
import com.sina.weibo.sdk.openapi.WBAPIFactory
import com.wp.commonlib.resp.PaymentResp
import com.wp.commonlib.utils.ToastUtil

/**
 * Weibo sign-in; the Weibo app answers through the activity's onActivityResult, which hands it
 * here.
 */
object WeiboService {
    /**
     * Gets the account id a sign-in reported (QQ and WeChat sign-in use it too).
     */
    interface OnAuthHandler {
        fun onComplete(uid: String)
    }

    /**
     * Null until init gets a non-null config; both wbLogin and onActivityResult read this one
     * instance.
     */
    private var wbApi: IWBAPI? = null

    fun init(activity: Activity, weibo: PaymentResp.weibo?) {
        if (weibo == null) return
        val api = WBAPIFactory.createWBAPI(activity)
        api.registerApp(activity, AuthInfo(activity, weibo.getAPPKEY(), weibo.getREDIRECT_URL(), "all"))
        wbApi = api
    }

    fun wbLogin(activity: Activity, handler: OnAuthHandler) {
        val api = wbApi
        if (api == null) {
            ToastUtil.showCenterToast(activity, "未安装微博")
            return
        }
        api.authorize(activity, object : WbAuthListener {
            override fun onComplete(token: Oauth2AccessToken) {
                handler.onComplete(token.uid)
            }

            override fun onError(error: UiError) {
                ToastUtil.showCenterToast(activity, error.errorMessage)
            }

            // Cancelling is silent: there is no toast and the handler is not called.
            override fun onCancel() {
            }
        })
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        wbApi?.authorizeCallback(activity, requestCode, resultCode, data)
    }
}
