/*
 * Validates the registration form and, if it passes, sends the user name and password to the API
 * while a progress indicator shows. On code "200" it stores name, password and a remember flag in
 * shared preferences and tells the view. Any other code shows the server's error in a dialog, and
 * a request failure shows a toast. Every message goes through the shared helper dialog, which is
 * reloaded with new arguments each time, and its one button only dismisses it.
 */
package com.velvaria.app.unblockcn.register;

import android.app.Activity;
import android.view.View;

import com.velvaria.app.ToastUtil;
import com.velvaria.app.unblockcn.base.activity.SwipeLayoutActivity;
import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.velvaria.app.unblockcn.utils.PreferenceHelper;
import com.velvaria.app.unblockcn.utils.SPConstants;
import com.velvaria.app.unblockcn.utils.StringUtils;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.RegisterResp;

public class RegisterPresenter extends MvpPresenter<RegisterView> {

    public RegisterPresenter(RegisterView view) {
        super(view);
    }

    public void register(SwipeLayoutActivity activity) {
        // checkForm has already shown its own error dialog when it returns false, so no request
        // and no progress indicator follow.
        if (!checkForm(activity)) {
            return;
        }
        activity.showProgress();

        api.Register(view.getUserName(), view.getPassword(), new ApiService.OnFinishListener<RegisterResp>() {
            @Override
            public void onResp(RegisterResp data) {
                // The progress indicator is hidden first on both the response path and the failure
                // path.
                activity.dissmissProgress();
                // Only the exact string "200" counts as success; any other code, for example
                // "400", takes the dialog branch.
                if (data.getCode().equals("200")) {
                    // Name and password are read from the fields again at response time, not
                    // captured when the request was sent.
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "name", view.getUserName());
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "pass", view.getPassword());
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "isRemember", true);
                    // The three writes use commit, which finishes synchronously, so the stored
                    // values exist before the next screen starts.
                    view.onRegisterSuccess();
                } else {
                    helper.loadDialog(activity, 2, "注册失败", data.getData().getError(), "确定", "");
                    helper.setOnBtn1ClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View view) {
                            helper.dismiss();
                        }
                    });
                    helper.show();
                }
            }

            @Override
            public void onFail(Throwable faild) {
                activity.dissmissProgress();
                ToastUtil.showRequestFaildError(activity);
            }
        });
    }

    private boolean checkForm(Activity activity) {
        // Each null test sits before its equals("") test, so the empty check never runs on a null
        // value.
        if (view.getUserName() == null || view.getPassword() == null || view.getPasswordRepeat() == null
                || view.getUserName().equals("") || view.getPassword().equals("") || view.getPasswordRepeat().equals("")) {
            helper.loadDialog(activity, 2, "注册失败", "账号/密码为空", "确定", "");
            helper.setOnBtn1ClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    helper.dismiss();
                }
            });
            helper.show();
            return false;
        }

        if (!StringUtils.isEmail(view.getUserName())) {
            helper.loadDialog(activity, 2, "注册失败", "邮箱地址有误", "确定", "");
            helper.setOnBtn1ClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    helper.dismiss();
                }
            });
            helper.show();
            return false;
        }
        if (!view.getPassword().equals(view.getPasswordRepeat())) {
            helper.loadDialog(activity, 2, "注册失败", "两次输入的密码不一致", "确定", "");
            helper.setOnBtn1ClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    helper.dismiss();
                }
            });
            helper.show();
            return false;
        }
        if (view.getPassword().length() < 6) {
            helper.loadDialog(activity, 2, "注册失败", "密码必须由数字、字符、特殊字符三种中的两种组成;密码长度不能少于6个字符", "确定", "");
            helper.setOnBtn1ClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view) {
                    helper.dismiss();
                }
            });
            helper.show();
            return false;
        }

        return true;
    }
}
