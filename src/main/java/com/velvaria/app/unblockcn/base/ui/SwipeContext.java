package com.velvaria.app.unblockcn.base.ui;

import android.support.v4.widget.SwipeRefreshLayout;

public interface SwipeContext {
	void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener l);
	void setRefresh(boolean refresh);
}
