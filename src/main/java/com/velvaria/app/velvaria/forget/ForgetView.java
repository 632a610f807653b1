/*
 * View contract for the password-reset screen: the presenter fills the name at creation and reads
 * it back.
 */
package com.velvaria.app.velvaria.forget;

import android.view.View;

import com.velvaria.app.velvaria.base.mvp.MvpView;
import com.wp.commonlib.resp.ForgetPwdResp;

public interface ForgetView extends MvpView {
    void reset(View view);

    void init(String userName);

    String getUserName();

    void onResetResp(ForgetPwdResp resp);

}
