/*
 * Tests the home tab that MainActivity shows first: file counts, storage use, the paged list
 * served by TeaserServer, error handling and the page's links. Before each test, setUp grants
 * storage, fixes the disk figures and points api_base_url at a server started for that test, and
 * tearDown stops it. Tests that set their own base URL or Rx hooks do so after setUp, overriding
 * its address.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.MainActivity
import com.garrilix.nvbagetg.TestSupport
import com.garrilix.nvbagetg.mnvywtfxfga.EERXFGAJXGYZ
import com.garrilix.nvbagetg.muyetxhjahs.EERXFGAJXGTZ
import com.scwang.smart.refresh.layout.SmartRefreshLayout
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
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import teaserserver.TeaserServer
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CleanHomeFragmentTest {
    /**
     * A new server for each test, because JUnit creates a new instance for every test method.
     */
    private val server = TeaserServer(File("stubs/teaserserver/teasers.json"))

    @Before
    fun setUp() {
        TestSupport.grantStorage()
        // 4 GB of internal storage, 1 GB free: 3 GB used
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1048576, 262144, 262144)
        // Set before any activity is built, so the first list request already goes to this server.
        SpUtils.set("api_base_url", server.start())
    }

    @After
    fun tearDown() = server.stop()

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun showsFileCountsAndUsedStorage() {
        val dir = Environment.getExternalStorageDirectory()
        // Writes five 1 KB files, one per extension, into shared storage; only the two .jpg files
        // count as images.
        listOf("a.jpg", "b.jpg", "c.mp3", "d.mp4", "e.doc").forEach { File(dir, it).writeBytes(ByteArray(1024)) }
        val activity = start()
        // Counting runs off the main thread, so the test waits for the image count before reading
        // the rest.
        TestSupport.waitUntil { text(activity, R.id.ojrxtoi_iegf) == "2张" }
        // Expects one of each other kind, two images and 75 % used. setUp leaves 262144 of 1048576
        // blocks free, which is a quarter, so three quarters are in use.
        assertEquals(listOf("1个", "1个", "1个", "1个", "2张", "75%"), listOf(R.id.emjx_jdxi, R.id.cbie_hpqyrd_bfefjmc,
            R.id.cktw_aaer_rcust, R.id.pnmaj_zrcly, R.id.sbek_equn_pakod, R.id.xncn_bobgvr_wmwwldw).map { text(activity, it) })
    }

    @Test
    fun pagesTeasersUntilTheLastPageAndShowsAnAnswer() {
        val activity = start()
        val list = activity.findViewById<RecyclerView>(R.id.idkx_ujvq)
        val refresh = activity.findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)
        // mEnableLoadMore is private to SmartRefreshLayout, so it is read through reflection.
        fun field(name: String) = SmartRefreshLayout::class.java.getDeclaredField(name).apply { isAccessible = true }
        // The expected counts are 5 after the first load, then 10, then 12 after each pull-up.
        // Load more must stay on below 12 and be switched off at 12.
        for (size in listOf(5, 10, 12)) {
            if (size > 5) {
                // The user's pull up, once the footer has settled after the last load.
                TestSupport.idle(1000)
                refresh.autoLoadMore()
                TestSupport.idle(1000)
            }
            // Pages arrive from other threads, so each count is waited for.
            TestSupport.waitUntil { list.adapter!!.itemCount == size }
            assertEquals(size < 12, field("mEnableLoadMore").getBoolean(refresh))
        }
        // Gives the list time to lay out the rows from the last page before row 0 is looked up.
        TestSupport.idle(100)
        // Row 0 is on screen because the list is never scrolled; !! fails if it has not been laid
        // out.
        fun row(id: Int) = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(id)
        assertEquals(View.GONE, row(R.id.home_teaser_answer).visibility)
        row(R.id.leubijk_vrikttk_dahbh).performClick()
        TestSupport.idle(100)
        assertEquals(View.VISIBLE, row(R.id.home_teaser_answer).visibility)
        assertEquals("答案：水", row(R.id.home_teaser_answer).text.toString())
    }

    @Test
    fun closingTheAppWhileFilesAreCountedAndTeasersLoadRaisesNothing() {
        // Collects both what reaches RxJava's global error handler, where undeliverable errors go,
        // and what reaches this thread's uncaught-exception handler.
        val errors = mutableListOf<Throwable>()
        RxJavaPlugins.setErrorHandler { errors += it }
        val handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> errors += e }
        // io work is only queued on this TestScheduler, so none of it runs before the activity is
        // destroyed.
        val io = TestScheduler()
        RxJavaPlugins.setIoSchedulerHandler { io }
        // Port 0 picks a free loopback port. The socket never accepts, so requests sent to it get
        // no answer.
        val silent = ServerSocket(0, 1, InetAddress.getLoopbackAddress())
        SpUtils.set("api_base_url", "http://127.0.0.1:${silent.localPort}/")
        // Runs the whole lifecycle, through destroy, before any io work has started.
        Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
        // Closing the socket makes waiting requests fail after their screen is gone.
        silent.close()
        // Runs the queued io work only now, after destroy.
        io.triggerActions()
        // About half a second of idling and real sleeps, so results posted back to the main thread
        // are handled before the check.
        repeat(50) { TestSupport.idle(); Thread.sleep(10) }
        // Both hooks are undone before the assertion, so this test's handlers do not carry over to
        // other tests.
        RxJavaPlugins.reset()
        Thread.currentThread().uncaughtExceptionHandler = handler
        assertEquals(emptyList<Throwable>(), errors)
    }

    @Test
    fun unreachableServerShowsTheNetworkToast() {
        // Names under .invalid never resolve, so the list request always fails.
        SpUtils.set("api_base_url", "http://teaser.invalid/")
        start()
        // The toast appears once that failure reaches the main thread, hence the wait.
        TestSupport.waitUntil { ShadowToast.getTextOfLatestToast() == "请检查网络是否连接!" }
    }

    @Test
    fun categoryRowAsksForStorageThenOpensItsScreen() {
        // Access starts refused, so the row has to ask for it first.
        TestSupport.grantStorage(false)
        val activity = start()
        TestSupport.click(activity, R.id.kbbpiqf_vnypcpx_eiylbuh)
        val ask = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, ask.intent.action)
        assertEquals(1001, ask.requestCode)
        // Access is turned on before the result is handed back, as it would be after a user allows
        // it in settings; only then is the media screen expected to start.
        TestSupport.grantStorage()
        shadowOf(activity).receiveResult(ask.intent, Activity.RESULT_OK, null)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(MediaManageActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("mediaType", 0))
    }

    @Test
    fun icpLinkOpensTheRecordPageUnderItsTitle() {
        val activity = start()
        TestSupport.click(activity, R.id.pfdpwie_pbujko_bntizo)
        // Builds the started screen from its intent to check what it shows.
        val web = Robolectric.buildActivity(EERXFGAJXGYZ::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals("备案", text(web, R.id.home_page_title))
        // The web view is the body's first child, and the shadow records the address it was last
        // asked to load.
        val page = web.findViewById<ViewGroup>(R.id.home_page_body).getChildAt(0) as WebView
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", shadowOf(page).lastLoadedUrl)
        TestSupport.click(web, R.id.home_page_back)
        assertTrue(web.isFinishing)
    }

    @Test
    fun iconOpensItsScreenWhoseBackClosesIt() {
        val activity = start()
        TestSupport.click(activity, R.id.gezto_torjpi)
        // The same back-view check, this time for EERXFGAJXGTZ opened from this icon.
        val screen = Robolectric.buildActivity(EERXFGAJXGTZ::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        TestSupport.click(screen, R.id.home_page_back)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun filePickerAsksForAnyOpenableFile() {
        val activity = start()
        TestSupport.click(activity, R.id.xmwlfhx_tuuvjq_unkq)
        val pick = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        assertEquals("*/*", pick.type)
    }
}
