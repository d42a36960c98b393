/*
 * Wraps one private SharedPreferences file. getInstance builds a new wrapper on each call, but
 * Android returns the same preferences object for the same file name, so every wrapper sees one
 * set of values.
 */
package com.priribex.baselib.utils

import android.content.Context
import com.priribex.baselib.base.BaseApp

/**
 * The app's preferences, one file for every key of Constants and the screens.
 */
class SharedPrefsUtil private constructor(context: Context) {

    private val preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The stored text, or "" when the key was never written. */
    fun getStringValue(key: String): String = preferences.getString(key, null) ?: ""

    fun getBooleanValue(key: String, defaultValue: Boolean): Boolean = preferences.getBoolean(key, defaultValue)

    fun putValue(key: String, value: String?) {
        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, value).apply()
    }

    fun putValue(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    companion object {
        private const val FILE_NAME = "priribex_prefs"

        /**
         * Needs BaseApp.onCreate to have stored the context first.
         */
        @JvmStatic
        fun getInstance() = SharedPrefsUtil(BaseApp.context)
    }
}
