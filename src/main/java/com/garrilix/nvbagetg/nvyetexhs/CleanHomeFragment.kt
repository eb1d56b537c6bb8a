/*
 * Drives a home screen that shows storage use and file counts per category, opens the media, file
 * and cleanup screens through interstitial and permission callbacks, and pages a remote list into
 * a RecyclerView. initView wires every click handler, seeds the values held in CleanData, then
 * calls getData. getData shows the persisted counts at once and then rescans on an io thread,
 * which writes the count fields and refreshes the text on the main thread. onActivityResult
 * rescans when a screen started with request 999 returns, and reruns the matching action after
 * permission requests 1001–1005. initData asks for page 1, load-more asks for later pages, and
 * onDestroy stops both the scan and the latest request.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eerxjajs.mieuxhggsgex.checkManagePermisssionOnActivitResult
import com.eerxjajs.mieuxhggsgex.checkNewPermisssion
import com.eerxjajs.mieuxhggsgex.checkStoragePermission
import com.eerxjajs.mieuxhggsgex.getAccountInfroJiSu
import com.eerxjajs.mieuxhggsgex.getAvailableInternalMemorySize
import com.eerxjajs.mieuxhggsgex.getMemoryInfo
import com.eerxjajs.mieuxhggsgex.loadFull
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.eerxjajs.mieuxhggsgex.loadInter
import com.eerxjajs.mieuxhggsgex.permissionExternal
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.ClickUtils.doubleClick
import com.ewxyhahs.oieuexhasx.ArithUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.nvheyggs.uyeydkkkx.CleanData
import com.garrilix.nvbagetg.mnvywtfxfga.EERXFGAJXGYZ
import com.garrilix.nvbagetg.muyetxhjahs.EERXFGAJXGTZ
import com.garrilix.nvbagetg.nvbetets.BaseFragment
import com.qwrxfahxa.olksjjhehe.EERXFGAJXGTC
import com.qywtxgxjs.iekxjjhsex.ApiClient
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.vbyetegxs.oieueyxhs.BrainsBean
import com.vbyetegxs.oieueyxhs.GamesBean
import com.vnyetxga.kkjjshehxx.FileScanner
import com.wrxjxjs.okxujeueh.BrainsAdapter
import com.xy.clear.ldwjglzs.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException
import java.util.Locale
import java.net.SocketTimeoutException

import javax.net.ssl.SSLHandshakeException

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivityForResult

class CleanHomeFragment : BaseFragment() {

    /**
     * Created in initView; getBrainsList fills it and attaches its item-child click listener after
     * each successful page.
     */
    var homeGamesAdapter: BrainsAdapter?=null

    /**
     * Subscription of the scan in progress; startScan disposes it before replacing it, so only one
     * scan at a time writes the count fields.
     */
    private  var mdDisposable: Disposable? = null
    /**
     * The four counts are written on the io thread by startScan and read on the main thread by
     * setFileNumberText; getData first loads them from SpUtils, and they stay 0 without storage
     * permission.
     */
    private var fileNumber = 0
    private var audioNumber = 0
    private var pictureNumber = 0
    private var videoNumber = 0

    /**
     * Sent as pagenum. Page 1 replaces the list and finishes a refresh; any higher page appends
     * and finishes a load-more.
     */
    var page = 1
    /**
     * On page 1 this becomes the list object returned by the service, and later pages add to that
     * same object.
     */
    var dataList:MutableList<BrainsBean>? = mutableListOf()
    /**
     * Each getBrainsList call overwrites this, so onDestroy cancels only the most recent request.
     */
    private var teaserJob: Job? = null


    override fun setLayoutResId()= R.layout.mnfcsuo_egmpa

    override fun initView() {

        // Set on every initView, so the next onResume loads the native ad once and then clears the
        // flag.
        SpUtils.set("isFirst1", true)

        StatusBarUtil.setPaddingSmart(requireActivity(),requireView().findViewById(R.id.ensvfuw_vnccoq_nvvcor))

        homeGamesAdapter = BrainsAdapter()
        // The layout manager refuses vertical scrolling, so the RecyclerView never scrolls on its
        // own.
        val linearLayoutManager = object : LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        requireView().findViewById<RecyclerView>(R.id.idkx_ujvq).layoutManager =linearLayoutManager
        requireView().findViewById<RecyclerView>(R.id.idkx_ujvq).adapter = homeGamesAdapter

        //上下拉刷新返回
       requireView().findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.apply {
            setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {

                }

                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // The page number is 1-based and grows here; onRefresh does nothing and never
                    // resets it to 1, and a failed page takes it back one.
                    page++
                    getBrainsList()
                }

            })
        }


        // Each handler goes through doubleClick from ClickUtils, and most run their action only
        // inside the callback passed to loadInter.
        requireView().findViewById<ImageView>(R.id.gezto_torjpi).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()){
                    requireActivity().startActivity<EERXFGAJXGTZ>()
                }
            }
        })

        requireView().findViewById<TextView>(R.id.xmwlfhx_tuuvjq_unkq).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()){
                    // Asks any installed picker for one openable file of any MIME type; the result
                    // comes back with request 100, which onActivityResult does not handle beyond
                    // the super call.
                    val intent = Intent(Intent.ACTION_GET_CONTENT)
                    intent.type = "*/*"
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    try {
                        startActivityForResult(intent, 100)
                    } catch (ex: ActivityNotFoundException) {
                        // Reached when no installed app can handle the intent, which then shows a
                        // toast instead of crashing.
                        Toast.makeText(requireActivity(), "请安装文件管理器", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.kbbpiqf_vnypcpx_eiylbuh).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // Each storage button has its own request code from 1001 to 1005, and
                // onActivityResult maps that same code back to the same action after the
                // permission flow.
                checkNewPermisssion(requireActivity(),  permissionExternal, 2, 1001){
                    toAudioClick()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.apaepdy_mgjq_ljxsrl).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                checkNewPermisssion(requireActivity(),  permissionExternal, 2, 1002){
                    toVideoClick()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.clbryot_xcnvosy_oynoyj).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                checkNewPermisssion(requireActivity(),  permissionExternal, 2, 1003){
                    toFileClick()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.lqqwqc_buiy).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                checkNewPermisssion(requireActivity(),  permissionExternal, 2, 1004){
                    toVideoPhotoClick()
                }
            }
        })

        requireView().findViewById<LinearLayout>(R.id.nyyvpf_eisisf_umubyb).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                checkNewPermisssion(requireActivity(),  permissionExternal, 2, 1005){
                    toRubbishClick()
                }

            }
        })

        requireView().findViewById<LinearLayout>(R.id.pzjkm_dvwcixx_vutoux).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The flag is only ever turned on here, never off.
                if(!SpUtils.getBoolean("isStartAntian")){
                    SpUtils.set("isStartAntian",true)
                }
                // Request 888 has no branch in onActivityResult, so returning from this screen
                // does not rescan.
                startActivityForResult<EERXFGAJXGTS>(888)
            }
        })

        requireView().findViewById<AppCompatTextView>(R.id.pfdpwie_pbujko_bntizo).paint.flags = Paint.UNDERLINE_TEXT_FLAG //下划线
        requireView().findViewById<AppCompatTextView>(R.id.pfdpwie_pbujko_bntizo).doubleClick(object : ClickUtils.OnEvent {
            override fun onEventClick() {
                loadInter(requireActivity()){
                    EERXFGAJXGYZ.showWeb1(requireActivity(),"https://beian.miit.gov.cn/#/Integrated/recordQuery","备案",1)
                }
            }
        })


        CleanData.getInstance().rubbish_size = String.format(Locale.US, "%.2f",270f+ Random.nextDouble(160.0)).toDouble()
        // nextInt(25) returns 0 to 24, so the value lies between 35 and 59.
        CleanData.getInstance().speedup_size = 35+ Random.nextInt(25)


        getData()
    }

    //音频
    internal fun toAudioClick() {
        // Request 999 makes onActivityResult call getData on return, so the counts are rescanned
        // after the user may have deleted files; mediaType 1 and 2 choose the kind of media.
        loadInter(requireActivity()){
            startActivityForResult<MediaManageActivity>(999, "mediaType" to 1)
        }
    }

    //视频
    internal fun toVideoClick() {
        loadInter(requireActivity()){
            startActivityForResult<MediaManageActivity>(999, "mediaType" to 2)
        }
    }

    //其他
    internal fun toFileClick() {
        loadInter(requireActivity()){
            startActivityForResult<EERXFGAJXGUH>(999)

        }
    }

    //视频图片
    internal fun toVideoPhotoClick() {
        loadInter(requireActivity()){
            startActivityForResult<EERXFGAJXGTO>(999, "file_type" to 2)
        }
    }

    //垃圾清理
    internal fun toRubbishClick() {
        // Zero or less only shows a toast and opens nothing. Any positive size marks isStartAntian
        // and opens the cleanup screen with request 999. initView sets this to at least 270.
        val size = CleanData.getInstance().rubbish_size
        if (size<=0){
            ToastUtils.showLong("暂无垃圾可清理")
        }else {
            if(!SpUtils.getBoolean("isStartAntian")){
                SpUtils.set("isStartAntian",true)
            }
            loadInter(requireActivity()){
                startActivityForResult<EERXFGAJXGTN>(999)
            }
        }
    }



    /**
     * Each count is written to two separate views, and the memory bar and percentage are
     * recomputed from the current device figures on every call.
     */
    private fun setFileNumberText() {
        requireView().findViewById<TextView>(R.id.ojrxtoi_iegf).text = "$pictureNumber"+"张"
        requireView().findViewById<TextView>(R.id.emjx_jdxi).text = "$audioNumber"+"个"
        requireView().findViewById<TextView>(R.id.cbie_hpqyrd_bfefjmc).text = "$fileNumber"+"个"
        val memoryInfo = getMemoryInfo()
        // The maximum is the total scaled by getUnitValue. For example, a total of 4294967296
        // divided by 1024 three times gives 4.
        requireView().findViewById<EERXFGAJXGTC>(R.id.lwca_daicg_cupj).SetMax(getUnitValue((getMemoryInfo()).toFloat(), 1024F))
        // The used amount is total minus available, scaled by the same factor as the maximum so
        // both bars share a unit.
        requireView().findViewById<EERXFGAJXGTC>(R.id.lwca_daicg_cupj).SetCurrent( ArithUtils.round(getUnitValue(memoryInfo.toFloat(), 1024F) * (memoryInfo- getAvailableInternalMemorySize()).toDouble() / memoryInfo,2).toInt())
        // Used over total in bytes, rounded to two places. For example, 3 GB used of 4 GB gives
        // 0.75, which the next line shows as "75%".
        val div = ArithUtils.div((memoryInfo- getAvailableInternalMemorySize()).toDouble(),
            memoryInfo.toDouble(),2)
        // Formats with the default locale and rounds to whole percent, so 0.756 gives "76%".
        requireView().findViewById<TextView>(R.id.xncn_bobgvr_wmwwldw).setText(String.format("%.0f", div*100) + "%")
        requireView().findViewById<TextView>(R.id.wzmdx_bhtgbf_jdkwow).text = "$audioNumber"+"个"
        requireView().findViewById<TextView>(R.id.cktw_aaer_rcust).text = "$videoNumber"+"个"
        requireView().findViewById<TextView>(R.id.pnmaj_zrcly).text = "$fileNumber"+"个"
        requireView().findViewById<TextView>(R.id.sbek_equn_pakod).text = "$pictureNumber"+"张"
    }

    /**
     * Disposing the scan keeps doOnComplete from calling requireView after the fragment is gone,
     * and cancelling the job stops the latest list request.
     */
    override fun onDestroy() {
        super.onDestroy()
        mdDisposable?.dispose()
        teaserJob?.cancel()
    }

    //扫描文件数量
    private fun startScan() {
        val activity = requireActivity()
        // A rescan started while one is running replaces it instead of running alongside it.
        mdDisposable?.dispose()
        val flowable =
            Flowable.create(object : FlowableOnSubscribe<Any> {
                override fun subscribe(emitter: FlowableEmitter<Any>) {
                    // Runs on the io scheduler, with the activity taken on the main thread. The
                    // counts are written to the fields and also persisted, so the next getData can
                    // show them at once before rescanning.
                    var list = FileScanner.getInstance(activity).documents(0)
                    // documents(0) can yield null, which counts as zero files.
                    fileNumber = list?.size ?: 0
                    audioNumber = FileScanner.getInstance(activity).getMusics().size
                    pictureNumber = FileScanner.getInstance(activity).photos.size
                    videoNumber = FileScanner.getInstance(activity).videos.size

                    SpUtils.set("fifleNumber",fileNumber)
                    SpUtils.set("audioNumber",audioNumber)
                    SpUtils.set("pictureNumber",pictureNumber)
                    SpUtils.set("videoNumber",videoNumber)

                    // No items are emitted; completion alone tells the main thread to redraw the
                    // counts.
                    emitter.onComplete()
                }

            }, BackpressureStrategy.ERROR)

        // The scan is subscribed on the io scheduler and observed on the main thread, so
        // setFileNumberText runs on the UI thread once all four counts and their stored copies are
        // written.
        mdDisposable = flowable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                setFileNumberText()
            }
            .subscribe()
    }


    /**
     * Without storage permission, the current field values are shown (0 unless a scan already ran)
     * and no scan starts.
     */
    fun getData() {
        if (checkStoragePermission(requireActivity())) {
            fileNumber = SpUtils.getInt("fifleNumber")
            audioNumber = SpUtils.getInt("audioNumber")
            pictureNumber = SpUtils.getInt("pictureNumber")
            videoNumber = SpUtils.getInt("videoNumber")
            setFileNumberText()
            startScan()
        }else{
            setFileNumberText()
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every screen opened with 999 brings a full rescan on return, whatever its result code.
        if (requestCode == 999) {
            getData()
        }
        // Each permission code reruns its own button action through
        // checkManagePermisssionOnActivitResult, the same action the button started before the
        // permission request.
        when(requestCode){
            1001 -> checkManagePermisssionOnActivitResult {toAudioClick()}
            1002 -> checkManagePermisssionOnActivitResult {toVideoClick()}
            1003 -> checkManagePermisssionOnActivitResult {toFileClick()}
            1004 -> checkManagePermisssionOnActivitResult {toVideoPhotoClick()}
            1005 -> checkManagePermisssionOnActivitResult {toRubbishClick()}
        }
    }


    private fun getBrainsList() {
        // The key passed to this callback is sent as appkey; the request only starts once that
        // callback runs.
        getAccountInfroJiSu(this){
            // Runs on Dispatchers.Main, so the views can be touched directly after the service
            // call returns.
            teaserJob = CoroutineScope(Dispatchers.Main).launch {

                try {
                    val params = HashMap<String, Any>()
                    params["appkey"] = it
                    params["pagenum"] = page
                    params["pagesize"] = 5

                    val service = ApiClient(3).service

                    var bean:GamesBean? = service.getGamesList(params)

                    // The refresh or load-more indicator is closed before the message is checked,
                    // so it stops even when msg is not "ok".
                    if (page == 1) {
                        requireView().findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.finishRefresh()
                    } else {
                        requireView().findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.finishLoadMore()
                    }

                    if (bean?.msg == "ok") {
                        // A page shorter than the page size of 5 is treated as the last one. For
                        // example, page 3 returning 2 items turns load-more off, and a full page
                        // turns it back on.
                        if (bean.result.list!!.size<5){
                            requireView().findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.setEnableLoadMore(false)
                        }else{
                            requireView().findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.setEnableLoadMore(true)
                        }

                        if (page == 1) {
                            // Page 1 swaps in a new list instance for the adapter; later pages
                            // append to dataList and hand the whole list to setList.
                            dataList = bean.result.list
                            homeGamesAdapter?.setNewInstance(dataList)
                        } else {
                            dataList?.addAll(bean.result.list!!)
                            homeGamesAdapter?.setList(dataList)
                        }

                        // Set again after every successful page, each time replacing the earlier
                        // listener. Only a tap on that one child view reacts, and it records the
                        // click inside the loadFull callback.
                        homeGamesAdapter?.setOnItemChildClickListener { adapter, view, position ->

                            if (view.id == R.id.leubijk_vrikttk_dahbh) {
                                loadFull(requireActivity()) {
                                    homeGamesAdapter?.addClick(position)
                                }
                            }
                        }

                    }
                }catch (e:Exception){
                    // Also reached when onDestroy cancels the request, by then without a view.
                    if (page == 1) {
                        view?.findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.finishRefresh()
                    } else {
                        view?.findViewById<SmartRefreshLayout>(R.id.nmrda_ggxqvfu)?.finishLoadMore()
                        // The failed page is asked for again on the next load-more.
                        page--
                    }

                    // Only these three network failures show a toast; any other exception just
                    // closes the indicator and, past page 1, rolls the page back.
                    if(e is UnknownHostException || e is SocketTimeoutException || e is SSLHandshakeException){
                        ToastUtils.showShort("请检查网络是否连接!")
                    }

                }
            }
        }
    }


    override fun onResume() {
        super.onResume()

        // True only on the first resume after initView, so the native ad loads into the frame once
        // per view creation.
        if(SpUtils.getBoolean("isFirst1")){
            SpUtils.set("isFirst1",false)
            loadGGNative(
                requireActivity(),
                requireView().findViewById<FrameLayout>(R.id.fgmuxl_fwwu))
        }

    }


    override fun initData() {
        // Starts from the field's current page, which is 1 unless a load-more has already raised
        // it.
        getBrainsList()
    }


    /**
     * Divides by base while the value is still larger than base, at most four times, then drops
     * the fraction. For example, 5000000 with base 1024 becomes 4882.8, then 4.77, and returns 4.
     * A value exactly equal to base is left unchanged.
     */
    fun getUnitValue(size: Float, base: Float): Int {
        var count = 0;
        var newSize = size
        while (newSize > base && count < 4) {
            newSize /= base;
            count++;
        }
        return newSize.toInt()
    }
}
