/*
 * Dialog button handler that terminates the whole process with exit status 0, whichever button was
 * pressed.
 */
package com.velvaria.app

import android.content.DialogInterface
import kotlin.system.exitProcess

internal object ExitAppListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        exitProcess(0)
    }
}
