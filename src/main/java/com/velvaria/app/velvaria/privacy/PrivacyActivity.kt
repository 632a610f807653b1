/*
 * Walks a user through the entry flow, one step at a time. It shows a privacy dialog, then a
 * dialog for choosing the API host, then checks location permissions. Every dialog is shown
 * through one shared XPopup builder, so they all behave the same on back press and on touches
 * outside. Picking a host sets the base URL and calls checkLocationPermission. If location is not
 * fully granted, that check sends the user to MustPermissionDialog. Both paths end in locationGps,
 * which opens SplashTestActivity and closes this activity.
 */
package com.velvaria.app.velvaria.privacy

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import androidx.fragment.app.FragmentActivity
import com.velvaria.app.R
import com.velvaria.app.velvaria.SplashTestActivity
import com.velvaria.app.velvaria.dialog.ChooseApiDialog
import com.velvaria.app.velvaria.dialog.MustPermissionDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupCallback
import com.wp.commonlib.CommonManager
import com.wp.commonlib.dialog.LineCheckNetworkDialog
import com.wp.commonlib.http.ApiService
import com.wp.commonlib.resp.ApiResp
import com.wp.commonlib.utils.AppManager
import com.wp.commonlib.utils.GpsUtil
import com.wp.commonlib.utils.HomeUtil
import com.wp.permission.PermissionManager
import com.wp.permission.WpPermission

class PrivacyActivity : FragmentActivity() {
    /**
     * Set only by openPermissionDialog and kept here so onResume can forward resume events to it.
     */
    var mustPermissionDialog: MustPermissionDialog? = null
    /**
     * Shared by all three dialogs. It stays null when onCreate returns early, and then the later
     * ?. calls on it do nothing.
     */
    var builder: XPopup.Builder? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_privacy)
        ApiService.getInstance(this).getApis(object : ApiService.OnFinishListener<ApiResp?>() {
            override fun onResp(apiResp: ApiResp?) {
            }
        })
        // When resolveRoot returns true, setup stops here and no dialog is shown.
        if (HomeUtil.resolveRoot(this)) {
            return
        }
        builder = XPopup.Builder(this).setPopupCallback(object : XPopupCallback {
            override fun beforeShow(popupView: BasePopupView) {}
            override fun onCreated(popupView: BasePopupView) {}
            override fun beforeDismiss(popupView: BasePopupView) {}
            override fun onDrag(popupView: BasePopupView, value: Int, percentX: Float, leftOrRight: Boolean) {}
            // A back press on any of these popups dismisses it and closes the whole activity.
            // Returning true consumes the event.
            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                popupView?.dismiss()
                this@PrivacyActivity.finish()
                return true
            }

            override fun onDismiss(popupView: BasePopupView) {}
            override fun onShow(popupView: BasePopupView) {}
            override fun onClickOutside(popupView: BasePopupView) {}
            override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {}
        })
            .dismissOnTouchOutside(false)
        // After the privacy terms are accepted, let the user pick an API line, then check permissions
        builder?.asCustom(PrivacyDialog(this@PrivacyActivity, OnConfirmListener {
            builder?.asCustom(ChooseApiDialog(this@PrivacyActivity, object : LineCheckNetworkDialog.OnChooseNetListener {
                override fun onChooseNet(info: String) {
                    CommonManager.setBaseUrl("https://$info/biz/android/new_api.php")
                    checkLocationPermission()
                }
            }))?.show()
        }))?.show()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        Log.e("dispatchKeyEvent", "dispatchKeyEvent")
        return super.dispatchKeyEvent(event)
    }

    /**
     * Both coarse and fine location must be granted and GPS must be on. With coarse granted but
     * fine denied, the permission dialog opens.
     */
    fun checkLocationPermission() {
        val isLocationTrue = (PermissionManager.hasPermission(
            this,
            WpPermission.ACCESS_COARSE_LOCATION
        ) && PermissionManager.hasPermission(this, WpPermission.ACCESS_FINE_LOCATION))
        val gpsOpen = GpsUtil.isGpsOpen(this)
        if (!isLocationTrue || !gpsOpen) {
            openPermissionDialog()
        } else {
            locationGps()
        }
    }

    private fun openPermissionDialog() {
        mustPermissionDialog = MustPermissionDialog(this, object : MustPermissionDialog.OnEnterAppHandler {
            override fun onEnterApp() {
                locationGps()
            }
        })
        // Shown through the shared builder, so a back press here also finishes the activity.
        builder?.asCustom(mustPermissionDialog)?.show()
    }

    /**
     * Re-checks because the user may leave the permission dialog without granting anything.
     * Location tracking starts only when everything is granted, but navigation always happens.
     */
    private fun locationGps() {
        val isLocationTrue = (PermissionManager.hasPermission(
            this,
            WpPermission.ACCESS_COARSE_LOCATION
        ) && PermissionManager.hasPermission(this, WpPermission.ACCESS_FINE_LOCATION))
        val gpsOpen = GpsUtil.isGpsOpen(this)
        if (isLocationTrue && gpsOpen) {
            CommonManager.startLocation(null)
        }
        // Finishing after the start keeps a back press from the splash screen from returning to
        // this flow.
        startActivity(Intent(this, SplashTestActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Forwards only after the permission dialog has been created.
        if (mustPermissionDialog != null) {
            mustPermissionDialog!!.onResume()
        }
    }

    companion object {
        val KEY_FIRST_USE = "key_first_use"
    }
}
