/*
 * Loads one page of announcements and hands it to the view. start simply calls load. The loading
 * popup is attached to AppManager's top activity, not to the view, and is closed on both response
 * and failure.
 */
package com.velvaria.app.velvaria.message;

import com.velvaria.app.velvaria.base.mvp.MvpPresenter;
import com.lxj.xpopup.core.BasePopupView;
import com.wp.commonlib.dialog.LoadingDialog;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.MessageResp;
import com.wp.commonlib.utils.AppManager;

import java.util.List;

public class MessagePresenter extends MvpPresenter<MessageView> {
    /**
     * Public page index sent by load; it starts at 0 and nothing in this class advances it.
     */
    public int page = 0;

    public MessagePresenter(MessageView view) {
        super(view);
    }

    @Override
    public void start() {
        load();
    }

    public void load() {
        BasePopupView loading = LoadingDialog.Companion.showLoading(AppManager.getInstance().getTopActivity());
        apiService.getMessage(page, new ApiService.OnFinishListener<List<MessageResp>>() {
            @Override
            public void onResp(List<MessageResp> list) {
                view.setVal(list);
                LoadingDialog.Companion.hideLoading(loading);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                LoadingDialog.Companion.hideLoading(loading);
            }
        });

    }
}
