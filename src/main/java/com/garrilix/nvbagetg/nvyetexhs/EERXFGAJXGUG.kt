/*
 * Lists documents of one chosen type found by FileScanner and lets the user select up to ten of
 * them for deletion. initView reads the type from the launching intent, labels the header, wires
 * the back and delete buttons, then starts a background scan. When the scan completes on the main
 * thread, loadData binds the results to a RecyclerView through DocumentAdapter. selectList is the
 * shared selection state: item clicks toggle entries in it, refreshCount mirrors its size in the
 * counter and the delete button, and deleteDocuments empties it. The scan subscription is kept in
 * mdDisposable so it can be disposed when the screen closes.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eerxjajs.mieuxhggsgex.deleteFileDialog
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.nvyetgxa.ywtwjkksdx.DeleteDoneDialog
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.vnyetxga.kkjjshehxx.DocumentBean
import com.vnyetxga.kkjjshehxx.FileScanner
import com.wrxjxjs.okxujeueh.DocumentAdapter
import com.xy.clear.ldwjglzs.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EERXFGAJXGUG : BaseActivity() {

    /**
     * Type code from the "file_type" extra: 1 to 6 set the DOC, XLS, PPT, PDF, TXT and ZIP labels,
     * and the same value selects which documents the scanner returns.
     */
    private var file_type: Int? = null

    private var files: MutableList<DocumentBean> = ArrayList()

    private var mAdapter: DocumentAdapter? = null

    /**
     * Items the user has ticked, capped at 10 by the item click listener and handed to the adapter
     * through setSelectList after each change.
     */
    private val selectList: MutableList<DocumentBean> = ArrayList()

    private var mdDisposable: Disposable? = null


    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this, true)
        // Defaults to 1 (DOC) when the extra is absent. If intent is null the value is null, no
        // branch below matches, and the labels keep their layout text.
        file_type = intent?.getIntExtra("file_type", 1)
        when (file_type) {
            1 -> {
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "DOC"
                findViewById<TextView>(R.id.iegz_jotm_zbcj).text = "所有DOC"
            }
            2 -> {
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "XLS"
                findViewById<TextView>(R.id.iegz_jotm_zbcj).text = "所有XLS"

            }
            3 -> {
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "PPT"
                findViewById<TextView>(R.id.iegz_jotm_zbcj).text = "所有PPT"

            }
            4 -> {
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "PDF"
                findViewById<TextView>(R.id.iegz_jotm_zbcj).text = "所有PDF"
            }
            5 -> {
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "TXT"
                findViewById<TextView>(R.id.iegz_jotm_zbcj).text = "所有TXT"
            }
            6 -> {
                findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "ZIP"
                findViewById<TextView>(R.id.iegz_jotm_zbcj).text = "所有ZIP"
            }
        }
        ClickUtils.doubleClick(findViewById<ImageView>(R.id.lubnsao_dqnu), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(findViewById<TextView>(R.id.cclnom_rfavpwu), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The current selection count goes to deleteFileDialog, and deletion happens when
                // that dialog invokes the lambda.
                deleteFileDialog(selectList.size){
                    deleteDocuments()
                }
            }
        })
        startScan()
    }

    /**
     * A file leaves the adapter data only when FileScanner reports a successful delete, so a
     * failed file stays listed but is still deselected by the clear below. An empty selection does
     * nothing, and no done dialog is shown.
     */
    fun deleteDocuments(){
        if (selectList.isNotEmpty()){
            for (file in selectList){
                if (FileScanner.getInstance(this).deleteDocuments(file)){
                    mAdapter?.data?.remove(file)
                }
            }
            selectList.clear()
            mAdapter?.setSelectList(selectList)
            refreshCount()
            DeleteDoneDialog(this).show()
        }
    }

    private fun startScan() {
        // The flowable emits no items; only completion matters, and it triggers the UI switch and
        // loadData on the main thread.
        mdDisposable = Flowable.create<Any>({
            // This runs on the io scheduler and replaces files. A null file_type is passed as 0.
            files = FileScanner.getInstance(this).documents(file_type ?: 0)
            it.onComplete()
        }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // The loading layout is hidden and the list layout shown only once the scan
                    // has finished.
                    findViewById<RelativeLayout>(R.id.clsmz_vhefn_kocr).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fevnugx_zlllz_ohedl).visibility = View.VISIBLE
                    loadData()
                }
                .subscribe()
    }

    private fun loadData() {
        // Each call builds a new adapter over the scanned files list, and the empty view layout
        // covers the case where the scan found nothing.
        mAdapter = DocumentAdapter(this)
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).adapter = mAdapter
        mAdapter!!.setEmptyView(R.layout.kefraux_esdw_ksqqz)
        mAdapter!!.setNewInstance(files)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as DocumentBean
            // Example: with 10 selected, tapping an eleventh unselected item only shows the toast,
            // while tapping an already selected item still removes it, so the cap never blocks
            // deselecting.
            if (selectList.size >= 10 && !selectList.contains(item)) {
                ToastUtils.showShort("一次最多删除10个文件")
            } else {
                if (selectList.contains(item)) {
                    selectList.remove(item)
                } else {
                    selectList.add(item)
                }
                mAdapter?.setSelectList(selectList)
                refreshCount()
            }
        }
        refreshCount()

    }

    private fun refreshCount() {
        val num = selectList.size
        // Example: 3 selected gives "已选择3个" and an enabled delete button; 0 gives "已选择0个" and a
        // disabled one.
        if (num <= 0) {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择0个"
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = false
        } else {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择${num}个"
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = true
        }
    }

    override fun onBackPressed() {
        // Disposing first stops a scan that is still running from calling loadData on an activity
        // that is closing; the second dispose in onDestroy then has no further effect.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        mdDisposable?.dispose()
    }

    override fun initData() {
        loadGGNative(findViewById<FrameLayout>(R.id.flkm_lljc))
    }

    override fun setLayoutId(): Int {
        return R.layout.yshtdvk_crgpm_buyvs
    }
}
