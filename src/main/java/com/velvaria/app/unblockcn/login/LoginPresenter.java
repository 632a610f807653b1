/*
 * Loads saved credentials into the login view and runs the login request. login validates the form
 * and shows progress. On a success reply it writes the account, remember flag, password choice and
 * account status to shared preferences, then tells the view. A failure reply opens a dialog with
 * the server message, and a transport failure shows the shared error toast.
 */
package com.velvaria.app.unblockcn.login;

import android.widget.Toast;

import com.velvaria.app.ToastUtil;
import com.velvaria.app.unblockcn.base.activity.SwipeLayoutActivity;
import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.velvaria.app.unblockcn.utils.PreferenceHelper;
import com.velvaria.app.unblockcn.utils.SPConstants;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.LoginResp;

public class LoginPresenter extends MvpPresenter<LoginView> {
    /**
     * Its own ApiService, fetched in the constructor from the view's context.
     */
    private ApiService api;

    public LoginPresenter(LoginView view) {
        super(view);
        api = ApiService.getInstance(view.getContext());
    }

    @Override
    public void start() {

        String name = PreferenceHelper.readString(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "name", "");
        String pass = PreferenceHelper.readString(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "pass", "");
        // isRemember holds the checkbox state from the last successful login; pass is empty
        // whenever that box was unchecked.
        boolean isRemember = PreferenceHelper.readBoolean(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "isRemember", false);
        view.setIsRemember(isRemember);
        view.setUserAndPwd(name, pass);
    }

    public void login(SwipeLayoutActivity activity) {
        if (!checkForm()) return;
        activity.showProgress();
        api.login(view.getUserName(), view.getPassword(), new ApiService.OnFinishListener<LoginResp>() {
            @Override
            public void onResp(LoginResp resp) {
                activity.dissmissProgress();
                // isNotOk and isOk are tested separately; a reply for which neither holds only
                // dismisses the progress.
                if (resp.isNotOk()) {
                    helper.loadDialog(activity, 2, "登录失败", resp.getMsg(), "确定", "");
                    helper.setOnBtn1ClickListener(view -> {
                        helper.dismiss();
                    });
                    helper.show();
                } else if (resp.isOk()) {
                    // The password is stored only when remember is checked; otherwise the stored
                    // one is cleared, so start shows an empty password field.
                    if (view.getIsRemenber()) {
                        PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "pass", view.getPassword());
                        PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "isRemember", true);
                    } else {
                        PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "isRemember", false);
                        PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "pass", "");
                    }
                    // The name is saved either way; start and ForgetPresenter pre-fill from it.
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "name", view.getUserName());
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "isLogin", true);
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "vip", resp.getVip());
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "day", resp.getDays());
                    PreferenceHelper.write(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, SPConstants.EXPIRE, resp.isExpire());
                    // Called last so all preferences are written before the view closes.
                    view.onLoginResp(resp);
                }
            }

            @Override
            public void onFail(Throwable e) {
                activity.dissmissProgress();
                ToastUtil.showRequestFaildError(activity);
            }
        });
    }

    private boolean checkForm() {

        // Each getter reads the text field again; a null or empty name or password shows a toast
        // and cancels the request.
        if (view.getUserName() == null || view.getPassword() == null || view.getUserName().equals("") || view.getPassword().equals("")) {
            Toast.makeText(view.getContext(), "账号密码不能为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

}
