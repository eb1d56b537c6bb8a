/*
 * Builds a battery status screen from saved values, random numbers and live battery events. First
 * it shows an estimated remaining time. That estimate comes from CleanData.saveTime plus a random
 * minute bonus, with the unit words styled by spans. It also shows the running "addtime" total
 * kept in SpUtils and a day counter stored with a timestamp. A BatteryViewModel observer fills in
 * health, technology, temperature and voltage. It also writes the temperature into CleanData.tem,
 * which EERXFGAJXGUE reads. A SpUtils cooling stamp decides between an "already optimal" state and
 * a button that opens EERXFGAJXGUB.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Intent
import android.os.BatteryManager
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Random

import kotlin.math.abs

class EERXFGAJXGUD : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.kcis_rgzlom
    }


    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(
            this@EERXFGAJXGUD,
            findViewById(R.id.bjqhhg_hrds)
        )
        findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "耗电优化"
        findViewById<ImageView>(R.id.lubnsao_dqnu)
            .setOnClickListener { finish() }

        // nextInt(16) yields 0 to 15, so the bonus is 15 to 30 minutes inclusive; the same value
        // goes both into the displayed estimate and, for type 1, into the saved total.
        val timeCorrection = Random().nextInt(16) + 15

        if (CleanData.getInstance().saveTime > 0) {
            val hour = CleanData.getInstance().saveTime
            var minute = ((CleanData.getInstance().saveTime - hour) * 60).toInt()
            minute += timeCorrection
            var newHour = hour
            if (minute > 60) {
                newHour += 1
                minute -= 60
            }
            val spannableString = SpannableString("预计可用" + abs(newHour) + "小时" + abs(minute) + "分钟")
            // Each span runs from a unit word's first character to one past its last, because
            // setSpan's end is exclusive; "预计可用" gets the span 0 to 4, for example.
            // AbsoluteSizeSpan(16, true) means 16 dp, so only the labels are resized and the
            // numbers keep the TextView's own size.
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                0,
                spannableString.indexOf("用") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                spannableString.indexOf("小"),
                spannableString.indexOf("时") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                AbsoluteSizeSpan(16, true),
                spannableString.indexOf("分"),
                spannableString.indexOf("钟") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The same three ranges get the color span, so the numbers between them keep the
            // TextView's default color.
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.dwyiou_afyredz)),
                0,
                spannableString.indexOf("用") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.dwyiou_afyredz)),
                spannableString.indexOf("小"),
                spannableString.indexOf("时") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.dwyiou_afyredz)),
                spannableString.indexOf("分"),
                spannableString.indexOf("钟") + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            findViewById<TextView>(R.id.hdmcp_yltluu_diotin).text =
                spannableString

            // Only an intent with type 1 adds the bonus to the saved total, so each such opening
            // accumulates another 15 to 30 minutes.
            if (intent.getIntExtra("type", 0) == 1) {
                SpUtils.set(
                    "addtime",
                    SpUtils.getInt("addtime") + timeCorrection
                )
            }
            //更新优化
            if (SpUtils.getInt("addtime") < 60) {
                // Totals under 60 are shown in minutes only; larger totals are split, e.g. 135
                // becomes 135 / 60 = 2 hours and 135 % 60 = 15 minutes.
                findViewById<TextView>(R.id.gughrzm_otqvr_ingl).text =
                    "延长可用时间：${SpUtils.getInt("addtime")}分钟"
            } else {
                if (SpUtils.getInt("addtime") > 0) {
                    findViewById<TextView>(R.id.gughrzm_otqvr_ingl).text =
                        "延长可用时间：${SpUtils.getInt("addtime") / 60}小时${
                            SpUtils.getInt(
                                "addtime"
                            ) % 60
                        }分钟"
                }
            }
        }

        //获取省电天数
        var day = SpUtils.getInt("power_day")
        // Counts a new day on first use (stored 0) or when the last counted day is not today.
        // isToday treats a missing stamp as today.
        if (day == 0 || !isToday()) /*不是同一天*/ {
            // The stamp is saved together with the new count, so later openings on the same day
            // keep the count unchanged; a stored 3 with yesterday's stamp becomes 4.
            day++
            SpUtils.set("power_day", day)
            SpUtils.set("power_day_time", Date().time)
        }
        findViewById<TextView>(R.id.qgjuo_cetdri_wsqatj).text = "$day"

        // The model is scoped to this activity, so a recreated activity gets the same instance and
        // its LiveData.
        val model: BatteryViewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)

        // LiveData delivers each battery event only while this activity is at least started, and
        // all labels below are rewritten on every event.
        model.batteryChangeEventMutableLiveData.observe(this) {
            // Only BATTERY_HEALTH_GOOD maps to 优秀 and BATTERY_HEALTH_COLD to 良好; every other
            // health constant falls through to 较差.
            if (it.batteryHealth == BatteryManager.BATTERY_HEALTH_GOOD) {
                findViewById<TextView>(R.id.gomf_sjtlv).text = "优秀"
            } else if (it.batteryHealth == BatteryManager.BATTERY_HEALTH_COLD) {
                findViewById<TextView>(R.id.gomf_sjtlv).text = "良好"
            } else {
                findViewById<TextView>(R.id.gomf_sjtlv).text = "较差"
            }
            findViewById<TextView>(R.id.uoeyxg_vjnj_uprbkr).text =
                it.technology
            val temText = it.batteryTem
            // A non-empty value that is not numeric makes toFloat throw NumberFormatException. A
            // value of "36.5" sets the gauge to 73 and both labels to 36, because toInt truncates.
            if (!temText.isNullOrEmpty()) {
                findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx).setProgress(
                    temText.toFloat() * 2,
                    true
                )
                findViewById<TextView>(R.id.fceywct_feare_pcktqak).text =
                    "${temText.toFloat().toInt()}℃"
                findViewById<TextView>(R.id.gokgjn_shjf).text = "${temText.toFloat().toInt()}";
                // Stored as a double so EERXFGAJXGUE can base its cooling result on the last
                // observed temperature.
                CleanData.getInstance().tem =
                    temText.toDouble()
            }
            findViewById<TextView>(R.id.qvnlil_dedxaf_fjly).text = it.batteryVoltage
        }
        // 30 * 60 * 1000 is 1,800,000 ms, so within half an hour of the saved cooling start the
        // button is shown as finished and gets no click handler.
        if (Date().time - SpUtils.getLong("start_cooling_time") < 30 * 60 * 1000) {
            findViewById<LinearLayout>(R.id.zvzzdd_atkzpyh).setBackgroundResource(R.drawable.kueb_idigd_qsku)
            findViewById<TextView>(R.id.tuii_sbpwiiz).text = "已是最优状态"
            findViewById<TextView>(R.id.tuii_sbpwiiz).setTextColor(resources.getColor(R.color.anerbt_ugooew))
        } else {
            findViewById<TextView>(R.id.tuii_sbpwiiz).apply {
                // The launch of EERXFGAJXGUB goes through ClickUtils.doubleClick2 rather than a
                // plain click listener.
                ClickUtils.doubleClick2(this, object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        val intent = Intent(
                            this@EERXFGAJXGUD,
                            EERXFGAJXGUB::class.java
                        )
                        startActivity(intent)
                    }
                })
            }
        }

        loadGGNative(findViewById<FrameLayout>(R.id.diqsyl_adnywwo_okyris))


    }

    /**
     * The saved stamp is formatted as yyyyMMdd in the default time zone, and the year, month and
     * day are cut from positions 0–4, 4–6 and 6–8. These are compared with the current Calendar
     * fields; Calendar.MONTH counts from zero, so one is added before comparing.
     */
    private fun isToday(): Boolean {
        val time = SpUtils.getLong("power_day_time")
        if (time == 0L) return true
        val today = SimpleDateFormat("yyyyMMdd").format(time)
        val year = today.substring(0, 4).toInt()
        val month = today.substring(4, 6).toInt()
        val day = today.substring(6, 8).toInt()
        val calendar = Calendar.getInstance()
        val cyear: Int = calendar.get(Calendar.YEAR)
        val cmonth: Int = calendar.get(Calendar.MONTH) + 1
        val cday: Int = calendar.get(Calendar.DAY_OF_MONTH)
        if (year != cyear) return false
        if (month != cmonth) return false
        if (day != cday) return false
        return true
    }
}
