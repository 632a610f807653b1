package com.velvaria.app

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import androidx.appcompat.app.AlertDialog

/**
 * A list of entries at the bottom of the screen; tapping one closes the list and hands its
 * position to onItem. themeResId 0 takes the default dialog theme; an empty cancelText shows no
 * cancel button.
 */
class BottomListDialog(
    context: Context,
    themeResId: Int,
    title: String?,
    cancelText: String,
    items: List<String>,
    onItem: (Int) -> Unit
) {
    private val dialog: AlertDialog

    init {
        val builder = AlertDialog.Builder(context, themeResId)
            .setTitle(title)
            .setItems(items.toTypedArray()) { _, which -> onItem(which) }
        if (!TextUtils.isEmpty(cancelText)) {
            builder.setNegativeButton(cancelText, null)
        }
        dialog = builder.create()
        dialog.window?.setGravity(Gravity.BOTTOM)
    }

    fun show() {
        dialog.show()
    }
}
