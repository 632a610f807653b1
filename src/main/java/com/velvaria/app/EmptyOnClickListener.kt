/*
 * Shared stateless dialog button listener whose onClick ignores both the dialog and the button
 * index.
 */
package com.velvaria.app

import android.content.DialogInterface

object EmptyOnClickListener : DialogInterface.OnClickListener {


    override fun onClick(dialog: DialogInterface?, which: Int) {

    }
}
