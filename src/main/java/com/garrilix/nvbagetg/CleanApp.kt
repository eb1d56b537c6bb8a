/*
 * Publishes itself as the shared context before anything else runs, then registers for the sticky
 * battery broadcast. registerReceiver returns the last battery intent, and that intent goes to the
 * receiver at once, so CleanData holds values before the first screen reads them.
 */
package com.garrilix.nvbagetg

import android.annotation.SuppressLint
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.nvheyggs.uyeydkkkx.CleanData

/**
 * Hands the utilities their context, and keeps the battery temperature and the hours of use left
 * in CleanData up to date from the battery broadcast.
 */
open class CleanApp : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first because SpUtils, ToastUtils and the permission check all read it.
        context = this
        val batteryReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The broadcast gives tenths of a degree.
                CleanData.getInstance().tem = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0
                val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
                val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
                // Integer arithmetic: level 50 of scale 100 gives 50 * 24 / 100 = 12 hours. A zero
                // scale gives 0 instead of dividing by zero.
                CleanData.getInstance().saveTime = if (scale > 0) level * FULL_BATTERY_HOURS / scale else 0
            }
        }
        registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
            ?.let { batteryReceiver.onReceive(this, it) }
    }

    companion object {
        /** Hours of use a full battery gives. */
        const val FULL_BATTERY_HOURS = 24

        @SuppressLint("StaticFieldLeak")
        lateinit var context: Context
    }
}
