/*
 * Loads the app categories when started and hands the response to the view's setVal, using the api
 * and view fields that MvpPresenter provides.
 */
package com.velvaria.app.unblockcn.application;

import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.wp.commonlib.http.ApiService;
import com.velvaria.app.unblockcn.net.resp.AppResp;

public class ApplicationPresenter extends MvpPresenter<ApplicationView> {
    public ApplicationPresenter(ApplicationView view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        load();
    }

    private void load() {
        api.getApplication(new ApiService.OnFinishListener<AppResp>() {
            @Override
            public void onResp(AppResp resp) {
                view.setVal(resp);

            }

            // A failure is told to the user; the pager stays without an adapter.
            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
            }
        });
    }
}
