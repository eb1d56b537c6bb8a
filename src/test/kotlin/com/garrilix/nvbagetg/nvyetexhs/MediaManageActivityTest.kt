/*
 * Drives the media management screen under Robolectric. Each test writes files into shared storage
 * through StoredFiles and starts MediaManageActivity with a mediaType extra: 1 gives the audio
 * list and 2 the video list here. It then taps rows, buttons and dialogs, and reads the adapter,
 * the latest toast and the views. setUp calls TestSupport.rxTestScheduler, and tearDown resets
 * RxJavaPlugins. The reset drops every scheduler handler set during a test, including the IO
 * handler the last test installs, so none carries into the next test.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garrilix.nvbagetg.TestSupport
import com.wrxjxjs.okxujeueh.VideoAdapter
import com.wrxjxjs.okxujeueh.AudioAdapter
import com.xy.clear.ldwjglzs.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The h2000dp qualifier makes the screen 2000dp tall, so all eleven audio rows can be laid out at
 * once. tapRow looks rows up by layout position and fails on a row that is not laid out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class MediaManageActivityTest {
    @Before
    fun setUp() {
        TestSupport.rxTestScheduler()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * setup() takes the activity through create, start and resume. The idle afterwards runs work
     * posted to the main looper before any assertion reads the list.
     */
    private fun start(mediaType: Int) = Robolectric.buildActivity(
        MediaManageActivity::class.java,
        Intent().putExtra("mediaType", mediaType)
    ).setup().get().also { TestSupport.idle() }

    @Test
    fun audioSelectsAtMostTenAndDeletesThemAfterConfirm() {
        // Eleven mp3 files sit at positions 0 to 10, plus a jpg. The adapter holds 11 items, so
        // the jpg is not listed as audio.
        val files = (0..10).map { StoredFiles.put("Music/song$it.mp3") }
        StoredFiles.put("Music/cover.jpg")
        val activity = start(1)
        assertEquals(11, (StoredFiles.list(activity).adapter as AudioAdapter).data.size)
        (0..10).forEach { StoredFiles.tapRow(activity, it) }
        assertEquals("一次最多删除10个文件", ShadowToast.getTextOfLatestToast())
        assertEquals("已选择10个", activity.findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text)

        // The delete button opens a confirm dialog, and only its positive button goes on to
        // delete.
        TestSupport.click(activity, R.id.zssl_lvhvbx)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        // The one file left is the row whose tap was refused.
        assertEquals(1, files.count { it.exists() })
        assertEquals(1, (StoredFiles.list(activity).adapter as AudioAdapter).data.size)
        // With the deleted items gone nothing is selected, so the delete button is disabled.
        assertFalse(activity.findViewById<TextView>(R.id.zssl_lvhvbx).isEnabled)
        assertEquals("删除完成", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.files_message).text)
    }

    @Test
    fun videoSortsByNameSizeAndTimeAndShowsDetails() {
        StoredFiles.put("Movies/b.mp4", 30, 1_000_000)
        StoredFiles.put("Movies/c.mp4", 10, 2_000_000)
        StoredFiles.put("DCIM/a.mp4", 20, 3_000_000)
        val activity = start(2)
        val adapter = StoredFiles.list(activity).adapter as VideoAdapter
        val orders = listOf(R.id.files_sort_name, R.id.files_sort_size, R.id.files_sort_time).map {
            TestSupport.idle(500)
            TestSupport.click(activity, R.id.gklellh_uopyjnx_ehjd)
            ShadowDialog.getLatestDialog().findViewById<TextView>(it).performClick()
            adapter.data.joinToString("") { it.name[0].toString() }
        }
        assertEquals(listOf("abc", "cab", "bca"), orders)

        StoredFiles.tapRow(activity, 0, R.id.oyaby_wwautax_nehiry)
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.files_message).text.toString()
        assertTrue(details, details.startsWith("名称：b.mp4\n大小：30.00B"))
    }

    @Test
    fun sortingBeforeTheScanEndsKeepsTheScreenOpen() {
        RxJavaPlugins.setIoSchedulerHandler { TestScheduler() }
        val activity = start(1)
        TestSupport.click(activity, R.id.gklellh_uopyjnx_ehjd)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.files_sort_name).performClick()
        assertFalse(activity.isFinishing)
    }
}
