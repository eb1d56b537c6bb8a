/*
 * Checks the storage scan screen. Its three rows do nothing while the scan runs. Once the scan
 * ends, they open EERXFGAJXGTQ, EERXFGAJXGTO and MediaManageActivity, in that order.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StorageScanActivityTest {
    @Test
    fun rowsOpenTheirScreensOnceTheScanEnds() {
        val activity = Robolectric.buildActivity(StorageScanActivity::class.java).setup().get()
        val rows = listOf(R.id.yulra_yicldqp, R.id.mcpmznp_fhoyo, R.id.chfkkv_fupb_vwve).map { activity.findViewById<LinearLayout>(it) }
        // This tap comes during the scan. Every row is still disabled, so no activity starts and
        // nextStartedActivity is null.
        rows[0].performClick()
        assertFalse(rows.any { it.isEnabled })
        assertEquals(null, shadowOf(activity).nextStartedActivity)

        // The wait ends on the rows being enabled, which is the sign that the scan has ended.
        TestSupport.waitUntil { rows.all { it.isEnabled } }
        assertEquals("扫描完成", activity.findViewById<TextView>(R.id.pagfo_ovpxcq_gtgps).text)
        val opened = rows.map {
            it.performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(
            listOf(EERXFGAJXGTQ::class.java.name, EERXFGAJXGTO::class.java.name, MediaManageActivity::class.java.name),
            opened.map { it.component!!.className }
        )
        // The second row's intent carries file_type 1. getIntExtra falls back to 0, so a missing
        // extra fails here.
        assertEquals(1, opened[1].getIntExtra("file_type", 0))
    }
}
