/*
 * Handles the result of the main-menu request. On success it fills the main activity's four menu
 * slots from the returned entries, copies some entry fields onto the activity for later screens,
 * shows a success toast and hides the loading popup. On failure it hides the popup and offers a
 * dialog to retry or to pick another region, and both choices end in a new menu request through
 * the activity.
 */
package com.velvaria.app

import com.velvaria.app.velvaria.utils.DialogHelper
import com.lxj.xpopup.core.BasePopupView
import com.wp.commonlib.dialog.LoadingDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.MainMenuResp
import com.wp.commonlib.utils.ToastUtil

import android.view.View

class MenuLoadListener(val activity: MainActivity, private val loading: BasePopupView) :
    ApiService.OnFinishListener<List<MainMenuResp>>() {

    override fun onResp(t: List<MainMenuResp>?) {
        // A null list throws here. List position decides the slot, so index 0 fills img1, tv1 and
        // ll1; entries past index 3 are ignored, and a two-entry list leaves the third and fourth
        // slots unchanged.
        t!!.forEachIndexed { index, resp ->
            when (index) {
                0 -> {
                    activity.binding.img1.setImageUri(resp.image)
                    activity.binding.tv1.text = resp.title
                    activity.lineTitle = resp.title
                    // showType "0" uses INVISIBLE rather than GONE, so a hidden slot keeps its
                    // space and the other slots do not shift; any other value shows the slot.
                    if (resp.showType == "0") {
                        activity.binding.ll1.visibility = View.INVISIBLE
                    } else {
                        activity.binding.ll1.visibility = View.VISIBLE
                    }
                    activity.check(resp)
                }
                1 -> {
                    activity.appTitle = resp.title
                    activity.binding.img2.setImageUri(resp.image)
                    activity.binding.tv2.text = resp.title
                    if (resp.showType == "0") {
                        activity.binding.ll2.visibility = View.INVISIBLE
                    } else {
                        activity.binding.ll2.visibility = View.VISIBLE
                    }
                    activity.check(resp)
                }
                2 -> {
                    activity.menuTypePersonal = resp.menuType
                    activity.personalUrl = resp.url
                    activity.personalTitle = resp.title
                    activity.binding.img3.setImageUri(resp.image)
                    activity.binding.tv3.text = resp.title
                    if (resp.showType == "0") {
                        activity.binding.ll3.visibility = View.INVISIBLE
                    } else {
                        activity.binding.ll3.visibility = View.VISIBLE
                    }
                    activity.check(resp)
                }
                3 -> {
                    activity.daichongTitle = resp.title
                    activity.binding.img4.setImageUri(resp.image)
                    activity.binding.tv4.text = resp.title
                    if (resp.showType == "0") {
                        activity.binding.ll4.visibility = View.INVISIBLE
                    } else {
                        activity.binding.ll4.visibility = View.VISIBLE
                    }
                    activity.check(resp)
                }
            }
        }
        // The toast and the hiding of the loading popup happen even when the list is empty.
        ToastUtil.showToast(activity, "恭喜网络加载成功\n现在可以正常使用")
        LoadingDialog.hideLoading(loading)
    }

    override fun onFail(t: Throwable?) {
        val instance = DialogHelper.getInstance()
        instance.loadDialog(
            activity, 2, "提示",
            "应用接口加载失败\n请您检查手机网络",
            "重试",
            "重新选择区域"
        )
        instance.setOnBtn1ClickListener(RetryClickListener(this, instance))
        instance.setOnBtn2ClickListener(ReselectRegionClickListener(this, instance))
        instance.show()
        LoadingDialog.hideLoading(loading)
    }
}
