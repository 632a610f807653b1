/*
 * A centered popup that shows two caller-supplied messages and offers to open the system VPN
 * settings screen. onCreate fills both text views and wires the go button to launch settings, with
 * a toast shown if launching fails. It wires the exit button to close the popup, then applies
 * focus styling to both buttons and gives initial focus to the go button.
 */
package com.velvaria.app.velvaria.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.velvaria.app.R
import com.lxj.xpopup.core.CenterPopupView
import com.wp.commonlib.utils.FocusViewManager
import com.wp.commonlib.utils.ToastUtil

/**
 * topMsg and bottomMsg are read only once, in onCreate, so changing them afterwards does not
 * update the text already shown.
 */
class GoToVpnHintDialog(context: Context,var topMsg: String?,var bottomMsg:String?) :
    CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.dialog_go_to_vpn_hint
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTopMsg).text = topMsg
        findViewById<TextView>(R.id.tvBottomMsg).text=bottomMsg
        findViewById<Button>(R.id.btnGo).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                try {
                    // android6.0及以下和6.0以上进入VPN设置界面的ACTION不一样
                    val intent: Intent = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                        Intent("android.net.vpn.SETTINGS")
                    } else {
                        Intent("android.settings.VPN_SETTINGS")
                    }
                    // startActivity throws when no activity handles the action, so the catch shows
                    // a toast instead of crashing.
                    context.startActivity(intent)

                } catch (e: Exception) {
                    ToastUtil.showToast(context,"暂不支持")
                }
                // Dismissal runs after both a successful launch and a failure.
                dismiss()
            }
        })
        findViewById<Button>(R.id.btnExit).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        FocusViewManager.setFocusWithLineBg(findViewById<Button>(R.id.btnGo),findViewById<Button>(R.id.btnExit))
        findViewById<Button>(R.id.btnGo).requestFocus()

    }



}
