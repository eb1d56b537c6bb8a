/*
 * Turns byte counts into display text by repeated division by 1024, or into megabytes rounded
 * through ArithUtils.
 */
package com.ewxyhahs.oieuexhasx

import java.util.Locale

/**
 * Byte sizes for display.
 */
object FileSizeUtils {
    private val units = arrayOf("B", "KB", "MB", "GB", "TB")

    /** The size in the largest unit that keeps it at 1 or more, with two decimals, e.g. 1536.0 -> "1.50KB". */
    fun getFormatSize(size: Double): String {
        var value = size
        var unit = 0
        // Stops at TB, so larger sizes stay in TB, e.g. "2048.00TB". Sizes below 1024, negatives
        // included, stay in B.
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        return String.format(Locale.US, "%.2f", value) + units[unit]
    }

    /** The size in MB rounded to two decimals, e.g. 5767168.0 -> 5.5. */
    fun getFormatSizeNo(size: Double): Double = ArithUtils.round(size / 1024 / 1024, 2)
}
