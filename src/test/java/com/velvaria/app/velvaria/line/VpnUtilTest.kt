/*
 * Checks that VpnUtil.run copies the stored per-app and rule-mode preferences into the current
 * profile and then acts on the VPN. The profile created here is made current through
 * DataStore.profileId, and the assertions read its fields straight from that object after each
 * run.
 */
package com.velvaria.app.velvaria.line

import android.app.Activity
import com.kyle.shadowsocks.core.VpnManager
import com.kyle.shadowsocks.core.bg.BaseService
import com.kyle.shadowsocks.core.database.Profile
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import com.wp.commonlib.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VpnUtilTest {
    @Test
    fun runHandsPerAppChoicesAndRuleModeToProfile() {
        val profile = ProfileManager.createProfile(Profile())
        DataStore.profileId = profile.id
        PreferenceHelper.write("proxy_apps", true)
        PreferenceHelper.write("individual_use", "com.use")
        PreferenceHelper.write("individual_not_use", "com.not.use")
        PreferenceHelper.write("by_pass", true)
        PreferenceHelper.write("rule_mode", "direct")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        VpnUtil.run(activity)
        assertEquals(true, profile.proxyApps)
        assertEquals(true, profile.bypass)
        // Traced values: with by_pass true the profile takes its list from individual_not_use, and
        // rule_mode "direct" becomes route "all". After by_pass false and "customer_rule", the
        // list comes from individual_use and the route becomes "custom-rules".
        assertEquals("com.not.use", profile.individual)
        assertEquals("all", profile.route)
        assertEquals(BaseService.State.Connecting, VpnManager.getInstance().state)

        // The second run stops the VPN, with the profile again written first.
        PreferenceHelper.write("by_pass", false)
        PreferenceHelper.write("rule_mode", "customer_rule")
        VpnUtil.run(activity)
        assertEquals(false, profile.bypass)
        assertEquals("com.use", profile.individual)
        assertEquals("custom-rules", profile.route)
    }
}
