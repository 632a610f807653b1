/*
 * Announcement list screen. initView creates and attaches the adapter before starting the
 * presenter, because start loads the first page and its response goes through setVal into that
 * adapter.
 */
package com.velvaria.app.velvaria.message;

import com.velvaria.app.R;
import com.velvaria.app.velvaria.base.mvp.MvpActivity;
import com.velvaria.app.databinding.ActivityMsgBinding;
import com.wp.commonlib.resp.MessageResp;

import java.util.List;

public class MessageActivity extends MvpActivity<MessagePresenter, ActivityMsgBinding> implements MessageView {
    private MessageAdapter adapter;

    @Override
    protected void initView() {
        setTitle("公告");
        // The row layout id is given to the adapter, which binds each row as ItemMsgBinding.
        adapter = new MessageAdapter(R.layout.item_msg);
        binding.list.setAdapter(adapter);
        setPresenter(new MessagePresenter(this)).start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }

    @Override
    public void setVal(List<MessageResp> list) {
        adapter.setNewData(list);
    }

    @Override
    protected boolean needScrollView() {
        return false;
    }
}
