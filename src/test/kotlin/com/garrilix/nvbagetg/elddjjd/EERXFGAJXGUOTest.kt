/*
 * Runs EERXFGAJXGUO's countdown by moving the main looper 3.6 s forward, then checks the label on
 * the EERXFGAJXGUP screen it starts.
 */
package com.garrilix.nvbagetg.elddjjd

import android.widget.TextView
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EERXFGAJXGUOTest {
    @Test fun oneTapCountsDownThenOpensCleanComplete() {
        val clean = Robolectric.buildActivity(EERXFGAJXGUO::class.java).setup().get()
        // Moves the looper's clock forward 3600 ms in one go, with no real waiting.
        TestSupport.idle(3600)
        assertEquals("0MB", clean.findViewById<TextView>(R.id.etea_gmnnf_hajal).text.toString())
        val next = shadowOf(clean).nextStartedActivity
        assertEquals(EERXFGAJXGUP::class.java.name, next.component!!.className)
        // Built from the started intent, so the next screen receives the extras the first one
        // sent.
        val done = Robolectric.buildActivity(EERXFGAJXGUP::class.java, next).setup().get()
        assertEquals("清理垃圾完成", done.findViewById<TextView>(R.id.lnrio_edhj_comnzrf).text.toString())
    }
}
