/*
 * Exercises the note editor EERXFGAJXGUL: saving a new note under the next id, the toasts for a
 * missing title or content, choosing and removing a picture, and editing a saved note in place.
 * open goes through actionStart on a bare host and builds the editor from the intent it started,
 * so the bean reaches the editor as the app passes it. Tests set the top-level notebookId counter
 * and the NotebookStore contents first. They then compare stored(), which gives one "id title
 * content" string per note in store order.
 */
package com.garrilix.nvbagetg.rwwxhahhw

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.eerxjajs.mieuxhggsgex.notebookId
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class EERXFGAJXGULTest {
    /** Opens the note screen through actionStart, as MainActivity's note entry does. */
    private fun open(bean: NotebookBean): EERXFGAJXGUL {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EERXFGAJXGUL.actionStart(host, bean)
        return Robolectric.buildActivity(EERXFGAJXGUL::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    /**
     * Id 0 with a date stands for an unsaved note. On save it takes notebookId + 1, so with the
     * counter at 4 it is stored as 5.
     */
    private fun newNote() = open(NotebookBean(0, intArrayOf(2024, 5, 6)))

    private fun EERXFGAJXGUL.type(id: Int, text: String) = findViewById<EERXFGAJXGTH>(id).setText(text)

    private fun stored() = NotebookStore.notebookList.map { "${it.id} ${it.title} ${it.content}" }

    @Test
    fun newNoteIsStoredWithTheNextId() {
        NotebookStore.insertNotebook(NotebookBean(4, null, "旧", "旧的"))
        notebookId = 4
        val note = newNote()
        note.type(R.id.oayrm_ndab, "标题")
        note.type(R.id.vbeaky_auikwx_uomzi, "内容")
        TestSupport.click(note, R.id.logl_hyee_dcqw)
        assertEquals(listOf("4 旧 旧的", "5 标题 内容"), stored())
        // The date the editor was opened with is saved unchanged with the note.
        assertArrayEquals(intArrayOf(2024, 5, 6), NotebookStore.notebookList[1].time)
        // A successful save closes the editor.
        assertTrue(note.isFinishing)
    }

    @Test
    fun emptyTitleOrContentShowsItsToastAndStoresNothing() {
        val note = newNote()
        // The title is checked before the content, so with both empty only the title toast
        // appears.
        TestSupport.click(note, R.id.logl_hyee_dcqw)
        assertEquals("请编辑云签标题", ShadowToast.getTextOfLatestToast())
        note.type(R.id.oayrm_ndab, "标题")
        TestSupport.idle(600)
        TestSupport.click(note, R.id.logl_hyee_dcqw)
        assertEquals("请编辑云签内容", ShadowToast.getTextOfLatestToast())
        // Neither refused save put anything in the store.
        assertTrue(stored().isEmpty())
    }

    @Test
    fun choosingAndRemovingAPicture() {
        val note = newNote()
        val picture = note.findViewById<ImageView>(R.id.lgcnsms_ayxp)
        val add = note.findViewById<View>(R.id.nlqaxkh_dntsk)
        assertEquals(View.GONE, picture.visibility)
        TestSupport.click(note, R.id.nlqaxkh_dntsk)
        // The add button opens PictureChooseDialog under the tag notebookPictureDialog.
        val chooser = note.supportFragmentManager.findFragmentByTag("notebookPictureDialog") as PictureChooseDialog
        val grid = chooser.requireView().findViewById<RecyclerView>(R.id.note_pictures)
        // Tapping grid position 1 puts note_picture_1 on the note, hides the add button and
        // dismisses the chooser.
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        TestSupport.idle()
        assertEquals(R.mipmap.note_picture_1, shadowOf(picture.drawable).createdFromResId)
        assertEquals(View.GONE, add.visibility)
        // Either check holds, depending on whether the dismissal has already gone through.
        assertTrue(chooser.isRemoving || !chooser.isAdded)
        // The remove button clears the picture and brings the add button back.
        TestSupport.click(note, R.id.hlgb_xfgktn)
        assertEquals(View.GONE, picture.visibility)
        assertEquals(View.VISIBLE, add.visibility)
    }

    @Test
    fun anExistingNoteIsEditedInPlace() {
        NotebookStore.insertNotebook(NotebookBean(1, intArrayOf(2024, 1, 2), "一", "内容一"))
        NotebookStore.insertNotebook(NotebookBean(2, intArrayOf(2024, 1, 3), "二", "内容二"))
        notebookId = 2
        // Opens note 1, at index 0, while the counter stands at 2.
        val note = open(NotebookStore.notebookList[0])
        assertEquals("一", note.findViewById<EERXFGAJXGTH>(R.id.oayrm_ndab).text.toString())
        note.type(R.id.vbeaky_auikwx_uomzi, "改过")
        TestSupport.click(note, R.id.logl_hyee_dcqw)
        // The edit replaces note 1's content where it is, and no new entry is added.
        assertEquals(listOf("1 一 改过", "2 二 内容二"), stored())
        // A note saved without a chosen picture gets a pictureBean with the icon mtciq_dalum_tvbh.
        assertEquals(R.mipmap.mtciq_dalum_tvbh, NotebookStore.notebookList[0].pictureBean!!.iconId)
        // Editing an older note keeps the highest id, so the next new note does not replace note 2.
        assertEquals(2, notebookId)
    }
}
