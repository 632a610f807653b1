/*
 * On tap, runs the activity's API check and leaves opening the promotion page to
 * PromotionApiListener.
 */
package com.velvaria.app

import android.view.View

class PromotionClickListener(val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.apiService.checkApi(PromotionApiListener(this))
    }
}
