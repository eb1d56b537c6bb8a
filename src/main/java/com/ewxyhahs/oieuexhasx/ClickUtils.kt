/*
 * Installs a click listener that forwards to OnEvent only when enough time has passed since the
 * last forwarded tap. Each guard call captures its own lastClick, so the limit applies per view. A
 * new call on the same view replaces both the listener and its history.
 */
package com.ewxyhahs.oieuexhasx

import android.os.SystemClock
import android.view.View

/**
 * Click helpers that drop a repeated tap on the same view within a short interval.
 */
object ClickUtils {
    private const val INTERVAL = 500L
    private const val LONG_INTERVAL = 1000L

    interface OnEvent {
        fun onEventClick()
    }

    fun doubleClick(view: View, onEvent: OnEvent) = guard(view, onEvent, INTERVAL)

    @JvmName("doubleClickOn")
    fun View.doubleClick(onEvent: OnEvent) = guard(this, onEvent, INTERVAL)

    fun doubleClick2(view: View, onEvent: OnEvent) = guard(view, onEvent, LONG_INTERVAL)

    private fun guard(view: View, onEvent: OnEvent, interval: Long) {
        var lastClick = 0L
        view.setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            // With 500 ms, taps at 1000 and 1300 give one event, and a tap at 1600 gives a second.
            // The zero test lets the first tap through.
            if (lastClick == 0L || now - lastClick >= interval) {
                lastClick = now
                onEvent.onEventClick()
            }
        }
    }
}
