/*
 * Static helpers for named SharedPreferences files. Each call opens the file by name in private
 * mode. It then writes one int, boolean or string, reads one with a default, removes a key or
 * clears the file. Writes go through commit, which finishes before the call returns and blocks the
 * calling thread while it runs. The helpers keep no state, so reads must use the same spname and
 * key as the write.
 */
package com.velvaria.app.unblockcn.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    public static void write(Context context, String spname, String key,
                             int value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt(key, value);
        // The boolean result of commit is not passed back to the caller.
        editor.commit();
    }

    public static void write(Context context, String spname, String key,
                             boolean value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void write(Context context, String spname, String key,
                             String value) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * A missing key yields 0. A key stored with another type makes the SharedPreferences getter
     * throw ClassCastException.
     */
    public static int readInt(Context context, String spname, String key) {
        SharedPreferences sp = context.getSharedPreferences(spname,
                Activity.MODE_PRIVATE);
        return sp.getInt(key, 0);
    }

    public static int readInt(Context context, String spname, String key,
                              int def) {
        SharedPreferences sp = context.getSharedPreferences(spname,
                Activity.MODE_PRIVATE);
        return sp.getInt(key, def);
    }

    /**
     * A missing key yields false, so an unwritten flag reads the same as one written as false.
     */
    public static boolean readBoolean(Context context, String spname,
                                      String key) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        return mSharedPreference.getBoolean(key, false);
    }

    public static boolean readBoolean(Context context, String spname,
                                      String key, boolean def) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        return mSharedPreference.getBoolean(key, def);
    }

    /**
     * A missing key yields null, so callers must check for null before using the result.
     */
    public static String readString(Context context, String spname, String key) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        return mSharedPreference.getString(key, null);
    }

    public static String readString(Context context, String spname,
                                    String key, String def) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        return mSharedPreference.getString(key, def);
    }

    /**
     * Removing a key that is not present leaves the file unchanged.
     */
    public static void remove(Context context, String spname, String key) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.remove(key);
        editor.commit();
    }

    /**
     * Deletes every key in the named file and leaves other preference files untouched.
     */
    public static void clean(Context context, String spname) {
        SharedPreferences mSharedPreference = context.getSharedPreferences(
                spname, Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharedPreference.edit();
        editor.clear();
        editor.commit();
    }
}
