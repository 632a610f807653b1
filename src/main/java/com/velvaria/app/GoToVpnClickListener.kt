/*
 * On tap, fetches the activity's state so that GoToVpnStateListener can show the lock-net hint.
 */
package com.velvaria.app

import android.view.View

class GoToVpnClickListener(val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.getState(GoToVpnStateListener(this))
    }
}
