/*
 * Feeds a grid with app entries, each cell showing an icon loaded from the entry's url and the
 * entry's name. Tapping a cell opens a three-button dialog that starts the entry's app, its pad
 * app or its web page through ACTION_VIEW intents. A launch that throws ends in an error dialog
 * from showError. setData replaces the whole list at once.
 */
package com.velvaria.app.unblockcn.application;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velvaria.app.R;
import com.velvaria.app.unblockcn.net.resp.AppResp;
import com.velvaria.app.velvaria.utils.DialogHelper;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class MyGridAdapter extends BaseAdapter {
    /**
     * Starts empty, so the grid shows nothing until setData. The list passed to setData is kept as
     * given.
     */
    private List<AppResp.Entity> res = new ArrayList<>();
    DialogHelper helper_show = DialogHelper.getInstance();
    DialogHelper helper_error = DialogHelper.getInstance();
    private Activity context;
    public MyGridAdapter(Activity context) {
        this.context = context;
    }

    public void setData(List<AppResp.Entity>l){
        res = l;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return res.size();//返回数组的长度
    }
    @Override
    public Object getItem(int position) {
        return res.get(position);//得到该因ID的所对应的资源
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        Holder holder = null;
        // A cell is inflated only when there is no view to reuse. Reused views keep their Holder
        // in the tag, which saves repeat lookups.
        if (view == null) {
            view = View.inflate(context, R.layout.item_app,null);
            holder = new Holder(view);
            view.setTag(holder);//设置标记
        } else {
            holder = (Holder) view.getTag();//得到标记
        }
        holder.img.setImageURI(res.get(position).getUrl());
        holder.tvName.setText(res.get(position).getName());
        Log.e("url", "T" +res.get(position).getWebUrl());
        // A fresh listener is made on each bind, so a recycled cell always opens the dialog for
        // its current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helper_show.loadDialog(context,1,"打开方式","APP不能解锁的请尝试网页版","打开"+res.get(position).getName()+"APP","打开"+res.get(position).getName()+"HD版","打开"+res.get(position).getName()+"网页版");
                // The button listeners are set again on each tap, so they act on the tapped entry.
                // Each one closes the dialog before starting its intent.
                helper_show.setOnBtn1ClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            helper_show.dismiss();
                            // Parsing a null url throws, and so does startActivity when nothing
                            // handles the uri. In either case the catch tells the user the app is
                            // not installed.
                            Intent intent = new  Intent(Intent.ACTION_VIEW, Uri.parse(res.get(position).getAppUrl()));
                            context.startActivity(intent);
                        }catch(Exception e){
                            showError("没有安装"+res.get(position).getName());

                        }
                    }
                });
                helper_show.setOnBtn2ClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            helper_show.dismiss();
                            // Same flow as the first button, but using the pad app url.
                            Intent intent = new  Intent(Intent.ACTION_VIEW, Uri.parse(res.get(position).getPadAppUrl()));
                            context.startActivity(intent);
                        }catch(Exception e){
                            showError("没有安装"+res.get(position).getName());

                        }
                    }
                });


        helper_show.setOnBtn3ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper_show.dismiss();
                Intent intent = new Intent();
                // Plain VIEW intent for the web url. A missing url or no browser is told, like the
                // app buttons.
                intent.setAction(Intent.ACTION_VIEW);
                try {
                    Uri content_url = Uri.parse(res.get(position).getWebUrl());
                    intent.setData(content_url);
                    context.startActivity(intent);
                } catch (Exception e) {
                    showError("无法打开"+res.get(position).getName()+"网页版");
                }
            }
        });
        helper_show.show();
    }
});

        return view;
    }

    /** Tells that a button's page or app could not be opened, with one button that closes it. */
    private void showError(String title) {
        // Reuses the dialog layout with an empty message and an empty second label.
        helper_error.loadDialog(context,1,title,"","确定","");
        helper_error.setOnBtn1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helper_error.dismiss();
            }
        });
        helper_error.show();
    }

    /**
     * Caches the icon and name views of one cell, so reused views skip findViewById.
     */
    private class Holder {
        SimpleDraweeView img;
        TextView tvName;

        public Holder(View bind) {
            img = bind.findViewById(R.id.img);
            tvName = bind.findViewById(R.id.tv_name);
        }
    }
}
