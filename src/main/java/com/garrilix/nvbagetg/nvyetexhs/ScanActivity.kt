/*
 * Shows a timed scan screen. initView sets up a percentage counter and starts a four-second RxJava
 * interval in startTest; when it completes, the screen either goes through loadFull or calls
 * toFinish directly. toFinish opens ResultActivity with from_statu = 4 and closes this screen. The
 * interval's subscription is shared by back presses, toFinish and the pause/resume pair, which
 * restarts an interrupted scan from the beginning.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.view.View
import android.widget.TextView

import com.androidx.basis.BasisTask
import com.eerxjajs.mieuxhggsgex.loadFull
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ as CountView
import com.garrilix.nvbagetg.nvyetexhs.EERXFGAJXGTK as ResultActivity
import com.xy.clear.ldwjglzs.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import org.jetbrains.anko.startActivity

class ScanActivity : BaseActivity() {

    /**
     * Holds the running interval subscription, replaced on each startTest call.
     */
    private var mdDisposable: Disposable? = null
    /**
     * While this is true, back presses are ignored. It is set when the full-screen step begins and
     * cleared in toFinish.
     */
    private var isStartLoadGG = false
    /**
     * Set by onPause only when it cut off an unfinished scan, so onResume knows to restart it.
     */
    private var isStopped = false

    override fun initData() {
    }

    override fun setLayoutId(): Int {
        return R.layout.cyfliz_vlkca_ndvuwia
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setPaddingSmart(this@ScanActivity,
                findViewById(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this@ScanActivity, false)

        //回退
        ClickUtils.doubleClick(findViewById(R.id.dliqwue_oocfjlo_nvqsjdi),
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        onBackPressed()
                    }
                })
        ClickUtils.doubleClick(findViewById(R.id.crbjxy_wzrvjl_ndnsxa),
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        onBackPressed()
                    }
                })

        // The 4000 duration and the 0 to 100 range with a % suffix line up with the roughly four
        // seconds the interval below runs.
        findViewById<CountView>(R.id.uxtfki_xato_fkii).duration = 4000
        findViewById<CountView>(R.id.uxtfki_xato_fkii).setNumberString("0", "100")
        findViewById<CountView>(R.id.uxtfki_xato_fkii).setPostfixString("%")

        startTest()

        this@ScanActivity.loadGGNative(findViewById(R.id.flkm_lljc))
    }

    private fun startTest() {
        // intervalRange(0, 4, 1 s, 1 s) emits 0 to 3 one second apart and completes right after
        // the fourth value, about four seconds in. The ticks themselves do nothing, so only the
        // completion matters.
        mdDisposable = Flowable.intervalRange(0, 4, 1L, 1L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {

                }
                .doOnComplete {
                    // Hides the second view whose click goes back, since back presses stop working
                    // once the full-screen step may start.
                    findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).visibility = View.GONE

                    // Show a full-screen ad first when enabled, otherwise go straight to the result
                    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                        isStartLoadGG = true
                        loadFull(this@ScanActivity, finishListener = {
                            toFinish()
                        })
                    } else {
                        toFinish()
                    }
                }
                .subscribe()
    }

    /**
     * Disposing first stops a pending completion from opening ResultActivity after this screen has
     * gone.
     */
    override fun onBackPressed() {
        if (!isStartLoadGG) {
            mdDisposable?.dispose()
            super.onBackPressed()
        }
    }

    /**
     * Clears the back-press block and disposes the interval, so a late tick or completion cannot
     * act on a finished screen.
     */
    fun toFinish() {
        startActivity<ResultActivity>(Pair("from_statu", 4))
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
