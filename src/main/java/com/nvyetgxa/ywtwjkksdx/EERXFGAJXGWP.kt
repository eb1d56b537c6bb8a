package com.nvyetgxa.ywtwjkksdx

import android.app.Activity
import android.text.format.DateFormat
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.ewxyhahs.oieuexhasx.EERXFGAJXHAH
import com.vnyetxga.kkjjshehxx.EERXFGAJXGXD
import com.vnyetxga.kkjjshehxx.EERXFGAJXGXE
import com.xy.clear.ldwjglzs.R

/** A file's details: name, size, path and time of the last change. */
class EERXFGAJXGWP(activity: Activity) : AppCompatDialog(activity) {
    init {
        setContentView(R.layout.files_ask_dialog)
        findViewById<View>(R.id.files_cancel)!!.visibility = View.GONE
        findViewById<View>(R.id.files_ok)!!.setOnClickListener { dismiss() }
    }

    fun setInfo(audio: EERXFGAJXGXE) = setInfo(audio.name, audio.size, audio.path, audio.updateTime)

    fun setInfo(video: EERXFGAJXGXD) = setInfo(video.name, video.size, video.path, video.updateTime)

    private fun setInfo(name: String, size: Long, path: String, time: Long) {
        findViewById<TextView>(R.id.files_message)!!.text = "名称：$name\n大小：${EERXFGAJXHAH.getFormatSize(size.toDouble())}\n" +
            "路径：$path\n时间：${DateFormat.format("yyyy-MM-dd HH:mm", time)}"
    }
}
