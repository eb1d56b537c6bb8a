/*
 * An activity that scans for APK files on a background thread, lists them once the scan finishes,
 * and lets the user select and delete them. startScan runs FileScanner on the io scheduler and
 * stores the result in files. On the main thread it then swaps two layouts and calls loadData,
 * which binds files to an ApkAdapter. Item taps toggle isSelect with a cap of ten selections, and
 * refreshCount keeps the count label and the delete button's enabled state and color in step with
 * the adapter data. The delete button opens deleteFileDialog and passes it a callback that runs
 * deleteAPKFile.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.view.View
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
import com.vnyetxga.kkjjshehxx.FileScanner
import com.vnyetxga.kkjjshehxx.ApkBean
import com.wrxjxjs.okxujeueh.ApkAdapter
import com.xy.clear.ldwjglzs.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EERXFGAJXGTQ : BaseActivity() {
    /**
     * Stays null until loadData runs after the scan completes, so a delete click before then sends
     * a null selection and a count of 0 to the dialog.
     */
    private var mAdapter: ApkAdapter? = null
    private var files: MutableList<ApkBean> = mutableListOf()
    /**
     * Kept so onBackPressed can dispose the scan subscription if the user leaves before it
     * completes.
     */
    private var mdDisposable: Disposable? = null

    override fun setLayoutId(): Int {
        return R.layout.jhwt_kmkdci
    }

    override fun initView(savedInstanceState: Bundle?) {

        StatusBarUtil.setPaddingSmart(this@EERXFGAJXGTQ, findViewById(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this@EERXFGAJXGTQ, true)

        ClickUtils.doubleClick(findViewById(R.id.dliqwue_oocfjlo_nvqsjdi), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                onBackPressed()
            }
        })
        ClickUtils.doubleClick(findViewById(R.id.cclnom_rfavpwu), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                // The selection is taken at click time, so it reflects every toggle made before
                // the button was pressed.
                val filter = mAdapter?.data?.filter {
                    it.isSelect
                }
                deleteFileDialog(this@EERXFGAJXGTQ, filter?.size ?: 0) {
                    deleteAPKFile(filter)
                }
            }
        })
        startScan()
    }

    internal fun deleteAPKFile(filter: List<ApkBean>?) {
        // A null or empty selection returns early, so neither the refresh nor DeleteDoneDialog is
        // shown.
        if (filter.isNullOrEmpty()) return
        for (apk in filter) {
            // Only APKs that deleteApk reports as deleted leave the adapter list; any that fail
            // stay listed and stay selected.
            if (FileScanner.getInstance(this).deleteApk(apk)) {
                mAdapter?.data?.remove(apk) ?: continue
            }
        }
        // A full refresh is used because the removed rows may be anywhere in the list;
        // refreshCount then recounts, so with 3 selected and 2 deleted the label shows 1.
        mAdapter?.notifyDataSetChanged()
        refreshCount()
        DeleteDoneDialog(this).show()
    }

    private fun startScan() {
        // The source emits no items, only completion, so the list is shown from doOnComplete
        // rather than from an onNext handler.
        mdDisposable =
            Flowable.create({ emitter: FlowableEmitter<Any> ->
                // type 1: APK files
                files = FileScanner.getInstance(this@EERXFGAJXGTQ).getFilesByType(1)
                emitter.onComplete()
            }, BackpressureStrategy.ERROR)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {

                    // The two layouts are swapped only when the scan ends, just before the list is
                    // bound.
                    findViewById<RelativeLayout>(R.id.clsmz_vhefn_kocr).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.fevnugx_zlllz_ohedl).visibility = View.VISIBLE

                    loadData()

                }.subscribe()
    }

    private fun loadData() {
        mAdapter = ApkAdapter(this@EERXFGAJXGTQ)
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).layoutManager =
            LinearLayoutManager(this@EERXFGAJXGTQ)
        findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).adapter = mAdapter
        // The empty view appears when the scan returned no APKs.
        mAdapter!!.setEmptyView(R.layout.kefraux_esdw_ksqqz)
        mAdapter!!.setNewInstance(files)
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            val apk = adapter.data[position] as ApkBean

            // With 10 already selected, tapping an unselected item only shows a toast. Tapping a
            // selected item still deselects it, so 10 drops to 9.
            if ((mAdapter?.data?.count {
                    it.isSelect
                } ?: 0) >= 10 && apk.isSelect.not()) {
                ToastUtils.showShort("一次最多删除10个文件")
            } else {
                apk.isSelect = !apk.isSelect
                adapter.notifyItemChanged(position)
                refreshCount()
            }

        }
        // Sets the label and button state for the freshly bound list before any tap.
        refreshCount()
    }

    private fun refreshCount() {
        val count = mAdapter?.data?.count {
            it.isSelect
        }

        // A null count, which happens when there is no adapter, is handled like zero and leaves
        // the delete button disabled.
        if (count != null && count > 0) {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择${count}个"
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = true
            findViewById<TextView>(R.id.cclnom_rfavpwu).setTextColor(resources.getColor(R.color.anerbt_ugooew))
        } else {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择0个"
            findViewById<TextView>(R.id.cclnom_rfavpwu).isEnabled = false
            findViewById<TextView>(R.id.cclnom_rfavpwu).setTextColor(resources.getColor(R.color.dwyiou_afyredz))
        }
    }

    override fun onBackPressed() {
        // Disposing here keeps doOnComplete from touching views or calling loadData after the user
        // has left.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun initData() {
        loadGGNative(
            this@EERXFGAJXGTQ,
            findViewById(R.id.flkm_lljc)
        )
    }
}
