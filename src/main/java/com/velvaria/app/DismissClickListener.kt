/*
 * Click handler that dismisses the DialogHelper it was given, whatever view was clicked.
 */
package com.velvaria.app

import android.view.View

import com.velvaria.app.velvaria.utils.DialogHelper

class DismissClickListener(private val dialog: DialogHelper) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
