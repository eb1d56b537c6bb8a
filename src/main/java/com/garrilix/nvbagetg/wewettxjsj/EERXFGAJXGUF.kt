/*
 * Runs a timed scan screen. If a cooling run finished within the last 30 minutes, it shows only an
 * animation and a 3 s timer. Otherwise it fills a grid with installed app icons and then moves to
 * a 14-step checklist. Control passes from initView to getAppList, to a type-3 timer, to
 * scanProces and then to a type-2 timer, and each later step is started from the previous timer's
 * onFinish. The checklist and its adapter are internal so ScanCountDownTimer can tick rows off,
 * and cdTimer holds the running timer so onDestroy can cancel it.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.pm.ApplicationInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R
import java.util.Date
import kotlin.jvm.internal.Ref

class EERXFGAJXGUF : BaseActivity() {
    private val appIcons: MutableList<Drawable> = mutableListOf()
    private val mAdapter: AppIconAdapter by lazy { AppIconAdapter(this) }
    /**
     * Holds the 14 checklist rows; ScanCountDownTimer derives row indexes from the constant 14, so
     * the row count here and that constant must stay equal.
     */
    internal val checkItems: MutableList<CheckItemBean> = mutableListOf()
    internal val checkItemAdapter: CheckItemAdapter by lazy {
        CheckItemAdapter(this)
    }

    override fun setLayoutId(): Int {
        return R.layout.wkhfbcq_ryuqjxx_hasxd
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both flags are stored as true every time this screen opens, whichever branch follows.
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst2", true)
        val titleBar = findViewById<RelativeLayout>(R.id.fwdwf_shaje_fszyzwz)
        StatusBarUtil.setPaddingSmart(this, titleBar)
        // Cooled down within the last 30 minutes: show the short animation only
        if (Date().time - SpUtils.getLong("start_cooling_time") < 30 * 60 * 1000) {
            findViewById<RelativeLayout>(R.id.usgqjaa_cvtytk_ecyfa).visibility = View.GONE
            findViewById<LottieAnimationView>(R.id.olnzfts_wmlboyl_klpfh).visibility =
                View.VISIBLE
            findViewById<TextView>(R.id.dfpadj_gnwqr_zywuf).visibility = View.VISIBLE
            findViewById<TextView>(R.id.vfszg_xygj).visibility = View.VISIBLE
            // Type 1 does nothing on tick; when it finishes it takes the non-cooling branch, which
            // opens EERXFGAJXGUE with type 0.
            startTimer(3000, 1)
        } else {
            findViewById<RelativeLayout>(R.id.usgqjaa_cvtytk_ecyfa).visibility = View.VISIBLE
            findViewById<LottieAnimationView>(R.id.olnzfts_wmlboyl_klpfh).visibility =
                View.GONE
            findViewById<TextView>(R.id.dfpadj_gnwqr_zywuf).visibility = View.GONE
            findViewById<TextView>(R.id.vfszg_xygj).visibility = View.GONE
            // Full path: the icon scan, whose timer chains into the checklist.
            getAppList()
        }
    }

    /**
     * Back presses are swallowed because super is not called, so the screen is left only through a
     * timer's onFinish.
     */
    override fun onBackPressed() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending timer so its onTick or onFinish cannot reach the views of a destroyed
        // activity.
        cdTimer?.cancel()
    }

    /**
     * Loads the icons of non-system packages on the calling thread, then updates the status texts
     * and starts a 2 s type-3 timer whose onFinish calls scanProces.
     */
    private fun getAppList() {
        findViewById<TextView>(R.id.wrrf_jmdcz_aotpt).text = "正在扫描中"
        findViewById<RecyclerView>(R.id.rydiz_icaoies).adapter = mAdapter
        mAdapter.setNewInstance(appIcons)
        for (packageInfo in packageManager.getInstalledPackages(0)) {
            if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == 0) {
                val drawable = packageInfo.applicationInfo.loadIcon(packageManager)
                // The cap is checked after loadIcon, so the 25th qualifying icon is loaded and
                // discarded before the loop stops with 24.
                if (appIcons.size == 24) {
                    break
                }
                appIcons.add(drawable)
                mAdapter.notifyDataSetChanged()
            }
        }
        findViewById<TextView>(R.id.wrrf_jmdcz_aotpt).text = "正在清理运行程序"
        findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).text = "20%"
        startTimer(2000, 3)
    }

    /**
     * Called from the type-3 timer's onFinish, this replaces the icon grid with the checklist.
     * Only the first row starts completed, and the type-2 timer completes the others tick by tick.
     */
    internal fun scanProces() {
        findViewById<TextView>(R.id.wrrf_jmdcz_aotpt).text = "手机CPU硬件降温"
        findViewById<RecyclerView>(R.id.rydiz_icaoies).visibility = View.GONE
        findViewById<RecyclerView>(R.id.arzue_fecpgmc_dwhyds).visibility = View.VISIBLE
        checkItems.add(CheckItemBean("正在初始化手机内存控制程序", true))
        checkItems.add(CheckItemBean("正在进行手机内存检测", false))
        checkItems.add(CheckItemBean("The program began to work", false))
        checkItems.add(CheckItemBean("phone menory performance test", false))
        checkItems.add(CheckItemBean("Memory framents are finishing", false))
        checkItems.add(CheckItemBean("Adjusting performance", false))
        checkItems.add(CheckItemBean("Re acquisition memory data", false))
        checkItems.add(CheckItemBean("正在初始化显示芯片散热程序", false))
        checkItems.add(CheckItemBean("正在进行显示芯片检测", false))
        checkItems.add(CheckItemBean("Display chip proofreading", false))
        checkItems.add(CheckItemBean("Display chip performance test", false))
        checkItems.add(CheckItemBean("Test are intelligent", false))
        checkItems.add(CheckItemBean("The intelligent control", false))
        checkItems.add(CheckItemBean("Re read the display chip data", false))
        findViewById<RecyclerView>(R.id.arzue_fecpgmc_dwhyds).adapter = checkItemAdapter
        checkItemAdapter.setNewInstance(checkItems)
        // 7000 ms at a 500 ms interval gives the 14 ticks that ScanCountDownTimer maps to rows 0
        // to 13.
        startTimer(7000, 2)
    }

    private fun startTimer(time: Long, type: Int) {
        // Each timer gets a fresh IntRef starting at 30, so percent increments made by one timer
        // never carry into the next.
        var progress = 30
        cdTimer = ScanCountDownTimer(
            time,
            type,
            this,
            Ref.IntRef().apply {
                element = progress
            },
        )
        cdTimer?.start()
    }

    /**
     * Only the newest timer is referenced; earlier ones have already finished, because each is
     * started from its predecessor's onFinish.
     */
    private var cdTimer: CountDownTimer? = null

}
