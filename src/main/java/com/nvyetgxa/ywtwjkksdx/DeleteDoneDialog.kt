/*
 * Reuses the ask-dialog layout as a one-button notice with a fixed message, where OK only closes
 * the dialog.
 */
package com.nvyetgxa.ywtwjkksdx

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.xy.clear.ldwjglzs.R

/** Tells that the chosen files were deleted. */
class DeleteDoneDialog(activity: Activity) : AppCompatDialog(activity) {
    init {
        setContentView(R.layout.files_ask_dialog)
        findViewById<TextView>(R.id.files_message)!!.text = "删除完成"
        // GONE rather than INVISIBLE, so the removed button takes no space.
        findViewById<View>(R.id.files_cancel)!!.visibility = View.GONE
        findViewById<View>(R.id.files_ok)!!.setOnClickListener { dismiss() }
    }
}
