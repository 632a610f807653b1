/*
 * Reads and writes key/value pairs in one private SharedPreferences file named by SP_NAME, opened
 * from CommonManager.application. Every method looks up the file again on each call, so changing
 * SP_NAME redirects all later reads and writes. The exception is clean, which takes its own
 * context and file name.
 */
package com.wp.commonlib.utils

import android.content.Context
import com.wp.commonlib.CommonManager
import java.util.ArrayList
import java.util.HashSet

object PreferenceHelper {
    /**
     * This is mutable. Changing it switches files for later calls but does not move data already
     * stored under the old name.
     */
    var SP_NAME = "frame_prefrence"
    fun write(k: String?, v: Any?) {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = manager.edit()
        // Only Int, Boolean, String and null are written. Any other type, such as Long or Float,
        // puts nothing, but the commit still runs.
        when (v) {
            is Int -> editor.putInt(k, v)
            is Boolean -> editor.putBoolean(k, v)
            is String -> editor.putString(k, v)
            // A null value passed to putString removes the key, so later reads return their
            // default.
            null -> editor.putString(k, v)
        }
        // commit writes synchronously, blocking the calling thread until the file is saved.
        editor.commit()
    }

    /**
     * A missing key reads as 0.
     */
    fun readInt(k: String?): Int {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return manager.getInt(k, 0)
    }

    fun readInt(k: String?, defv: Int): Int {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return manager.getInt(k, defv)
    }

    fun readBoolean(k: String?): Boolean {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return manager.getBoolean(k, false)
    }

    @JvmStatic
    fun readBoolean(k: String?, defBool: Boolean): Boolean {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return manager.getBoolean(k, defBool)
    }

    /**
     * A missing key reads as null.
     */
    fun readString(k: String): String? {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return manager.getString(k, null)
    }
    @JvmStatic
    fun readString(k: String?, defV: String?): String? {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        return manager.getString(k, defV)
    }

    fun readStringSet(k: String?): MutableList<String> {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        // A missing key yields an empty list. The ArrayList is a copy, so editing it does not
        // change the stored set.
        val set = manager.getStringSet(k, HashSet())
        return ArrayList(set)
    }


    fun remove(k: String?) {
        val manager = CommonManager.application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
        val editor = manager.edit()
        editor.remove(k)
        editor.commit()
    }

    /**
     * Clears every key in the named file, not just the SP_NAME file.
     */
    fun clean(cxt: Context, s: String?) {
        val manager = cxt.getSharedPreferences(s, Context.MODE_PRIVATE)
        val editor = manager.edit()
        editor.clear()
        editor.commit()
    }
}
