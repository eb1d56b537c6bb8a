package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.eerxjajs.mieuxhggsgex.loadFull
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ
import com.xy.clear.ldwjglzs.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import org.jetbrains.anko.startActivity

/**
 * 加速页
 *
 */

class EERXFGAJXGTU : BaseActivity() {
    override fun setLayoutId(): Int {
        return R.layout.ncsegh_bgye_agfowm
    }

    private var speedup = 0
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this, false)
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        ClickUtils.doubleClick(findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })

        speedup = Random.nextInt(9) + 3
        findViewById<EERXFGAJXGSZ>(R.id.etea_gmnnf_hajal).setDuration(4000)
        findViewById<EERXFGAJXGSZ>(R.id.etea_gmnnf_hajal).setNumberString("0", "100")
        findViewById<EERXFGAJXGSZ>(R.id.etea_gmnnf_hajal).setPostfixString("%")
        startTest()

        loadGGNative(findViewById<FrameLayout>(R.id.flkm_lljc))
    }

    override fun initData() {
    }

    //可用于点击返回时，停止动画，防止复位
    private var mdDisposable: Disposable? = null
    private var isStopped = false
    private fun startTest() {
        mdDisposable = Flowable.intervalRange(0, 4, 1, 1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).doOnNext {
        }.doOnComplete {
            findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).visibility = View.GONE
            CleanData.getInstance().speedup_size -= speedup
            SpUtils.set("speed_time", System.currentTimeMillis())

            if (BasisTask.isTotalWOnoff()&&BasisTask.isInsideLOnoff()) {
                isStartLoadGG = true
                loadFull {
                    toFinish()
                }
            } else {
                toFinish()
            }
        }.subscribe()
    }

    private var isStartLoadGG = false
    fun toFinish() {
        startActivity<EERXFGAJXGTK>("from_statu" to 3)
        isStartLoadGG = false
        mdDisposable?.dispose()
        finish()
    }

    override fun onBackPressed() {
        if (!isStartLoadGG) {
            mdDisposable?.dispose()
            super.onBackPressed()
        }
    }


    override fun onPause() {
        super.onPause()
        // A run that this pause stops starts again from the beginning on resume.
        isStopped = mdDisposable?.isDisposed == false
        mdDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        if (isStopped) startTest()
    }

}
