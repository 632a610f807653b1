package com.velvaria.app

import android.util.Base64
import android.net.Uri

import com.velvaria.app.velvaria.line.VpnUtil
import com.kyle.shadowsocks.core.Core
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.wp.commonlib.resp.NoChooseLineResp

class StartConnectStateListener(private val handler: StartConnectAccountHandler) : MainActivity.OnGetStateListener() {
    override fun onFail(t: Throwable) {
        handler.activity.showLog("vpn: 获取state失败,结束")
        handler.activity.errorConnect(false)
    }

    override fun onGetState(t: NoChooseLineResp) {
        handler.activity.showLog("vpn: 获取state成功")
        // PING_NORMAL starts the VPN. Any other id only reloads the config, and only when already
        // connected.
        if (handler.id == StartConnectAccountHandler.PING_NORMAL) {
            handler.activity.showLog("vpn: 启动vpn")
            VpnUtil.run(handler.activity)
        } else {
            if (VpnManager.instance.state == BaseService.State.Connected) {
                handler.activity.showLog("vpn: 当前连接状态为:已连接,所以只要刷新一下配置文件即可")
                Core.reloadService()
            }
        }
        //获取连接信息
        val profile = ProfileManager.getProfile(DataStore.profileId)!!
        val methodAndPassword = "${profile.method}:${profile.password}"
        // URL-safe, unwrapped and unpadded, so the user info fits in a URI authority.
        val userInfo = Base64.encodeToString(methodAndPassword.toByteArray(Charsets.UTF_8), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING)
        var host = profile.host
        // IPv6 literals are bracketed so the port colon stays unambiguous. For example, host ::1
        // with port 8388 gives [::1]:8388.
        if (host.contains(':')) host = "[$host]"
        val address = "${host}:${profile.remotePort}"
        val uri = Uri.Builder()
                .scheme("ss")
                .encodedAuthority("$userInfo@$address")
                .build()
        handler.activity.showLog("vpn:vpn连接信息:$uri")
    }
}
