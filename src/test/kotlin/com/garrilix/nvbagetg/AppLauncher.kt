/*
 * Drives the app the way a user would, inside Robolectric, using system properties. launch sets up
 * the local server, storage and MainActivity, then turns -Dapp.open and -Dapp.click into a list of
 * steps. After each step it calls follow, which moves time forward and keeps stack matched to the
 * screens the app opens and finishes. view, id and tapRow look up step names in roots, which puts
 * the front screen's shown dialog ahead of the screen itself. Results from screens opened for
 * result are held on the opener's Screen until it comes back.
 */
package com.garrilix.nvbagetg

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ewxyhahs.oieuexhasx.SpUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity.IntentForResult
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import teaserserver.TeaserServer
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * Starts the app in its host (not a test; see README): the teaser server on 127.0.0.1, then
 * MainActivity, then the tab or entry -Dapp.open names, then the steps -Dapp.click names, one after
 * another, following every screen the app opens and going back when one finishes. Prints the texts
 * on screen and writes target/launcher.png. A step is a view id to click (a dialog's buttons are
 * android:button1, positive, and android:button2), ID=TEXT to type TEXT into that field, ID[N] or
 * ID[N]/CHILD to tap row N of list ID or view CHILD in it ([N] alone: the first list on the dialog,
 * else on the screen), up:ID to pull refresh layout ID up to load more, or back.
 * -Dapp.files=DIR copies DIR's files into shared storage first; -Dapp.storage=denied leaves
 * storage access off; -Dapp.wait=MS is the time each step runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    /**
     * follow spends this many milliseconds per step, in 50 ms slices. A value that is not a
     * multiple of 50 rounds up, so 120 runs three slices (150 ms).
     */
    private val waitMs = System.getProperty("app.wait", "1000").toLong()

    /** A screen in the back stack, the intent that opened it and the screen that opened it. */
    private class Screen(val controller: ActivityController<out Activity>, val opened: IntentForResult?, val parent: Screen?) {
        val activity: Activity get() = controller.get()
        /** Results of screens it opened for result, handed over when it comes back to the front. */
        val results = mutableListOf<Triple<Intent, Int, Intent?>>()
    }

    /**
     * The front screen is last. The stack starts with MainActivity, and follow only takes a
     * finishing screen off when another lies below it or a new one replaces it, so the stack is
     * never left empty.
     */
    private val stack = mutableListOf<Screen>()
    private val activity get() = stack.last().activity

    @Test
    fun launch() {
        // Loads the native buffer classes on the main thread before Glide's threads decode bitmaps;
        // otherwise the native runtime sometimes aborts the VM ("Class not found: java/nio/FloatBuffer").
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))
        // The server is started and its address stored under api_base_url before MainActivity is
        // built, so the first requests already go to it.
        val server = TeaserServer(File("stubs/teaserserver/teasers.json"))
        SpUtils.set("api_base_url", server.start())
        // Any value of app.storage other than denied, including none, turns access on.
        TestSupport.grantStorage(System.getProperty("app.storage") != "denied")
        // The files are copied before MainActivity starts, so its first scan already sees them.
        // Files with the same name are overwritten.
        System.getProperty("app.files")?.let { File(it).copyRecursively(Environment.getExternalStorageDirectory(), true) }
        // setup() takes the activity through create, start and resume, so it is on screen before
        // the first step.
        stack += Screen(Robolectric.buildActivity(MainActivity::class.java).setup(), null, null)
        // app.open becomes the first step: tab-cooling turns into a click on main_tab_cooling.
        // app.click is split on commas and blank parts are dropped, so a,,b gives a and b.
        val steps = listOfNotNull(System.getProperty("app.open")?.let { "main_${it.replace('-', '_')}" }) +
            System.getProperty("app.click", "").split(',').filter { it.isNotBlank() }
        // Lets start-up work, and any screen opened at start, settle before the first step.
        follow()
        for (step in steps) {
            println("> $step")
            // Parses ID[N] and ID[N]/CHILD. For example, list[2]/btn gives list, 2 and btn, while
            // [0] gives an empty name, 0 and an empty child, which tapRow reads as the first list
            // and the row itself.
            val row = Regex("""(.*)\[(\d+)](?:/(.+))?""").matchEntire(step)
            // The cases are checked in this order, so back and up: come first, and a step
            // containing = is always typing even if it also has brackets.
            when {
                step == "back" -> activity.onBackPressed()
                step.startsWith("up:") -> (view(step.removePrefix("up:")) as SmartRefreshLayout).autoLoadMore()
                '=' in step -> (view(step.substringBefore('=')) as TextView).text = step.substringAfter('=')
                row != null -> tapRow(row.groupValues[1], row.groupValues[2].toInt(), row.groupValues[3])
                else -> view(step).performClick()
            }
            // Each step, including back, gets a full wait, so any screen it opens or finishes is
            // tracked before the next step.
            follow()
        }
        println("screen: ${activity.javaClass.name}")
        roots().flatMap { views(it) }.filterIsInstance<TextView>().map { it.text.toString() }
            .filter { it.isNotBlank() }.forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        val root = activity.window.decorView
        // The qualifiers give a 720 by 1280 pixel screen, since xhdpi is 2 px per dp.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory. PNG is lossless, so the quality value of
        // 100 has no effect.
        FileOutputStream("target/launcher.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }

    /**
     * A name with a package prefix, such as android:button1, is looked up in that package; any
     * other name is looked up in the app's package. An unknown name yields 0, which no view
     * carries, so view() then reports it as missing.
     */
    private fun id(name: String) = activity.resources.getIdentifier(name.substringAfter(':'), "id",
        if (':' in name) name.substringBefore(':') else activity.packageName)

    /**
     * Searches the roots in order and returns the first hit, so an id present on both a dialog and
     * the screen behind it resolves to the dialog's view.
     */
    private fun view(name: String, roots: List<View> = roots()): View =
        roots.firstNotNullOfOrNull { it.findViewById<View>(id(name)) }
            ?: throw IllegalArgumentException("no view $name on ${activity.javaClass.simpleName}")

    /** Taps row n of list name (blank: the first list shown), or the view child in that row. */
    private fun tapRow(name: String, n: Int, child: String) {
        // A blank name takes the first shown RecyclerView, searching the dialog before the screen.
        // firstNotNullOf throws when there is none.
        val list = if (name.isEmpty()) roots().firstNotNullOf { root -> views(root).firstOrNull { it is RecyclerView } }
            else view(name)
        (list as RecyclerView).scrollToPosition(n)
        TestSupport.idle()
        val row = list.findViewHolderForAdapterPosition(n)?.itemView ?: throw IllegalArgumentException("no row $n in $name")
        (if (child.isEmpty()) row else view(child, listOf(row))).performClick()
    }

    /**
     * Runs both clocks for the step's time. A screen the app opens goes on top, the one it leaves is
     * stopped; a screen that finishes is taken off, and the one below restarts, gets the results of
     * the screens it opened for result and resumes.
     */
    private fun follow() {
        var left = waitMs
        while (left > 0) {
            // The real sleep lets background threads such as network and Rx io run, while the next
            // line moves the main looper's clock by the same 50 ms.
            Thread.sleep(50)
            TestSupport.idle(50)
            left -= 50
            val top = stack.last()
            // Screens outside the app (system settings) are not opened.
            val next = shadowOf(top.activity).nextStartedActivityForResult?.takeIf { it.intent.component != null }
            // Nothing happens unless a screen was opened, or the front screen is finishing with
            // another below it. A finishing screen with nothing below stays on the stack.
            if (next == null && !(top.activity.isFinishing && stack.size > 1)) continue
            top.controller.pause().stop()
            if (top.activity.isFinishing) close(top)
            if (next != null) {
                // The class is loaded by the component's name; asSubclass fails for a class that
                // is not an Activity.
                val cls = Class.forName(next.intent.component!!.className).asSubclass(Activity::class.java)
                println("> opened ${cls.simpleName}")
                // The new screen is built with the app's own intent, so its extras reach it. Its
                // parent is the screen that opened it, even if that screen was closed just above.
                stack += Screen(Robolectric.buildActivity(cls, next.intent).setup(), next, top)
            } else {
                val back = stack.last()
                println("> back to ${back.activity.javaClass.simpleName}")
                // restart runs onRestart and onStart. Results are delivered before resume,
                // matching the platform, where onActivityResult comes before onResume.
                back.controller.restart()
                back.results.forEach { (intent, code, data) -> shadowOf(back.activity).receiveResult(intent, code, data) }
                // Cleared so that a later return does not deliver the same results again.
                back.results.clear()
                back.controller.resume()
            }
        }
    }

    /** Takes a finished screen off the stack; its result waits for the screen that opened it. */
    private fun close(screen: Screen) {
        stack -= screen
        screen.controller.destroy()
        // MainActivity has no opening intent, so it hands nothing back.
        val opened = screen.opened ?: return
        // A negative request code means no result was asked for. A parent that is already gone,
        // for example one that finished while opening this screen, gets nothing.
        if (opened.requestCode >= 0 && screen.parent in stack) {
            screen.parent!!.results += Triple(opened.intent, shadowOf(screen.activity).resultCode, shadowOf(screen.activity).resultIntent)
        }
    }

    /** The screen's open dialog, if any, then the screen. */
    private fun roots(): List<View> = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { dialog ->
        dialog.isShowing && generateSequence(dialog.context) { (it as? ContextWrapper)?.baseContext }.contains(activity)
    }?.window?.decorView, activity.window.decorView)

    /** The view and every view in it that is shown. */
    private fun views(view: View): List<View> = when {
        // isShown checks every ancestor too, and a hidden view's whole subtree is skipped.
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> listOf(view)
    }
}
