// Stand-in for the VPN core's ProfileManager (com.kyle.shadowsocks.core.database): the profiles are
// kept in memory for the life of the process.
package com.kyle.shadowsocks.core.database

object ProfileManager {
    private val profiles = LinkedHashMap<Long, Profile>()
    private var nextId = 1L

    /** Stores the profile under a fresh id, never 0, which it writes into the profile. */
    @Synchronized
    fun createProfile(profile: Profile): Profile {
        profile.id = nextId++
        profiles[profile.id] = profile
        return profile
    }

    @Synchronized
    fun getProfile(id: Long): Profile? = profiles[id]

    /** Replaces the stored profile that has the same id; a profile never created is not stored. */
    @Synchronized
    fun updateProfile(profile: Profile) {
        if (profiles.containsKey(profile.id)) profiles[profile.id] = profile
    }
}
