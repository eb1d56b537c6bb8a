/*
 * Shows the battery level and the result of a cooling run. Each battery event from
 * BatteryViewModel updates a percent label, a progress view, a gauge and a level image. The "type"
 * extra picks the mode: 0 (also the default when the extra is missing) shows a "nothing to
 * optimize" state, and any other value writes a "successfully cooled N°C" message. N is picked at
 * random from the temperature in CleanData. initData then hands a container view to loadGGNative.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

import java.util.Random

/**
 *  手机降温
 */
class EERXFGAJXGUA : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.wpwdiy_wdfu
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.bjqhhg_hrds))
        findViewById<ImageView>(R.id.lubnsao_dqnu).setOnClickListener(View.OnClickListener { finish() })
        // With type 0 one label is hidden, the message reads that there is nothing to optimize and
        // a fixed image is shown, and the observer below leaves that message as it is.
        if (intent.getIntExtra("type", 0) == 0) {
            findViewById<TextView>(R.id.undk_ugyf_cnjn).setVisibility(View.GONE)
            findViewById<TextView>(R.id.myezdj_cxwavd_wrgkce).setText("无可优化项目，稍后再来吧～")
            findViewById<ImageView>(R.id.vcrs_cflyge_wyxu).setImageResource(R.mipmap.wzzkb_npnos)
        }
        // The ViewModel is scoped to this activity, and the observer is bound to its lifecycle, so
        // updates only arrive while the screen is active.
        var model: BatteryViewModel = ViewModelProviders.of(this)
            .get(BatteryViewModel::class.java)
        model.getBatteryChangeEventMutableLiveData().observe(
            this,
            Observer { batteryChangeEvent ->
                val level = batteryChangeEvent.percent
                findViewById<TextView>(R.id.wpexlt_rskclc).setText(batteryChangeEvent.percent.toString() + "%" + "")
                findViewById<EERXFGAJXGTF>(R.id.qhfdjrm_ohjssts_mlrxx).setProgress(
                    batteryChangeEvent.percent,
                    true
                )
                findViewById<EERXFGAJXGTG>(R.id.dkbxrn_itxrx_pgfkg).setValue(
                    batteryChangeEvent.percent.toFloat()
                )
                findViewById<EERXFGAJXGTG>(R.id.dkbxrn_itxrx_pgfkg).setMaxValue(100f)
                // The image buckets are 0–4, 5–20, 21–50, 51–95 and above 95. A negative level
                // matches none of them, so the image keeps whatever it showed before.
                if (level in 0..4) {
                    findViewById<ImageView>(R.id.wmura_swoa_iwmu).setImageResource(R.mipmap.sbpuknu_dkohdo_mfal)
                } else if (level >= 5 && level <= 20) {
                    findViewById<ImageView>(R.id.wmura_swoa_iwmu).setImageResource(R.mipmap.dckpgp_rtta_vezdeki)
                } else if (level > 20 && level <= 50) {
                    findViewById<ImageView>(R.id.wmura_swoa_iwmu).setImageResource(R.mipmap.rdvqw_urtz)
                } else if (level > 50 && level <= 95) {
                    findViewById<ImageView>(R.id.wmura_swoa_iwmu).setImageResource(R.mipmap.lnrkgue_yqryx)
                } else if (level > 95) {
                    findViewById<ImageView>(R.id.wmura_swoa_iwmu).setImageResource(R.mipmap.gwrou_gfmo)
                }
                var cooledDegrees = 0
                // The value is recomputed on every battery event, so the message can change
                // between events. After toInt truncation, 35 gives nextInt(2)+1, which is 1 or 2.
                // A reading of 40.9 truncates to 40 and still lands in the first branch. 45 gives
                // 4 or 5, and 29 gives 0.
                if (intent.getIntExtra("type", 0) != 0) {
                    cooledDegrees =
                        if (CleanData.getInstance().getTem().toInt() >= 30 && CleanData.getInstance().getTem()
                                .toInt() <= 40 ) {
                            Random().nextInt(2) + 1
                        }  else if (CleanData.getInstance().getTem().toInt() > 40){
                            Random().nextInt(2) + 4
                        }else {
                            0
                        }
                    findViewById<TextView>(R.id.myezdj_cxwavd_wrgkce).setText("成功降温" + cooledDegrees + "°C")
                }

            })
    }

    override fun initData() {
        // Runs after initView, as arranged by BaseActivity's callback order.
        loadGGNative(findViewById(R.id.diqsyl_adnywwo_okyris))
    }
}
