/*
 * Confirms a finished registration by showing the name passed in the "name" intent extra, and
 * offers one button that opens login.
 */
package com.velvaria.app.velvaria.register_success;

import android.widget.TextView;

import com.velvaria.app.R;
import com.velvaria.app.velvaria.base.mvp.MvpActivity;
import com.velvaria.app.velvaria.base.mvp.MvpPresenter;
import com.velvaria.app.velvaria.login.LoginActivity;
import com.velvaria.app.databinding.ActivityRegiestSuccessBinding;

public class RegisterSuccessActivity extends MvpActivity<MvpPresenter, ActivityRegiestSuccessBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regiest_success;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        setTitle("注册");
        findViewById(R.id.btn_tologin).setOnClickListener(v -> {
            LoginActivity.commonToLogin(this);
            // Closing this screen after opening login keeps back navigation from returning to the
            // confirmation.
            finish();
        });
    }

}
