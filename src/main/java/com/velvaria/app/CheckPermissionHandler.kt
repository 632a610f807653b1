/*
 * Receives the outcome of the location-permission request made by CheckClickListener and, in
 * onFinish, opens a screen chosen by the clicked menu entry's type, passing the main activity's
 * app title along as the "title" extra.
 */
package com.velvaria.app

import android.content.Intent
import com.velvaria.app.unblockcn.application.ApplicationActivity
import com.velvaria.app.unblockcn.apps.AppActivity
import com.velvaria.app.velvaria.proxyApp.ProxyAppActivity
import com.wp.permission.OnCheckPermissionHandler

class CheckPermissionHandler(val listener: CheckClickListener) : OnCheckPermissionHandler {

    override fun onFinish() {
        var activityClass: Class<*>
        // Menu type "1" opens ApplicationActivity and "2" opens AppActivity; any other value goes
        // to ProxyAppActivity, so for example "3" lands in the else branch.
        when (listener.entity.menuType) {
            "1" -> {
                activityClass = ApplicationActivity::class.java
            }
            "2" -> {
                activityClass = AppActivity::class.java
            }
            else -> {
                activityClass = ProxyAppActivity::class.java
            }
        }
        val intent = Intent(listener.activity, activityClass)
        intent.putExtra("title", listener.activity.appTitle)
        listener.activity.startActivity(intent)
    }

    override fun onAllGranted() {

    }

    override fun onAtLeastOneDeniedCanRemind() {

    }

    override fun onAtLeastOneDeniedNotRemind() {

    }
}
