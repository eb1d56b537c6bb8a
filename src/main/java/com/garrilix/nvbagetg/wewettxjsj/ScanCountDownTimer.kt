/*
 * Drives the scan screen's stages with a 500 ms tick. Type 2 marks checklist rows done and raises
 * the percent label, and type 3 calls scanProces when it finishes. Types 1 and 2 end by handing
 * navigation to loadFull. It works directly on the activity's internal list, adapter and views,
 * and onFinish returns early if the activity is finishing.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Intent
import android.os.CountDownTimer
import androidx.recyclerview.widget.RecyclerView
import com.eerxjajs.mieuxhggsgex.loadFull
import com.ewxyhahs.oieuexhasx.SpUtils
import com.xy.clear.ldwjglzs.R
import kotlin.jvm.internal.Ref

class ScanCountDownTimer(
    private val time: Long,
    private val type: Int,
    private val activity: EERXFGAJXGUF,
    private val progress: Ref.IntRef
) : CountDownTimer(time, 500) {

    override fun onTick(millisUntilFinished: Long) {
        if (type == 2) {
            // One list item is completed per 500 ms tick
            val i: Int = 14 - (millisUntilFinished / 500).toInt()
            // Near the end, millisUntilFinished / 500 drops to 0 and gives i = 14, one past the
            // last row.
            if (i < 14) {
                activity.checkItems[i].isComplate = true
                activity.checkItemAdapter.notifyItemChanged(i)
                activity.findViewById<RecyclerView>(R.id.arzue_fecpgmc_dwhyds)
                    .smoothScrollToPosition(i)
                when (i) {
                    3 -> {
                        activity.findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).text = "25%"
                    }
                    6 -> {
                        activity.findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).text = "30%"
                    }
                    else -> {
                        // Rows 0 to 2, 4 and 5 leave the label unchanged.
                        if (i > 6) {
                            // Starting at 30, rows 7 to 13 each add 10, which reaches 100% if each
                            // of those ticks fires once.
                            progress.element += 10
                            activity.findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).text =
                                "${progress.element}%"
                        }
                    }
                }
            }
        }

    }

    override fun onFinish() {
        if (activity.isFinishing) {
            return
        }
        if (type == 3) {
            activity.scanProces()
            return
        }
        // Navigation runs inside the block given to loadFull. A type-2 finish stores
        // start_cooling_time, which initView checks against 30 minutes, and sets result 301.
        loadFull(activity) {
            if (type == 2) {
                SpUtils.set("start_cooling_time", System.currentTimeMillis())
                activity.setResult(301, Intent())
                activity.startActivity(Intent(activity, EERXFGAJXGUE::class.java).putExtra("type", 1))
                activity.finish()
            } else {
                activity.startActivity(Intent(activity, EERXFGAJXGUE::class.java).putExtra("type", 0))
                activity.finish()
            }

        }
    }

}
