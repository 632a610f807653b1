/*
 * Host contract for swipe-to-refresh: register a refresh listener and toggle the refresh
 * indicator.
 */
package com.velvaria.app.unblockcn.base.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public interface SwipeContext {
	void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener l);
	void setRefresh(boolean refresh);
}
