/*
 * Result screen that shows fixed completion texts and a native ad in a frame container, then shows
 * an interstitial through loadInter one second later. The back icon is registered through
 * ClickUtils.doubleClick and leads to onBackPressed. onDestroy clears the handler's pending
 * delayed call.
 */
package com.garrilix.nvbagetg.elddjjd

import android.os.Bundle
import android.os.Handler
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.eerxjajs.mieuxhggsgex.loadInter
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

class EERXFGAJXGUP : BaseActivity() {
    private val handler = Handler()

    override fun setLayoutId(): Int {
        return R.layout.wtjxg_gwezgtb_hatzgj
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        val baseView = findViewById<RelativeLayout>(R.id.blwntb_umdu)
        StatusBarUtil.setPaddingSmart(this, baseView)
        StatusBarUtil.darkMode(this, false)
        // Runs 1000 ms after view setup; the empty callback means nothing follows the
        // interstitial.
        handler.postDelayed({     loadInter(this){}},1000)
        val flAdcontainer = findViewById<FrameLayout>(R.id.flkm_lljc)
        // Requested right away into flAdcontainer, independent of the delayed interstitial.
        loadGGNative(this,flAdcontainer)



        findViewById<TextView>(R.id.lnrio_edhj_comnzrf).text="清理垃圾完成"
        findViewById<TextView>(R.id.rcleqms_vxcb_xbfoil).text="清理完成"
        findViewById<TextView>(R.id.glzdv_jdxjy).text="养成清理习惯，可以让手机使用更久！"


        val backTV= findViewById<ImageView>(R.id.hauxgom_ctxjb_gvitqbp)
        ClickUtils.doubleClick(backTV,object : ClickUtils.OnEvent{
            override fun onEventClick() {
                onBackPressed()
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending interstitial request if the screen closes within the first second.
        handler.removeCallbacksAndMessages(null)
    }
}
