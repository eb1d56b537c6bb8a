/*
 * Checks deletion on EERXFGAJXGTO and EERXFGAJXGTQ. StoredFiles places the files, the screen lists
 * them, a row is chosen, the delete button opens a confirm dialog, and its positive button removes
 * the chosen files. Rx io work runs at once on the test thread, so the list is read after a single
 * idle.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garrilix.nvbagetg.TestSupport
import com.wrxjxjs.okxujeueh.VideoPhotoGridAdapter
import com.wrxjxjs.okxujeueh.ApkAdapter
import com.xy.clear.ldwjglzs.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Photos/videos clean (EERXFGAJXGTO) and APK clean (EERXFGAJXGTQ). */
@RunWith(RobolectricTestRunner::class)
class CleanScreensTest {
    @Before
    fun setUp() {
        // The returned scheduler is not kept, since these tests never move Rx time forward.
        TestSupport.rxTestScheduler()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    /**
     * The latest dialog must be the AlertDialog the delete button opened; its positive button
     * confirms the deletion.
     */
    private fun deleteChosen() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
    }

    @Test
    fun photosAndVideosListAndTheChosenOnesAreDeleted() {
        val photo = StoredFiles.put("DCIM/Camera/p.jpg")
        val video = StoredFiles.put("DCIM/Camera/v.mp4")
        // An apk, which the photo and video list must leave out.
        StoredFiles.put("Download/app.apk")
        // With file_type 1, the screen is expected to list both the photo and the video.
        val activity = Robolectric.buildActivity(EERXFGAJXGTO::class.java, Intent().putExtra("file_type", 1)).setup().get()
        TestSupport.idle()
        val adapter = StoredFiles.list(activity).adapter as VideoPhotoGridAdapter
        assertEquals(listOf("v.mp4", "p.jpg"), adapter.data.map { it.name })
        // Row 1 is p.jpg, given the order asserted above, and the selection label counts it.
        StoredFiles.tapRow(activity, 1)
        assertEquals("已选择1张", activity.findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text)
        TestSupport.click(activity, R.id.cclnom_rfavpwu)
        deleteChosen()
        // Only the chosen photo is deleted; the video file stays and is still listed.
        assertEquals(listOf(false, true), listOf(photo.exists(), video.exists()))
        assertEquals(listOf("v.mp4"), adapter.data.map { it.name })
    }

    @Test
    fun apksListAndTheChosenOneIsDeleted() {
        val apk = StoredFiles.put("Download/app.apk", 2048)
        // A file inside a hidden folder, which must not be listed.
        StoredFiles.put("Download/.hidden/old.apk")
        val activity = Robolectric.buildActivity(EERXFGAJXGTQ::class.java).setup().get()
        TestSupport.idle()
        val adapter = StoredFiles.list(activity).adapter as ApkAdapter
        assertEquals(listOf("app.apk"), adapter.data.map { it.name })
        StoredFiles.tapRow(activity, 0)
        TestSupport.click(activity, R.id.cclnom_rfavpwu)
        deleteChosen()
        assertEquals(false, apk.exists())
        // Deleting the only selected apk leaves the list empty and the selection count at zero.
        assertEquals(0, adapter.data.size)
        assertEquals("已选择0个", activity.findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text)
    }
}
