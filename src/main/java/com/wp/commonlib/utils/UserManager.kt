/*
 * Stores the user's name, password and login response through PreferenceHelper, with the response
 * kept as Gson JSON under LOGIN_RESP. Login state is derived from whether that JSON is present and
 * parses.
 */
package com.wp.commonlib.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.wp.commonlib.resp.LoginResp

object UserManager {
    const val USER_NAME = "name"
    const val PASS_WORD = "pass"
    const val LOGIN_RESP = "loginResp"

    const val IS_LOGIN = "isLogin"
    val gson = Gson()

    fun getUserName(): String? {
        return PreferenceHelper.readString(USER_NAME)
    }
    fun setUserName(userName: String){
        PreferenceHelper.write(USER_NAME, userName)
    }

    fun getPassword(): String? {
        return PreferenceHelper.readString(PASS_WORD)
    }
    fun setPassword(password: String){
        PreferenceHelper.write(PASS_WORD, password)
    }

    /**
     * This is true only when the stored JSON is non-empty and Gson returns a non-null object.
     */
    fun isLogin():Boolean{
        return getLoginInfo()!=null
    }


    fun getLoginInfo(): LoginResp? {
        val  loginRespStr = PreferenceHelper.readString(LOGIN_RESP)
        // isEmpty covers both a missing key, which reads as null, and an empty string.
        if (TextUtils.isEmpty(loginRespStr))
            return null
        return  gson.fromJson(loginRespStr, LoginResp::class.java)
    }
    fun setLoginInfo(loginResp: LoginResp?){
        // Passing null writes null, which removes the key, so isLogin then returns false.
        val resp = if(loginResp==null) null else gson.toJson(loginResp)
        PreferenceHelper.write(LOGIN_RESP, resp)
    }

}
