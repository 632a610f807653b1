package com.velvaria.app.unblockcn.about;

import android.app.Activity;

import com.velvaria.app.unblockcn.base.mvp.MvpPresenter;
import com.velvaria.app.unblockcn.net.api.ApiService;
import com.velvaria.app.unblockcn.net.resp.ShareResp;
import com.velvaria.app.unblockcn.net.resp.UpdatedResp;
import com.velvaria.app.unblockcn.utils.SystemUtil;
import com.velvaria.app.unblockcn.utils.UpdateManager;

import java.util.List;

public class AboutPresenter extends MvpPresenter<AboutView> {
    public AboutPresenter(AboutView view) {
        super(view);
    }

    @Override
    public void start() {
        // Shown as "v" followed by the version name.
        view.setVersion("v"+ SystemUtil.getVersionName(view.getContext()));
    }

    public void getShare() {
        api.getShare(new ApiService.OnResponseListener<List<ShareResp>>() {
            @Override
            public void onResp(List<ShareResp> resp) {
                view.setShare(resp);
            }
            // A failure is ignored, and the tap gets no visible response.
            @Override
            public void onFaild(Throwable error) {
            }
        });
    }

    public void checkUpdate() {
        api.getUpdatedInfo(new ApiService.OnResponseListener<UpdatedResp>() {
            @Override
            public void onResp(UpdatedResp resp) {
                // Compares the server's currentVersionCode with the local version name as strings.
                // Any difference counts as an update, even when the server's value is older.
                if (resp.getCurrentVersionCode().equals(SystemUtil.getVersionName(view.getContext()))){
                    helper.loadDialog((Activity) view.getContext(),1,"","当前是最新版本","确定","");
                    helper.setOnBtn1ClickListener(v -> helper.dismiss());
                    helper.show();
                }else {
                    // The force flag must be exactly the string "true". Any other value gives the
                    // optional dialog.
                    if (resp.getIsForceUpdate().equals("true")){
                        helper.loadDialog((Activity) view.getContext(),1,"有新版本:v"+resp.getCurrentVersionCode()+"(强制更新)",resp.getUpdatedInfo(),"更新","");
                        helper.setOnBtn1ClickListener(v -> {
                            helper.dismiss();
                            new UpdateManager(view.getContext(),resp.getDownloadUrl()).showDownloadDialog();
                        });
                        // Not cancelable, so back or an outside tap cannot close the forced
                        // prompt. Its only button starts the download.
                        helper.getDialog().setCancelable(false);
                        helper.show();
                    }else {
                        helper.loadDialog((Activity) view.getContext(),1,"有新版本:v"+resp.getCurrentVersionCode(),resp.getUpdatedInfo(),"更新","暂不更新");
                        helper.setOnBtn1ClickListener(v -> {
                            helper.dismiss();
                            new UpdateManager(view.getContext(),resp.getDownloadUrl()).showDownloadDialog();
                        });
                        helper.setOnBtn2ClickListener(v -> helper.dismiss());
                        helper.show();
                    }
                }
            }
            @Override
            public void onFaild(Throwable error) {
            }
        });
    }
}
