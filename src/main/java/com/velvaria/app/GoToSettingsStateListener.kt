/*
 * Shows a two-button prompt built from the eye-protection message in the fetched state. The first
 * button closes the prompt and opens the system display settings, and the second button only
 * closes it.
 */
package com.velvaria.app

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.velvaria.app.velvaria.utils.DialogHelper
import com.wp.commonlib.resp.NoChooseLineResp
import com.wp.commonlib.utils.ToastUtil

class GoToSettingsStateListener(private val listener: GoToSettingsClickListener) :
    MainActivity.OnGetStateListener() {
    override fun onGetState(t: NoChooseLineResp) {
        val dialog = DialogHelper.getInstance()
        dialog.loadDialog(
            listener.activity, 2, "提示",
            t.eye_protection_mode_msg,
            "立即前往", "取消"
        )
        dialog.setOnBtn1ClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dialog.dismiss()
                // A device may have no activity for the display-settings action, and then
                // startActivity throws; the catch shows a toast instead of letting the app crash.
                try {
                    val intent = Intent(Settings.ACTION_DISPLAY_SETTINGS)
                    listener.activity.startActivity(intent)
                } catch (e: Exception) {
                    ToastUtil.showToast(listener.activity, "暂不支持")
                }
            }
        })
        dialog.setOnBtn2ClickListener(DialogDismissClickListener(dialog))
        dialog.show()
    }
}
