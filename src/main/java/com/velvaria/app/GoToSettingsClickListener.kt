/*
 * On tap, fetches the activity's state and hands it to GoToSettingsStateListener, which shows the
 * eye-protection prompt.
 */
package com.velvaria.app

import android.view.View

class GoToSettingsClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getState(GoToSettingsStateListener(this))
    }
}
