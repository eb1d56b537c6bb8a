/*
 * Scans the device's documents on a background thread, then lists them with a header of six
 * category rows and lets the user select up to 10 of them for deletion. initView sets up the title
 * bar and delete button and starts the scan. The scan's completion swaps the visible views and
 * calls loadData, which builds the adapter. selectList is shared by the item click listener,
 * refreshCount and deleteDocuments: it sets the count label and whether delete is enabled, and
 * deletion empties it. Coming back from a category screen clears the selection and scans again,
 * which rebuilds the whole list.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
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
import com.eerxjajs.mieuxhggsgex.loadInter
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.ewxyhahs.oieuexhasx.SpUtils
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

import org.jetbrains.anko.startActivityForResult

class EERXFGAJXGUH : BaseActivity() {
    /**
     * Stays null until the first scan completes; each call to loadData replaces it with a new
     * adapter.
     */
    private var mAdapter: DocumentAdapter? = null
    /**
     * Documents the user has ticked, capped at 10 by the item click listener; emptied after a
     * deletion and before every rescan.
     */
    private val selectList: MutableList<DocumentBean> = mutableListOf()
    /**
     * Reassigned by each scan and handed to the adapter as its row data.
     */
    private var files = mutableListOf<DocumentBean>()

    /**
     * Holds the latest scan subscription so the back and destroy paths can dispose it.
     */
    private var mdDisposable: Disposable? = null

    override fun setLayoutId(): Int {
        return R.layout.tpur_bnhcmzw
    }

    override fun initData() {
        loadGGNative(findViewById<FrameLayout>(R.id.flkm_lljc))
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this, true)
         findViewById<TextView>(R.id.dzygbb_ndgnpr).text = "文档"


        ClickUtils.doubleClick(findViewById<ImageView>(R.id.lubnsao_dqnu), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                onBackPressed()
            }
        })
        // refreshCount enables this button only while something is selected; the dialog gets the
        // selection count and runs deleteDocuments from its callback.
        ClickUtils.doubleClick(findViewById<TextView>(R.id.cclnom_rfavpwu), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                deleteFileDialog(selectList.size) {
                    deleteDocuments()
                }
            }
        })

        // The list is built only when this scan completes, so until then mAdapter is null.
        startScan()
    }

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst1", true)
    }

    fun deleteDocuments() {


        // With an empty selection nothing is deleted and no done dialog appears.
        if (selectList.isNotEmpty()) {
            for (file in selectList) {
                // A row leaves the adapter's data only if the scanner reports its delete
                // succeeded; a failed file stays listed but is still dropped from the selection by
                // the clear below.
                if (FileScanner.getInstance(this@EERXFGAJXGUH).deleteDocuments(file)) {
                    mAdapter?.data?.remove(file)
                }
            }
            selectList.clear()
            // Passing the emptied list clears the adapter's marks, and refreshCount then shows 0
            // and disables delete.
            mAdapter?.setSelectList(selectList)
            refreshCount()

            DeleteDoneDialog(this).show()
        }

    }

    private fun startScan() {


        // Nothing is emitted; the scan result lands in files and only completion is signalled. That
        // is why the backpressure strategy never applies.
        mdDisposable = Flowable.create<Any>({
            // subscribeOn puts this scan on the io scheduler, off the main thread; files is
            // reassigned before onComplete, so the main-thread handler below reads the new list.
            files = FileScanner.getInstance(this).documents(0)
            it.onComplete()
        }, BackpressureStrategy.ERROR)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Runs on the main thread through observeOn: it hides one view, shows the other,
                // then builds the list.
                findViewById<RelativeLayout>(R.id.clsmz_vhefn_kocr).visibility = View.GONE
                findViewById<LinearLayout>(R.id.fevnugx_zlllz_ohedl).visibility = View.VISIBLE
                loadData()
            }.subscribe()


    }


    private fun loadData() {
        // A fresh adapter is created and attached on every call, so a rescan replaces the list
        // instead of updating the old adapter.
        mAdapter = DocumentAdapter(this)
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).adapter = mAdapter
        /**
         * 添加空布局
         */
        mAdapter!!.setEmptyView(R.layout.kefraux_esdw_ksqqz)
        // Inflated without a parent; it holds the six category rows and goes in as the adapter
        // header at index 0.
        val headerView = LayoutInflater.from(this).inflate(R.layout.csvqpqy_vbkbciu, null)


        val docRow = headerView.findViewById<LinearLayout>(R.id.tfxhlp_kbuswaq_miutec)
        val xlsRow = headerView.findViewById<LinearLayout>(R.id.juxh_cehhdpe_erhqors)
        val pptRow = headerView.findViewById<LinearLayout>(R.id.fxgjo_wuqcngr)
        val pdfRow = headerView.findViewById<LinearLayout>(R.id.bwlbghi_bkzvbf_ksldnan)
        val txtRow = headerView.findViewById<LinearLayout>(R.id.tsllg_lvslb_cbbihlr)
        val zipRow = headerView.findViewById<LinearLayout>(R.id.muppw_qiaxqa)


        ClickUtils.doubleClick(docRow, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The category screen opens only from loadInter's callback, with file_type 1 to 6
                // matching the header rows DOC to ZIP.
                loadInter() {
                    startActivityForResult<EERXFGAJXGUG>(999, "file_type" to 1)
                }
            }
        })
        ClickUtils.doubleClick(xlsRow, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter() {
                    startActivityForResult<EERXFGAJXGUG>(999, "file_type" to 2)
                }
            }
        })
        ClickUtils.doubleClick(pptRow, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter() {
                    startActivityForResult<EERXFGAJXGUG>(999, "file_type" to 3)
                }
            }
        })
        ClickUtils.doubleClick(pdfRow, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter() {
                    startActivityForResult<EERXFGAJXGUG>(999, "file_type" to 4)
                }
            }
        })
        ClickUtils.doubleClick(txtRow, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter() {
                    startActivityForResult<EERXFGAJXGUG>(999, "file_type" to 5)
                }
            }
        })
        ClickUtils.doubleClick(zipRow, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter() {
                    startActivityForResult<EERXFGAJXGUG>(999, "file_type" to 6)
                }
            }
        })
        mAdapter!!.setHeaderView(headerView, 0)


        // Rows are the documents from the most recent scan.
        mAdapter!!.setNewInstance(files)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val document = adapter.data[position] as DocumentBean
            // Example: with 10 selected, tapping an eleventh document only shows the limit toast,
            // while tapping one of the 10 removes it and leaves 9. Below the limit, a tap toggles
            // the document in or out of the selection.
            if (selectList.size >= 10 && !selectList.contains(document)) {
                ToastUtils.showShort("一次最多删除10个文件")
            } else {
                if (selectList.contains(document)) {
                    selectList.remove(document)
                } else {
                    selectList.add(document)
                }
                mAdapter?.setSelectList(selectList)
                refreshCount()
            }
        }
        // Starts each new list showing 0 selected with delete disabled.
        refreshCount()


    }

    @SuppressLint("SetTextI18n")
    private fun refreshCount() {
        // A size can't be negative, so this branch is the empty-selection case.
        if (selectList.size <= 0) {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择0个"
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = false
        } else {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择${selectList.size}个"
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = true
        }

    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All six category launches use request code 999, so returning from any of them clears the
        // selection and rescans, whatever the result code.
        if (requestCode == 999) {
            selectList.clear()
            startScan()
        }
    }

    override fun onBackPressed() {
        // The scan subscription is disposed on this back path and when the screen is destroyed.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscription stops a scan that hasn't finished from running its completion
        // handler, which would touch this screen's views.
        mdDisposable?.dispose()
    }
}
