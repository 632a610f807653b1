/*
 * Fills the login form from stored credentials on start and submits them on login. login reads the
 * user and password before the request, so the callback hands onLoginResp the exact values that
 * were sent.
 */
package com.velvaria.app.velvaria.login;

import android.util.Log;

import com.velvaria.app.velvaria.base.activity.BaseActivity;
import com.velvaria.app.velvaria.base.mvp.MvpPresenter;
import com.lxj.xpopup.core.BasePopupView;
import com.wp.commonlib.dialog.LoadingDialog;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.LoginResp;
import com.wp.commonlib.utils.ToastUtil;
import com.wp.commonlib.utils.UserManager;

public class LoginPresenter extends MvpPresenter<LoginView> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void start() {
        view.setUserAndPwd(UserManager.INSTANCE.getUserName(), UserManager.INSTANCE.getPassword());
    }

    public void login(BaseActivity activity) {
        String user = view.getUserName();
        String pwd = view.getPassword();
        BasePopupView loading = LoadingDialog.Companion.showLoading(activity);
        apiService.login(user, pwd, new ApiService.OnFinishListener<LoginResp>() {
            @Override
            public void onResp(LoginResp resp) {
                Log.e("login", "login");
                // A response that is neither not-ok nor ok reaches neither branch, and only the
                // loading popup is closed.
                if (resp.isNotOk()) ToastUtil.showCenterToast(activity, resp.getMsg());
                else if (resp.isOk()) view.onLoginResp(resp, user, pwd);
                LoadingDialog.Companion.hideLoading(loading);
            }

            @Override
            public void onFail(Throwable e) {
                // Base failure handling runs first, then the popup is closed, so a failed request
                // does not leave it on screen.
                super.onFail(e);
                LoadingDialog.Companion.hideLoading(loading);
            }
        });
    }
}
