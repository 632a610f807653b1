/*
 * Umeng in-app message close callback that does nothing when a message is closed.
 */
package com.velvaria.app

import com.umeng.message.inapp.IUmengInAppMsgCloseCallback

object InAppMsgCloseCallback : IUmengInAppMsgCloseCallback {
    override fun onClose() {
    }
}
