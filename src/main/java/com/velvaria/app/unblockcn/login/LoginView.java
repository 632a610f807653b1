/*
 * Contract between LoginActivity and LoginPresenter: form getters and setters, click handlers, the
 * launch type and the success callback.
 */
package com.velvaria.app.unblockcn.login;

import android.view.View;

import com.velvaria.app.unblockcn.base.mvp.MvpView;
import com.wp.commonlib.resp.LoginResp;

public interface LoginView extends MvpView {
	int getState();
	void setIsRemember(boolean isRemember);
	void setUserAndPwd(String name, String pass);
	boolean getIsRemenber();
	String getUserName();
	String getPassword();
	void login(View view);
	void register(View view);
	void forgetPassword(View view);


	void onLoginResp(LoginResp data);
}
