/*
 * Handles the state request made when the connect button is tapped. With no selected profile
 * (profileId 0), it checks the account through ToConnectAccountHandler. Otherwise a stoppable VPN
 * state closes the circle and calls VpnUtil.run, and any other state starts the connect flow with
 * PING_NORMAL.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.line.VpnUtil
import com.velvaria.app.velvaria.utils.YoukuAccountChecker
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.wp.commonlib.resp.NoChooseLineResp

/**
 * 点击连接时获取state的回调
 */
class ToConnectStateListener(private val activity: MainActivity) : MainActivity.OnGetStateListener() {

    override fun onGetState(t: NoChooseLineResp) {
        //获取state接口成功
        activity.showLog("toConnect: 获取state接口成功")
        if (DataStore.profileId == 0L) {
            //如果没有选则线路,则检查用户账号状态
            activity.showLog("checkAccount: 未选则线路,开始检查用户账号情况")
            YoukuAccountChecker.check(activity, false, ToConnectAccountHandler(activity, t))
        } else {
            //如果存在线路,则根据当前状态开启或关闭vpn
            if (VpnManager.instance.state.canStop) {
                activity.showLog("vpn: 关闭vpn")
                activity.closeCircle()
                VpnUtil.run(activity)
            } else {
                activity.showLog("vpn: 开启vpn")
                // PING_NORMAL makes StartConnectStateListener start the VPN instead of reloading it.
                activity.startConnect(StartConnectAccountHandler.PING_NORMAL)
            }
        }
    }

    override fun onFail(t: Throwable) {
        // Runs the base OnGetStateListener failure handling before logging.
        super.onFail(t)
        activity.showLog("toConnect: 获取state接口失败,结束")
    }

}
