/*
 * Shows the outcome of a cooling action, with the content chosen by the intent extra "type". With
 * type 0 or no extra, it hides one label and shows a fixed "nothing to optimize" message and
 * image. Otherwise each BatteryViewModel event replaces the message with a random cooled-degree
 * figure. That figure is picked from the temperature EERXFGAJXGUD last saved in CleanData.tem.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

import java.util.Random

class EERXFGAJXGUE : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.oxoppq_mrqpq_qzev

    }


    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(
            this@EERXFGAJXGUE, findViewById(
                R.id.bjqhhg_hrds
            )
        )

        findViewById<ImageView>(R.id.lubnsao_dqnu).setOnClickListener { finish() }
        if (intent.getIntExtra("type", 0) == 0) {
            findViewById<TextView>(R.id.undk_ugyf_cnjn).visibility = View.GONE
            findViewById<TextView>(R.id.myezdj_cxwavd_wrgkce).text = "无可优化项目，稍后再来吧～"
            findViewById<ImageView>(R.id.vcrs_cflyge_wyxu).setImageResource(R.mipmap.wzzkb_npnos)
        }

        val model: BatteryViewModel = ViewModelProviders.of(this).get(BatteryViewModel::class.java)
        model.batteryChangeEventMutableLiveData.observe(this) {
            // The check runs inside the observer so that, for type 0, later battery events never
            // overwrite the fixed message.
            if (intent.getIntExtra("type", 0) != 0) {
                var cooledDegrees = 0
                // The temperature is truncated first. 30 to 40 inclusive gives 1 or 2 degrees,
                // above 40 gives 4 or 5, and below 30 leaves 0; 42.7 becomes 42 and yields 4 or 5,
                // for example.
                if (CleanData.getInstance().tem.toInt() in 30..40) {
                    cooledDegrees = Random().nextInt(2) + 1
                } else if (CleanData.getInstance().tem.toInt() > 40) {
                    cooledDegrees = Random().nextInt(2) + 4
                }
                findViewById<TextView>(R.id.myezdj_cxwavd_wrgkce).text = "成功降温${cooledDegrees}°C"
            }
        }
        loadGGNative(findViewById<FrameLayout>(R.id.diqsyl_adnywwo_okyris))
    }

}
