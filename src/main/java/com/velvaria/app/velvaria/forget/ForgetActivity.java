/*
 * Password-reset screen. initView builds the presenter, whose constructor pushes the saved user
 * name back into the name field through init. reset hands the request to the presenter.
 */
package com.velvaria.app.velvaria.forget;

import android.view.View;

import com.velvaria.app.R;
import com.velvaria.app.velvaria.base.mvp.MvpActivity;
import com.velvaria.app.databinding.ActivityForgetPassBinding;
import com.wp.commonlib.resp.ForgetPwdResp;

public class ForgetActivity extends MvpActivity<ForgetPresenter, ActivityForgetPassBinding> implements ForgetView {
    @Override
    protected void initView() {
        setPresenter(new ForgetPresenter(this));
        setTitle("忘记密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pass;
    }

    @Override
    public void reset(View view) {
        // This activity is passed so the presenter can show its loading popup and toast over it.
        getPresenter().reset(this);
    }

    @Override
    public void init(String userName) {
        binding.etUsername.setText(userName);
    }

    @Override
    public String getUserName() {
        return binding.etUsername.getText().toString();
    }

    @Override
    public void onResetResp(ForgetPwdResp resp) {

    }
}
