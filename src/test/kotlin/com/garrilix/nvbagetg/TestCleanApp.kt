package com.garrilix.nvbagetg

import android.content.Intent
import android.os.BatteryManager
import android.os.Environment
import org.robolectric.shadows.ShadowStatFs

/**
 * The app as the tests host it, on a phone whose internal storage holds 64 GB with 16 GB free and
 * whose battery is at 80 %, 36 °C, 4.2 V, in good health.
 */
class TestCleanApp : CleanApp() {
    override fun onCreate() {
        val blocks = (64L shl 30) / ShadowStatFs.BLOCK_SIZE
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks.toInt(), (blocks / 4).toInt(), (blocks / 4).toInt())
        sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 360).putExtra(BatteryManager.EXTRA_VOLTAGE, 4200)
            .putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD)
            .putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        super.onCreate()
    }
}
