/*
 * Shows toasts: a short one at the default position, or a long one centred on the screen.
 */
package com.wp.commonlib.utils

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastUtil {
    @JvmStatic
    fun showToast(context: Context, msg: String?) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showCenterToast(context: Context, msg: String?) {
        val toast = Toast.makeText(context, msg, Toast.LENGTH_LONG)
        // Zero offsets keep the toast exactly centred.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
