/*
 * Shows a paged list of notices: the activity binds its layout, gives the list an adapter, then
 * starts a presenter whose first load asks for page 0. Each get-more event from the list raises
 * the presenter's page and loads again, and every delivered page reaches the adapter through
 * setVal.
 */
package com.velvaria.app.unblockcn.message;

import android.os.Bundle;
import androidx.annotation.Nullable;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityMsgMoreBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.wp.commonlib.resp.MessageResp;
import com.velvaria.app.unblockcn.view.GetMoreListView;

import java.util.List;

public class MessageActivity extends MvpActivity<MessagePresenter> implements MessageView {

    ActivityMsgMoreBinding binding;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = setDatabinding(R.layout.activity_msg_more);
        setTitle("公告");
        // The adapter must exist before the presenter starts, because setVal appends to it.
        adapter = new MessageAdapter(getContext());
        binding.list.setAdapter(adapter);
        binding.list.setOnGetMoreListener(new GetMoreListView.OnGetMoreListener() {
            @Override
            public void onGetMore() {
                getPresenter().page++;
                getPresenter().load();
            }
        });
        setPresenter(new MessagePresenter(this)).start();
    }

    private MessageAdapter adapter;
    @Override
    public void setVal(List<MessageResp> val) {
        adapter.appendData(val);
    }
}
