/*
 * Failure-dialog button that closes the dialog and makes the menu request again through the
 * activity.
 */
package com.velvaria.app

import android.view.View
import com.velvaria.app.velvaria.utils.DialogHelper

/**
 * 点击重试的监听器
 */
internal class RetryClickListener(
    private val menuListener: MenuLoadListener,
    private val helper: DialogHelper
) : View.OnClickListener {
    override fun onClick(v: View?) {
        helper.dismiss()
        menuListener.activity.getMenu()
    }
}
