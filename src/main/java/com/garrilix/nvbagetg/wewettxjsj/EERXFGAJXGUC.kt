/*
 * Acts as a 3 s entry screen in front of EERXFGAJXGUD. If start_detection_time lies within the
 * last 15 minutes, it forwards at once with type 0 and never starts its timer. Otherwise it shows
 * the saved time from CleanData as hours and minutes, records the current time and starts the
 * timer. When the timer finishes, EERXFGAJXGUD opens with type 1.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.eerxjajs.mieuxhggsgex.loadFull
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

import java.util.Date

/**
 *  手机降温
 */
class EERXFGAJXGUC : BaseActivity() {
    /**
     * The timer is built with the activity but started only at the end of initView, so the
     * early-forward path never runs it.
     */
    private val cdTimer = object : CountDownTimer(3000, 1000) {
        override fun onTick(millisUntilFinished: Long) {}
        override fun onFinish() {
            if (isFinishing) return
            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                // When both BasisTask flags are true, navigation and finish happen only inside the
                // block passed to loadFull, not right away.
                this@EERXFGAJXGUC.loadFull {
                    startActivity(
                            Intent(this@EERXFGAJXGUC, EERXFGAJXGUD::class.java)
                                    .putExtra("type", 1)
                    )
                    finish()
                }
                return
            }
            startActivity(
                    Intent(this@EERXFGAJXGUC, EERXFGAJXGUD::class.java)
                            .putExtra("type", 1)
            )
            finish()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.mvudzh_yxhxvq
    }

    /**
     * Left empty so the back key cannot end the 3 s wait early.
     */
    override fun onBackPressed() {}

    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst1", true)
        // 1000 * 60 * 15 is 900,000 ms. A detection started within that window forwards at once
        // with type 0.
        if(Date().getTime() - SpUtils.getLong("start_detection_time") <  1000 * 60 * 15){
            startActivity(Intent(this@EERXFGAJXGUC, EERXFGAJXGUD::class.java).putExtra("type", 0))
            finish()
            return
        }
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.wprvwva_nxajtck))

        val saveTime = CleanData.getInstance().saveTime
        // A zero or negative saveTime leaves the label as the layout defines it.
        if (saveTime > 0) {
            var hour = CleanData.getInstance().saveTime
            var saveHours = saveTime
            // hour and saveHours both equal saveTime, so minute is always zero.
            var minute = (saveHours - hour) * 60
            // A saveTime of 3 gives "3h0m". Each span covers just the "h" or "m" letter at its
            // first index and sets it to 16 dp, so the digits keep the size the layout gives them.
            val text = SpannableString(Math.abs(hour).toString() + "h" + Math.abs(minute) + "m")
            text.setSpan(
                AbsoluteSizeSpan(16, true),
                text.indexOf("h"),
                text.indexOf("h") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            text.setSpan(
                AbsoluteSizeSpan(16, true),
                text.indexOf("m"),
                text.indexOf("m") + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.hdmcp_yltluu_diotin).setText(text)
        }
        // The time is written after the 15 minute check, so the check on this visit still sees the
        // previous run.
        SpUtils.set("start_detection_time",Date().getTime())
        cdTimer.start()
    }

    override fun initData() {}
}
