/*
 * Holds the preference keys and the individual-mode values used for proxy settings.
 */
package com.velvaria.app.velvaria.utils

object SPConstants {
    //proxy setting
    const val USER_DO_PROXY = "user_do_proxy"
    const val PROXY_APP = "proxy_apps"
    const val BY_PASS = "by_pass"
    const val INDIVIDUAL_USE = "individual_use"
    const val INDIVIDUAL_NOT_USE = "individual_not_use"
}
