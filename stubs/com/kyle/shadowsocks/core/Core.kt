// Stand-in for the VPN core's Core (com.kyle.shadowsocks.core), which Maven Central does not serve.
// No VPN service runs here: it keeps the application and switches the chosen profile.
package com.kyle.shadowsocks.core

import android.app.Application
import com.kyle.shadowsocks.core.database.Profile
import com.kyle.shadowsocks.core.database.ProfileManager
import com.kyle.shadowsocks.core.preference.DataStore
import kotlin.reflect.KClass

object Core {
    lateinit var app: Application

    /** configureClass is the activity a VPN notification would open; the stand-in posts none. */
    fun init(app: Application, @Suppress("UNUSED_PARAMETER") configureClass: KClass<out Any>) {
        this.app = app
    }

    /** The stand-in posts no notifications, so it has no channels to rename. */
    fun updateNotificationChannels() {
    }

    /** A running service would read the chosen profile again; with no tunnel there is nothing to reload. */
    fun reloadService() {
    }

    /** Makes the profile with this id the chosen one; an unknown id gets a new empty profile. */
    fun switchProfile(id: Long): Profile {
        val result = ProfileManager.getProfile(id) ?: ProfileManager.createProfile(Profile())
        DataStore.profileId = result.id
        return result
    }
}
