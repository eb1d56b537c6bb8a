/*
 * Runs a two-phase rubbish cleaning screen. When it opens, a timed scan animation counts a number
 * view up to the stored rubbish size. After the user confirms in a dialog, a timed clearing
 * animation plays, the stored size is set to zero and the next screen opens. Both phases are
 * RxJava interval streams observed on the main thread and share mdDisposable, so pausing, back
 * presses and the finish step all cancel whichever phase is live. The action button's text acts as
 * the state: it decides what a tap does and which phase onResume restarts.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.ewxyhahs.oieuexhasx.ScreenUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvheyggs.uyeydkkkx.CleanData
import com.nvyetgxa.ywtwjkksdx.CleanAskDialog
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGSZ
import com.xy.clear.ldwjglzs.R

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.Locale
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.internals.AnkoInternals

class EERXFGAJXGTN : BaseActivity() {
    /**
     * Holds only the slide animator started by the latest clearing tick; each tick replaces it.
     */
    private var animator: ValueAnimator? = null

    /**
     * True from the dialog's agree until loadFull calls back; while it is set, onBackPressed does
     * nothing.
     */
    var isStartLoadGG = false

    /**
     * The running scan or clearing stream. startTest and startClear each overwrite it, so only the
     * newest stream can be disposed through it.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Set in onPause when it disposed a stream that was still live, so onResume knows to restart a
     * phase.
     */
    private var isStopped = false

    /**
     * Base step for the counter, computed once in initView and reused by every scan step.
     */
    private var rubbishTenth = 0.0

    override fun setLayoutId(): Int {
        return R.layout.qbkbx_svtph_tcnmhl
    }

    override fun initView(savedInstanceState: Bundle?) {

        val titleBar = findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi)
        StatusBarUtil.setPaddingSmart(this, titleBar)
        StatusBarUtil.darkMode(this, false)


        // Both preference flags are written true each time this screen is created.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
        // A tap on the title bar goes through onBackPressed, so it is also ignored while the load
        // is pending.
        ClickUtils.doubleClick(findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi),
                object : ClickUtils.OnEvent {
                    override fun onEventClick() {
                        onBackPressed()
                    }
                }
        )
        val actionButton = findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa)
        ClickUtils.doubleClick(actionButton, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The button text is the state. "停止" leaves the screen, and "放心清理", set when the
                // scan completes, asks for confirmation. Any other text, such as "清理中" once
                // clearing has begun, makes a tap do nothing.
                if (findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).text.toString() == "停止") {
                    onBackPressed()
                } else if (findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).text.toString() == "放心清理") {
                    // The dialog is handed the counter's current text, which is the scanned total
                    // once the scan has completed.
                    val dialog = CleanAskDialog(this@EERXFGAJXGTN, findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).text.toString())
                    dialog.setOnClickAgree(object : CleanAskDialog.OnClickListen {
                        override fun onClickAgree() {
                            findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).setText("清理中")
                            findViewById<TextView>(R.id.abjy_jgoel).setText("清理中")
                            findViewById<TextView>(R.id.vxdo_iehek).setText("清理中")
                            // Clearing starts at once unless both BasisTask flags are on. In that
                            // case it waits for loadFull's callback, and back is blocked until
                            // then.
                            if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
                                isStartLoadGG = true
                                loadFull {
                                    isStartLoadGG = false
                                    startClear()
                                }
                            } else {
                                startClear()
                            }
                        }

                        // Cancelling leaves the button at "放心清理", so another tap reopens the
                        // dialog.
                        override fun onCancel() {
                        }
                    })
                    dialog.show()
                }
            }
        })

        // One tenth of the total rubbish size, so the counter climbs in steps of 10%, 30%, 60% and
        // 80%, then the full size. For example, a total of 123.456 gives 12.35 here.
        rubbishTenth = String.format(Locale.US, "%.2f", CleanData.getInstance().getRubbish_size() / 10).toDouble()
        // The first counter step runs from 0.00 to one tenth over 1600 ms as the scan starts.
        findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).duration = 1600
        findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).setNumberString("0.00", rubbishTenth.toString())
        findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).postfixString = "MB"
        startTest()

        // The native content is loaded into the frame layout independently of the scan's timing.
        loadGGNative(findViewById<FrameLayout>(R.id.flkm_lljc))
    }

    override fun initData() {

    }

    /**
     * Emits six ticks, 0 to 5, the first at once and then one per second. Each tick slides a
     * different view right by one screen width over 1000 ms. The stream completes with the last
     * tick, about 5 s in, and then the stored size is set to 0 and toFinish runs.
     */
    internal fun startClear() {
        /**
         * 垃圾扫描完成，开始每隔1s清理垃圾，时长6秒
         */
        mdDisposable = Flowable.intervalRange(0, 6, 0, 1000, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()).doOnNext { tick ->
            when (tick) {
                0L -> {
                    animator =
                            ObjectAnimator.ofFloat(findViewById<View>(R.id.aoxsrp_iprueo), "translationX", 0f,
                                    ScreenUtils.getScreenWidth(
                                            this
                                    )
                                            .toFloat()
                            )
                    animator!!.duration = 1000
                    animator!!.start()
                }
                1L -> {
                    animator =
                            ObjectAnimator.ofFloat(findViewById<View>(R.id.rsuxwo_txpu_kdol), "translationX", 0f,
                                    ScreenUtils.getScreenWidth(
                                            this
                                    )
                                            .toFloat()
                            )
                    animator!!.duration = 1000
                    animator!!.start()
                }
                2L -> {
                    animator =
                            ObjectAnimator.ofFloat(findViewById<View>(R.id.uhgicu_wapcsu_armq), "translationX", 0f,
                                    ScreenUtils.getScreenWidth(
                                            this
                                    )
                                            .toFloat()
                            )
                    animator!!.duration = 1000
                    animator!!.start()
                }
                3L -> {
                    animator =
                            ObjectAnimator.ofFloat(findViewById<View>(R.id.rhrdqh_zximyd), "translationX", 0f,
                                    ScreenUtils.getScreenWidth(
                                            this
                                    )
                                            .toFloat()
                            )
                    animator!!.duration = 1000
                    animator!!.start()
                }
                4L -> {
                    animator =
                            ObjectAnimator.ofFloat(findViewById<View>(R.id.yfjz_exhyvr_qumn), "translationX", 0f,
                                    ScreenUtils.getScreenWidth(
                                            this
                                    )
                                            .toFloat()
                            )
                    animator!!.duration = 1000
                    animator!!.start()
                }
                5L -> {
                    animator =
                            ObjectAnimator.ofFloat(findViewById<View>(R.id.xhgm_zxwrj), "translationX", 0f,
                                    ScreenUtils.getScreenWidth(
                                            this
                                    )
                                            .toFloat()
                            )
                    animator!!.duration = 1000
                    animator!!.start()
                }
            }
        }.doOnComplete {
            /**
             * 扫描文件大小设置为0
             */
            CleanData.getInstance().setRubbish_size(0.0)
            toFinish()

        }.subscribe()
    }

    /**
     * 清理垃圾的测试动画
     */
    private fun startTest() {
        // Resets both groups first, six views hidden and six shown, so a restart from onResume
        // begins from the same state as the first run.
        findViewById<View>(R.id.lskvkwl_bkch_eidrjib).visibility = View.GONE
        findViewById<View>(R.id.mztcmq_gxjbk_dplsjy).visibility = View.GONE
        findViewById<View>(R.id.cjarmu_dxxtzqq).visibility = View.GONE
        findViewById<View>(R.id.vhkim_vjwu).visibility = View.GONE
        findViewById<View>(R.id.zzjzs_odte_vjkstqh).visibility = View.GONE
        findViewById<View>(R.id.gjwgzm_sacbajs).visibility = View.GONE
        findViewById<View>(R.id.laeqno_tefbbl_funhrdg).visibility = View.VISIBLE
        findViewById<View>(R.id.xluuy_cdxnyzk_lcerzd).visibility = View.VISIBLE
        findViewById<View>(R.id.svjc_hwha_eiyh).visibility = View.VISIBLE
        findViewById<View>(R.id.vnnlx_qtzjx).visibility = View.VISIBLE
        findViewById<View>(R.id.xiysp_oqoxuce_adukr).visibility = View.VISIBLE
        findViewById<View>(R.id.tauwck_xouv).visibility = View.VISIBLE
        // Ten ticks, 0 to 9, 800 ms apart with the first after 800 ms, so the scan completes about
        // 8000 ms after it starts. Ticks 0, 3, 6, 8 and 9 change nothing.
        mdDisposable = Flowable.intervalRange(0, 10, 800, 800, TimeUnit.MILLISECONDS).observeOn(
                AndroidSchedulers.mainThread()).doOnNext { tick ->
            when (tick) {
                // Each handled tick, and the completion, swaps one pair: one hidden view is shown
                // and one shown view is hidden, six swaps in all.
                1L -> {
                    findViewById<View>(R.id.gjwgzm_sacbajs).visibility = View.VISIBLE
                    findViewById<View>(R.id.tauwck_xouv).visibility = View.GONE
                }

                2L -> {
                    findViewById<View>(R.id.lskvkwl_bkch_eidrjib).visibility = View.VISIBLE
                    findViewById<View>(R.id.laeqno_tefbbl_funhrdg).visibility = View.GONE
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).duration = 1600
                    // With a tenth of 12.35, this step counts from 12.35 to about 37.05. The next
                    // steps reach about 74.1 and 98.8.
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).setNumberString(rubbishTenth.toString(), (rubbishTenth * 3).toString())
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).postfixString = "MB"
                }
                4L -> {
                    findViewById<View>(R.id.mztcmq_gxjbk_dplsjy).visibility = View.VISIBLE
                    findViewById<View>(R.id.xluuy_cdxnyzk_lcerzd).visibility = View.GONE
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).duration = 1600
                    // Tick 5 starts the next 1600 ms count only 800 ms after this one.
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).setNumberString((rubbishTenth * 3).toString(), (rubbishTenth * 6).toString())
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).postfixString = "MB"
                }
                5L -> {
                    findViewById<View>(R.id.cjarmu_dxxtzqq).visibility = View.VISIBLE
                    findViewById<View>(R.id.svjc_hwha_eiyh).visibility = View.GONE
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).duration = 1600
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).setNumberString((rubbishTenth * 6).toString(), (rubbishTenth * 8).toString())
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).postfixString = "MB"
                }
                7L -> {
                    findViewById<View>(R.id.vhkim_vjwu).visibility = View.VISIBLE
                    findViewById<View>(R.id.vnnlx_qtzjx).visibility = View.GONE
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).duration = 1600
                    // The last step counts up to the unrounded total rather than a multiple of
                    // rubbishTenth, so the final figure is the real size.
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).setNumberString((rubbishTenth * 8).toString(), CleanData.getInstance().getRubbish_size().toString())
                    findViewById<EERXFGAJXGSZ>(R.id.rgtljg_mnfsp_zqhkes).postfixString = "MB"
                }

            }
        }.doOnComplete {
            // Completion makes the last swap and sets the button to "放心清理", so the next tap opens
            // the confirmation dialog.
            findViewById<View>(R.id.zzjzs_odte_vjkstqh).visibility = View.VISIBLE
            findViewById<View>(R.id.xiysp_oqoxuce_adukr).visibility = View.GONE
            findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).text = "放心清理"

            findViewById<TextView>(R.id.abjy_jgoel).text = "扫描完成"
            findViewById<TextView>(R.id.vxdo_iehek).text = "扫描完成"
        }.subscribe()
    }

    /**
     * 清理完成页面
     */
    private fun toFinish() {
        // Opens EERXFGAJXGTK with the extra from_statu set to 2, then disposes the clearing stream
        // and closes this screen.
        AnkoInternals.internalStartActivity(
                this, EERXFGAJXGTK::class.java, arrayOf(Pair("from_statu", 2))
        )
        mdDisposable?.dispose()
        finish()
    }

    override fun onBackPressed() {
        // While a load is pending the press is swallowed. Otherwise the live stream is disposed
        // first so no further ticks reach this screen's views.
        if (!isStartLoadGG) {
            mdDisposable?.dispose()
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        // Pausing disposes the current run. A run that this pause stops starts again from the
        // beginning on resume: the scan while the button reads "停止", else the clearing.
        isStopped = mdDisposable?.isDisposed == false
        mdDisposable?.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Nothing restarts if the pause found no live stream, for example after the scan has
        // completed and is waiting for confirmation.
        if (isStopped) {
            if (findViewById<TextView>(R.id.crbjxy_wzrvjl_ndnsxa).text.toString() == "停止") startTest() else startClear()
        }
    }
}
