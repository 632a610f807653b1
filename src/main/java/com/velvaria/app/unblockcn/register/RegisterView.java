/*
 * Contract the registration presenter uses to read the form fields and report success.
 */
package com.velvaria.app.unblockcn.register;

import android.view.View;

import com.velvaria.app.unblockcn.base.mvp.MvpView;

public interface RegisterView extends MvpView {
    String getUserName();

    String getPassword();

    String getPasswordRepeat();

    void register(View v);

    void onRegisterSuccess();
}
