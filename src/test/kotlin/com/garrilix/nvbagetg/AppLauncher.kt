package com.garrilix.nvbagetg

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Environment
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ewxyhahs.oieuexhasx.EERXFGAJXGZZ
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import teaserserver.TeaserServer
import java.io.File
import java.io.FileOutputStream

/**
 * Starts the app in its host (not a test; see README): the teaser server on 127.0.0.1, then
 * MainActivity, then the tab or entry -Dapp.open names, then the views -Dapp.click names, one after
 * another (ID=TEXT types TEXT into that field), following every screen the app opens. Prints the texts on screen and writes
 * target/launcher.png. A dialog's buttons are android:button1 (positive) and android:button2.
 * -Dapp.files=DIR copies DIR's files into shared storage first; -Dapp.storage=denied leaves
 * storage access off; -Dapp.wait=MS is the time each step runs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppLauncher {
    private val waitMs = System.getProperty("app.wait", "1000").toLong()

    @Test
    fun launch() {
        val server = TeaserServer(File("stubs/teaserserver/teasers.json"))
        EERXFGAJXGZZ.set("api_base_url", server.start())
        TestSupport.grantStorage(System.getProperty("app.storage") != "denied")
        System.getProperty("app.files")?.let { File(it).copyRecursively(Environment.getExternalStorageDirectory(), true) }
        var activity: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val steps = listOfNotNull(System.getProperty("app.open")?.let { "main_${it.replace('-', '_')}" }) +
            System.getProperty("app.click", "").split(',').filter { it.isNotBlank() }
        activity = follow(activity)
        for (step in steps) {
            val name = step.substringBefore('=')
            val id = activity.resources.getIdentifier(name.substringAfter(':'), "id",
                if (':' in name) name.substringBefore(':') else activity.packageName)
            val view = roots(activity).firstNotNullOfOrNull { it.findViewById<View>(id) }
                ?: throw IllegalArgumentException("no view $name on ${activity.javaClass.simpleName}")
            println("> $step")
            if ('=' in step) (view as TextView).text = step.substringAfter('=') else view.performClick()
            activity = follow(activity)
        }
        println("screen: ${activity.javaClass.name}")
        roots(activity).flatMap { texts(it) }.forEach { println("  $it") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/launcher.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        server.stop()
    }

    /** Runs both clocks for the step's time, then moves to the screen the app opened, if any. */
    private fun follow(start: Activity): Activity {
        var activity = start
        var left = waitMs
        while (left > 0) {
            Thread.sleep(50)
            TestSupport.idle(50)
            left -= 50
            val next = shadowOf(activity).nextStartedActivity ?: continue
            val cls = Class.forName(next.component?.className ?: continue).asSubclass(Activity::class.java)
            println("> opened ${cls.simpleName}")
            activity = Robolectric.buildActivity(cls, next).setup().get()
        }
        return activity
    }

    /** The open dialog, if any, then the screen. */
    private fun roots(activity: Activity): List<View> =
        listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, activity.window.decorView)

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
