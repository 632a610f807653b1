/*
 * Checks which requested permissions are still missing, requests only those through RxPermissions
 * as one combined result, and reports the outcome to a handler. Each path calls one outcome
 * callback followed by onFinish. The shared disposable holds the latest request's subscription,
 * and onDestroy disposes it.
 */
package com.wp.permission

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.disposables.Disposable

object PermissionManager {
    var disposable: Disposable? = null

    /**
     * 申请权限
     */
    fun requestPermission(activity: FragmentActivity,toSetting:Boolean, handler: OnCheckPermissionHandler, vararg permission: WpPermission) {
        // Already granted permissions are filtered out so the dialog shows only missing ones. If
        // none remain, success is reported at once without any request.
        val permissions = ArrayList<WpPermission>()
        for (each in permission) {
            val isGranted = RxPermissions(activity).isGranted(each.permission)
            if (!isGranted) {
                permissions.add(each)
            }
        }
        if (permissions.isEmpty()) {
            handler.onAllGranted()
            handler.onFinish()
            return
        }
        val requestPermissions = ArrayList<String>()
        for (each in permissions) {
            requestPermissions.add(each.permission)
        }
        // requestEachCombined merges the results into one Permission. It is granted only if all
        // were granted, and it carries the rationale flag if any denial can still be asked again.
        disposable = RxPermissions(activity)
            .requestEachCombined(*requestPermissions.toTypedArray())
            .subscribe { permission ->
                //权限通过
                if (permission.granted) {
                    handler.onAllGranted()
                    handler.onFinish()
                }
                //权限拒绝并且可以继续请求
                else if (permission.shouldShowRequestPermissionRationale) {
                    handler.onAtLeastOneDeniedCanRemind()
                    handler.onFinish()
                }
                //权限拒绝并且去除掉了请求弹窗
                else {
                    handler.onAtLeastOneDeniedNotRemind()
                    // With toSetting, the user is sent to this app's system details page, since
                    // the dialog will no longer appear.
                    if(toSetting){
                        Toast.makeText(
                            activity,
                            "您拒绝了权限并设置了不再询问，如需使用权限，请去设置页面自行设置",
                            Toast.LENGTH_SHORT
                        ).show()
                        toSetting(activity)
                    }
                    handler.onFinish()
                }
            }
    }


    fun hasPermission(activity: FragmentActivity,permission:WpPermission):Boolean{
        return RxPermissions(activity).isGranted(permission.permission)
    }

    fun onDestroy() {
        disposable?.dispose()
    }

    fun toSetting(activity: FragmentActivity){
        val intent = Intent()
        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        // The package: scheme URI selects this app's own details page.
        val uri: Uri = Uri.parse("package:" + activity.packageName)
        intent.data = uri
        activity.startActivity(intent)
    }

}
