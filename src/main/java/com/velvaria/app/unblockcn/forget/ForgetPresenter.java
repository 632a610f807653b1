package com.velvaria.app.unblockcn.forget;

import android.view.View;
import android.widget.Toast;

import com.velvaria.app.ToastUtil;
import com.velvaria.app.unblockcn.base.activity.SwipeLayoutActivity;
import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.velvaria.app.unblockcn.net.api.ApiService;
import com.velvaria.app.unblockcn.net.resp.ForgetPwdResp;
import com.velvaria.app.unblockcn.utils.PreferenceHelper;
import com.velvaria.app.unblockcn.utils.SPConstants;

public class ForgetPresenter extends MvpPresenter<ForgetView> {
    public ForgetPresenter(ForgetView view) {
        super(view);
        view.init(PreferenceHelper.readString(view.getContext(), SPConstants.SHARED_PREFERENCE_NAME, "name", ""));
    }
    public void reset(SwipeLayoutActivity activity) {
        if (view.getUserName() == null || view.getUserName().equals("")) {
            Toast.makeText(activity, "请输入账号", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.showProgress();
        api.ForgetPwd(view.getUserName(),new ApiService.OnResponseListener<ForgetPwdResp>(){
            @Override
            public void onResp(ForgetPwdResp resp) {
                activity.dissmissProgress();
                if (resp.getStatus().equals("1")) {
                    helper.loadDialog(activity, 1, "修改成功", "请到您的邮箱里查看邮件", "确定", "");
                    helper.setOnBtn1ClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helper.dismiss();
                        }
                    });
                    helper.show();
                } else {
                    helper.loadDialog(activity, 2, "修改失败", "请稍后重试", "确定", "");
                    helper.setOnBtn1ClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            helper.dismiss();
                        }
                    });
                    helper.show();
                }
            }

            @Override
            public void onFaild(Throwable e) {
                activity.dissmissProgress();
                ToastUtil.showRequestFaildError(activity);
            }
        });
    }
}
