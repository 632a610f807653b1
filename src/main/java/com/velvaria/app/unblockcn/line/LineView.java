/*
 * View contract for the line list: setData tells it to refresh.
 */
package com.velvaria.app.unblockcn.line;

import com.velvaria.app.unblockcn.base.mvp.MvpView;

public interface LineView extends MvpView {
	void setData();
}
