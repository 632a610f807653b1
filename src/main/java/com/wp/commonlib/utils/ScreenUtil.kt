/*
 * Reads the screen width and height in pixels from the context's display metrics.
 */
package com.wp.commonlib.utils

import android.content.Context

object ScreenUtil {
    fun getScreenWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }
}
