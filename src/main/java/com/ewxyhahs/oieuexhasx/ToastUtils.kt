/*
 * Shows toasts through the application context, so no activity is held; call these on the main
 * thread.
 */
package com.ewxyhahs.oieuexhasx

import android.widget.Toast
import com.garrilix.nvbagetg.CleanApp

object ToastUtils {
    fun showShort(message: String) = Toast.makeText(CleanApp.context, message, Toast.LENGTH_SHORT).show()

    fun showLong(message: String) = Toast.makeText(CleanApp.context, message, Toast.LENGTH_LONG).show()
}
