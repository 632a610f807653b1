/*
 * On tap, runs the activity's API check and leaves opening the customize page to
 * CustomizeApiListener.
 */
package com.velvaria.app

import android.view.View

class CustomizeClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.apiService.checkApi(CustomizeApiListener(this))
    }
}
