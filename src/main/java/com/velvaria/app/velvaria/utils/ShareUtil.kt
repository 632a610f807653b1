package com.velvaria.app.velvaria.utils

import android.content.Context
import android.content.Intent

/**
 * Hands text to the system share sheet.
 */
object ShareUtil {
    @JvmStatic
    fun shareTxt(context: Context, text: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(intent, "分享"))
    }
}
