/*
 * Enumerates the Android manifest permissions that the permission manager can check and request.
 * Each constant carries the platform permission string passed to RxPermissions. Only these
 * constants can be requested through it.
 */
package com.wp.permission

import android.Manifest

enum class WpPermission(var permission: String) {
    // 外置存储
    WRITE_EXTERNAL_STORAGE(Manifest.permission.WRITE_EXTERNAL_STORAGE),
    READ_EXTERNAL_STORAGE(Manifest.permission.READ_EXTERNAL_STORAGE),
    // 定位
    ACCESS_FINE_LOCATION(Manifest.permission.ACCESS_FINE_LOCATION),
    ACCESS_COARSE_LOCATION(Manifest.permission.ACCESS_COARSE_LOCATION),
    // 浏览电话状态
    READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    // 摄像头
    CAMERA(Manifest.permission.CAMERA),
    // 电话
    CALL_PHONE(Manifest.permission.CALL_PHONE),
    // app安装
    REQUEST_INSTALL_PACKAGES(Manifest.permission.REQUEST_INSTALL_PACKAGES),
}
