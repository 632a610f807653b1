/*
 * Runs the password-reset request: pre-fills the view with the saved account name, refuses an
 * empty name with a toast, then calls the API behind a progress indicator. A reply opens a
 * one-button dialog with the server's message; a failure shows the shared request-error toast.
 */
package com.velvaria.app.unblockcn.forget;

import android.view.View;
import android.widget.Toast;

import com.velvaria.app.ToastUtil;
import com.velvaria.app.unblockcn.base.activity.SwipeLayoutActivity;
import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.velvaria.app.unblockcn.utils.PreferenceHelper;
import com.velvaria.app.unblockcn.utils.SPConstants;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.ForgetPwdResp;

public class ForgetPresenter extends MvpPresenter<ForgetView> {
    public ForgetPresenter(ForgetView view) {
        super(view);
        // Reads the name key that LoginPresenter writes after a successful login, defaulting to an
        // empty string.
        view.init(PreferenceHelper.readString(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "name", ""));
    }
    public void reset(SwipeLayoutActivity activity) {
        // getUserName reads the text field; empty input returns here before any request is sent.
        if (view.getUserName() == null || view.getUserName().equals("")) {
            Toast.makeText(activity, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showProgress();
        api.ForgetPwd(view.getUserName(),new ApiService.OnFinishListener<ForgetPwdResp>(){
            @Override
            public void onResp(ForgetPwdResp resp) {
                // Both callbacks dismiss the progress shown before the call.
                activity.dissmissProgress();
                // The answer carries no status: its message tells whether the mail went out.
                helper.loadDialog(activity, 1, "重置密码", resp.getMessage(), "确定", "");
                helper.setOnBtn1ClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.dismiss();
                    }
                });
                helper.show();
            }

            @Override
            public void onFail(Throwable e) {
                activity.dissmissProgress();
                ToastUtil.showRequestFaildError(activity);
            }
        });
    }
}
