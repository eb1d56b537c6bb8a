/*
 * Shows the device's audio or video files in one list, picked by the mediaType intent extra, and
 * lets the user select, sort, inspect and delete them. initView reads the type, wires the header
 * buttons and calls startScan. startScan fetches the file list on an IO thread, then on the main
 * thread swaps the loading layout for the list and calls loadData to build the matching adapter.
 * Selection lives in each bean's isSelect flag, and refreshCount recounts it from the adapter data
 * after every toggle or deletion. The scan subscription is disposed on back press and in
 * onDestroy.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eerxjajs.mieuxhggsgex.deleteFileDialog
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.eerxjajs.mieuxhggsgex.loadInter
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvyetgxa.ywtwjkksdx.SortDialog
import com.nvyetgxa.ywtwjkksdx.FileDetailDialog
import com.nvyetgxa.ywtwjkksdx.DeleteDoneDialog
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.vnyetxga.kkjjshehxx.FileScanner
import com.vnyetxga.kkjjshehxx.VideoPhotoBean
import com.vnyetxga.kkjjshehxx.AudioBean
import com.wrxjxjs.okxujeueh.VideoAdapter
import com.wrxjxjs.okxujeueh.AudioAdapter
import com.xy.clear.ldwjglzs.R

import com.github.promeg.pinyinhelper.Pinyin
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MediaManageActivity : BaseActivity() {
    /**
     * Subscription for the scan started in startScan; disposing it stops a pending doOnComplete
     * from running.
     */
    private var mdDisposable: Disposable? = null
    /**
     * Replaced as a whole by startScan on an IO thread; only the list matching mediaType is
     * filled, the other stays empty.
     */
    var audioFiles = mutableListOf<AudioBean>()
    var videoFiles = mutableListOf<VideoPhotoBean>()
    private var audioAdapter: AudioAdapter? = null
    private var videoAdapter: VideoAdapter? = null

    /**
     * 1 selects audio; any other value selects video, since every branch in the class tests only
     * mediaType==1.
     */
    private var mediaType = 1

    override fun onPause() {
        super.onPause()
        SpUtils.set("isFirst",true)
        SpUtils.set("isFirst1",true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.dliqwue_oocfjlo_nvqsjdi))
        StatusBarUtil.darkMode(this, true)
        // Without the extra, getIntExtra returns the default 1, so the screen falls back to audio.
        if (intent!=null){
            mediaType = intent.getIntExtra("mediaType",1)
        }
        // Title shows the audio label when mediaType is 1, otherwise the video label.
        findViewById<TextView>(R.id.dzygbb_ndgnpr).text = if (mediaType==1)"音频" else "视频"

        ClickUtils.doubleClick(findViewById<ImageView>(R.id.lubnsao_dqnu), object :ClickUtils.OnEvent{
            override fun onEventClick() {
                onBackPressed()
            }
        })
        // Collects the selected items from the adapter data and passes their count to
        // deleteFileDialog; the deletion runs in its callback. Before the scan finishes the
        // adapter is null, so the count is 0 and deleteAudio or deleteVideo return at once on the
        // null list.
        ClickUtils.doubleClick(findViewById<TextView>(R.id.zssl_lvhvbx), object :ClickUtils.OnEvent{
            override fun onEventClick() {
                if (mediaType==1){
                    val filter = audioAdapter?.data?.filter {
                        it.isSelect
                    }
                    deleteFileDialog(
                        this@MediaManageActivity,
                        filter?.size ?: 0
                    ) { deleteAudio(filter) }
                }else{
                    val filter = videoAdapter?.data?.filter {
                        it.isSelect
                    }
                    deleteFileDialog(
                        this@MediaManageActivity,
                        filter?.size ?: 0
                    ) { deleteVideo(filter) }
                }
            }
        })

        // The adapters exist only after this scan completes, which is why the sort and delete
        // handlers reach them through null-safe calls.
        startScan()

        ClickUtils.doubleClick(findViewById<TextView>(R.id.gklellh_uopyjnx_ehjd), object :ClickUtils.OnEvent{
            override fun onEventClick() {
                loadInter(this@MediaManageActivity) {
                    // The SortDialog is built on first use and reused; its listener is set again
                    // each time it is shown.
                    if (sortFileDialog == null) {
                        sortFileDialog = SortDialog(this@MediaManageActivity)
                    }
                    sortFileDialog!!.show()
                    sortFileDialog!!.setOnSelectorSortListen(object : SortDialog.OnSelectorSortListen {
                        override fun onSortType(type: Int) {
                            loadInter(this@MediaManageActivity) {
                                // Type 1 sorts by name, 2 by size, 3 by update time; any other
                                // value leaves the order unchanged.
                                when (type) {
                                    1 -> sortName()
                                    2 -> sortSize()
                                    3 -> sortTime()
                                }
                            }
                        }

                    })
                }
            }
        })
    }
    /**
     * Sorts the backing list in place by the pinyin of each name's first character only; sortBy is
     * stable, so names sharing that key keep their current relative order.
     */
    fun sortName(){
        if (mediaType==1) {
            audioFiles.sortBy { Pinyin.toPinyin(it.name[0]) }
            audioAdapter?.notifyDataSetChanged()
        }else{
            videoFiles.sortBy { Pinyin.toPinyin(it.name[0]) }
            videoAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Ascending, smallest first; the whole list is redrawn because every position may have moved.
     */
    fun sortSize(){
        if (mediaType==1){
            audioFiles.sortBy { it.size }
            audioAdapter?.notifyDataSetChanged()
        }else{
            videoFiles.sortBy { it.size }
            videoAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Ascending, so the oldest update time comes first.
     */
    fun sortTime(){
        if (mediaType==1) {
            audioFiles.sortBy { it.updateTime }
            audioAdapter?.notifyDataSetChanged()
        }else{
            videoFiles.sortBy { it.updateTime }
            videoAdapter?.notifyDataSetChanged()
        }
    }
    /**
     * Deletes each selected item through FileScanner and removes it from the adapter data only
     * when that call returns true, so an item whose deletion fails stays listed and selected.
     * After the loop the list is redrawn, the counter recalculated and DeleteDoneDialog shown,
     * whatever the individual results were.
     */
    fun deleteAudio(selected: List<AudioBean>?){
        if (selected.isNullOrEmpty()) {
            return
        }
        for (simpleInfo in selected) {
            //删除文件
            if (FileScanner.getInstance(this)
                    .deleteAudio(simpleInfo)
            ) {
                audioAdapter?.data?.remove(simpleInfo)
            }
        }
        audioAdapter?.notifyDataSetChanged()
        refreshCount()
        DeleteDoneDialog(this).show()
    }
    /**
     * Same steps as deleteAudio, applied to video beans through FileScanner.deleteVideo.
     */
    fun deleteVideo(selected: List<VideoPhotoBean>?){
        if (selected.isNullOrEmpty()) {
            return
        }
        for (simpleInfo in selected) {
            //删除文件
            if (FileScanner.getInstance(this)
                    .deleteVideo(simpleInfo)
            ) {
                videoAdapter?.data?.remove(simpleInfo)
            }
        }
        videoAdapter?.notifyDataSetChanged()
        refreshCount()
        DeleteDoneDialog(this).show()
    }

    /**
     * The source emits no items: it only replaces the list on the IO scheduler and completes. That
     * makes doOnComplete, run on the main thread, the single place where scan results reach the
     * UI.
     */
    private fun startScan(){
        mdDisposable = Flowable.create(
            FlowableOnSubscribe<Any> {
                if (mediaType==1) {
                    audioFiles = FileScanner.getInstance(this).musics
                }else{
                    videoFiles = FileScanner.getInstance(this).videos
                }
                it.onComplete()
            },
            BackpressureStrategy.ERROR
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // Hides the loading layout and shows the list container once scanning has
                // completed.
                findViewById<RelativeLayout>(R.id.clsmz_vhefn_kocr).visibility = View.GONE
                findViewById<LinearLayout>(R.id.fevnugx_zlllz_ohedl).visibility = View.VISIBLE
                loadData()
            }
            .subscribe()
    }
    /**
     * Creates a fresh adapter for the current type, attaches it to the RecyclerView with an
     * empty-state layout and the scanned list, then registers the row and child click handlers.
     */
    private fun loadData(){
        if (mediaType==1) {
            audioAdapter = AudioAdapter()
            findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).adapter = audioAdapter
            audioAdapter!!.setEmptyView(R.layout.kefraux_esdw_ksqqz)
            audioAdapter!!.setNewInstance(audioFiles)
            audioAdapter!!.setOnItemClickListener { adapter, view, i ->
                val simpleInfo = adapter.data[i] as AudioBean
                // Selection cap of 10: a tap that would select an eleventh item shows a toast and
                // returns, while deselecting is always allowed. For example, with 10 selected,
                // tapping an unselected row is refused, but tapping a selected one drops the count
                // to 9.
                if ((audioAdapter?.data?.filter {
                        it.isSelect
                    }?.size ?: 0) >= 10 && !simpleInfo.isSelect){
                    ToastUtils.showShort("一次最多删除10个文件")
                    return@setOnItemClickListener
                }
                // Toggles the flag, redraws only that row, then updates the counter and the delete
                // button.
                simpleInfo.isSelect = !simpleInfo.isSelect
                adapter.notifyItemChanged(i)
                refreshCount()
            }
            audioAdapter!!.setOnItemChildClickListener { adapter, view, i ->
                when(view.id){
                    // A tap on this child view opens the detail dialog, created once and reused,
                    // for the audioFiles entry at the tapped position.
                    R.id.oyaby_wwautax_nehiry->{
                        loadInter(this) {
                            if (fileDetailDialog == null) {
                                fileDetailDialog = FileDetailDialog(this)
                            }
                            fileDetailDialog!!.show()
                            fileDetailDialog!!.setInfo(audioFiles[i])
                        }

                    }
                }
            }
        }else{
            // The video branch repeats the audio setup with VideoAdapter and videoFiles, including
            // the same 10-item cap.
            videoAdapter = VideoAdapter()
            findViewById<RecyclerView>(R.id.jvwl_bfgpci_mfvjwe).adapter = videoAdapter
            videoAdapter!!.setEmptyView(R.layout.kefraux_esdw_ksqqz)
            videoAdapter!!.setNewInstance(videoFiles)
            videoAdapter!!.setOnItemClickListener { adapter, view, i ->
                val simpleInfo = adapter.data[i] as VideoPhotoBean
                if ((videoAdapter?.data?.filter {
                        it.isSelect
                    }?.size ?: 0) >= 10 && !simpleInfo.isSelect){
                    ToastUtils.showShort("一次最多删除10个文件")
                    return@setOnItemClickListener
                }
                simpleInfo.isSelect = !simpleInfo.isSelect
                adapter.notifyItemChanged(i)
                refreshCount()
            }
            videoAdapter!!.setOnItemChildClickListener { adapter, view, i ->
                when(view.id){
                    R.id.oyaby_wwautax_nehiry->{
                        loadInter(this) {
                            if (fileDetailDialog == null) {
                                fileDetailDialog = FileDetailDialog(this)
                            }
                            fileDetailDialog!!.show()
                            fileDetailDialog!!.setInfo(videoFiles[i])
                        }

                    }
                }
            }
        }
        // Sets the counter text and the delete button state for the newly loaded list.
        refreshCount()
    }
    /**
     * Counts isSelect items in the current type's adapter. A null count, before any adapter
     * exists, and a count of 0 both show 0 and disable delete. With 3 selected, the text shows 3
     * and delete is enabled.
     */
    private fun refreshCount(){
        val size = if (mediaType==1)audioAdapter?.data?.filter {
            it.isSelect
        }?.size else videoAdapter?.data?.filter {
            it.isSelect
        }?.size
        if (size != null && size > 0) {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择${size}个"
            findViewById<TextView>(R.id.zssl_lvhvbx).isEnabled = true
        } else {
            findViewById<TextView>(R.id.qxpws_tvdcs_rfygdzz).text = "已选择0个"
            findViewById<TextView>(R.id.zssl_lvhvbx).isEnabled = false
        }
    }

    /**
     * Created lazily on first use and kept for the activity's lifetime.
     */
    var sortFileDialog:SortDialog? = null
    var fileDetailDialog:FileDetailDialog? = null

    override fun onBackPressed() {
        // Disposes the scan before leaving, so a scan still running never reaches its completion
        // callback.
        mdDisposable?.dispose()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also covers exits that bypass onBackPressed; disposing an already disposed subscription
        // has no further effect.
        mdDisposable?.dispose()
    }

    override fun initData() {
        // Hands the container view with this id to loadGGNative.
        loadGGNative(this, findViewById(R.id.flkm_lljc))
    }

    override fun setLayoutId(): Int {
        return R.layout.rydiif_cqcd_fjey
    }
}
