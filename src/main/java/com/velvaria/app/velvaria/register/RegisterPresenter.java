/*
 * Drives the register screen: after local form checks pass, it sends the name and password to the
 * server. On success it saves them in UserManager and hands the server's message to the view; on
 * rejection it shows that message in a toast. A loading popup covers the request and is hidden on
 * every reply or failure.
 */
package com.velvaria.app.velvaria.register;

import android.app.Activity;
import android.text.TextUtils;

import com.velvaria.app.velvaria.base.activity.BaseActivity;
import com.velvaria.app.velvaria.base.mvp.MvpPresenter;
import com.velvaria.app.velvaria.dialog.AgreeDialog;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.wp.commonlib.dialog.LoadingDialog;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.RegisterResp;
import com.wp.commonlib.utils.ToastUtil;
import com.wp.commonlib.utils.UserManager;

public class RegisterPresenter extends MvpPresenter<RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public void register(BaseActivity activity) {
        // Nothing is sent and no loading popup appears when the form fails, since checkForm has
        // already told the user why.
        if (checkForm(activity) == false) {
            return;
        }

        BasePopupView loading = LoadingDialog.Companion.showLoading(activity);
        apiService.Register(view.getUserName(), view.getPassword(), new ApiService.OnFinishListener<RegisterResp>() {
            @Override
            public void onResp(RegisterResp resp) {
                // Success is the string code "200"; any other code counts as a rejection, and its
                // info text is shown as is.
                if (resp.getCode().equals("200")) {
                    // Name and password are read from the view again at reply time, so the saved
                    // values are whatever the fields hold then.
                    UserManager.INSTANCE.setUserName(view.getUserName());
                    UserManager.INSTANCE.setPassword(view.getPassword());

                    view.onRegisterSuccess(resp.getInfo());
                } else {
                    ToastUtil.showCenterToast(activity, resp.getInfo());
                }
                LoadingDialog.Companion.hideLoading(loading);
            }

            @Override
            public void onFail(Throwable e) {
                // The base listener's failure handling runs first, then the loading popup is
                // closed.
                super.onFail(e);
                LoadingDialog.Companion.hideLoading(loading);
            }
        });
    }


    /**
     * Returns false and shows the agreement popup when privacy is not accepted; accepting in the
     * popup only ticks the checkbox, so the user must tap register again. An empty name or
     * password, or a repeat that differs, is told in a toast.
     */
    private boolean checkForm(Activity activity) {
        if (!view.isAllowPrivacy()) {
            new XPopup.Builder(activity).asCustom(new AgreeDialog(activity, v -> {
                view.checkPrivacy();
            })).show();
            return false;
        }
        if (TextUtils.isEmpty(view.getUserName()) || TextUtils.isEmpty(view.getPassword())) {
            ToastUtil.showCenterToast(activity, "账号/密码为空");
            return false;
        }
        if (!view.getPassword().equals(view.getPasswordRepeat())) {
            ToastUtil.showCenterToast(activity, "两次输入的密码不一致");
            return false;
        }
        return true;
    }

}
