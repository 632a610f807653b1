/*
 * On tap, runs the activity's API check and leaves opening the cooperate page to
 * CooperateApiListener.
 */
package com.velvaria.app

import android.view.View

class CooperateClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.apiService.checkApi(CooperateApiListener(this))
    }
}
