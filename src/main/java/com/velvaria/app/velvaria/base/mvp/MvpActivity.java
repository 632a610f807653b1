/*
 * Holds one presenter for its subclasses; setPresenter returns the presenter it stores, so a
 * screen can write setPresenter(new P(this)).start() in one step.
 */
package com.velvaria.app.velvaria.base.mvp;

import androidx.databinding.ViewDataBinding;

import com.velvaria.app.velvaria.base.activity.MyActionBarActivity;

/**
 * MVP设计模式的Activity
 */
public abstract class MvpActivity<P extends MvpPresenter, T extends ViewDataBinding> extends MyActionBarActivity<T> {

    private P presenter;

    public P setPresenter(P presenter) {
        this.presenter = presenter;
        return presenter;
    }

    public P getPresenter() {
        return presenter;
    }


}
