/*
 * Handles the login type picked in OtherLoginDialog when no line is chosen. It runs
 * LoginActivity.thirdLogin with that account and type on the listener's activity. When the
 * LoginHandler's onLogin fires, it opens LineActivity, but only if the activity's lineTitle is
 * non-empty.
 */
package com.velvaria.app

import android.text.TextUtils

import com.velvaria.app.velvaria.dialog.OtherLoginDialog
import com.velvaria.app.velvaria.line.LineActivity
import com.velvaria.app.velvaria.login.LoginActivity
import com.velvaria.app.velvaria.login.LoginHandler

class NoChooseLineLoginHandler(private val listener: ShowNoChooseLineClickListener) : OtherLoginDialog.OnOtherLoginHandler {


    override fun onChooseType(account: String, loginType: LoginActivity.LoginType) {
        LoginActivity.thirdLogin(listener.activity, account, loginType, object : LoginHandler {
            override fun onLogin() {
                if (!TextUtils.isEmpty(listener.activity.lineTitle))
                    LineActivity.startUs(listener.activity)
            }
        })
    }
}
