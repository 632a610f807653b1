/*
 * Sends a forgot-password request for the name shown in the view. The constructor prefills that
 * name from UserManager, so the view must already be able to set its field. reset shows a loading
 * popup and calls ForgetPwd, toasts the server message on response, and hides the popup on both
 * response and failure.
 */
package com.velvaria.app.velvaria.forget;

import com.velvaria.app.velvaria.base.activity.BaseActivity;
import com.velvaria.app.velvaria.base.mvp.MvpPresenter;
import com.lxj.xpopup.core.BasePopupView;
import com.wp.commonlib.dialog.LoadingDialog;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.ForgetPwdResp;
import com.wp.commonlib.utils.ToastUtil;
import com.wp.commonlib.utils.UserManager;

public class ForgetPresenter extends MvpPresenter<ForgetView> {
    public ForgetPresenter(ForgetView view) {
        super(view);
        view.init(UserManager.INSTANCE.getUserName());
    }

    public void reset(BaseActivity activity) {
        BasePopupView loading = LoadingDialog.Companion.showLoading(activity);
        apiService.ForgetPwd(view.getUserName(), new ApiService.OnFinishListener<ForgetPwdResp>() {
            @Override
            public void onResp(ForgetPwdResp resp) {
                ToastUtil.showCenterToast(activity, resp.getMessage());
                LoadingDialog.Companion.hideLoading(loading);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                LoadingDialog.Companion.hideLoading(loading);
            }
        });
    }
}
