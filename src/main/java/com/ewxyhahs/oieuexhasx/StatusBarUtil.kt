/*
 * Adjusts a screen's title bar and status bar icons for the transparent status bar that
 * BaseActivity sets up.
 */
package com.ewxyhahs.oieuexhasx

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.View

/**
 * Status bar helpers for screens that draw under a transparent status bar.
 */
object StatusBarUtil {

    /** Pads a title bar by the status bar's height, growing it when its height is fixed. */
    fun setPaddingSmart(context: Context, view: View) {
        val statusBarHeight = statusBarHeight(context)
        val layoutParams = view.layoutParams
        // Only a fixed positive height grows. match_parent and wrap_content are negative constants
        // and skip this, leaving the padding to enlarge a wrap_content bar. Each call adds the
        // height again, so call it once per view.
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusBarHeight
        }
        view.setPadding(view.paddingLeft, view.paddingTop + statusBarHeight, view.paddingRight, view.paddingBottom)
    }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    fun darkMode(activity: Activity, dark: Boolean = true) {
        // The light status bar flag exists from Android 6.0 (M); older versions keep light icons.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decorView = activity.window.decorView
        // Only the light flag changes; the flags BaseActivity set stay as they are.
        decorView.systemUiVisibility = if (dark) {
            decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    private fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // An id of 0 means the platform has no such dimension, and the padding is then 0.
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
