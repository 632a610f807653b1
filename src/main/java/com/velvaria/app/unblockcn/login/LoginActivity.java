/*
 * Login screen: LoginPresenter fills the form from saved credentials and handles login clicks, and
 * the screen closes with RESULT_OK once a successful reply arrives. Register and forgot-password
 * open their screens, WeChat authorization reports only errors to the user, and back closes the
 * screen. A new intent to an existing instance reloads the saved values.
 */
package com.velvaria.app.unblockcn.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import cn.jiguang.share.android.api.AuthListener;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.model.BaseResponseInfo;
import cn.jiguang.share.wechat.Wechat;

import com.velvaria.app.R;
import com.velvaria.app.databinding.ActivityLoginBinding;
import com.velvaria.app.unblockcn.base.mvp.MvpActivity;
import com.velvaria.app.unblockcn.forget.ForgetActivity;
import com.wp.commonlib.resp.LoginResp;
import com.velvaria.app.unblockcn.register.RegisterActivity;

public class LoginActivity extends MvpActivity<LoginPresenter> implements LoginView {
	ActivityLoginBinding binding;

	/**
	 * Success is posted through this handler, so the toast, result and finish run from the main
	 * thread's message queue after onLoginResp returns.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
			//收到结果时关闭本页面
			Intent result = new Intent();
			// The result Intent has no extras; the caller learns success only from RESULT_OK.
			setResult(RESULT_OK, result);
			finish();
		}
	};


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = setDatabinding(R.layout.activity_login);
		// start pre-fills user, password and the remember flag from preferences.
		setPresenter(new LoginPresenter(this)).start();
		// The toolbar back action and the system back key both go through back().
		setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		setTitle("登录");
	}

	/**
	 * 微信登录
	 * @param view
	 */
	public void wxLogin(View view) {
		// onComplete only logs; no login request is made from the authorization result.
		JShareInterface.authorize(Wechat.Name, new AuthListener() {
			@Override
			public void onComplete(Platform platform, int action, BaseResponseInfo data) {
				Log.e("onComplete", "onComplete");
			}

			@Override
			public void onError(Platform platform, int action, int errorCode, Throwable error) {
				String errorMsg = "";
				// Maps the action code to a message; other codes leave an empty prefix, so the
				// toast shows just the error text and the error code.
				switch (action) {
					case 1:
						errorMsg = "授权失败";
						break;
					case 8:
						errorMsg = "获取个人信息失败";
						break;
					case 7:
						errorMsg = "删除授权失败";
						break;
					default:
				}
				Toast.makeText(LoginActivity.this, errorMsg + (error != null ? error.getMessage() : "") + "---" + errorCode, Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancel(Platform platform, int action) {
				Log.e("onCancel", "onCancel");
			}
		});
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Reloads the saved credentials into the form when an existing instance receives a new
		// intent.
		getPresenter().start();
	}


	@Override
	public void setUserAndPwd(String name, String pass) {
		binding.etUser.setText(name);
		binding.etPass.setText(pass);
	}

	@Override
	public String getUserName() {
		return binding.etUser.getText().toString();
	}

	@Override
	public String getPassword() {
		return binding.etPass.getText().toString();
	}

	@Override
	public boolean getIsRemenber() {
		return binding.check.isChecked();
	}

	@Override
	public void login(View view) {
		getPresenter().login(this);
	}

	@Override
	public void register(View view) {
		startActivity(new Intent(this, RegisterActivity.class));
	}

	@Override
	public void forgetPassword(View view) {
		Intent intent = new Intent(this, ForgetActivity.class);
		startActivity(intent);
	}

	@Override
	public void onLoginResp(LoginResp resp) {
		// The response is not read here; the presenter has already stored its values in
		// preferences.
		handler.sendEmptyMessage(0);
	}


	@Override
	public int getState() {
		// Reads the int extra named type, defaulting to 2 when it is absent.
		return getIntent().getIntExtra("type", 2);
	}


	@Override
	public void setIsRemember(boolean isRemember) {
		binding.check.setChecked(isRemember);
	}


	@Override
	public void onBackPressed() {
		back();
	}

	public void back(){
		this.finish();
		setResult(RESULT_CANCELED);
	}
}
