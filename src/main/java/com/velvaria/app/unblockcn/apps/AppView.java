/*
 * View type for the app list screen; it declares no methods.
 */
package com.velvaria.app.unblockcn.apps;

import com.velvaria.app.unblockcn.base.mvp.MvpView;

public interface AppView extends MvpView {
}
