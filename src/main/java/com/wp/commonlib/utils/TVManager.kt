/*
 * Tells whether the device is in television UI mode, as the system UiModeManager reports it.
 */
package com.wp.commonlib.utils

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

object TVManager {
    fun isTv(context: Context): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }
}
