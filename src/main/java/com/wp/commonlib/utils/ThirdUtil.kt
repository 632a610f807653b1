/*
 * Reports whether any app from a fixed list of QQ-family package names is installed, by scanning
 * the device's installed packages.
 */
package com.wp.commonlib.utils

import android.content.Context

object ThirdUtil {
    val qqPackages = arrayListOf("com.tencent.mobileqq", "com.tencent.minihd.qq", "com.tencent.tim",
            "com.tencent.qq.kddi", "com.tencent.mobileqqi", "com.tencent.qqlite")

    fun isQQInstalled(context: Context):Boolean {
        // Returns true at the first installed package found in qqPackages, and false if none match
        // or the list is empty.
        val packages = context.packageManager.getInstalledPackages(0)
        for (i in packages.indices) {
            val packageName = packages[i].packageName
            if (qqPackages.contains(packageName)) {
                return true
            }
        }
        return false
    }
}
