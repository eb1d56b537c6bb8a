package com.garrilix.nvbagetg

import android.os.Environment
import org.robolectric.shadows.ShadowStatFs

/** The app as the tests host it, on a phone whose internal storage holds 64 GB with 16 GB free. */
class TestCleanApp : CleanApp() {
    override fun onCreate() {
        val blocks = (64L shl 30) / ShadowStatFs.BLOCK_SIZE
        ShadowStatFs.registerStats(Environment.getDataDirectory(), blocks.toInt(), (blocks / 4).toInt(), (blocks / 4).toInt())
        super.onCreate()
    }
}
