/*
 * Keeps every notice loaded so far for a list view, appending each new page in arrival order. Each
 * row shows the notice content through a holder that keeps the row's binding. Tapping a row opens
 * a web view screen with that notice's url and its content as the title.
 */
package com.velvaria.app.unblockcn.message;

import android.content.Context;
import android.content.Intent;
import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ItemMsgBinding;
import com.velvaria.app.velvaria.web.WebViewActivity;
import com.wp.commonlib.resp.MessageResp;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context context;
    private List<MessageResp> resps = new ArrayList<>();

    public MessageAdapter(Context context) {
        this.context = context;
    }

    /**
     * Pages are only added, never replaced, so a page delivered twice is shown twice.
     */
    public void appendData(List<MessageResp> val) {
        resps.addAll(val);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return resps.size();
    }

    @Override
    public Object getItem(int position) {
        return resps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row carries its Holder in its tag, so binding happens once per inflated view,
        // not on every bind.
        Holder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_msg, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        holder.binding.tvMsg.setText(resps.get(position).getContent());
        // The listener is set again on every bind so that a recycled row opens the item now at its
        // position, not the one it was first built for.
        convertView.setOnClickListener(v -> {
            Intent intent = new Intent(context, WebViewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("url", resps.get(position).getUrl());
            bundle.putString("title", resps.get(position).getContent());
            intent.putExtras(bundle);
            context.startActivity(intent);
        });
        return convertView;
    }

    /**
     * Wraps the data binding of one inflated row so getView can reach its text view without
     * looking it up again.
     */
    class Holder {
        public ItemMsgBinding binding;

        public Holder(View view) {
            binding = DataBindingUtil.bind(view);
        }
    }
}
