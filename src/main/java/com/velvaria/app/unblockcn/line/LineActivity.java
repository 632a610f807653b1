package com.velvaria.app.unblockcn.line;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.velvaria.app.App;
import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityLineBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;

public class LineActivity extends MvpActivity<LinePresenter> implements LineView {
	public static LineActivity line;
	private ActivityLineBinding binding;
	private LineAdapter adapter;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = (ActivityLineBinding) setDatabinding(R.layout.activity_line);
		line=this;
		try {
			setTitle(App.app.getCurrentProfile().getLineName());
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
