/*
 * Contract the login presenter uses to read and fill the form and to report a successful login
 * with the credentials that were sent.
 */
package com.velvaria.app.velvaria.login;

import android.view.View;

import com.velvaria.app.velvaria.base.mvp.MvpView;
import com.wp.commonlib.resp.LoginResp;

public interface LoginView extends MvpView {
    String getUserName();

    void setUserAndPwd(String userName, String userPwd);

    String getPassword();

    boolean getIsRemenber();

    void forgetPassword(View view);

    void login(View view);

    void onLoginResp(LoginResp resp, String user, String pwd);

    void register(View view);

    int getState();
}
