/*
 * Presenter for the app list screen; it adds nothing to its base.
 */
package com.velvaria.app.unblockcn.apps;

import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;

public class AppPresenter extends MvpPresenter<AppView> {
    public AppPresenter(AppView view) {
        super(view);
    }
}
