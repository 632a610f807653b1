/*
 * Closes the given DialogHelper dialog when its view is clicked; GoToSettingsStateListener uses it
 * for the cancel button.
 */
package com.velvaria.app

import android.view.View
import com.velvaria.app.velvaria.utils.DialogHelper

/**
 * 消失弹窗的监听器
 */
internal class DialogDismissClickListener(private val dialog: DialogHelper) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
