package com.velvaria.app.velvaria.register;

import android.view.View;

import com.velvaria.app.velvaria.base.mvp.MvpView;

/**
 * The register screen implements this contract: the presenter reads the three text fields and the
 * privacy state from it, and calls back on success.
 */
public interface RegisterView extends MvpView {

    String getUserName();

    String getPassword();

    String getPasswordRepeat();

    public void onRegisterSuccess(String name);

    public void register(View v);

    public void checkPrivacy();

    public boolean isAllowPrivacy();
}
