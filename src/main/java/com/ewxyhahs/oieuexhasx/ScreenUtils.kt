/*
 * Converts dp to pixels with the application's density, rounding to the nearest pixel: 10 dp at
 * density 2.75 gives 27.5 + 0.5, so 28.
 */
package com.ewxyhahs.oieuexhasx

import android.content.Context
import com.garrilix.nvbagetg.CleanApp

object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun dp2px(dp: Float): Int = (dp * CleanApp.context.resources.displayMetrics.density + 0.5f).toInt()
}
