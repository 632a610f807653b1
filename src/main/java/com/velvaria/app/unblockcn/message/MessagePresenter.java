package com.velvaria.app.unblockcn.message;

import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.velvaria.app.unblockcn.net.api.ApiService;
import com.velvaria.app.unblockcn.net.resp.MessageResp;

import java.util.List;

public class MessagePresenter extends MvpPresenter<MessageView> {
    public int page = 0;
    public MessagePresenter(MessageView view) {
        super(view);
    }

    @Override
    public void start() {
        load();
    }

    public void load(){
        api.getMessage(page, new ApiService.OnResponseListener<List<MessageResp>>() {
            @Override
            public void onResp(List<MessageResp> resps) {
                view.setVal(resps);
            }

            @Override
            public void onFaild(Throwable e) {

            }
        });
    }
}
