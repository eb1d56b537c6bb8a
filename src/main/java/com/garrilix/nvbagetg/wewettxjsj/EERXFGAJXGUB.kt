/*
 * Runs the cooling sequence as a chain of CountDownTimer phases told apart by a type code. If
 * start_cooling_time lies within the last 30 minutes, the animation is shown and a 3 s type 1
 * phase opens EERXFGAJXGUA with type 0. Otherwise getAppList shows up to 24 non-system app icons
 * and starts a 2 s type 3 phase, whose finish calls scanProces. scanProces fills 14 check items
 * and starts a 14 s type 2 phase that ticks them off one per second. When that phase finishes, the
 * time is saved, result code 301 is set and EERXFGAJXGUA opens with type 1.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.androidx.basis.BasisTask
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

import java.util.ArrayList
import java.util.Date

/**
 *  手机降温
 */
class EERXFGAJXGUB  : BaseActivity() {
    /**
     * Replaced on every startTimer call. Every initView path starts a timer, so it is set before
     * onStop cancels it.
     */
    private lateinit var cdTimer: CountDownTimer
    /**
     * Together with timerType, this records the current phase so that onRestart can run it again
     * from its full duration.
     */
    private var timerTime = 0L
    private var timerType = 0

    override fun setLayoutId(): Int {
        return R.layout.xtcvky_lyhaa_ofka
    }

    /**
     * Left empty so the back key cannot leave the sequence while a timer runs.
     */
    override fun onBackPressed() {
    }

    override fun onPause() {
        super.onPause()
        // Both flags are written on every pause, not only when the sequence completes.
        SpUtils.set("isFirst",true)
        SpUtils.set("isFirst2",true)
    }

    /** The running timer stops while the screen is hidden and starts again when it comes back. */
    override fun onStop() {
        super.onStop()
        cdTimer.cancel()
    }

    override fun onRestart() {
        super.onRestart()
        // The phase restarts from its beginning. In a type 2 rerun, items already marked stay
        // marked, and percent starts again at 30.
        startTimer(timerTime, timerType)
    }
    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this,findViewById(R.id.fwdwf_shaje_fszyzwz))
        // 1000 * 60 * 30 is 1,800,000 ms. A run that finished less than 30 minutes ago skips the
        // scan.
        if(Date().getTime() - SpUtils.getLong("start_cooling_time") < 1000 * 60 * 30){
            findViewById<RelativeLayout>(R.id.usgqjaa_cvtytk_ecyfa).setVisibility(View.GONE)
            findViewById<LottieAnimationView>(R.id.olnzfts_wmlboyl_klpfh).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.dfpadj_gnwqr_zywuf).setVisibility(View.VISIBLE)
            findViewById<TextView>(R.id.vfszg_xygj).setVisibility(View.VISIBLE)
            startTimer(3000,1)
        }else{
            findViewById<RelativeLayout>(R.id.usgqjaa_cvtytk_ecyfa).setVisibility(View.VISIBLE)
            findViewById<LottieAnimationView>(R.id.olnzfts_wmlboyl_klpfh).setVisibility(View.GONE)
            findViewById<TextView>(R.id.dfpadj_gnwqr_zywuf).setVisibility(View.GONE)
            findViewById<TextView>(R.id.vfszg_xygj).setVisibility(View.GONE)
            getAppList()
        }

    }

    /**
     * getAppList hands this same list to mAdapter and then appends to it, so the adapter has to
     * display the list it was given.
     */
    private var appIcons : MutableList<Drawable> = ArrayList()
    private val mAdapter by lazy { AppIconAdapter(this) }
    private fun getAppList() {
        findViewById<TextView>(R.id.wrrf_jmdcz_aotpt).setText("正在扫描中")
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rydiz_icaoies).setAdapter(mAdapter)
        mAdapter.setNewInstance(appIcons)
        val pm: PackageManager = packageManager
        val packageInfos: MutableList<PackageInfo> = pm.getInstalledPackages(0)
        for (packageInfo in packageInfos) {
            // Packages with FLAG_SYSTEM set are left out, so only user-installed apps supply
            // icons.
            if ((packageInfo.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                // 跳过系统应用
                continue
            }
            var drawable: Drawable =
                packageInfo.applicationInfo.loadIcon(packageManager)
            // The size check runs after loadIcon, so the 25th non-system app still has its icon
            // loaded before the loop breaks.
            if (appIcons.size == 24)
                break
            appIcons.add(drawable)
            // Each added icon triggers a full refresh, so icons appear one at a time during the
            // scan.
            mAdapter.notifyDataSetChanged()
        }
        findViewById<TextView>(R.id.wrrf_jmdcz_aotpt).setText("正在清理运行程序")
        findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).setText("20%")
        startTimer(2000,3)
    }
    var checkItems = mutableListOf<CheckItemBean>()
    internal val checkItemAdapter by lazy { CheckItemAdapter(this) }
    /**
     * The list is replaced by the 14 check items in a second RecyclerView. Only the first item
     * starts complete, and the type 2 timer marks the rest by index.
     */
    fun scanProces(){
        findViewById<TextView>(R.id.wrrf_jmdcz_aotpt).setText("手机CPU硬件降温")
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rydiz_icaoies).setVisibility(View.GONE)
        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.arzue_fecpgmc_dwhyds).setVisibility(View.VISIBLE)
        checkItems.add(CheckItemBean("正在初始化手机内存控制程序",true))
        checkItems.add(CheckItemBean("正在进行手机内存检测",false))
        checkItems.add(CheckItemBean("The program began to work",false))
        checkItems.add(CheckItemBean("phone menory performance test",false))
        checkItems.add(CheckItemBean("Memory framents are finishing",false))
        checkItems.add(CheckItemBean("Adjusting performance",false))
        checkItems.add(CheckItemBean("Re acquisition memory data",false))
        checkItems.add(CheckItemBean("正在初始化显示芯片散热程序",false))
        checkItems.add(CheckItemBean("正在进行显示芯片检测",false))
        checkItems.add(CheckItemBean("Display chip proofreading",false))
        checkItems.add(CheckItemBean("Display chip performance test",false))
        checkItems.add(CheckItemBean("Test are intelligent",false))
        checkItems.add(CheckItemBean("The intelligent control",false))
        checkItems.add(CheckItemBean("Re read the display chip data",false))

        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.arzue_fecpgmc_dwhyds).adapter = checkItemAdapter
        checkItemAdapter.setNewInstance(checkItems)
        // At 14,000 ms with a 1,000 ms interval there are about 14 ticks, one for each entry in
        // checkItems.
        startTimer(14000,2)
    }
    /**
     * percent restarts at 30 for every timer, so the percentage climb never carries over between runs.
     */
    private fun startTimer(time: Long,type: Int){
        timerTime = time
        timerType = type
        var percent = 30
        cdTimer = object : CountDownTimer(time, 1000){
            override fun onTick(millisUntilFinished: Long) {
                if(type == 2){
                    // The step is 14 minus the whole seconds left, so 13.x s left gives step 1.
                    // The step < 14 check keeps the index inside the 14 entries of checkItems.
                    var step = 14- (millisUntilFinished / 1000).toInt()
                    if(step < 14) {
                        checkItems[step].isComplate = true
                        checkItemAdapter.notifyItemChanged(step)
                        findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.arzue_fecpgmc_dwhyds).smoothScrollToPosition(step)
                        // The label reaches 25% at step 3 and 30% at step 6. From step 7 each tick
                        // adds 10, so steps 7 to 13 take it from 40% to 100% if every tick
                        // arrives.
                        if(step == 3) {
                            findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).setText("25%")
                        }else if(step==6){
                            findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).setText("30%")
                        }else if(step>6){
                            percent += 10
                            findViewById<EERXFGAJXGTE>(R.id.fqdkw_estka).setText("${percent}%")
                        }
                    }
                }
            }

            override fun onFinish() {
                // Without this check a timer that finishes after the activity began closing would
                // start another activity.
                if(isFinishing)
                    return
                if(type == 3){
                    // Phase 3 only leads into phase 2. It returns before any navigation or saved
                    // state.
                    scanProces()
                    return
                }
                if(BasisTask.isTotalWOnoff()&&BasisTask.isInsideLOnoff()){
                    if(type == 2){
                        // This timestamp is the one initView compares against the 30 minute window
                        // on the next visit.
                        SpUtils.set("start_cooling_time",System.currentTimeMillis())
                        // Result code 301 goes to the activity that started this one, and only
                        // after a full type 2 run.
                        setResult(301,Intent())
                        startActivity(
                            Intent(this@EERXFGAJXGUB, EERXFGAJXGUA::class.java)
                                .putExtra("type", 1))
                        finish()
                    }else{
                        startActivity(
                            Intent(this@EERXFGAJXGUB, EERXFGAJXGUA::class.java)
                                .putExtra("type", 0)
                        )
                        finish()
                    }
                    return
                }
                // This branch is reached when either BasisTask check is false, and it navigates
                // exactly as the branch above: type 2 saves the time, sets 301 and opens the
                // result with type 1, while any other type opens it with type 0.
                if (type == 2) {
                    SpUtils.set("start_cooling_time",System.currentTimeMillis())
                    setResult(301,Intent())
                    startActivity(
                        Intent(this@EERXFGAJXGUB, EERXFGAJXGUA::class.java)
                            .putExtra("type", 1)
                    )
                    finish()
                } else {
                    startActivity(
                        Intent(this@EERXFGAJXGUB, EERXFGAJXGUA::class.java)
                            .putExtra("type", 0)
                    )
                    finish()
                }
            }

        }.start()
    }

    override fun initData() {
    }
}
