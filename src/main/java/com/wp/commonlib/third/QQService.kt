/*
 * Signs in with QQ through the Tencent SDK. init stores the app id from the server's qq entry,
 * qqLogin starts the login and remembers its listener, and onActivityResult passes the QQ app's
 * answer to that listener. init must run first, since qqLogin hands appId to createInstance as it
 * stands.
 */
package com.wp.commonlib.third

import android.app.Activity
import android.content.Intent
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.wp.commonlib.resp.PaymentResp
import com.wp.commonlib.utils.ToastUtil
import org.json.JSONObject

/**
 * QQ sign-in; the QQ app answers through the activity's onActivityResult, which hands it here.
 */
object QQService {
    private var appId: String? = null
    /**
     * Only the latest login's listener is kept; a result that arrives before any login is dropped.
     */
    private var listener: IUiListener? = null

    fun init(qq: PaymentResp.qq?) {
        appId = qq?.getAPPID()
    }

    /**
     * handler gets the QQ openid once the QQ app has answered.
     */
    fun qqLogin(activity: Activity, handler: WeiboService.OnAuthHandler) {
        val uiListener = object : IUiListener {
            override fun onComplete(response: Any) {
                // getString throws when the answer has no openid key.
                handler.onComplete((response as JSONObject).getString("openid"))
            }

            override fun onError(error: UiError) {
                ToastUtil.showCenterToast(activity, error.errorMessage)
            }

            // Cancelling leaves handler uncalled, so a caller waiting on it gets nothing.
            override fun onCancel() {
            }
        }
        listener = uiListener
        Tencent.createInstance(appId, activity.applicationContext).login(activity, "all", uiListener)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uiListener = listener ?: return
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener)
    }
}
