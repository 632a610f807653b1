/*
 * Shared, stateless dialog button handler that dismisses whichever dialog invoked it, whatever
 * button was pressed.
 */
package com.velvaria.app

import android.content.DialogInterface

internal object DismissDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
