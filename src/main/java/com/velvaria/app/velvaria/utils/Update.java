/*
 * Asks the server for update entries, picks the first one whose package name equals this app's,
 * and shows either an up-to-date notice or an update prompt through DialogHelper. For a download
 * entry, tapping the update button requests storage permissions and then hands the download URL to
 * UpdateManager. An optional loading popup, kept in a static field, covers the request and is
 * hidden on reply or failure. getVersionName separately reads the installed version name.
 */
package com.velvaria.app.velvaria.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.fragment.app.FragmentActivity;

import com.lxj.xpopup.core.BasePopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wp.commonlib.dialog.LoadingDialog;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.UpdateResp;

public class Update {
    /**
     * Set only when isShowLoading is true, and read back in the callbacks under the same flag.
     */
    static BasePopupView loading;
    public static void update(FragmentActivity activity, boolean isShowDialog, boolean isShowLoading){
        ApiService apiService = ApiService.getInstance(activity);


        if(isShowLoading){
            loading = LoadingDialog.Companion.showLoading(activity);
        }
        apiService.getUpdatedInfo(new ApiService.OnFinishListener<UpdateResp>() {

            @Override
            public void onResp(UpdateResp resp) {

                // Entries for other packages are skipped; with no match, no dialog appears and
                // only the loading popup is hidden.
                for (int i = 0; i < resp.getUpdate().size(); i++) {
                    UpdateResp.UpdateBean bean = resp.getUpdate().get(i);
                    if (bean.getPackageName().equals(activity.getPackageName())) {
                        int version = 0;

                        try {
                            // A code that is not a number leaves version at 0, which falls into
                            // the up-to-date branch.
                            version = Integer.parseInt(bean.getCurrentVersionCode());
                        } catch (NumberFormatException e) {
                        }

                        // For example, a code of "21" shows the up-to-date notice, while "22"
                        // shows the update prompt.
                        if (version <= 21) {
                            if(!isShowDialog){
                                // Leaves the loop, so the loading popup is still hidden below.
                                break;
                            }

                            DialogHelper helper = DialogHelper.getInstance();
                            helper.loadDialog(activity, 1, "提示",
                                    "已是最新版本", "确定", "");
                            helper.setOnBtn1ClickListener(view -> helper.dismiss());
                            helper.show();
                        } else {
                            DialogHelper helper = DialogHelper.getInstance();
                            String btn2;
                            // A forced update passes an empty second label; otherwise the second
                            // button is labelled as a decline and only dismisses.
                            if ("true".equals(bean.isForceUpdate())) {
                                btn2 = "";
                            } else {
                                btn2 = "暂不更新";
                            }
                            if (bean.getShowDownload().equals("true")) {
                                helper.loadDialog(activity, 1, "提示",
                                        bean.getUpdatedInfo(), "更新", btn2); //提示更新弹窗
                                helper.setOnBtn1ClickListener(view -> {
                                    helper.dismiss();

                                    // The download starts only if both storage permissions are
                                    // granted; a refusal just leaves the prompt closed.
                                    new RxPermissions(activity)
                                            .request(Manifest.permission.READ_EXTERNAL_STORAGE,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            .subscribe(granted -> {
                                                if (granted) {
                                                    UpdateManager.getInstance().showDownloadDialog(activity,
                                                            bean.getDownloadUrl(), "正在下载");
                                                }
                                            });
                                });
                                helper.setOnBtn2ClickListener(view -> helper.dismiss());
                            } else {  //不下载
                                // Without a download, the single button carries the btn2 label and
                                // only dismisses the prompt.
                                helper.loadDialog(activity, 1, "提示",
                                        bean.getUpdatedInfo(), btn2, "");
                                helper.setOnBtn1ClickListener(view -> helper.dismiss());
                            }
                            helper.show();
                        }
                        // Only the first matching entry is handled.
                        break;
                    }
                }

                if(isShowLoading){
                      LoadingDialog.Companion.hideLoading(loading);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if(isShowLoading){
                    LoadingDialog.Companion.hideLoading(loading);
                }
            }

        });
    }

    /**
     * Returns the installed versionName, or a fixed fallback text when the package lookup throws.
     */
    public static String getVersionName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "无法获取版本号";
        }
    }
}
