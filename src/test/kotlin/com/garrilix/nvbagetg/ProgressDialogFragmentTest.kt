/*
 * Shows and then dismisses the progress dialog on EERXFGAJXGXM, finding it by its fragment tag.
 */
package com.garrilix.nvbagetg

import android.widget.TextView
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressDialogFragmentTest {
    @Test fun progressDialogShowsDefaultMessageThenDismisses() {
        val screen = Robolectric.buildActivity(EERXFGAJXGXM::class.java).setup().get()
        screen.showProgressDialog()
        // Fragment transactions run on the main looper, so the fragment can only be found after
        // idling.
        TestSupport.idle()
        val dialog = screen.supportFragmentManager.findFragmentByTag("progressDialogFragment") as ProgressDialogFragment
        // When no message is passed, the dialog's text view shows the string ipnqblv_zbkoijg.
        assertEquals(screen.getString(R.string.ipnqblv_zbkoijg),
            dialog.requireView().findViewById<TextView>(R.id.esbusm_yxqanyl).text.toString())
        screen.dismissProgressDialog()
        TestSupport.idle()
        // Once dismissed and idled, the fragment is removed, so its tag finds nothing.
        assertNull(screen.supportFragmentManager.findFragmentByTag("progressDialogFragment"))
    }
}
