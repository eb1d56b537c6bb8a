/*
 * Scans the device's media on a background thread according to `file_type`, lists the results in a
 * four-column grid where the user toggles items (at most 10 at once), and deletes the selected
 * files through `FileScanner`. `initView` sets the title, wires the clicks and starts the scan.
 * The scan fills `files` and, on completion, swaps the layouts and calls `loadData` to bind the
 * adapter. `refreshCount` keeps the selected-count label and the clear button in step after every
 * toggle or delete.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eerxjajs.mieuxhggsgex.deleteFileDialog
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvyetgxa.ywtwjkksdx.DeleteDoneDialog
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.vnyetxga.kkjjshehxx.FileScanner
import com.vnyetxga.kkjjshehxx.VideoPhotoBean
import com.wrxjxjs.okxujeueh.VideoPhotoGridAdapter
import com.xy.clear.ldwjglzs.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 视频清理
 */

class EERXFGAJXGTO : BaseActivity() {
    /**
     * Read from the intent with a default of 1; it picks both the title text and which media the
     * scan collects.
     */
    private var file_type: Int? = null  //1-视频、图片 2-图片 3-小视屏
    /**
     * Stays null until `loadData` runs after the scan, so a clear tap before then passes a null
     * list and a count of 0.
     */
    private var mAdapter: VideoPhotoGridAdapter? = null
    /**
     * Kept so `onBackPressed` can dispose the scan before leaving.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Written on the io thread inside the scan and read on the main thread only after completion,
     * when `loadData` hands it to the adapter.
     */
    private val files = mutableListOf<VideoPhotoBean>()

    override fun setLayoutId(): Int {
        return R.layout.busyhm_ofohww_pzycu
    }

    @SuppressLint("CheckResult")
    override fun initView(savedInstanceState: Bundle?) {
        val topLay = findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi)
        StatusBarUtil.setPaddingSmart(this, topLay)
        StatusBarUtil.darkMode(this, true)
        // The same two flags are set true again in `onPause`.
        SpUtils.set("isFirst",true)
        SpUtils.set("isFirst1",true)
        file_type = intent?.getIntExtra("file_type", 1)
        when(file_type){
            1->{
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text="视频、图片专清"
            }
            2->{
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text="图片专清"
            }
            3->{
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text="短视频专清"
            }
        }
        // This is the same top layout that got status-bar padding, so a tap anywhere on that bar
        // goes back.
        val finishIv = findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi)
        ClickUtils.doubleClick(finishIv, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        //清空
        val clearTv = findViewById<TextView>(R.id.cclnom_rfavpwu)
        ClickUtils.doubleClick(clearTv, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The selection is captured when the button is tapped; its size goes to the dialog
                // and the list goes to the callback that deletes.
                var list = mAdapter?.data?.filter { it.isSelect }
                this@EERXFGAJXGTO.deleteFileDialog(list?.size ?: 0) {
                    deleteVideoPhoto(list)
                }
            }
        })
        startScan()

    }
    ////删除数据
    fun deleteVideoPhoto(filter: List<VideoPhotoBean>?) {
        // A null or empty list does nothing: no refresh and no done dialog.
        filter?.run {
            if(isNotEmpty()){
                forEach {
                    val isSuccess=(FileScanner.getInstance(this@EERXFGAJXGTO)).deleteVideoPhoto(it)
                    // Only successful deletions leave the grid; failed items stay selected. For
                    // example, with 3 selected and 1 failure, the label then reads 已选择1张.
                    if(isSuccess) mAdapter?.data?.remove(it)
                }
                // A full refresh is used because items may have left from several positions.
                mAdapter?.notifyDataSetChanged()
                refreshCount()
                DeleteDoneDialog(this@EERXFGAJXGTO).show()
            }
        }
    }
    @SuppressLint("CheckResult")
    private fun startScan() {
        mdDisposable = Flowable.create<Any>({
            // There is no else branch, so any file_type other than 1, 2 or 3 leaves files empty and
            // the empty view is shown.
            when(file_type){
                1->{
                    val movies = FileScanner.getInstance(this).videos
                    val photo = FileScanner.getInstance(this).photos
                    files.addAll(movies)
                    files.addAll(photo)
                }
                2->{
                    val photo = FileScanner.getInstance(this).photos
                    files.addAll(photo)
                }
                3->{
                    val movies = FileScanner.getInstance(this).videos
                    files.addAll(movies)
                }
            }
            // Emits no items, only completion, so all UI work happens in `doOnComplete` and
            // `subscribe` needs no consumer.
            it.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                findViewById<RelativeLayout>(R.id.clsmz_vhefn_kocr).visibility = View.GONE
                findViewById<LinearLayout>(R.id.fevnugx_zlllz_ohedl).visibility = View.VISIBLE
                loadData()
            }.subscribe()
    }

    private fun loadData() {
        mAdapter = VideoPhotoGridAdapter(this)
        val gridLayoutManager = GridLayoutManager(
            this,
            4
        )
        gridLayoutManager.orientation = RecyclerView.VERTICAL
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).layoutManager = gridLayoutManager
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).adapter = mAdapter
        // Shown when `files` is empty, for example when the device has no media or `file_type`
        // matched no branch.
        mAdapter!!.setEmptyView(R.layout.kefraux_esdw_ksqqz)
        mAdapter!!.setNewInstance(files)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as VideoPhotoBean
            // Counted before the toggle. With 10 selected, tapping an unselected item only shows
            // the toast, while tapping a selected one drops the count to 9.
            var selectSize = mAdapter?.data?.filter { item->item.isSelect }?.size
            if (selectSize != null && selectSize >=10 && !item.isSelect) {
                ToastUtils.showShort("一次最多删除10个文件")
            } else {
                item.isSelect = !item.isSelect
                adapter.notifyItemChanged(position)
                refreshCount()
            }
        }
        // Sets the label and the clear button to match the items as loaded.
        refreshCount()
    }

    private fun refreshCount() {
        var selectSize = mAdapter?.data?.filter { it.isSelect }?.size
        if (selectSize != null && selectSize > 0) {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = ("已选择" + selectSize + "张")
            // The clear button is enabled only while the count is above 0.
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = true
            findViewById<TextView>(R.id.cclnom_rfavpwu).setTextColor(resources.getColor(R.color.anerbt_ugooew))
        } else {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = ("已选择0张")
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = false
            findViewById<TextView>(R.id.cclnom_rfavpwu).setTextColor(resources.getColor(R.color.dwyiou_afyredz))
        }
    }


    override fun onBackPressed() {
        // Disposing stops a pending completion, so `loadData` cannot run after leaving the screen.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun initData() {
        //原生广告
        loadGGNative(findViewById<FrameLayout>(R.id.flkm_lljc))
    }
    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst",true)
        SpUtils.set("isFirst1",true)
    }
}
