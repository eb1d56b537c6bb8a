/*
 * Tests the battery screens. These are the cooling tab CoolingFragment, the cooling scans
 * EERXFGAJXGUB and EERXFGAJXGUF with their result screens EERXFGAJXGUA and EERXFGAJXGUE, and power
 * detection EERXFGAJXGUC leading to the power screen EERXFGAJXGUD. battery() feeds the phone's
 * state as a sticky ACTION_BATTERY_CHANGED broadcast, and timing runs on looper time through
 * TestSupport.idle. SpUtils keys such as start_cooling_time and start_detection_time are preset to
 * test the repeat rules. Each screen hands on by starting the next one, which the tests build from
 * nextStartedActivity.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.app.Activity
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class BatteryCoolingTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The phone's battery state, as the system broadcasts it (tenths of °C, mV). */
    private fun battery(level: Int, tem: Int, health: Int = BatteryManager.BATTERY_HEALTH_GOOD) {
        // A sticky broadcast stays stored, so a screen that registers later still reads the last
        // state. With EXTRA_SCALE 100 the level is a percentage, and tem 365 means 36.5 °C, which
        // the tab shows as 36.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
            .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, tem)
            .putExtra(BatteryManager.EXTRA_VOLTAGE, 4200).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion"))
        // Runs delivery to receivers already registered, such as an open power screen.
        TestSupport.idle()
    }

    /**
     * By default the intent just names the screen and carries no extras.
     */
    private fun <T : Activity> start(screen: Class<T>, intent: Intent = Intent(app, screen)) =
        Robolectric.buildActivity(screen, intent).setup().get()

    /**
     * Gives null when nothing was started, which the midway test relies on.
     */
    private fun next(activity: Activity) = shadowOf(activity).nextStartedActivity

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun Activity.text(id: Int) = window.decorView.text(id)

    private fun color(id: Int) = ContextCompat.getColor(app, id)

    @Test
    fun coolingTabScansThenShowsResultAndCooledColours() {
        battery(57, 365)
        val host = start(FragmentActivity::class.java)
        val cooling = CoolingFragment()
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, cooling).commitNow()
        val tab = cooling.requireView()
        val gauge = tab.findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx)
        assertEquals("36", tab.text(R.id.gokgjn_shjf))
        // Before any cooling, the gauge has the colour ttwt_kalnm.
        assertEquals(color(R.color.ttwt_kalnm), gauge.circleColor)

        // The cool button starts the scan. After 2000 ms its title shows, and after 14000 ms more
        // it reaches 100% and sets result code 301.
        tab.findViewById<View>(R.id.ywpf_tiids).performClick()
        val scanIntent = next(host)
        val scan = start(EERXFGAJXGUB::class.java, scanIntent)
        TestSupport.idle(2000)
        assertEquals("手机CPU硬件降温", scan.text(R.id.wrrf_jmdcz_aotpt))
        TestSupport.idle(14000)
        assertEquals("100%", scan.text(R.id.fqdkw_estka))
        assertEquals(301, shadowOf(scan).resultCode)

        // Hands 301 for the scan intent back to the host, which passes it on to the fragment. The
        // tab then turns to the cooled colours.
        shadowOf(host).receiveResult(scanIntent, 301, Intent())
        assertEquals(color(R.color.eoiiqnj_stsqsc), gauge.circleColor)
        assertEquals(color(R.color.anerbt_ugooew), tab.findViewById<TextView>(R.id.gokgjn_shjf).currentTextColor)

        val result = start(EERXFGAJXGUA::class.java, next(scan))
        // The result screen shows the broadcast level, 57.
        assertEquals("57%", result.text(R.id.wpexlt_rskclc))
        assertEquals(R.mipmap.lnrkgue_yqryx,
            shadowOf(result.findViewById<ImageView>(R.id.wmura_swoa_iwmu).drawable).createdFromResId)
        // A first cooling reports 1 or 2 °C.
        assertTrue(result.text(R.id.myezdj_cxwavd_wrgkce).matches(Regex("成功降温[12]°C")))
    }

    @Test
    fun within30MinutesOfCoolingThereIsNothingToCool() {
        // A cooling started just now lies within the 30-minute window. The scan shows its
        // nothing-to-cool view and after 3000 ms hands on to a result saying so. The power
        // screen's button then reads 已是最优状态.
        SpUtils.set("start_cooling_time", Date().time)
        val scan = start(EERXFGAJXGUB::class.java)
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.olnzfts_wmlboyl_klpfh).visibility)
        TestSupport.idle(3000)
        val result = start(EERXFGAJXGUA::class.java, next(scan))
        assertEquals("无可优化项目，稍后再来吧～", result.text(R.id.myezdj_cxwavd_wrgkce))
        assertEquals(View.GONE, result.findViewById<View>(R.id.undk_ugyf_cnjn).visibility)
        assertEquals("已是最优状态", start(EERXFGAJXGUD::class.java).text(R.id.tuii_sbpwiiz))
    }

    @Test
    fun coolingScanLeftMidwayWaitsThenCarriesOnOnReturn() {
        val scan = Robolectric.buildActivity(EERXFGAJXGUB::class.java).setup()
        TestSupport.idle(1000)
        // Stopped after 1000 ms, the scan starts nothing during 16000 ms in the background.
        scan.pause().stop()
        TestSupport.idle(16000)
        assertNull(next(scan.get()))
        // Back on screen, the scan carries on and reaches the result within 17000 ms.
        scan.restart().resume()
        TestSupport.idle(17000)
        assertEquals(EERXFGAJXGUA::class.java.name, next(scan.get()).component!!.className)
    }

    @Test
    fun secondCoolingScanMarksEveryStepThenShowsDegreesCooled() {
        // The battery is at 80% and 45.0 °C. This second scan shows its step list after 2000 ms
        // and completes every step 7000 ms later.
        battery(80, 450)
        val scan = start(EERXFGAJXGUF::class.java)
        TestSupport.idle(2000)
        val steps = scan.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.arzue_fecpgmc_dwhyds)
        assertEquals(View.VISIBLE, steps.visibility)
        TestSupport.idle(7000)
        assertEquals("100%", scan.text(R.id.fqdkw_estka))
        assertTrue((steps.adapter as CheckItemAdapter).data.all { it.isComplate })
        assertEquals(301, shadowOf(scan).resultCode)
        val result = start(EERXFGAJXGUE::class.java, next(scan))
        // The second scan reports 4 or 5 °C, more than the first.
        assertTrue(result.text(R.id.myezdj_cxwavd_wrgkce).matches(Regex("成功降温[45]°C")))
    }

    @Test
    fun powerDetectionThenOptimisationShowsBatteryDetails() {
        battery(50, 365)
        val detect = start(EERXFGAJXGUC::class.java)
        // At 50% the detection screen estimates 12h0m.
        assertEquals("12h0m", detect.text(R.id.hdmcp_yltluu_diotin))
        TestSupport.idle(3000)
        val power = start(EERXFGAJXGUD::class.java, next(detect))
        // Good health reads 优秀, cold reads 良好 and overheat reads 较差, as the rebroadcasts below
        // show.
        assertEquals("优秀", power.text(R.id.gomf_sjtlv))
        assertEquals("Li-ion", power.text(R.id.uoeyxg_vjnj_uprbkr))
        // 365 tenths show as 36℃ and 4200 mV as 4.2, and the day count starts at 1.
        assertEquals("36℃", power.text(R.id.fceywct_feare_pcktqak))
        assertEquals("4.2", power.text(R.id.qvnlil_dedxaf_fjly))
        assertEquals("1", power.text(R.id.qgjuo_cetdri_wsqatj))
        assertTrue(power.text(R.id.gughrzm_otqvr_ingl).matches(Regex("延长可用时间：(1[5-9]|2\\d|30)分钟")))
        // Rebroadcasting changes the open power screen, so the screen listens for battery changes
        // while it is shown.
        battery(50, 365, BatteryManager.BATTERY_HEALTH_COLD)
        assertEquals("良好", power.text(R.id.gomf_sjtlv))
        battery(50, 365, BatteryManager.BATTERY_HEALTH_OVERHEAT)
        assertEquals("较差", power.text(R.id.gomf_sjtlv))
        // The power screen's button starts the cooling scan EERXFGAJXGUB.
        TestSupport.click(power, R.id.tuii_sbpwiiz)
        assertEquals(EERXFGAJXGUB::class.java.name, next(power).component!!.className)
    }

    @Test
    fun detectionWithin15MinutesSkipsTheTimerAndCountsANewDay() {
        battery(50, 365)
        // Detection started just now lies within 15 minutes, so the detect screen hands on and
        // finishes at once, with 0 minutes gained.
        SpUtils.set("start_detection_time", Date().time)
        SpUtils.set("power_day", 1)
        // Setting power_day_time one day (86,400,000 ms) back makes today a new day, so power_day
        // goes from 1 to 2.
        SpUtils.set("power_day_time", Date().time - 86_400_000)
        val detect = start(EERXFGAJXGUC::class.java)
        assertTrue(detect.isFinishing)
        val power = start(EERXFGAJXGUD::class.java, next(detect))
        assertEquals("延长可用时间：0分钟", power.text(R.id.gughrzm_otqvr_ingl))
        assertEquals("2", power.text(R.id.qgjuo_cetdri_wsqatj))
    }
}
