/*
 * Lists installed apps with a switch for each one and keeps the chosen package names in
 * preferences as one newline-separated string. The list is read from the key held in the static
 * curIndividual, which all instances share, so it must be set before rows bind or changes are
 * saved. Toggling a switch checks the server rule for that package, updates the stored list and
 * shows a dialog whose text comes from getApplicationInfo and two boolean preferences.
 */
package com.velvaria.app.velvaria.proxyApp;

import android.app.Activity;

import com.velvaria.app.R;
import com.velvaria.app.velvaria.utils.DialogHelper;
import com.velvaria.app.databinding.ItemInstallAppBinding;
import com.bumptech.glide.Glide;
import com.kyle.baserecyclerview.BaseAdapter;
import com.lxj.xpopup.core.BasePopupView;
import com.wp.commonlib.dialog.LoadingDialog;
import com.wp.commonlib.http.ApiService;
import com.wp.commonlib.resp.AppInfoResp;
import com.wp.commonlib.resp.ProxyDefaultResp;
import com.wp.commonlib.utils.PreferenceHelper;
import com.wp.commonlib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ProxyAppAdapter extends BaseAdapter<ProxyInfo, ItemInstallAppBinding> {

    /**
     * When true, every row is drawn checked whatever the stored list holds; setProxyAll redraws
     * all rows.
     */
    private boolean isProxyAll = false;
    /**
     * Per-package rules from the server; a package with no entry here can be switched on without a
     * check.
     */
    private List<ProxyDefaultResp.ApplistBean> serverAppList = new ArrayList<>();

    public ProxyAppAdapter() {
        super(R.layout.item_install_app);
    }

    public void setProxyAll(boolean isProxyAll) {
        this.isProxyAll = isProxyAll;
        notifyDataSetChanged();
    }

    /**
     * Preference key that the chosen list is read from.
     */
    private static String curIndividual;

    public static void setCurIndividualWithClass(String curIndividual) {
        ProxyAppAdapter.curIndividual = curIndividual;
    }

    public void setCurIndividual(String curIndividual) {
        setCurIndividualWithClass(curIndividual);
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ItemInstallAppBinding binding, int position, ProxyInfo info) {
        getContext().getPackageManager();
        Object icon = info.getIcon();
        if (icon != null) {
            Glide.with(getContext()).load(icon).into(binding.imgLogo);
        }
        binding.tvName.setText(info.getLabel());
        // The uid is shown in brackets when present, e.g. "pkg(10123)", and nothing is added when
        // it is null.
        String uid = info.getUid() == null ? "" : "(" + info.getUid() + ")";
        binding.tvPackageName.setText(info.getPackageName() + uid);
        binding.switchProxy.setChecked(isProxyAll || isChoosedApp(info.getPackageName()));
        binding.switchProxy.setOnClickListener(view -> {
            ProxyDefaultResp.ApplistBean bean = getBeanByPkg(info.getPackageName());
            // A server rule with isSelect false rolls the switch back and shows its refusal
            // message. Otherwise its acceptance message shows before the dialog and the save.
            if (binding.switchProxy.isChecked()) {// 用户选择了某个应用
                if (bean != null) {
                    if (!bean.isSelect()) {
                        binding.switchProxy.setChecked(false);
                        ToastUtil.showToast(getContext(), bean.getSelect_false_msg());
                        return;
                    } else ToastUtil.showToast(getContext(), bean.getSelect_true_msg());
                }
                showDialog(info.getLabel());
                changeChoosedApps(true, info.getPackageName());
            } else {// 用户取消选择了某个应用
                // Under proxy-all a row cannot be unchecked: the switch is set back on, the dialog
                // shows again, and the stored list is left unchanged.
                if (isProxyAll) {
                    binding.switchProxy.setChecked(true);
                    showDialog(info.getLabel());
                } else changeChoosedApps(false, info.getPackageName());
            }
        });
    }

    /**
     * Fetches application info and then shows a one-button dialog about the chosen label; the
     * adapter's context must be an Activity because of the cast below.
     */
    private void showDialog(String content) {
        ApiService apiService = ApiService.getInstance(getContext());
        BasePopupView popupView = LoadingDialog.Companion.showLoading(getContext());
        apiService.getApplicationInfo(new ApiService.OnFinishListener<AppInfoResp>() {
            @Override
            public void onResp(AppInfoResp resp) {
                boolean isProxy = PreferenceHelper.INSTANCE.readBoolean("proxy_apps");
                boolean isByPass = PreferenceHelper.INSTANCE.readBoolean("by_pass");
                String msg = "";
                // If proxy_apps is false, getProxyAppsTrue is used; otherwise by_pass true gives
                // getByPassTrue and false gives getByPassFalse.
                if (!isProxy) msg = resp.getAppinfo().getProxyAppsTrue();
                else if (isByPass) msg = resp.getAppinfo().getByPassTrue();
                else msg = resp.getAppinfo().getByPassFalse();
                DialogHelper helper = DialogHelper.getInstance();
                helper.loadDialog((Activity) getContext(), 1, "您已选择" + content, msg, "确定", "");
                helper.setOnBtn1ClickListener(v -> helper.dismiss());
                helper.show();
                LoadingDialog.Companion.hideLoading(popupView);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                LoadingDialog.Companion.hideLoading(popupView);
            }
        });
    }

    /**
     * Linear search of the stored list by exact string match; returns true only for a listed
     * package.
     */
    public static boolean isChoosedApp(String pkgName) {
        List<String> list = getProxyApps();
        for (String item : list) {
            if (item.equals(pkgName)) {
                return true;
            }
        }
        return false;
    }

    /*******************************************************
     * 当用户可代理某个app时，将包名目标名写入sp
     *******************************************************/
    public static void changeChoosedApps(boolean isAdd, String... pkgName) {
        List<String> list = getProxyApps();
        for (String item : pkgName) {
            if (isAdd) {
                // Adding a name that is already present does nothing; remove drops only the first
                // matching entry.
                if (!list.contains(item)) list.add(item);
            } else {
                list.remove(item);
            }
        }
        // The same joined list is written under both keys, once all names have been applied.
        PreferenceHelper.INSTANCE.write("individual_not_use", list2Str(list));
        PreferenceHelper.INSTANCE.write("individual_use", list2Str(list));
    }

    /*******************************************************
     * 拿到已选择的包名列表
     *******************************************************/
    private static List<String> getProxyApps() {
        String[] apps = PreferenceHelper.readString(curIndividual, "").split("\n");
        List<String> list = new ArrayList<>();
        for (String item : apps) {
            list.add(item);
        }
        return list;
    }

    /*******************************************************
     * 将所选包名列表转换成字符串
     *******************************************************/
    private static String list2Str(List<String> list) {
        StringBuilder sBuilder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            String str = list.get(i);
            // No separator follows the last item, so [a, b] becomes "a\nb" and an empty list
            // becomes an empty string.
            if (i == list.size() - 1) {
                sBuilder.append(str);
            } else {
                sBuilder.append(str).append("\n");
            }
        }
        return sBuilder.toString();
    }

    public void setServerAppList(List serverAppList) {
        this.serverAppList = serverAppList;
    }

    /**
     * Returns the first rule whose package name equals pkg, or null if none does; pkg must be
     * non-null.
     */
    private ProxyDefaultResp.ApplistBean getBeanByPkg(String pkg) {
        for (int i = 0; i < serverAppList.size(); i++) {
            ProxyDefaultResp.ApplistBean bean = serverAppList.get(i);
            if (pkg.equals(bean.getPackageName())) return bean;
        }
        return null;
    }
}
