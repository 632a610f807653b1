package com.wp.commonlib.utils

import android.app.Activity
import android.content.Intent

object HomeUtil {
    /**
     * Sends the app to the background by opening the home screen; the activity stays alive.
     */
    fun goHome(activity: Activity) {
        val intent = Intent(Intent.ACTION_MAIN)
        intent.addCategory(Intent.CATEGORY_HOME)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity.startActivity(intent)
    }

    /**
     * A launcher tap while the app's task is already running starts the launcher activity again on
     * top of it; that copy finishes at once and true is returned, so the running screens stay.
     */
    fun resolveRoot(activity: Activity): Boolean {
        val intent = activity.intent
        if (!activity.isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action) {
            activity.finish()
            return true
        }
        return false
    }
}
