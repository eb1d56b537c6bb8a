/*
 * Shows how much of the data partition is used, then plays a timed three-step status sequence
 * before unlocking three navigation rows. initView reads the sizes through StatFs, fills in the
 * percentage and the used/total text, and calls startTest. startTest runs a Flowable on the io
 * scheduler that emits 0 to 3 with sleeps between them, and on the main thread each value updates
 * one row's label and icons. On completion the icons are reset, the rows are enabled and only then
 * given click handlers, while mdDisposable lets onBackPressed cancel a sequence still running.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ
import com.xy.clear.ldwjglzs.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers

import java.text.DecimalFormat

import org.jetbrains.anko.internals.AnkoInternals

class StorageScanActivity : BaseActivity() {

    /**
     * Set only by startTest and disposed only in onBackPressed.
     */
    private var mdDisposable: Disposable? = null

    override fun setLayoutId()= R.layout.ipmya_coxk

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this, false)
        // The header layout and the text view both route through onBackPressed, so either one
        // disposes the sequence before leaving.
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
        // The three rows stay disabled with no click handlers until doOnComplete enables them and
        // calls setClickListener, so none can be opened mid-sequence.
        findViewById<LinearLayout>(R.id.yulra_yicldqp).isEnabled = false
        findViewById<LinearLayout>(R.id.mcpmznp_fhoyo).isEnabled = false
        findViewById<LinearLayout>(R.id.chfkkv_fupb_vwve).isEnabled = false

        // Bytes are divided by 1024³ as a Float; with 64 GiB total and 16 GiB available this gives
        // 48.0. Each size call builds a new StatFs, so the reads can differ slightly.
        val  usedGb = (getTotalInternalMemorySize()-getAvailableInternalMemorySize()).toFloat()/ (1024 * 1024 * 1024)
        val  totalBytes = getTotalInternalMemorySize().toFloat()
        // The Float division comes before the ×100 so the result is not truncated to 0 by integer
        // division; 48/64 gives 75. A zero total yields NaN, which toInt turns into 0.
        val  usedPercent = ((getTotalInternalMemorySize()-getAvailableInternalMemorySize()).toFloat()/ getTotalInternalMemorySize()*100).toInt ()
        findViewById<EERXFGAJXGSZ>(R.id.dsbdpdq_crldc_efuyajy).text = usedPercent.toString()
        // "#.0" keeps one decimal and drops a leading zero, so 48.0 prints "48.0" and 0.5 prints
        // ".5".
        findViewById<TextView>(R.id.qamz_avwf_xwgcj).text = "已用/共："+ DecimalFormat("#.0").format(usedGb)+"GB/"+DecimalFormat("#.0").format((totalBytes/(1024*1024*1024)))+"GB"

        startTest()

        //获取我们创建好的FrameLayout
        val flContainer = findViewById<FrameLayout>(R.id.flkm_lljc)
        // 在容器中加载原生广告
        loadGGNative(flContainer)
    }

    override fun initData() {

    }

    private fun startTest(){
        // Timeline: 0 is emitted at once, 1 after about 1 s, 2 after about 2 s, 3 after about 3 s,
        // and completion follows about 50 ms later. With only four items,
        // BackpressureStrategy.ERROR does not come into play.
        mdDisposable = Flowable.create<Int>({ emitter ->
            emitter.onNext(0)
            // Disposal can interrupt the io thread during a sleep; the exception is swallowed and
            // the emitter keeps going, but emissions after disposal do not reach the downstream
            // steps.
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
            }
            emitter.onNext(1)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
            }
            emitter.onNext(2)
            try {
                Thread.sleep(1000)
            } catch (e: Exception) {
            }
            emitter.onNext(3)
            try {
                Thread.sleep(50)
            } catch (e: Exception) {
            }

            emitter.onComplete()
        }, BackpressureStrategy.ERROR)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { step ->
                        if (null != step) {
                            // Step 0 changes nothing. Steps 1, 2 and 3 each set one row's label,
                            // show one image, and hide that row's progress bar and a second image.
                            when (step) {
                                0 -> {
                                }
                                1 -> {
                                    findViewById<TextView>(R.id.pzeldfr_psgst).text ="扫描完成"
                                    findViewById<ImageView>(R.id.lskvkwl_bkch_eidrjib).visibility = View.VISIBLE
                                    findViewById<ProgressBar>(R.id.laeqno_tefbbl_funhrdg).visibility = View.GONE
                                    findViewById<ImageView>(R.id.ptuv_yconwt_kaqx).visibility = View.GONE
                                }
                                2 -> {
                                    findViewById<TextView>(R.id.ylagvqo_gbjvht).text = "扫描完成"
                                    findViewById<ImageView>(R.id.mztcmq_gxjbk_dplsjy).visibility = View.VISIBLE
                                    findViewById<ProgressBar>(R.id.xluuy_cdxnyzk_lcerzd).visibility = View.GONE
                                    findViewById<ImageView>(R.id.qxzc_vwoaty_riot).visibility = View.GONE
                                }
                                3 -> {

                                    findViewById<TextView>(R.id.dvnpe_tfurvz_anuus).text = "扫描完成"
                                    findViewById<ImageView>(R.id.cjarmu_dxxtzqq).visibility = View.VISIBLE
                                    findViewById<ProgressBar>(R.id.svjc_hwha_eiyh).visibility = View.GONE
                                    findViewById<ImageView>(R.id.wxku_wseq).visibility = View.GONE

                                }
                            }
                        }
                    }.doOnComplete(Action {
                        // Reverses the per-step icon changes: the images shown in steps 1–3 are
                        // hidden and the ones they hid are shown. The header text view is also
                        // hidden, so after completion only the header layout leads back.
                        findViewById<TextView>(R.id.pagfo_ovpxcq_gtgps).setText("扫描完成")
                        findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).visibility = View.GONE
                        findViewById<ImageView>(R.id.lskvkwl_bkch_eidrjib).visibility = View.GONE
                        findViewById<ImageView>(R.id.mztcmq_gxjbk_dplsjy).visibility = View.GONE
                        findViewById<ImageView>(R.id.cjarmu_dxxtzqq).visibility = View.GONE
                        findViewById<ImageView>(R.id.ptuv_yconwt_kaqx).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.qxzc_vwoaty_riot).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.wxku_wseq).visibility = View.VISIBLE
                        findViewById<LinearLayout>(R.id.yulra_yicldqp).isEnabled = true
                        findViewById<LinearLayout>(R.id.mcpmznp_fhoyo).isEnabled = true
                        findViewById<LinearLayout>(R.id.chfkkv_fupb_vwve).isEnabled = true
                        // This is the only place the row listeners are attached, so the rows stay
                        // inert if the sequence is disposed early.
                        setClickListener()
                    })
                    .subscribe()
    }

    private fun setClickListener() {
        ClickUtils.doubleClick(findViewById<LinearLayout>(R.id.yulra_yicldqp), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                AnkoInternals.internalStartActivity(this@StorageScanActivity, EERXFGAJXGTQ::class.java, arrayOf())
            }
        })
        ClickUtils.doubleClick(findViewById<LinearLayout>(R.id.mcpmznp_fhoyo), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // Of the three destinations, only this one is passed an extra: "file_type" set to
                // 1.
                AnkoInternals.internalStartActivity(this@StorageScanActivity, EERXFGAJXGTO::class.java, arrayOf("file_type" to 1))
            }
        })
        ClickUtils.doubleClick(findViewById<LinearLayout>(R.id.chfkkv_fupb_vwve), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                AnkoInternals.internalStartActivity(this@StorageScanActivity, MediaManageActivity::class.java, arrayOf())
            }
        })
    }

    /**
     * Disposing before super stops later doOnNext or doOnComplete callbacks from touching views
     * after the screen closes.
     */
    override fun onBackPressed() {
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    /**
     * Both factors are widened to Long before multiplying; 16,000,000 blocks × 4096 bytes is
     * 65,536,000,000, which would overflow an Int.
     */
    fun getTotalInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        val totalBlocks = stat.blockCount.toLong()
        return totalBlocks * blockSize


    }

    fun getAvailableInternalMemorySize(): Long {
        val path = Environment.getDataDirectory()
        val stat = StatFs(path.path)
        val blockSize = stat.blockSize.toLong()
        // availableBlocks counts only the blocks usable by apps, so "used" (total minus this) also
        // includes blocks reserved by the system.
        val availableBlocks = stat.availableBlocks.toLong()
        return availableBlocks * blockSize
    }
}
