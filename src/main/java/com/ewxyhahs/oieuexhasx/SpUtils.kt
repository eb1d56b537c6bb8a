/*
 * Reads and writes typed values in the private "settings" preferences file through
 * CleanApp.context. Writes use apply, so a value is readable at once while the disk write happens
 * later.
 */
package com.ewxyhahs.oieuexhasx

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.nvbagetg.CleanApp

/**
 * The app's stored settings. An absent key reads as 0, false or the given default.
 */
object SpUtils {
    private val preferences: SharedPreferences
        get() = CleanApp.context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    fun set(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun set(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    fun set(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun set(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /**
     * A key written with one type and read with another makes SharedPreferences throw
     * ClassCastException.
     */
    fun getBoolean(key: String): Boolean = preferences.getBoolean(key, false)

    fun getInt(key: String): Int = preferences.getInt(key, 0)

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    /**
     * The elvis covers the null that the platform getter may return.
     */
    fun getString(key: String, default: String): String = preferences.getString(key, default) ?: default
}
