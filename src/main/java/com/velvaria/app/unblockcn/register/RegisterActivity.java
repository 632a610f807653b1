/*
 * Registration screen. It binds its layout, registers itself as the view of a RegisterPresenter,
 * exposes the three text fields' current text and forwards the register button to the presenter.
 * When registration succeeds, the presenter calls back onRegisterSuccess, which opens the success
 * screen and closes this one.
 */
package com.velvaria.app.unblockcn.register;

import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityRegiesterBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.velvaria.app.unblockcn.register_success.RegisterSuccessActivity;

public class RegisterActivity extends MvpActivity<RegisterPresenter> implements RegisterView {
    ActivityRegiesterBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The getters below all read through binding, so it must be assigned before the presenter
        // can call any of them.
        binding = setDatabinding(R.layout.activity_regiester);
        setPresenter(new RegisterPresenter(this));
        setTitle("注册");

    }

    @Override
    public String getUserName() {
        return binding.etUser.getText().toString();
    }

    @Override
    public String getPassword() {
        return binding.etPass.getText().toString();
    }

    @Override
    public String getPasswordRepeat() {
        return binding.etPassRepeat.getText().toString();
    }

    @Override
    public void register(View view) {
        getPresenter().register(this);
    }

    @Override
    public void onRegisterSuccess() {
        startActivity(new Intent(this, RegisterSuccessActivity.class));
        // finish removes this screen from the back stack, so Back on the success screen does not
        // return to the filled-in form.
        finish();
    }
}
