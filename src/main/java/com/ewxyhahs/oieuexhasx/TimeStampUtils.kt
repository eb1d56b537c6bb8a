/*
 * Stores Long time stamps in their own "stamps" preferences file. getInstance builds a new object
 * on each call, but every instance reads the same file, so values written by one are seen by the
 * others. Absent keys read 0.
 */
package com.ewxyhahs.oieuexhasx

import android.content.Context
import com.garrilix.nvbagetg.CleanApp

/**
 * Stored time stamps, kept apart from the settings.
 */
class TimeStampUtils private constructor() {
    private val preferences = CleanApp.context.getSharedPreferences("stamps", Context.MODE_PRIVATE)

    fun put(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    fun getLong(key: String): Long = preferences.getLong(key, 0L)

    companion object {
        fun getInstance() = TimeStampUtils()
    }
}
