/*
 * Callback contract that is invoked once a login succeeds.
 */
package com.velvaria.app.velvaria.login

interface LoginHandler {
    /**
     * 登录成功
     */
    fun onLogin()
}
