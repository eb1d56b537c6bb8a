/*
 * Checks MainActivity's navigation: the tab buttons change which fragment is visible, and each
 * home entry starts its own screen. Each test gets a fresh MainActivity, because JUnit creates a
 * new instance of the class for every test method.
 */
package com.garrilix.nvbagetg

import com.garrilix.nvbagetg.elddjjd.EERXFGAJXGUO
import com.garrilix.nvbagetg.nvyetexhs.CleanActivity
import com.garrilix.nvbagetg.nvyetexhs.CleanHomeFragment
import com.garrilix.nvbagetg.nvyetexhs.EERXFGAJXGTU
import com.garrilix.nvbagetg.nvyetexhs.ScanActivity
import com.garrilix.nvbagetg.rwwxhahhw.EERXFGAJXGUL
import com.garrilix.nvbagetg.wewettxjsj.EERXFGAJXGUC
import com.garrilix.nvbagetg.wewettxjsj.EERXFGAJXGUF
import com.garrilix.nvbagetg.wewettxjsj.CoolingFragment
import com.garrilix.nvbagetg.yeteixushx.WardrobeFragment
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    /**
     * Built with setup(), so the activity is resumed with its first tab in place before any click.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * single fails unless exactly one fragment is visible, so a tab switch that leaves two showing
     * fails the test.
     */
    private fun visibleTab() = activity.supportFragmentManager.fragments.single { it.isVisible }

    @Test
    fun startsOnHomeAndEachTabShowsItsScreen() {
        assertTrue(visibleTab() is CleanHomeFragment)
        TestSupport.click(activity, R.id.main_tab_cooling)
        assertTrue(visibleTab() is CoolingFragment)
        TestSupport.click(activity, R.id.main_tab_wardrobe)
        assertTrue(visibleTab() is WardrobeFragment)
        TestSupport.click(activity, R.id.main_tab_home)
        assertTrue(visibleTab() is CleanHomeFragment)
    }

    @Test
    fun eachEntryOpensItsScreen() {
        // Each entry is clicked in turn on the same MainActivity, and its started intent is read
        // straight away, so every intent is matched to the entry that started it.
        mapOf(
            R.id.main_entry_optimise to CleanActivity::class.java,
            R.id.main_entry_battery to ScanActivity::class.java,
            R.id.main_entry_speed to EERXFGAJXGTU::class.java,
            R.id.main_entry_power to EERXFGAJXGUC::class.java,
            R.id.main_entry_cooling to EERXFGAJXGUF::class.java,
            R.id.main_entry_one_tap to EERXFGAJXGUO::class.java,
            R.id.main_entry_note to EERXFGAJXGUL::class.java,
            R.id.main_entry_blank to EERXFGAJXGXM::class.java,
        ).forEach { (id, screen) ->
            TestSupport.click(activity, id)
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(screen.name, started.component!!.className)
            // Building the started screen from that intent checks that it starts without failing.
            Robolectric.buildActivity(screen, started).setup()
        }
    }
}
