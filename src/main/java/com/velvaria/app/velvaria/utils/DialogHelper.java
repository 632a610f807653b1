/*
 * Wraps a MainDialog fragment: a loadDialog overload builds a fresh dialog and packs type, title,
 * content and two to four button labels into its arguments. Listeners are then attached, and show
 * adds the dialog through the activity's fragment manager. Each helper holds one activity and one
 * dialog, and every loadDialog call replaces both, so loadDialog must run before show, dismiss or
 * any listener setter.
 */
package com.velvaria.app.velvaria.utils;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;

import com.velvaria.app.unblockcn.view.MainDialog;

public class DialogHelper {

	private Activity activity;
	private MainDialog dialog;

	private DialogHelper() {
	}

	/**
	 * Not a singleton: each call returns a new helper with no dialog yet, so callers keep the
	 * returned object to dismiss that same dialog later.
	 */
	public static DialogHelper getInstance() {
		return new DialogHelper();
	}

	/**
	 * 加载一个Dialog
	 * @param activity   参数一  上下文   一般为当前的acitivty
	 * @param type       参数二
	 * @param title      参数三  标题
	 * @param content    参数四  内容
	 * @param btn1       参数五  按钮内容
	 * @param btn2       参数6   按钮内容
	 */
	public void loadDialog(Activity activity, int type, String title, String content, String btn1, String btn2) {
		this.activity = activity;
		dialog = new MainDialog();
		Bundle bundle = new Bundle();
		//设置参数

		bundle.putInt("type", type);

		bundle.putString("title", title);

		bundle.putString("content", content);

		bundle.putString("btn1", btn1);

		bundle.putString("btn2", btn2);

		// The overloads differ only in how many of btn1 to btn4 they put in the Bundle.
		dialog.setArguments(bundle);
		//缺省参数不设置
	}

	public void loadDialog(Activity activity, int type, String title, String content, String btn1, String btn2, String
			btn3, String btn4) {
		this.activity = activity;
		dialog = new MainDialog();
		Bundle bundle = new Bundle();
		//设置参数

		bundle.putInt("type", type);

		bundle.putString("title", title);

		bundle.putString("content", content);

		bundle.putString("btn1", btn1);

		bundle.putString("btn2", btn2);

		bundle.putString("btn3", btn3);

		bundle.putString("btn4", btn4);

		dialog.setArguments(bundle);
	}

	public void loadDialog(Activity activity, int type, String title, String content, String btn1, String btn2, String
			btn3) {
		this.activity = activity;
		dialog = new MainDialog();
		Bundle bundle = new Bundle();
		//设置参数

		bundle.putInt("type", type);

		bundle.putString("title", title);

		bundle.putString("content", content);

		bundle.putString("btn1", btn1);

		bundle.putString("btn2", btn2);

		bundle.putString("btn3", btn3);

		dialog.setArguments(bundle);
		//缺省参数不设置
	}


	/**
	 * 显示
	 */
	public void show() {
		show(true);
	}

	/**
	 * 显示
	 */
	public void show(boolean cancelable) {
		// Calling show before any loadDialog does nothing.
		if (dialog == null) return;
		try {
			dialog.setCancelable(cancelable);
			FragmentTransaction fragmentTransaction = activity.getFragmentManager().beginTransaction();
			fragmentTransaction.add(dialog, "maindialog");
			// commitAllowingStateLoss lets the dialog be added even after the activity has saved
			// its state; an IllegalStateException from the transaction is only printed, and the
			// dialog stays hidden.
			fragmentTransaction.commitAllowingStateLoss();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 让Diaog消失
	 */
	public void dismiss() {
		if (dialog == null) return;
		dialog.dismiss();
	}

	/**
	 * 隐藏按钮
	 */
	public void hideBtn() {
		// Requires a prior loadDialog, since this and the listener setters have no null check like
		// the one in show and dismiss.
		dialog.hideBtn();
	}


	/**
	 * 设置第一个按钮的点击事件
	 */
	public void setOnBtn1ClickListener(View.OnClickListener listener) {
		dialog.setBtn1Listener(listener);
	}

	/**
	 * 设置第二个按钮的点击事件
	 */
	public void setOnBtn2ClickListener(View.OnClickListener listener) {
		dialog.setBtn2Listener(listener);
	}

	/**
	 * 设置第三个按钮的点击事件
	 */
	public void setOnBtn3ClickListener(View.OnClickListener listener) {
		dialog.setBtn3Listener(listener);
	}

	/**
	 * 设置第四个按钮的点击事件
	 */
	public void setOnBtn4ClickListener(View.OnClickListener listener) {
		dialog.setBtn4Listener(listener);
	}

	/**
	 * 获取dialog
	 */
	public MainDialog getDialog() {
		return dialog;
	}
}
