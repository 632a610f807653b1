package com.velvaria.app

import com.wp.commonlib.resp.LoginResp
import com.wp.commonlib.utils.BaseAccountChecker

class StartConnectAccountHandler(val activity: MainActivity, val id: Long) : BaseAccountChecker.OnCheckAccountHandler {
    companion object {
        // The id that starts the VPN; any other id only reloads a running one.
        const val PING_NORMAL = 0L
    }

    override fun valid() {
        // 账号有效,获取state
        activity.showLog("vpn: 用户账号有效,准备获取state")
        // Skips the state request if the countdown was already disposed.
        if (activity.startCircleTimer?.isDisposed == true) return
        activity.getState(StartConnectStateListener(this))
    }

    override fun unValid() {
        // 账号失效
        activity.showLog("vpn: 账号无效，关闭解锁")
        // An invalid or expired account both end the unlock flow.
        activity.closeCircle()
    }

    override fun onAccountExpire(loginResp: LoginResp) {
        activity.showLog("vpn: 账号到期，关闭解锁")
        activity.closeCircle()
    }
}
