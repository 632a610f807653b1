/*
 * Supplies BaseAccountChecker's app-specific actions: opening login, and two confirm/cancel
 * dialogs built with DialogHelper. One dialog offers login. The other appears when the account has
 * expired and offers a recharge. Every button closes its dialog.
 */
package com.velvaria.app.velvaria.utils

import android.app.Activity
import com.velvaria.app.velvaria.event.ToUserEvent
import com.velvaria.app.velvaria.login.LoginActivity
import com.wp.commonlib.resp.LoginResp
import com.wp.commonlib.utils.AppManager
import com.wp.commonlib.utils.BaseAccountChecker
import org.greenrobot.eventbus.EventBus

object YoukuAccountChecker : BaseAccountChecker() {
    override fun toLogin(activity: Activity) {
        LoginActivity.commonToLogin(activity)
    }

    override fun showToLoginDialog(activity: Activity, msg: String) {
        val helper = DialogHelper.getInstance()
        // The second button only dismisses. The first dismisses and then opens login.
        helper.loadDialog(activity, 2, "提示", msg, "去登录", "取消")
        helper.setOnBtn1ClickListener { v ->
            helper.dismiss()
            toLogin(activity)
        }
        helper.setOnBtn2ClickListener { v -> helper.dismiss() }
        helper.show()
    }

    override fun showAccountExpireDialog(activity: Activity, loginResp: LoginResp) {
        val helper = DialogHelper.getInstance()
        // This dialog is attached to the app's current top activity, not to the activity argument.
        helper.loadDialog(AppManager.getInstance().topActivity, 2, "提示", loginResp.msg, "充值", "取消")
        helper.setOnBtn2ClickListener { v -> helper.dismiss() }
        helper.setOnBtn1ClickListener { v ->
            EventBus.getDefault().post(ToUserEvent(AppManager.getInstance().topActivity))
            helper.dismiss()
        }
        helper.show()
    }
}
