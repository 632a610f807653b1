// Stand-in for the VPN core's DataStore (com.kyle.shadowsocks.core.preference): the chosen profile,
// kept in the app's SharedPreferences.
package com.kyle.shadowsocks.core.preference

import android.content.Context
import com.kyle.shadowsocks.core.Core

object DataStore {
    private val preferences
        get() = Core.app.getSharedPreferences("vpn_core", Context.MODE_PRIVATE)

    /** The id of the chosen profile; 0 when none is chosen. */
    var profileId: Long
        get() = preferences.getLong("profileId", 0L)
        set(value) = preferences.edit().putLong("profileId", value).apply()
}
