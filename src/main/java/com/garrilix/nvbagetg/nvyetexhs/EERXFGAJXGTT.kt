package com.garrilix.nvbagetg.nvyetexhs

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.eerxjajs.mieuxhggsgex.loadFull
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ
import com.xy.clear.ldwjglzs.R

class EERXFGAJXGTT : BaseActivity() {

    override fun setLayoutId(): Int {
        return R.layout.jeat_kvrtqqa
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.ocflqeq_qbpx_aeqjs))
        findViewById<EERXFGAJXGSZ>(R.id.bksllk_njtm_njlxaac).setDuration(3000)
        findViewById<EERXFGAJXGSZ>(R.id.bksllk_njtm_njlxaac).setNumberString(CleanData.getInstance().wxSize.toString(), "0")
        findViewById<EERXFGAJXGSZ>(R.id.bksllk_njtm_njlxaac).setOnEndLisenter {
            if (!isFinishing) {
                loadFull {
                    intent = Intent(this, EERXFGAJXGTK::class.java)
                    intent.putExtra("from_statu", 5)
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun initData() {

    }


    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        Glide.with(this).pauseRequests()
    }


}
