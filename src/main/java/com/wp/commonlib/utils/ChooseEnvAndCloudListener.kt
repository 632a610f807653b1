/*
 * Drives a two-step picker as the listener for a request that returns cloud options. It shows
 * ChooseCloudDialog with their idc_name values and stores the chosen entry's idc_parm under
 * Constants.NET_CLOUD. It then calls getNoChooseLine again and shows LineCheckNetworkDialog with
 * that response; the line picked there is stored under Constants.NET_ENV and handler.onChoose is
 * called. The optional loading popup is shown while the second request runs and dismissed after
 * each response or failure.
 */
package com.wp.commonlib.utils

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.wp.commonlib.dialog.ChooseCloudDialog
import com.wp.commonlib.dialog.LineCheckNetworkDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.NoChooseLineResp

class ChooseEnvAndCloudListener(
    private val activity: FragmentActivity,
    private val loading: BasePopupView?,
    private val handler: EnvManager.OnChooseEnvHandler
) : ApiService.OnFinishListener<NoChooseLineResp>() {
    override fun onResp(t: NoChooseLineResp) {
        val idc = t.idc
        // A null or empty list shows a toast and no picker, and hides loading.
        if (idc == null || idc.isEmpty()) {
            ToastUtil.showToast(activity, "数据加载失败,请稍后再试")
            loading?.dismiss()
            return
        }
        // The position from the dialog indexes idc directly, which matches because the names list
        // is built from idc in the same order.
        XPopup.Builder(activity)
            .asCustom(
                ChooseCloudDialog(
                    activity,
                    idc.mapTo(ArrayList()) { it.idc_name }
                ) { position, _ ->
                    PreferenceHelper.write(Constants.NET_CLOUD, idc[position].idc_parm)
                    loading?.show()
                    ApiService.getInstance(activity)
                        .getNoChooseLine(object :
                            ApiService.OnFinishListener<NoChooseLineResp>() {
                            override fun onResp(t: NoChooseLineResp) {
                                XPopup.Builder(activity)
                                    .asCustom(
                                        LineCheckNetworkDialog(
                                            activity,
                                            t
                                        ) { info ->
                                            PreferenceHelper.write(Constants.NET_ENV, info)
                                            handler.onChoose()
                                        }
                                    )
                                    .show()
                                // Loading is hidden once the line dialog is up, before the user
                                // picks a line.
                                loading?.dismiss()
                            }

                            override fun onFail(t: Throwable) {
                                // The base listener's failure handling runs first, then loading is
                                // hidden so it never stays on screen.
                                super.onFail(t)
                                loading?.dismiss()
                            }
                        })
                }).show()
        // Loading is hidden as soon as the cloud picker is shown; the choice callback shows it
        // again for the second request.
        loading?.dismiss()
    }

    override fun onFail(t: Throwable) {
        super.onFail(t)
        loading?.dismiss()
    }
}
