/*
 * Password-reset screen: binds its layout, creates a ForgetPresenter that pre-fills the username
 * from saved preferences, and hands reset clicks to it.
 */
package com.velvaria.app.unblockcn.forget;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityForgetPassBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.wp.commonlib.resp.ForgetPwdResp;

public class ForgetActivity extends MvpActivity<ForgetPresenter> implements ForgetView {
    ActivityForgetPassBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setPresenter: the presenter's constructor calls init, which writes into
        // binding.etUsername.
        binding = setDatabinding(R.layout.activity_forget_pass);
        setPresenter(new ForgetPresenter(this));
        setTitle("忘记密码");
    }

    @Override
    public void reset(View view) {
        // Passes itself so the presenter can show progress and dialogs on this screen.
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
