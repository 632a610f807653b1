/*
 * Confirmation screen shown after registration. Its one button opens the login screen without
 * finishing this screen, so Back from login returns here.
 */
package com.velvaria.app.unblockcn.register_success;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;

import com.velvaria.app.R;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.velvaria.app.unblockcn.login.LoginActivity;

public class RegisterSuccessActivity extends MvpActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiest_success);
        setTitle("注册");
        findViewById(R.id.btn_tologin).setOnClickListener((view)->{startActivity(new Intent(this, LoginActivity.class));});
    }
}
