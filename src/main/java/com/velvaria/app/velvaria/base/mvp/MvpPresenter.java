/*
 * Base presenter that keeps its view, an ApiService obtained from the application context and a
 * DialogHelper, all set in the constructor; start and resume are empty hooks that subclasses
 * override.
 */
package com.velvaria.app.velvaria.base.mvp;

import com.velvaria.app.velvaria.utils.DialogHelper;
import com.wp.commonlib.CommonManager;
import com.wp.commonlib.http.ApiService;

/**
 * MVP设计模式的基本
 */
public class MvpPresenter<T> {
    protected final T view;
    protected DialogHelper helper;
    protected ApiService apiService;

    public MvpPresenter(T view) {
        apiService = ApiService.getInstance(CommonManager.INSTANCE.getApplication());
        helper = DialogHelper.getInstance();
        this.view = view;
    }
    public void start() {

    }

    public T getView() {
        return view;
    }

    public void resume() {

    }
}
