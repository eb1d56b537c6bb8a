/*
 * Rounds and divides doubles through their decimal text. For example, 2.675 becomes
 * BigDecimal("2.675") and rounds to 2.68, where the binary value would give 2.67. NaN or infinite
 * input fails in the BigDecimal constructor, and a zero divisor throws ArithmeticException.
 */
package com.ewxyhahs.oieuexhasx

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Decimal arithmetic without binary floating-point drift, rounding half up.
 */
object ArithUtils {
    private const val DEFAULT_SCALE = 10

    fun round(value: Double, scale: Int): Double =
        BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toDouble()

    fun div(a: Double, b: Double): Double = div(a, b, DEFAULT_SCALE)

    fun div(a: Double, b: Double, scale: Int): Double =
        BigDecimal(a.toString()).divide(BigDecimal(b.toString()), scale, RoundingMode.HALF_UP).toDouble()
}
