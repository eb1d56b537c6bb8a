/*
 * Checks EERXFGAJXGTK: the label picked by the from_statu extra, and the three buttons that open
 * other screens.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.content.Intent
import android.widget.TextView
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The result screen. */
@RunWith(RobolectricTestRunner::class)
class EERXFGAJXGTKTest {
    /**
     * Each call builds a new screen with only from_statu set.
     */
    private fun start(fromStatu: Int) =
        Robolectric.buildActivity(EERXFGAJXGTK::class.java, Intent().putExtra("from_statu", fromStatu)).setup().get()

    @Test
    fun labelFollowsWhereTheUserCameFrom() {
        // The values 1, 2, 3, 5, 4, in that order, pair with the labels below, so from_statu 4
        // shows the last label.
        val labels = listOf(1, 2, 3, 5, 4).map { start(it).findViewById<TextView>(R.id.lnrio_edhj_comnzrf).text }
        assertEquals(listOf("手机优化完成", "垃圾清理完成", "手机加速完成", "微信专清完成", "电池修复完成"), labels)
    }

    @Test
    fun buttonsOpenStorageScanShortVideosAndPhotosWithStorageGranted() {
        // With storage on, each button is expected to open its screen directly.
        TestSupport.grantStorage()
        val activity = start(2)
        val opened = listOf(R.id.lydf_kgcr_qohmpl, R.id.ywhrik_pbpv_dszya, R.id.ibbkhjo_ucly).map {
            TestSupport.click(activity, it)
            // Read right after each click, so each intent pairs with its button.
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(
            listOf(EERXFGAJXGTO::class.java.name, EERXFGAJXGTO::class.java.name, StorageScanActivity::class.java.name),
            opened.map { it.component!!.className }
        )
        // The two EERXFGAJXGTO screens differ only in file_type: 3 from the first button and 2
        // from the second.
        assertEquals(listOf(3, 2), opened.take(2).map { it.getIntExtra("file_type", 0) })
        // After these clicks, the result screen has finished itself.
        assertTrue(activity.isFinishing)
    }
}
