/*
 * Contract the presenter uses to hand the loaded app lists to the screen, plus the tab-tap
 * handler.
 */
package com.velvaria.app.unblockcn.application;

import android.view.View;

import com.velvaria.app.unblockcn.base.mvp.MvpView;
import com.velvaria.app.unblockcn.net.resp.AppResp;

public interface ApplicationView extends MvpView {

    void setVal(AppResp resp);

    void changeTab(View v);
}
