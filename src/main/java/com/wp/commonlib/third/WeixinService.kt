package com.wp.commonlib.third

import android.app.Activity
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.wp.commonlib.resp.PaymentResp
import com.wp.commonlib.utils.ToastUtil

/**
 * WeChat sign-in. The answer comes back through BaseWXEntryActivity, which reads these fields.
 */
object WeixinService {
    @JvmField
    var wxApi: IWXAPI? = null
    @JvmField
    var AppId: String = ""
    @JvmField
    var AppSecret: String = ""

    /**
     * Registers the app with WeChat under the server's app id; without a config for this app
     * wxApi stays unset.
     */
    fun init(activity: Activity, wechat: PaymentResp.wechat?) {
        if (wechat == null) return
        AppId = wechat.getAPPID()
        AppSecret = wechat.getAPPSECRET()
        val api = WXAPIFactory.createWXAPI(activity, AppId, true)
        api.registerApp(AppId)
        wxApi = api
    }

    fun wxLogin(activity: Activity) {
        val api = wxApi
        if (api == null || !api.isWXAppInstalled) {
            ToastUtil.showCenterToast(activity, "未安装微信")
            return
        }
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = activity.packageName
        api.sendReq(req)
    }
}
