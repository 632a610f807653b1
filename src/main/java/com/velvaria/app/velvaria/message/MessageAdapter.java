/*
 * Binds each announcement row: it shows the content, gives the root layout the focus background
 * from FocusViewManager, and opens a web view with the item's URL and content when the row is
 * clicked.
 */
package com.velvaria.app.velvaria.message;

import com.velvaria.app.velvaria.web.WebViewActivity;
import com.velvaria.app.databinding.ItemMsgBinding;
import com.kyle.baserecyclerview.BaseAdapter;
import com.wp.commonlib.resp.MessageResp;
import com.wp.commonlib.utils.FocusViewManager;

public class MessageAdapter extends BaseAdapter<MessageResp, ItemMsgBinding> {

    public MessageAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(ItemMsgBinding binding, int position, MessageResp resp) {
        binding.tvMsg.setText(resp.getContent());
        FocusViewManager.INSTANCE.setFocusWithLineBg(binding.llRoot);
        binding.getRoot().setOnClickListener(v -> WebViewActivity.startSelf(getContext(), resp.getUrl(), resp.getContent()));
    }
}
