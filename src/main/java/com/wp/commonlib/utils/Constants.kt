/*
 * Holds string keys shared across the library, such as the preference keys for the chosen cloud
 * and line.
 */
package com.wp.commonlib.utils

object Constants {
    const val IS_CHOOSE_PRIVACY = "is_choose_privacy"
    const val NET_ENV = "net_env"
    const val NET_CLOUD = "net_cloud"
    const val RULE_MODE = "rule_mode"
    const val UMENG_KEY = "umeng_key"
    const val UMENG_SERCRET = "umeng_SERCRET"
    const val IS_HIDE_BOX = "is_hide_box"
}
