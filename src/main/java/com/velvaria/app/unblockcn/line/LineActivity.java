/*
 * Screen listing lines: titled with the current profile's name, it starts a LinePresenter on
 * creation and again on each refresh click, and setData makes the adapter reload its rows.
 */
package com.velvaria.app.unblockcn.line;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;

import com.kyle.shadowsocks.core.database.ProfileManager;
import com.kyle.shadowsocks.core.preference.DataStore;
import com.velvaria.app.R;
import com.velvaria.app.databinding.LayoutLineBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;

public class LineActivity extends MvpActivity<LinePresenter> implements LineView {
	public static LineActivity line;
	private LayoutLineBinding binding;
	private LineAdapter adapter;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = setDatabinding(R.layout.layout_line);
		// Keeps the latest created instance in a static field for access from other classes.
		line=this;
		// Any exception from the profile lookup is swallowed, leaving the default title.
		try {
			setTitle(ProfileManager.INSTANCE.getProfile(DataStore.INSTANCE.getProfileId()).getName());
		} catch (Exception e) {
		}
		adapter = new LineAdapter(this);
		binding.list.setAdapter(adapter);
		setPresenter(new LinePresenter(this)).start();
		binding.llRefresh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getPresenter().start();
			}
		});
	}
	@Override
	public void setData() {
		adapter.setDatas();
	}
}
