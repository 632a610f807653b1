/*
 * Copies the stored routing and per-app proxy preferences into the current profile, saves it, then
 * starts the VPN from the given activity.
 */
package com.velvaria.app.velvaria.line

import android.app.Activity
import android.util.Log
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.wp.commonlib.enum_.RuleMode
import com.wp.commonlib.utils.PreferenceHelper

object VpnUtil {
    fun run(activity: Activity){
        // Throws if no profile exists for the stored profile id.
        val profile = ProfileManager.getProfile(DataStore.profileId)!!
        val proxyApps = PreferenceHelper.readBoolean("proxy_apps")
        val bypass = PreferenceHelper.readBoolean("by_pass")
        // Only CUSTOMER_RULE routes by custom rules. Every other mode, including an unset one,
        // routes everything.
        if (RuleMode.getMode(PreferenceHelper.readString("rule_mode", RuleMode.CUSTOMER_RULE.string)) == RuleMode.CUSTOMER_RULE) {
            profile.route = "custom-rules"
        } else {
            profile.route = "all"
        }
        var individual = ""
        // Bypass mode takes the app list from individual_not_use, otherwise from individual_use. A
        // missing value becomes an empty string.
        if (bypass) {
            individual = PreferenceHelper.readString("individual_not_use", "") ?: ""
        } else {
            individual = PreferenceHelper.readString("individual_use", "") ?: ""
        }
        profile.proxyApps = proxyApps
        profile.bypass = bypass
        Log.e("proxyApps", "${proxyApps}")
        Log.e("bypass", "${bypass}")
        Log.e("individual", "${individual}")
        profile.individual = individual
        // Saves the profile before run so that the VPN start uses these settings.
        ProfileManager.updateProfile(profile)

        VpnManager.getInstance().run(activity)
    }
}
