/*
 * Runs a timed three-step optimization screen. initView picks a score, shows it in the CountView
 * and calls startTest, whose one-second RxJava interval marks each step done in turn while
 * changeScore raises the score. When the interval completes, it stores the finish time and then
 * either goes through loadFull or calls toFinish directly; toFinish opens ResultActivity and
 * closes this screen. The subscription in mdDisposable is shared by back presses, toFinish and the
 * pause/resume pair, which restarts an interrupted run from scratch.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.eerxjajs.mieuxhggsgex.loadFull
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ as CountView
import com.garrilix.nvbagetg.nvyetexhs.EERXFGAJXGTK as ResultActivity
import com.xy.clear.ldwjglzs.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlin.random.Random

import org.jetbrains.anko.startActivity

class CleanActivity :BaseActivity() {

    /**
     * Holds the current interval subscription. It is replaced on every startTest call and disposed
     * by back press, toFinish and onPause.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Set once the full-screen step begins. While it is true, onBackPressed ignores the key, so
     * the screen can only leave through toFinish, which clears it.
     */
    private var isStartLoadGG = false
    /**
     * Set in onPause when the pause cut off an unfinished run; it tells onResume to start over.
     */
    private var isStopped = false

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.vqtb_dmlozs_npjv
    }

    /**
     * The score shown in the CountView. It is saved under clear_opt_score whenever it is chosen or
     * raised.
     */
    private var score = 0
    /**
     * True when the score came from a run that ended less than ten minutes ago. changeScore then
     * leaves the score alone, so repeat visits show the same number.
     */
    private var isChangeScore = false

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setPaddingSmart(this@CleanActivity,
                findViewById(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this@CleanActivity, false)

        //回退
        ClickUtils.doubleClick(findViewById(R.id.dliqwue_oocfjlo_nvqsjdi),
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        onBackPressed()
                    }
                });
        ClickUtils.doubleClick(findViewById(R.id.crbjxy_wzrvjl_ndnsxa),
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        onBackPressed()
                    }
                });

        // Keep the stored score if the last optimization was within 10 minutes
        if (System.currentTimeMillis() - SpUtils.getLong("clear_opt_time") <= 10*60*1000) {
            // The window is measured from clear_opt_time, which is written only when a run
            // completes, so an abandoned run never starts it. The stored score already includes
            // the raises from that finished run.
            score = SpUtils.getInt("clear_opt_score")
            isChangeScore = true
        }
        else {
            // A fresh score is 65 to 79, because nextInt(15) yields 0 to 14. It is saved at once
            // so that a later visit inside the window reads it back.
            score = Random.nextInt(15) + 65
            SpUtils.set("clear_opt_score", score)
            isChangeScore = false
        }

        findViewById<CountView>(R.id.dsbdpdq_crldc_efuyajy).duration = 1500
        findViewById<CountView>(R.id.dsbdpdq_crldc_efuyajy)
                .setNumberString("1", score.toString())


        startTest()

        this@CleanActivity.loadGGNative(findViewById(R.id.flkm_lljc))
    }

    /**
     * Resets all three steps to the in-progress state (text set, check icons hidden, spinners
     * shown) before subscribing, so a restart from onResume also begins from a clean display.
     */
    private fun startTest() {

        findViewById<TextView>(R.id.pzeldfr_psgst).text = "优化中"
        findViewById<TextView>(R.id.ylagvqo_gbjvht).text = "优化中"
        findViewById<TextView>(R.id.dvnpe_tfurvz_anuus).text = "优化中"

        findViewById<ImageView>(R.id.lskvkwl_bkch_eidrjib).visibility = View.GONE
        findViewById<ImageView>(R.id.mztcmq_gxjbk_dplsjy).visibility = View.GONE
        findViewById<ImageView>(R.id.cjarmu_dxxtzqq).visibility = View.GONE
        findViewById<ProgressBar>(R.id.laeqno_tefbbl_funhrdg).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.xluuy_cdxnyzk_lcerzd).visibility = View.VISIBLE
        findViewById<ProgressBar>(R.id.svjc_hwha_eiyh).visibility = View.VISIBLE

        // intervalRange(0, 6, 1 s, 1 s) emits 0 through 5 one second apart, starting after one
        // second, and completes right after 5. Step one finishes at value 1 (about 2 s), step two
        // at value 3 (about 4 s) and step three on completion (about 6 s); values 0, 2, 4 and 5
        // fall through the when with no effect.
        mdDisposable = Flowable.intervalRange(0, 6, 1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    when(it){
                        1L -> {
                            findViewById<TextView>(R.id.pzeldfr_psgst).text = "优化完成"
                            findViewById<ImageView>(R.id.lskvkwl_bkch_eidrjib).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.laeqno_tefbbl_funhrdg).visibility = View.GONE

                            changeScore()
                        }
                        3L -> {
                            findViewById<TextView>(R.id.ylagvqo_gbjvht).text = "优化完成"
                            findViewById<ImageView>(R.id.mztcmq_gxjbk_dplsjy).visibility = View.VISIBLE
                            findViewById<ProgressBar>(R.id.xluuy_cdxnyzk_lcerzd).visibility = View.GONE

                            changeScore()
                        }
                    }
                }
                .doOnComplete {
                    findViewById<TextView>(R.id.dvnpe_tfurvz_anuus).text = "优化完成"
                    findViewById<ImageView>(R.id.cjarmu_dxxtzqq).visibility = View.VISIBLE
                    findViewById<ProgressBar>(R.id.svjc_hwha_eiyh).visibility = View.GONE

                    // This is the third raise. With a fresh score of 70 and raises of 5, 3 and 8,
                    // the final score is 86.
                    changeScore()

                    // Recorded only here, so the ten-minute reuse window in initView starts when a
                    // run finishes.
                    SpUtils.set("clear_opt_time", System.currentTimeMillis())

                    // Hides the second view whose click goes back, because a back press no longer
                    // leaves once this point is reached.
                    findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).visibility = View.GONE

                    // Show a full-screen ad first when enabled, otherwise go straight to the result
                    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                        isStartLoadGG = true
                        loadFull(this@CleanActivity, finishListener = {
                            toFinish()
                        })
                    }else{
                        toFinish()
                    }
                }
                .subscribe()
    }

    /**
     * Adds 3 to 9 per finished step (nextInt(7) yields 0 to 6) and saves the result. It is called
     * three times per run, so a fresh score grows by 9 to 27; when the score was reused, nothing
     * changes.
     */
    private fun changeScore() {
        if (!isChangeScore) {
            score += Random.nextInt(7) + 3
            SpUtils.set("clear_opt_score", score)
            findViewById<CountView>(R.id.dsbdpdq_crldc_efuyajy).setText(score.toString())
        }
    }

    /**
     * Disposing before leaving stops a pending completion from opening ResultActivity after this
     * screen has gone.
     */
    override fun onBackPressed() {
        if (!isStartLoadGG) {
            mdDisposable?.dispose()
            super.onBackPressed()
        }
    }

    /**
     * Reached either directly or from the finishListener of loadFull. It passes from_statu = 1 as
     * an intent extra (ScanActivity passes 4), clears the back-press block and disposes the
     * interval before finishing.
     */
    fun toFinish() {
            startActivity<ResultActivity>(Pair("from_statu", 1))
            isStartLoadGG = false
            mdDisposable?.dispose()
            finish()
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
