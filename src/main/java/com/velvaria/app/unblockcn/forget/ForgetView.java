/*
 * Contract between ForgetActivity and ForgetPresenter: reset trigger, response hook, username
 * prefill and username read.
 */
package com.velvaria.app.unblockcn.forget;

import android.view.View;

import com.velvaria.app.unblockcn.base.mvp.MvpView;
import com.wp.commonlib.resp.ForgetPwdResp;

public interface ForgetView extends MvpView {
	void reset(View view);
	void onResetResp(ForgetPwdResp resp);
	void init(String userName);
	String getUserName();
}
