/*
 * Helpers for state that Robolectric and RxJava hold globally: the all-files app op, the main
 * looper's paused clock and the Rx scheduler hooks. Changes made by grantStorage and
 * rxTestScheduler last until they are reset, so callers of rxTestScheduler reset the plugins in
 * @After.
 */
package com.garrilix.nvbagetg

import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.view.View
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import java.time.Duration

/** Shared steps of the tests: storage access, the main looper's clock, Rx time, clicks. */
object TestSupport {
    /** All-files access on (the app op allowed) or off. */
    fun grantStorage(granted: Boolean = true) {
        val app = RuntimeEnvironment.getApplication()
        // Access is switched off with MODE_ERRORED, so the op reads as refused rather than as left
        // at its default.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
            app.applicationInfo.uid, app.packageName, if (granted) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED)
    }

    /** Runs the main looper's tasks due within ms (Handler, CountDownTimer, animators). */
    fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Idles the main looper until cond holds, for work finishing on Rx's io threads. */
    fun waitUntil(timeoutMs: Long = 5000, cond: () -> Boolean) {
        // The deadline uses wall-clock time because the awaited work runs on real threads. With
        // the default of 5000 ms, a condition still false after 5 s fails with this message.
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            idle()
            // Checked right after idling, so results the io threads have just posted to the main
            // thread are counted.
            if (cond()) return
            assertTrue("condition not met in $timeoutMs ms", System.currentTimeMillis() < end)
            Thread.sleep(10)
        }
    }

    /**
     * Rx timers (intervalRange) on a TestScheduler that the test moves on with advanceTimeBy;
     * io work runs at once on the caller. Undo with RxJavaPlugins.reset() in @After.
     */
    fun rxTestScheduler(): TestScheduler {
        val scheduler = TestScheduler()
        // Every computation scheduler Rx hands out is this one instance, so timed work only moves
        // when the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler { scheduler }
        // trampoline runs io work at once on the subscribing thread, so it is finished by the time
        // the call that started it returns.
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        return scheduler
    }

    fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        // Idling runs what the click posted to the main looper, so the test can check its effects
        // straight away.
        idle()
    }
}
