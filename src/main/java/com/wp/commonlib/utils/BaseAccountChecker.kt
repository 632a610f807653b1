/*
 * Checks whether the stored account is still usable in two server steps. First, checkIsLogin asks
 * getIslogin whether the locally logged-in user name is still logged in. Only when that reports ok
 * does check log in again with the stored user name and password, and the login response then
 * picks among listener.valid, onAccountExpire and unValid. When canToLogin is true, the failing
 * paths also call the subclass hooks showToLoginDialog or showAccountExpireDialog. checkLoginLocal
 * skips the server and decides from local state alone.
 */
package com.wp.commonlib.utils

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.CheckLoginResp
import com.wp.commonlib.resp.LoginResp

abstract class BaseAccountChecker() {
    /**
     * Default text passed to showToLoginDialog when a request fails or the login check is not
     * valid; it is a var, so a caller can replace it before calling check.
     */
    var msg = "登录状态失效"
    fun check(
        activity: Activity, canToLogin: Boolean, listener: OnCheckAccountHandler
    ) {
        // User name and password are read once here, before the asynchronous checks, so the later
        // login uses these values.
        val apiService = ApiService.getInstance(activity)
        val userName = UserManager.getUserName()
        val password = UserManager.getPassword()
        checkIsLogin(activity, object : OnCheckLoginHandler {
            override fun valid() {
                apiService.login(userName, password, object : ApiService.OnFinishListener<LoginResp>() {
                    override fun onResp(loginResp: LoginResp) {
                        // The expiry check runs only for ok responses, so a not-ok login always
                        // reports unValid; a null server message becomes an empty string for the
                        // dialog.
                        if (loginResp.isNotOk()) {
                            if (canToLogin) {
                                showToLoginDialog(activity, if (loginResp.getMsg() == null) "" else loginResp.getMsg())
                            }
                            listener.unValid()
                            Log.e("unValid", "unValid1")
                            return
                        }
                        // An expired account reports onAccountExpire instead of unValid, and the
                        // listener is called before the dialog, the reverse order of the not-ok
                        // path.
                        if (loginResp.isExpire()) {
                            listener.onAccountExpire(loginResp)
                            if (canToLogin) {
                                showAccountExpireDialog(activity, loginResp)
                            }
                            return
                        }
                        listener.valid()
                    }

                    // A failed login request uses the default msg text, since there is no server
                    // message.
                    override fun onFail(t: Throwable) {
                        if (canToLogin) {
                            showToLoginDialog(activity, msg)
                        }
                        listener.unValid()
                        Log.e("unValid", "unValid2")
                    }
                })
            }

            // Reached when there is no local login or the server rejects it; the listener is told
            // before the dialog is requested.
            override fun unValid() {
                listener.unValid();
                Log.e("unValid", "unValid3" + Thread.currentThread().toString())
                if (canToLogin) {
                    showToLoginDialog(activity, msg)
                }
            }
        }, canToLogin)
    }

    /**
     * Calls the listener once on each path: unValid at once when there is no local login or the
     * user name is empty, otherwise valid or unValid after getIslogin answers.
     */
    private fun checkIsLogin(
        activity: Activity, listener: OnCheckLoginHandler, canToLogin: Boolean
    ) {
        val apiService = ApiService.getInstance(activity)
        if (UserManager.isLogin() && !TextUtils.isEmpty(UserManager.getUserName())) {
            apiService.getIslogin(UserManager.getUserName(),
                object : ApiService.OnFinishListener<CheckLoginResp>() {
                    override fun onResp(resp: CheckLoginResp) {
                        if (resp.isOk()) {
                            listener.valid()
                        } else {

                            listener.unValid()
                            Log.e("unValid", "unValid5\n" + Gson().toJson(resp))
                        }
                    }

                    // On network failure a centered toast is shown here, so with canToLogin the
                    // caller may show both the toast and the to-login dialog.
                    override fun onFail(t: Throwable) {
                        listener.unValid()
                        Log.e("unValid", "unValid6")
                        ToastUtil.showCenterToast(activity, "网络请求失败,请稍后再试")
                    }
                })
        } else {
            listener.unValid()
            Log.e("unValid", "unValid4")
        }
    }

    /**
     * Uses the same local condition as checkIsLogin but sends no request, so the handler is called
     * synchronously; when not logged in, toLogin runs before handler.unValid.
     */
    fun checkLoginLocal(activity: Activity, handler: OnCheckLoginHandler) {
        if (UserManager.isLogin() && !TextUtils.isEmpty(UserManager.getUserName())) {
            handler.valid()
        } else {
            toLogin(activity)
            handler.unValid()
            Log.e("unValid", "unValid7")
        }
    }

    /**
     * 账号已过期
     */
    abstract fun showAccountExpireDialog(
        activity: Activity,
        loginResp: LoginResp
    )

    /**
     * 要求登录
     */
    abstract fun showToLoginDialog(activity: Activity, msg: String)

    abstract fun toLogin(activity: Activity)

    interface OnCheckLoginHandler {
        fun valid()
        fun unValid()
    }

    /**
     * check reports through this wider handler because an expired account is a third outcome
     * besides valid and unValid.
     */
    interface OnCheckAccountHandler : OnCheckLoginHandler {
        /**
         * 账号过期
         */
        fun onAccountExpire(loginResp: LoginResp)
    }
}
