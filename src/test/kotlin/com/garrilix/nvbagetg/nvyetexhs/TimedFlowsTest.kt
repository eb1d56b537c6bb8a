/*
 * Runs the cleaner's timed flows end to end: the rubbish clean from the home screen, the WeChat
 * clean, the optimise, battery and speed-up runs, and restarts after a pause. Countdowns on Rx
 * timers move only when the test advances the TestScheduler from setUp by whole seconds. Looper
 * work and animations move through TestSupport.idle, so each test alternates the two. Every flow
 * ends by starting EERXFGAJXGTK with a from_statu code, which assertResult checks: 1 optimise, 2
 * rubbish, 3 speed-up, 4 battery, 5 WeChat.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.MainActivity
import com.garrilix.nvbagetg.TestSupport
import com.garrilix.nvbagetg.TestSupport.idle
import com.nvheyggs.uyeydkkkx.CleanData
import com.xy.clear.ldwjglzs.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit.SECONDS

@RunWith(RobolectricTestRunner::class)
class TimedFlowsTest {
    /**
     * Set in setUp before each test. advanceTimeBy on it fires the Rx timers that the screens
     * count down on.
     */
    private lateinit var rx: TestScheduler

    @Before fun setUp() { rx = TestSupport.rxTestScheduler() }

    @After fun tearDown() = RxJavaPlugins.reset()

    /**
     * With a null intent, Robolectric builds a default intent for cls.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent? = null) =
        Robolectric.buildActivity(cls, intent).setup().get()

    private fun text(a: Activity, id: Int) = a.findViewById<TextView>(id).text.toString()

    /**
     * Pops the next intent started from from. If none was started, the intent is null and reading
     * its component throws.
     */
    private fun next(from: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /** from started the result screen with from_statu statu, which shows label. */
    private fun assertResult(from: Activity, statu: Int, label: String? = null) {
        // getIntExtra falls back to 0, so a result screen started without from_statu fails every
        // check here.
        val intent = next(from, EERXFGAJXGTK::class.java)
        assertEquals(statu, intent.getIntExtra("from_statu", 0))
        // Starts the result screen from that very intent, so the label it shows comes from the
        // extras the flow passed.
        if (label != null) assertEquals(label, text(start(EERXFGAJXGTK::class.java, intent), R.id.lnrio_edhj_comnzrf))
    }

    private fun agree() {
        // Confirms the latest dialog through its files_ok button, then runs the work the tap
        // posted.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.files_ok).performClick()
        idle()
    }

    @Test fun rubbishFromHomeScansAsksClearsThenHomeHasNothingLeft() {
        TestSupport.grantStorage()
        // Registers StatFs figures for the data directory (100 blocks, 50 free, 50 available),
        // giving the home screen a known storage reading.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 50, 50)
        val main = start(MainActivity::class.java)
        // Set after the home screen starts and before the tap, so the confirm dialog shows
        // 345.67MB.
        CleanData.getInstance().rubbish_size = 345.67
        TestSupport.click(main, R.id.nyyvpf_eisisf_umubyb)
        val clean = start(EERXFGAJXGTN::class.java, next(main, EERXFGAJXGTN::class.java))
        assertEquals("停止", text(clean, R.id.crbjxy_wzrvjl_ndnsxa))
        // Eight seconds of Rx time end the scan, and 1700 ms of looper time let the button's label
        // change over.
        rx.advanceTimeBy(8, SECONDS)
        idle(1700)
        assertEquals("放心清理", text(clean, R.id.crbjxy_wzrvjl_ndnsxa))
        TestSupport.click(clean, R.id.crbjxy_wzrvjl_ndnsxa)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.files_message).text.contains("345.67MB"))
        agree()
        // Six more seconds run the cleaning. It sets rubbish_size to 0, so tapping the home entry
        // again only toasts that nothing is left.
        rx.advanceTimeBy(6, SECONDS)
        idle()
        assertEquals(0.0, CleanData.getInstance().rubbish_size, 0.0)
        assertResult(clean, 2, "垃圾清理完成")
        TestSupport.click(main, R.id.nyyvpf_eisisf_umubyb)
        assertEquals("暂无垃圾可清理", ShadowToast.getTextOfLatestToast())
    }

    @Test fun wechatScanShowsSizesCountsDownToResultAndRepeatGoesStraightThere() {
        val scan = start(EERXFGAJXGTS::class.java)
        // The WeChat scan runs on looper time alone: 3100 ms reach its size line and its dialog.
        idle(3100)
        assertEquals("${CleanData.getInstance().wxSize}M", text(scan, R.id.iexr_yezj))
        assertEquals(View.VISIBLE, scan.findViewById<View>(R.id.qlkr_aiyvxg).visibility)
        agree()
        val clean = start(EERXFGAJXGTT::class.java, next(scan, EERXFGAJXGTT::class.java))
        idle(3100)
        assertResult(clean, 5, "微信专清完成")
        // A second WeChat run starts the result screen with statu 5 without any time being
        // advanced.
        assertResult(start(EERXFGAJXGTS::class.java), 5)
    }

    @Test fun optimiseShowsResultAndKeepsScoreWithinTenMinutes() {
        val first = start(CleanActivity::class.java)
        // 1600 ms of looper time and then 6 seconds of Rx time finish the optimise run. The score
        // it shows is the one stored under clear_opt_score.
        idle(1600)
        rx.advanceTimeBy(6, SECONDS)
        idle()
        val score = SpUtils.getInt("clear_opt_score")
        assertEquals("$score", text(first, R.id.dsbdpdq_crldc_efuyajy))
        assertResult(first, 1, "手机优化完成")
        // A second run right after the first, within ten minutes, shows and stores the same score.
        val again = start(CleanActivity::class.java)
        idle(1600)
        rx.advanceTimeBy(6, SECONDS)
        idle()
        assertEquals(score, SpUtils.getInt("clear_opt_score"))
        assertEquals("$score", text(again, R.id.dsbdpdq_crldc_efuyajy))
    }

    @Test fun aRunStoppedByAPauseStartsAgainOnResume() {
        // CleanActivity and ScanActivity are each paused 2 seconds into the run and then resumed.
        // The 6 seconds that follow cover a whole new run, after which the result screen starts.
        for ((cls, statu) in listOf(CleanActivity::class.java to 1, ScanActivity::class.java to 4)) {
            val screen = Robolectric.buildActivity(cls).setup()
            rx.advanceTimeBy(2, SECONDS)
            screen.pause().resume()
            rx.advanceTimeBy(6, SECONDS)
            idle()
            assertResult(screen.get(), statu)
        }
        // The rubbish screen has two timed phases, the 8-second scan and the 6-second clean. Each
        // phase is paused 2 seconds in and restarted on resume.
        val rubbish = Robolectric.buildActivity(EERXFGAJXGTN::class.java).setup()
        rx.advanceTimeBy(2, SECONDS)
        rubbish.pause().resume()
        rx.advanceTimeBy(8, SECONDS)
        idle(1700)
        TestSupport.click(rubbish.get(), R.id.crbjxy_wzrvjl_ndnsxa)
        agree()
        rx.advanceTimeBy(2, SECONDS)
        rubbish.pause().resume()
        rx.advanceTimeBy(6, SECONDS)
        idle()
        assertResult(rubbish.get(), 2)
    }

    @Test fun batteryScanShowsResult() {
        val scan = start(ScanActivity::class.java)
        // Four seconds of Rx time complete the battery scan.
        rx.advanceTimeBy(4, SECONDS)
        idle()
        assertResult(scan, 4, "电池修复完成")
    }

    @Test fun speedUpLowersFigureAndShowsResult() {
        // Starting at 50 lets the range check below show that the run lowered the figure, by 3 to
        // 11.
        CleanData.getInstance().speedup_size = 50
        val speed = start(EERXFGAJXGTU::class.java)
        rx.advanceTimeBy(4, SECONDS)
        idle()
        assertTrue(CleanData.getInstance().speedup_size in 39..47)
        assertResult(speed, 3, "手机加速完成")
    }
}
