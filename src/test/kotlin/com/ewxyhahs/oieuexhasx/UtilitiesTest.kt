/*
 * Pins the exact outputs of the shared helpers under Robolectric, using TestSupport.idle to
 * advance time so delayed clicks, animations and broadcasts complete.
 */
package com.ewxyhahs.oieuexhasx

import android.content.Intent
import android.os.BatteryManager
import android.view.View
import com.garrilix.nvbagetg.CleanApp
import com.garrilix.nvbagetg.TestSupport
import com.nvheyggs.uyeydkkkx.CleanData
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UtilitiesTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun clickGuardDropsARepeatWithinTheInterval() {
        var clicks = 0
        val view = View(context)
        ClickUtils.doubleClick(view, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                clicks++
            }
        })
        view.performClick()
        // The immediate second click is dropped; after 500 ms a click counts again, so the guard
        // interval is at most 500 ms.
        view.performClick()
        assertEquals(1, clicks)
        TestSupport.idle(500)
        view.performClick()
        assertEquals(2, clicks)
    }

    @Test
    fun decimalsRoundHalfUpAndDivideExactly() {
        // 2.345 has no exact double, yet 2.35 is expected, so rounding is half up on the decimal
        // value.
        assertEquals(2.35, ArithUtils.round(2.345, 2), 0.0)
        assertEquals(0.75, ArithUtils.div(3.0, 4.0, 2), 0.0)
        assertEquals(0.33, ArithUtils.div(1.0, 3.0, 2), 0.0)
        // Without a scale, 0.3 / 3 must give exactly 0.1, unlike plain double division.
        assertEquals(0.1, ArithUtils.div(0.3, 3.0), 0.0)
    }

    @Test
    fun sizesTakeTheLargestUnitAndMegabytes() {
        assertEquals("512.00B", FileSizeUtils.getFormatSize(512.0))
        assertEquals("1.50KB", FileSizeUtils.getFormatSize(1536.0))
        assertEquals("2.00GB", FileSizeUtils.getFormatSize(2.0 * 1024 * 1024 * 1024))
        assertEquals(5.5, FileSizeUtils.getFormatSizeNo(5.5 * 1024 * 1024), 0.0)
    }

    @Test
    fun countingTextEndsOnTheTargetWithItsDecimalsAndCallsTheEnd() {
        val view = EERXFGAJXGSZ(context)
        var ended = 0
        view.duration = 1000
        view.setOnEndLisenter { ended++ }
        view.setNumberString("0.00", "12.5")
        // The postfix is set after starting, yet the final text has it because every frame reads
        // it; '0.00' gives 2 decimals, so 12.5 shows as 12.50.
        view.postfixString = "MB"
        TestSupport.idle(1100)
        assertEquals("12.50MB", view.text.toString())
        assertEquals(1, ended)
    }

    @Test
    fun batteryBroadcastKeepsTemperatureAndHoursLeft() {
        context.sendBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_TEMPERATURE, 365)
            .putExtra(BatteryManager.EXTRA_LEVEL, 50)
            .putExtra(BatteryManager.EXTRA_SCALE, 100))
        TestSupport.idle()
        // The broadcast temperature is in tenths of a degree, so 365 means 36.5.
        assertEquals(36.5, CleanData.getInstance().tem, 0.0)
        // Level 50 of scale 100 is half charge, so the expected value is half the full-battery
        // hours.
        assertEquals(CleanApp.FULL_BATTERY_HOURS / 2, CleanData.getInstance().saveTime)
    }
}
