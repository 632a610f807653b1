/*
 * Requests the two location permissions when a menu item is tapped, handing this listener, with
 * its activity and menu entry, to CheckPermissionHandler, which opens the screen for that entry.
 */
package com.velvaria.app

import android.view.View
import com.wp.commonlib.resp.MainMenuResp
import com.wp.permission.PermissionManager
import com.wp.permission.WpPermission

class CheckClickListener(
    val activity: MainActivity,
    val entity: MainMenuResp
) : View.OnClickListener {
    override fun onClick(v: View?) {
        PermissionManager.requestPermission(
            MainActivity.mainActivity, false,
            CheckPermissionHandler(this),
            WpPermission.ACCESS_FINE_LOCATION,
            WpPermission.ACCESS_COARSE_LOCATION
        )
    }
}
