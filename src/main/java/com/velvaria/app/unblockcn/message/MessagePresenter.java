/*
 * Loads notices one page at a time through the api object and passes each returned list to the
 * view's setVal.
 */
package com.velvaria.app.unblockcn.message;

import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.MessageResp;

import java.util.List;

public class MessagePresenter extends MvpPresenter<MessageView> {
    /**
     * Public because the activity raises it before each further load; start makes the first load
     * use 0.
     */
    public int page = 0;
    public MessagePresenter(MessageView view) {
        super(view);
    }

    @Override
    public void start() {
        load();
    }

    public void load(){
        api.getMessage(page, new ApiService.OnFinishListener<List<MessageResp>>() {
            @Override
            public void onResp(List<MessageResp> resps) {
                view.setVal(resps);
            }

            // The user is told, and the failed page stays the next one to ask for.
            @Override
            public void onFail(Throwable e) {
                page--;
                super.onFail(e);
            }
        });
    }
}
