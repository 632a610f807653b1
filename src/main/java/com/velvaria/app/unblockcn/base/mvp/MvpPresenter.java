/*
 * Base presenter that keeps its view and the API service and dialog helper obtained through
 * getInstance in the constructor.
 */
package com.velvaria.app.unblockcn.base.mvp;

import com.velvaria.app.unblockcn.base.ui.RxContext;
import com.wp.commonlib.http.ApiService;
import com.velvaria.app.velvaria.utils.DialogHelper;

public class MvpPresenter<T extends RxContext> {
    protected final T view;
    protected ApiService api;
    protected DialogHelper helper;

    public MvpPresenter(T view) {
        // Reads the context from the view before storing the view, so the view must be non-null
        // and able to supply a context at construction.
        this.api = ApiService.getInstance(view.getContext());
        this.helper = DialogHelper.getInstance();
        this.view = view;
    }

    public T getView() {
        return view;
    }

    public void start() {

    }

    public void resume() {

    }
}
