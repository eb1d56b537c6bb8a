/*
 * Goes from EERXFGAJXGUH, which lists document files of several types, through its header to
 * EERXFGAJXGUG for a single type. It deletes a file there and checks the first screen once the
 * second screen's result comes back. Each screen is built by hand and the result is handed over by
 * the test, because Robolectric does not switch activities by itself. Rx io runs at once on the
 * test thread, so each list is ready after one idle.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.garrilix.nvbagetg.TestSupport
import com.wrxjxjs.okxujeueh.DocumentAdapter
import com.xy.clear.ldwjglzs.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    @Before
    fun setUp() {
        TestSupport.rxTestScheduler()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun headerOpensOneTypeWhichListsAndDeletesOnlyThatType() {
        StoredFiles.put("Documents/plan.doc")
        val sheet = StoredFiles.put("Download/sums.XLSX")
        StoredFiles.put("Documents/notes.txt")
        // The mp3 is not a document and must not be listed. The other three are, in no fixed
        // order, hence the comparison as a set.
        StoredFiles.put("Music/song.mp3")
        val documents = Robolectric.buildActivity(EERXFGAJXGUH::class.java).setup().get()
        TestSupport.idle()
        val adapter = StoredFiles.list(documents).adapter as DocumentAdapter
        assertEquals(setOf("plan.doc", "sums.XLSX", "notes.txt"), adapter.data.map { it.name }.toSet())
        // A selection made on the documents screen, which must be gone after the rescan below.
        StoredFiles.tapRow(documents, 1)

        // The header belongs to the adapter, not the activity's layout, so it is searched there.
        adapter.headerLayout!!.findViewById<View>(R.id.juxh_cehhdpe_erhqors).performClick()
        val intent = shadowOf(documents).nextStartedActivity
        assertEquals(EERXFGAJXGUG::class.java.name, intent.component!!.className)
        // This header button asks for file type 2.
        assertEquals(2, intent.getIntExtra("file_type", 0))

        val xls = Robolectric.buildActivity(EERXFGAJXGUG::class.java, intent).setup().get()
        TestSupport.idle()
        // The type screen's title shows XLS, and the upper-case .XLSX still matches that type.
        assertEquals("XLS", xls.findViewById<TextView>(R.id.dzygbb_ndgnpr).text)
        assertEquals(listOf("sums.XLSX"), (StoredFiles.list(xls).adapter as DocumentAdapter).data.map { it.name })
        StoredFiles.tapRow(xls, 0)
        // The check box is read only after 20 ms of looper time, so an update the tap posts a
        // little later is seen.
        TestSupport.idle(20)
        // findViewById returns the first files_check in the screen, which belongs to row 0.
        assertTrue(xls.findViewById<CheckBox>(R.id.files_check).isChecked)
        TestSupport.click(xls, R.id.cclnom_rfavpwu)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        // The file is gone from storage, not just from the list.
        assertFalse(sheet.exists())
        assertEquals("已选择0个", xls.findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text)
        // Back on the documents screen, the rescan starts with nothing selected.
        shadowOf(documents).receiveResult(intent, Activity.RESULT_OK, null)
        TestSupport.idle()
        // The count is zero even though row 1 was chosen before the type screen opened.
        assertEquals("已选择0个", documents.findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text)
    }
}
