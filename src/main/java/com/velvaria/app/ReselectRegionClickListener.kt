/*
 * Failure-dialog button that closes the dialog and lets the user pick another API host, which
 * becomes the base URL before the menu request is made again.
 */
package com.velvaria.app

import android.view.View
import com.velvaria.app.velvaria.dialog.ChooseApiDialog
import com.velvaria.app.velvaria.utils.DialogHelper
import com.lxj.xpopup.XPopup
import com.wp.commonlib.CommonManager
import com.wp.commonlib.dialog.LineCheckNetworkDialog

/**
 * 点击重新选择区域的监听器
 */
internal class ReselectRegionClickListener(
    private val menuListener: MenuLoadListener,
    private val helper: DialogHelper
) : View.OnClickListener {

    override fun onClick(v: View?) {
        helper.dismiss()
        XPopup.Builder(menuListener.activity)
            .asCustom(ChooseApiDialog(menuListener.activity,
                object : LineCheckNetworkDialog.OnChooseNetListener {
                    override fun onChooseNet(info: String) {
                        // The chosen value becomes the host part of an HTTPS API address, so it
                        // must be a bare host name with no scheme or path.
                        CommonManager.setBaseUrl(
                            "https://$info/biz/android/new_api.php")
                        menuListener.activity.getMenu()
                    }
                })).show()
    }
}
