/*
 * A centered popup that keeps the user from entering until location permission is granted and GPS
 * is on. onCreate wires the exit and enter buttons and their focus, then calls onResume to read
 * the current permission and GPS state. onResume restyles the permission button, the GPS button
 * and the enter button from that state. Nothing in this class calls onResume again after GPS
 * settings are changed elsewhere, so the shown state updates only when onResume is called again.
 * The one exception is a granted permission request, which refreshes the permission button alone.
 */
package com.velvaria.app.velvaria.dialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.velvaria.app.R
import com.flyco.roundview.RoundTextView
import com.lxj.xpopup.core.CenterPopupView
import com.wp.commonlib.utils.FocusViewManager
import com.wp.commonlib.utils.GpsUtil
import com.wp.commonlib.utils.ScreenUtil
import com.wp.permission.OnCheckPermissionHandler
import com.wp.permission.PermissionManager
import com.wp.permission.WpPermission

/**
 * enterAppHandler is invoked only from the enter button, which onResume enables only while both
 * location permissions are held and GPS is on.
 */
class MustPermissionDialog(var fragmentActivity: FragmentActivity,
var enterAppHandler: OnEnterAppHandler) :
    CenterPopupView(fragmentActivity) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_get_must_permission
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<RoundTextView>(R.id.btnExitApp).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                // Exit closes the screen behind the popup without entering the app.
                dismiss()
                // finish ends the hosting activity, not just the popup.
                fragmentActivity.finish()
            }

        })
        findViewById<RoundTextView>(R.id.btnEnterApp).setOnClickListener(object : OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
                enterAppHandler.onEnterApp()
            }

        })
        FocusViewManager.setFocus(findViewById<RoundTextView>(R.id.btnLocationPermission),findViewById<RoundTextView>(R.id.btnGpsSwitch),findViewById<RoundTextView>(R.id.btnExitApp),findViewById<RoundTextView>(R.id.btnEnterApp))
        // Sets the initial enabled, alpha and text state of all three status-driven buttons.
        onResume()
    }

    fun onResume() {
        // Returns early when the GPS button is not found, so a call before the layout exists does
        // nothing.
        if (findViewById<RoundTextView>(R.id.btnGpsSwitch) == null) return
        // Both coarse and fine location must be held. For example, coarse granted with fine denied
        // gives false, so enter stays disabled and the permission button stays clickable.
        var hasLoctionPermission = PermissionManager.hasPermission(fragmentActivity, WpPermission.ACCESS_COARSE_LOCATION)
        && PermissionManager.hasPermission(fragmentActivity, WpPermission.ACCESS_FINE_LOCATION)
        var isOpenGps = GpsUtil.isGpsOpen(fragmentActivity)
        // Alpha 0.5 together with disabled marks an unavailable action. Alpha 1 together with
        // enabled marks an available one.
        if (hasLoctionPermission && isOpenGps) {
            findViewById<RoundTextView>(R.id.btnEnterApp).setAlpha(1f)
            findViewById<RoundTextView>(R.id.btnEnterApp).setEnabled(true)
        } else {
            findViewById<RoundTextView>(R.id.btnEnterApp).setAlpha(0.5f)
            findViewById<RoundTextView>(R.id.btnEnterApp).setEnabled(false)
        }
        if (isOpenGps) {
            if (findViewById<RoundTextView>(R.id.btnGpsSwitch) != null) {
                findViewById<RoundTextView>(R.id.btnGpsSwitch).setAlpha(0.5f)
            }
            findViewById<RoundTextView>(R.id.btnGpsSwitch).setEnabled(false)
            findViewById<RoundTextView>(R.id.btnGpsSwitch).setText("已经打开")
        } else {
            findViewById<RoundTextView>(R.id.btnGpsSwitch).setAlpha(1f)
            findViewById<RoundTextView>(R.id.btnGpsSwitch).setEnabled(true)
            findViewById<RoundTextView>(R.id.btnGpsSwitch).setText("点击打开")
            // The listener is assigned on every refresh while GPS is off. Once GPS is on, the
            // button is disabled, so the old listener no longer fires.
            findViewById<RoundTextView>(R.id.btnGpsSwitch).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View?) {
                    GpsUtil.toOpenGps(fragmentActivity)
                }
            })
        }
        if (hasLoctionPermission) {
            findViewById<RoundTextView>(R.id.btnLocationPermission).setAlpha(0.5f)
            findViewById<RoundTextView>(R.id.btnLocationPermission).setEnabled(false)
            findViewById<RoundTextView>(R.id.btnLocationPermission).setText("已经授权")
        } else {
            findViewById<RoundTextView>(R.id.btnLocationPermission).setAlpha(1f)
            findViewById<RoundTextView>(R.id.btnLocationPermission).setEnabled(true)
            findViewById<RoundTextView>(R.id.btnLocationPermission).setText("点击授权")
            findViewById<RoundTextView>(R.id.btnLocationPermission).setOnClickListener(object :
                OnClickListener {
                override fun onClick(v: View?) {
                    // Requests both fine and coarse location, matching the pair checked in
                    // onResume.
                    PermissionManager.requestPermission(fragmentActivity, true, object : OnCheckPermissionHandler {
                        override fun onAllGranted() {
                            // Only the permission button changes here. The enter button stays
                            // disabled until onResume runs again, even if GPS is already on.
                            findViewById<RoundTextView>(R.id.btnLocationPermission).setAlpha(0.5f)
                            findViewById<RoundTextView>(R.id.btnLocationPermission).setEnabled(false)
                            findViewById<RoundTextView>(R.id.btnLocationPermission).setText("已经授权")
                        }

                        // On a denial the button is left enabled, so the user can press it and
                        // request again.
                        override fun onAtLeastOneDeniedNotRemind() {
                        }

                        override fun onAtLeastOneDeniedCanRemind() {
                        }

                        override fun onFinish() {
                        }
                    }, WpPermission.ACCESS_FINE_LOCATION, WpPermission.ACCESS_COARSE_LOCATION)
                }
            })
        }
    }

    override fun getMaxWidth(): Int {
        // Caps the popup at 85% of the screen width. For example, a 1920 px wide screen gives 1632
        // px.
        return (ScreenUtil.getScreenWidth(context) * 0.85f).toInt()
    }

    interface OnEnterAppHandler {
        fun onEnterApp()
    }
}
