package com.velvaria.app.unblockcn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A ListView that asks for more rows when its last row comes into view: once for each row count,
 * so a page that adds no rows ends the asking.
 */
public class GetMoreListView extends ListView implements AbsListView.OnScrollListener {
    private OnGetMoreListener listener;
    private int askedAt;

    public GetMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnGetMoreListener(OnGetMoreListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (listener != null && totalItemCount > askedAt && firstVisibleItem + visibleItemCount >= totalItemCount) {
            askedAt = totalItemCount;
            listener.onGetMore();
        }
    }

    public interface OnGetMoreListener {
        void onGetMore();
    }
}
