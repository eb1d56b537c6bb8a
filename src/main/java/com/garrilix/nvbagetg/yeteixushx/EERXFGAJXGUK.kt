/*
 * Lets the user pick image files from the device's MediaStore in a four-column grid, mirrors each
 * pick in a horizontal strip of chosen thumbnails, and passes the chosen file paths on to
 * EERXFGAJXGUJ. choosePicUrlList is the shared selection state. Grid taps add or remove paths, the
 * strip's delete callback removes by position and unchecks the grid item, and a counter shows its
 * size. getSystemPhotoList rebuilds dataList from a fresh query and re-marks entries already
 * selected. loadPhotos feeds that list to the grid on setup and again on every onRestart.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.provider.MediaStore
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.eerxjajs.mieuxhggsgex.loadInter
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.ToastUtils
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class EERXFGAJXGUK : BaseActivity() {
    private var again: String? = null
    var choosePicAdapter: PhotoAdapter? = null
    var checkedPicAdapter: ChosenPhotoAdapter = ChosenPhotoAdapter()
    val dataList: MutableList<PhotoBean> = mutableListOf()
    /**
     * Paths in the order they were picked, so strip positions index straight into this list.
     */
    val choosePicUrlList = ArrayList<String>()


    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.set("isFirst", true)
        SpUtils.set("isFirst3", true)
        StatusBarUtil.setPaddingSmart(this, findViewById<RelativeLayout>(R.id.fuhiy_mzgf))
        StatusBarUtil.darkMode(this)
        loadGGNative(findViewById<FrameLayout>(R.id.ttbekfc_jcqbr))


        again = intent.getStringExtra("again")
        // Four spans per row, matching the span of 4 that the lookup in initData gives view type
        // 2.
        var gridLayoutManager = GridLayoutManager(this, 4)
        gridLayoutManager.orientation = GridLayoutManager.VERTICAL
        findViewById<RecyclerView>(R.id.qrwhjma_slfxdyj).layoutManager = gridLayoutManager
        // With no item animator, notifyItemChanged redraws a cell without the default change
        // animation.
        findViewById<RecyclerView>(R.id.qrwhjma_slfxdyj).itemAnimator = null
        var linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.zjaw_inruz_smjtjpd).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.zjaw_inruz_smjtjpd).itemAnimator = null
        findViewById<RecyclerView>(R.id.zjaw_inruz_smjtjpd).adapter = checkedPicAdapter
        loadPhotos()


        ClickUtils.doubleClick(findViewById<ImageView>(R.id.xchaceh_rnomanh), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                finish()
            }
        })

        ClickUtils.doubleClick(findViewById<TextView>(R.id.ptvbmfh_xrorvc), object : ClickUtils.OnEvent{
            override fun onEventClick() {
                // Only more than 50 is blocked: 50 selected paths go through, 51 show the toast.
                if (choosePicUrlList.size > 50) {
                    ToastUtils.showShort("图片不能超过50张")
                } else {
                    loadInter(this@EERXFGAJXGUK) {
                        GlobalScope.launch {
                            dismissProgressDialog()
                            var intent = Intent(this@EERXFGAJXGUK, EERXFGAJXGUJ::class.java)
                            // The values are filesystem paths read from the DATA column, not
                            // content URIs.
                            intent.putStringArrayListExtra("imageUriList", choosePicUrlList)
                            startActivity(intent)
                            finish()
                        }
                    }
                }
            }
        })

        checkedPicAdapter.setOnDeleteButtonListener(object : ChosenPhotoAdapter.OnDeleteButtonListener {
            override fun delete(position: Int) {
                loadInter(this@EERXFGAJXGUK) {
                    // choosePicUrlList[position] must be read before removeAt below, or a
                    // different grid item would be unchecked; a url whose file went away while the
                    // screen was in the background has no grid entry left.
                    dataList.lastOrNull { it.url == choosePicUrlList[position] }?.isChecked = false
                    // A full refresh is used because the grid position of the matching item is not
                    // tracked.
                    choosePicAdapter!!.notifyDataSetChanged()
                    choosePicUrlList.removeAt(position)
                    checkedPicAdapter.setList(choosePicUrlList)
                    // Keeps the counter in step with the list after removal.
                    findViewById<TextView>(R.id.pmnykg_lsokvwi_jngjech).text = choosePicUrlList.size.toString()
                }
            }

        })
    }

    override fun setLayoutId(): Int {
        return R.layout.hbhwwb_nicfo_edubn
    }


    override fun initData() {
        // The adapter is built on dataList itself, so later clear and add calls in
        // getSystemPhotoList change the same list it shows.
        choosePicAdapter = PhotoAdapter(this@EERXFGAJXGUK, dataList).apply {
            // items of view type 2 span the whole row
            setGridSpanSizeLookup { _, viewType, _ ->
                when (viewType) {
                    1 -> 1
                    2 -> 4
                    else -> 1
                }
            }
            setOnItemChildClickListener { adapter, view, position ->
                val photo = adapter.data[position] as PhotoBean
                when (view.id) {
                    R.id.xwmyslb_zwdsp_ztkxvyu -> {
                        // Toggling appends a newly checked path to the end, so the strip shows the
                        // newest pick last.
                        photo.isChecked = !photo.isChecked
                        if (photo.isChecked) {
                            choosePicUrlList.add(photo.url)
                        } else {
                            // remove drops the first entry equal to this path.
                            choosePicUrlList.remove(photo.url)
                        }
                        notifyItemChanged(position)
                        checkedPicAdapter.setList(choosePicUrlList)

                        // The next button is enabled only while at least one path is selected.
                        if (choosePicUrlList.size > 0) {
                            // Scrolls to the last index, which is the newest pick.
                            findViewById<RecyclerView>(R.id.zjaw_inruz_smjtjpd).smoothScrollToPosition(choosePicUrlList.size - 1)
                            findViewById<TextView>(R.id.ptvbmfh_xrorvc).isEnabled = true
                        } else {
                            findViewById<TextView>(R.id.ptvbmfh_xrorvc).isEnabled = false
                        }
                        findViewById<TextView>(R.id.pmnykg_lsokvwi_jngjech).text = choosePicUrlList.size.toString()
                    }
                }
            }
        }
        findViewById<RecyclerView>(R.id.qrwhjma_slfxdyj).adapter = choosePicAdapter
    }

    /**
     * choosePicAdapter is null until initData builds it, so before that only dataList is filled.
     */
    private fun loadPhotos() {
        getSystemPhotoList(this@EERXFGAJXGUK)
        choosePicAdapter?.setList(dataList)
    }

    /**
     * Rescans media after the screen returns from stopped; earlier picks stay checked because
     * choosePicUrlList survives.
     */
    override fun onRestart() {
        super.onRestart()
        loadPhotos()
    }

    /**
     * Returns null when the query gives no cursor or no rows, and otherwise the accepted paths;
     * loadPhotos ignores the return value.
     */
    private fun getSystemPhotoList(context: Context): List<String>? {
        // Cleared first, so the null paths leave the grid with no entries.
        dataList.clear()
        val result = ArrayList<String>()
        val imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val contentResolver: ContentResolver = context.contentResolver
        val cursor: Cursor? = contentResolver.query(imageUri, null, null, null, null)
        if (cursor == null) {
            return null
        } else if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                val index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                val path = cursor.getString(index)
                // Takes the text after the last dot, e.g. "/sdcard/DCIM/a.JPG" gives "JPG", which
                // lowercases to the accepted "jpg". A path with no dot yields the whole path and
                // is skipped.
                val extension = path.substring(path.lastIndexOf(".") + 1, path.length)
                when (extension.lowercase()) {
                    "jpg", "png", "jpeg", "bmp" -> {
                        // Rows whose file no longer exists on disk are dropped.
                        if (File(path).exists()) {
                            result.add(path)
                        }
                    }
                }
            }
            cursor.close()
            // Entries are added in reverse cursor order, each with view type 1, so each fills one
            // of the four spans.
            result.reversed().forEach {
                dataList.add(PhotoBean(it, 1).apply { isChecked = it in choosePicUrlList })
            }
        } else {
            cursor.close()
            return null
        }
        return result
    }


}
