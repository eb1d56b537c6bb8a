/*
 * Screen that plays a count-up of a random megabyte figure, then after a 3500 ms delay goes
 * through loadReward, opens EERXFGAJXGUP and closes itself. BaseActivity drives it through
 * setLayoutId, initView and initData. The shared handler holds the delayed step, and onDestroy
 * clears it.
 */
package com.garrilix.nvbagetg.elddjjd

import android.os.Bundle
import android.os.Handler
import android.widget.RelativeLayout
import com.eerxjajs.mieuxhggsgex.loadReward
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ
import com.umeng.analytics.MobclickAgent
import com.windmill.sdk.utils.MUtil
import com.xy.clear.ldwjglzs.R
import org.jetbrains.anko.startActivity

class EERXFGAJXGUO : BaseActivity() {
    /**
     * When true, initData logs an analytics event before the count-up starts.
     */
    var ifFromGuidePage: Boolean = false
    val handler: Handler = Handler()

    override fun setLayoutId(): Int {
        return R.layout.bbusmk_jcsk_twcy
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun initData() {
        if (ifFromGuidePage) {
            MobclickAgent.onEvent(this, "bdcs_course")
        }
        // Kept equal to the postDelayed delay so the next step begins when the count-up ends.
        findViewById<EERXFGAJXGSZ>(R.id.etea_gmnnf_hajal).duration = 3500
        findViewById<EERXFGAJXGSZ>(R.id.etea_gmnnf_hajal).setNumberString(MUtil.getRandom(400, 600).toString(), "0")
        findViewById<EERXFGAJXGSZ>(R.id.etea_gmnnf_hajal).postfixString = "MB"
        // After the count-up animation, show a reward ad and then open the result page
        handler.postDelayed({
             loadReward(this){
                startActivity<EERXFGAJXGUP>()
                finish()
            }
        }, 3500)
    }


    override fun initView(savedInstanceState: Bundle?) {
        val llView = findViewById<RelativeLayout>(R.id.bjqhhg_hrds)
        StatusBarUtil.setPaddingSmart(this, llView)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending delayed step, so a closed screen never opens the next page or calls
        // finish.
        handler.removeCallbacksAndMessages(null)
    }

}
