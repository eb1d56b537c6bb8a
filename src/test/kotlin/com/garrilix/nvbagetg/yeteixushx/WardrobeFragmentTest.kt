/*
 * Tests the wardrobe. It covers the photo picker EERXFGAJXGUK, the add screen EERXFGAJXGUJ that
 * files the chosen photos under a subcategory, and the WardrobeFragment grid filtered by tab and
 * left-hand list. It also covers deletion after confirm and the 50-photo limit. Photos come from
 * files written to shared storage, and stored entries come from WardrobeStore. The fragment is
 * attached lazily on first use of wardrobe, so a test can write files or seed the store before it
 * loads, and shown reads the URLs its grid adapter holds.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.content.DialogInterface
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WardrobeFragmentTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own host.
     */
    private val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val wardrobe by lazy {
        WardrobeFragment().also { host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun click(id: Int) = TestSupport.click(host.get(), id)

    /**
     * scrollToPosition and idle make sure the row is bound first. findViewHolderForAdapterPosition
     * gives null for an unbound row, and the !! then throws.
     */
    private fun RecyclerView.tap(position: Int, id: Int? = null) {
        scrollToPosition(position)
        TestSupport.idle()
        val row = findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == null) row else row.findViewById<View>(id)).performClick()
        TestSupport.idle()
    }

    private fun shown(): List<String> {
        // The grid is the first child of the sjglsg_kkrxyc container.
        val grid = wardrobe.requireView().findViewById<LinearLayout>(R.id.sjglsg_kkrxyc).getChildAt(0) as RecyclerView
        return (grid.adapter as WardrobePictureAdapter).data.map { it.url }
    }

    @Test
    fun chosenPhotosLandInTheChosenSubcategory() {
        val dir = Environment.getExternalStorageDirectory().apply { mkdirs() }
        // The host's media store lists all three; the picker keeps jpg and png alone.
        val paths = listOf("a.jpg", "b.png", "c.gif").map { File(dir, it).apply { writeText("x") }.path }
        TestSupport.grantStorage()
        // The first use of wardrobe attaches the fragment.
        wardrobe
        // This button starts the picker, which is built next from that intent.
        click(R.id.zvtlau_mucslkm)
        val pickerController = Robolectric.buildActivity(EERXFGAJXGUK::class.java, shadowOf(host.get()).nextStartedActivity).setup()
        val picker = pickerController.get()
        val photos = picker.findViewById<RecyclerView>(R.id.qrwhjma_slfxdyj)
        assertEquals(2, photos.adapter!!.itemCount)
        // Checks both photos through each row's check view.
        photos.tap(0, R.id.xwmyslb_zwdsp_ztkxvyu)
        photos.tap(1, R.id.xwmyslb_zwdsp_ztkxvyu)
        // Coming back to the picker keeps the chosen photos checked.
        pickerController.pause().stop().restart().resume()
        assertTrue(picker.dataList.all { it.isChecked })
        TestSupport.click(picker, R.id.ptvbmfh_xrorvc)
        // Waits until the picker has recorded the add screen's start.
        TestSupport.waitUntil { shadowOf(picker).peekNextStartedActivity() != null }
        val add = Robolectric.buildActivity(EERXFGAJXGUJ::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        TestSupport.click(add, R.id.wardrobe_add_category)
        val categories = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RecyclerView
        categories.tap(10, R.id.szefyvm_thopnt_aibkkjb) // 下装 · 长裙 (tab 1, subcategory 2)
        TestSupport.click(add, R.id.wardrobe_add_save)
        // Saving closes the add screen.
        assertTrue(add.isFinishing)

        // After the host resumes, the fragment shows the saved entry.
        host.pause().resume()
        click(R.id.mmmi_dhoxn)
        // These are a.jpg and b.png, compared sorted because the test does not fix the grid's
        // order.
        val urls = paths.take(2).sorted()
        assertEquals(urls, shown().sorted())
        val left = host.get().findViewById<RecyclerView>(R.id.wlarr_pvetz)
        // Left row 3 still shows both photos, while row 2 shows none, and the other tab shows none
        // either.
        left.tap(3)
        assertEquals(urls, shown().sorted())
        left.tap(2)
        assertEquals(listOf<String>(), shown())
        click(R.id.kjdpvep_gqyy)
        assertEquals(listOf<String>(), shown())
        // A tab switch shows all of the new tab's items, whatever was picked on the last tab.
        TestSupport.idle(500)
        click(R.id.mmmi_dhoxn)
        assertEquals(urls, shown().sorted())
    }

    @Test
    fun photoGoneWhileAwayCanBeDropped() {
        val photo = File(Environment.getExternalStorageDirectory().apply { mkdirs() }, "a.jpg").apply { writeText("x") }
        TestSupport.grantStorage()
        val controller = Robolectric.buildActivity(EERXFGAJXGUK::class.java).setup()
        val picker = controller.get()
        picker.findViewById<RecyclerView>(R.id.qrwhjma_slfxdyj).tap(0, R.id.xwmyslb_zwdsp_ztkxvyu)
        // The photo vanishes while the picker is in the background. After the picker returns, its
        // chosen row can still be deleted, leaving choosePicUrlList empty.
        photo.delete()
        controller.pause().stop().restart().resume()
        picker.findViewById<RecyclerView>(R.id.zjaw_inruz_smjtjpd).tap(0, R.id.wardrobe_chosen_delete)
        assertEquals(listOf<String>(), picker.choosePicUrlList)
    }

    /**
     * Builds a parent bean with id subcategory, holding one child bean per URL, each pointing back
     * through parentId.
     */
    private fun entry(subcategory: Int, vararg urls: String) = WardrobeBean(subcategory, "", "", 0).apply {
        urls.forEach { wardrobes.add(WardrobeBean(url = it).apply { parentId = subcategory }) }
    }

    @Test
    fun deleteRemovesTheTappedPicture() {
        WardrobeStore.insertWardrobe(entry(0, "a", "b"))
        WardrobeStore.insertWardrobe(entry(1, "c", "d"))
        // The first tab shows both entries' pictures in store order.
        assertEquals(listOf("a", "b", "c", "d"), shown())
        val grid = wardrobe.requireView().findViewById<LinearLayout>(R.id.sjglsg_kkrxyc).getChildAt(0) as RecyclerView
        // Tapping a picture asks for confirmation. The positive button deletes the picture from
        // the grid and from the store.
        grid.tap(0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestSupport.idle()
        assertEquals(listOf("b", "c", "d"), shown())
        assertEquals(listOf("b", "c", "d"), WardrobeStore.wardrobeList.flatMap { it.wardrobes }.map { it.url })
    }

    @Test
    fun moreThanFiftyPhotosShowTheToast() {
        val picker = Robolectric.buildActivity(EERXFGAJXGUK::class.java).setup().get()
        // Adds 51 URLs directly, one over the limit of 50, so confirm shows the toast instead of
        // going on.
        picker.choosePicUrlList.addAll(List(51) { "$it.jpg" })
        TestSupport.click(picker, R.id.ptvbmfh_xrorvc)
        assertEquals("图片不能超过50张", ShadowToast.getTextOfLatestToast())
    }
}
