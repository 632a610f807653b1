/*
 * Account check result used when no line is selected. A valid or an expired account goes straight
 * to LineActivity. An unusable account shows the no-line prompt, built from the state response
 * kept in resp.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.line.LineActivity
import com.wp.commonlib.resp.LoginResp
import com.wp.commonlib.resp.NoChooseLineResp
import com.wp.commonlib.utils.BaseAccountChecker

/**
 * 未选择线路时的账号检查回调
 */
class ToConnectAccountHandler(private val activity: MainActivity, private val resp: NoChooseLineResp) : BaseAccountChecker.OnCheckAccountHandler {

    /**
     * 账号有效
     */
    override fun valid() {
        activity.showLog("checkAccount: 账号有效")
        LineActivity.startUs(activity)
    }

    /**
     * 账号无效(未登录或者登录过期或者在其他地方登录)
     */
    override fun unValid() {
        activity.showLog("checkAccount: 账号无效(未登录或者登录过期或者在其他地方登录)")
        activity.showNoChooseLine(resp)
    }

    /**
     * 账号到期
     */
    override fun onAccountExpire(loginResp: LoginResp) {
        activity.showLog("checkAccount: 账号到期")
        // Expiry still opens the line list rather than the login prompt.
        LineActivity.startUs(activity)
    }
}
