/*
 * Shows one file's details in the ask-dialog layout with only an OK button that dismisses; both
 * overloads feed one private formatter through the shared ScannedFile base.
 */
package com.nvyetgxa.ywtwjkksdx

import android.app.Activity
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.ewxyhahs.oieuexhasx.FileSizeUtils
import com.vnyetxga.kkjjshehxx.VideoPhotoBean
import com.vnyetxga.kkjjshehxx.AudioBean
import com.vnyetxga.kkjjshehxx.ScannedFile
import com.xy.clear.ldwjglzs.R

/** A file's details: name, size, path and time of the last change. */
class FileDetailDialog(activity: Activity) : AppCompatDialog(activity) {
    init {
        setContentView(R.layout.files_ask_dialog)
        findViewById<View>(R.id.files_cancel)!!.visibility = View.GONE
        findViewById<View>(R.id.files_ok)!!.setOnClickListener { dismiss() }
    }

    /**
     * Only fills the text; the dialog's own no-argument show() must still be called to display it.
     */
    fun setInfo(audio: AudioBean) = show(audio)

    fun setInfo(video: VideoPhotoBean) = show(video)

    private fun show(file: ScannedFile) {
        // For example, 1536 bytes shows as 1.50KB; updateTime is read as epoch milliseconds.
        findViewById<TextView>(R.id.files_message)!!.text = "名称：${file.name}\n大小：${FileSizeUtils.getFormatSize(file.size.toDouble())}\n" +
            "路径：${file.path}\n时间：${DateFormat.format("yyyy-MM-dd HH:mm", file.updateTime)}"
    }
}
