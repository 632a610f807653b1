package com.velvaria.app.unblockcn.base.mvp;

import android.content.Context;

import com.velvaria.app.unblockcn.base.ui.RxContext;

/**
 * Common interface defining things for views.
 *
 */
public interface MvpView extends RxContext {
    /**
     * @return Context related to view
     */
    @Override
    Context getContext();

}
