/*
 * Shows GoToVpnHintDialog as an XPopup custom popup over the main activity, filled with the two
 * one-click lock-net messages from the fetched state.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.dialog.GoToVpnHintDialog
import com.lxj.xpopup.XPopup
import com.wp.commonlib.resp.NoChooseLineResp

class GoToVpnStateListener(private val listener: GoToVpnClickListener) :
    MainActivity.OnGetStateListener() {

    override fun onGetState(t: NoChooseLineResp) {
        XPopup.Builder(listener.activity).asCustom(
            GoToVpnHintDialog(
                listener.activity,
                t.one_click_lock_net_msg1,
                t.one_click_lock_net_msg2
            )
        ).show()
    }
}
