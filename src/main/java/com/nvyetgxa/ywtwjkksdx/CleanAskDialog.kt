/*
 * Builds a cleaning confirmation on the shared files_ask_dialog layout, putting the found size
 * into the message and relabelling the OK button, and reports the choice to one optional listener.
 */
package com.nvyetgxa.ywtwjkksdx

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.xy.clear.ldwjglzs.R

/** Asks before cleaning the sizeText found; cancelling (button, back or outside tap) calls onCancel. */
class CleanAskDialog(activity: Activity, sizeText: String) : AppCompatDialog(activity) {
    interface OnClickListen {
        fun onClickAgree()
        fun onCancel()
    }

    private var listen: OnClickListen? = null

    init {
        setContentView(R.layout.files_ask_dialog)
        findViewById<TextView>(R.id.files_message)!!.text = "发现${sizeText}可清理，确定清理吗？"
        findViewById<TextView>(R.id.files_ok)!!.text = "清理"
        findViewById<View>(R.id.files_ok)!!.setOnClickListener {
            // dismiss() does not fire the cancel listener, so agreeing reaches only onClickAgree.
            dismiss()
            listen?.onClickAgree()
        }
        findViewById<View>(R.id.files_cancel)!!.setOnClickListener { cancel() }
        // Reads listen when the cancel happens, so setOnClickAgree may come after construction.
        setOnCancelListener { listen?.onCancel() }
    }

    fun setOnClickAgree(listen: OnClickListen) {
        this.listen = listen
    }
}
