/*
 * Shows the wardrobe. Six tab buttons each reload the left subcategory list through subcategories.
 * Selecting a row there, by tap or by setSelected, calls back into initRecyclerView, which
 * rebuilds the right grid from storedWardrobeList using the shared mParentId and mSelectId.
 * storedWardrobeList is reloaded from WardrobeStore in onResume and after each delete, and the
 * grid is rebuilt after both. Tapping a grid picture opens a delete prompt that removes the
 * picture from its stored entry and writes the entry back. Tab, row and picture taps and the photo
 * picker all do their work inside loadInter callbacks.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eerxjajs.mieuxhggsgex.checkNewPermisssion
import com.eerxjajs.mieuxhggsgex.loadGGNative
import com.eerxjajs.mieuxhggsgex.loadInter
import com.eerxjajs.mieuxhggsgex.permissionExternal
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.nvbetets.BaseFragment
import com.xy.clear.ldwjglzs.R

/**
 * Wardrobe screen. It has six category tabs, a left list of subcategories for the current tab, and
 * a two-column grid on the right. The grid shows stored items filtered by tab and subcategory.
 */
class WardrobeFragment : BaseFragment() {
    /**
     * This is the current tab, 0 to 5. Only subcategories() sets it, and it is matched against
     * each stored entry's parentId.
     */
    private var mParentId = 0

    /**
     * subcategories fills this list and it is handed to the left adapter, so left-list positions
     * index into it.
     */
    var dataList = mutableListOf<WardrobeBean>()

    /**
     * Created in initView and kept for the fragment's life; every grid that initRecyclerView makes
     * is attached to this one adapter.
     */
    private var wardrobeRightAdapter: WardrobePictureAdapter? = null
    private var wardrobeEnterDialog: CategoryChooseDialog? = null
    var wardrobeLeftAdapter: CategoryAdapter? = null
    var deleteWardrobeDialog: DeletePictureDialog? = null
    /**
     * This is the id of the chosen left-list entry. -1 is the "全部" entry and means every
     * subcategory of the current tab is shown. subcategories() sets it back to -1 on each tab.
     */
    var mSelectId = -1
    /**
     * The grid is built from this snapshot and the delete code edits it; each reload replaces it
     * rather than merging into it.
     */
    var storedWardrobeList = arrayListOf<WardrobeBean>()

    override fun setLayoutResId(): Int = R.layout.bjhy_dbcxbv_hykqum

    /**
     * Wires the screen: it builds both adapters and attaches the tab, upload, left-row and
     * grid-item handlers. initData and initRecyclerView reach the adapters through ?., so before
     * this runs they change nothing.
     */
    override fun initView() {
        // This is set true on every initView, so the next onResume loads the native ad once. Later
        // resumes skip it until initView runs again.
        SpUtils.set("isFirst3", true)

        // Pads the title view for the status bar and switches the bar to dark mode on this
        // fragment's activity.
        StatusBarUtil.setPaddingSmart(requireActivity(), requireView().findViewById(R.id.koegyw_ybogodm))
        StatusBarUtil.darkMode(requireActivity())
        // The left list scrolls vertically, and its item animator is removed so the full rebinds
        // from setSelected redraw without item animations.
        val layoutManager = LinearLayoutManager(requireActivity())
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<RecyclerView>(R.id.wlarr_pvetz).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.wlarr_pvetz).itemAnimator = null
        wardrobeLeftAdapter = CategoryAdapter()
        requireView().findViewById<RecyclerView>(R.id.wlarr_pvetz).adapter = wardrobeLeftAdapter
        wardrobeRightAdapter = WardrobePictureAdapter()

        //第一个页签：默认展示
        ClickUtils.doubleClick(requireView().findViewById(R.id.kjdpvep_gqyy), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The whole tab switch runs inside loadInter's callback; until that callback is
                // called, the old tab stays on screen.
                requireActivity().loadInter {
                    // Each tab refills the left list and shows only its own indicator among the
                    // six images. It then selects "全部" again, which rebuilds the grid with all of
                    // the new tab's items, all inside the loadInter callback.
                    wardrobeLeftAdapter?.setList(subcategories(0))

                    // There are six images, one per tab, in the same order as the tab handlers;
                    // after any tab tap exactly one of them is VISIBLE.
                    requireView().findViewById<ImageView>(R.id.tbqx_tdhck).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.vqbamip_tmqf).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vunwdkj_hebrhnm).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fjqqu_xhgarrp).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.gruab_ycpefk).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.uvre_ipghe).visibility = View.GONE

                    // setSelected(0) has to come after subcategories(0): its callback runs
                    // initRecyclerView, which reads the mParentId and mSelectId that subcategories
                    // has just reset to 0 and -1.
                    wardrobeLeftAdapter?.setSelected(0)
                }
            }
        })
        //第二个页签：下装
        ClickUtils.doubleClick(requireView().findViewById(R.id.mmmi_dhoxn), object : ClickUtils.OnEvent {
            // The same steps as the first tab, with index 1: the list comes from subcategories(1)
            // and the second indicator is shown.
            override fun onEventClick() {
                requireActivity().loadInter {
                    wardrobeLeftAdapter?.setList(subcategories(1))

                    requireView().findViewById<ImageView>(R.id.tbqx_tdhck).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vqbamip_tmqf).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.vunwdkj_hebrhnm).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fjqqu_xhgarrp).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.gruab_ycpefk).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.uvre_ipghe).visibility = View.GONE

                    wardrobeLeftAdapter?.setSelected(0)
                }
            }
        })
        //第三个页签：套装
        ClickUtils.doubleClick(requireView().findViewById(R.id.llczb_ispokt_ajjtanh), object : ClickUtils.OnEvent {
            // The same steps, with index 2; the third indicator is shown.
            override fun onEventClick() {
                requireActivity().loadInter {
                    wardrobeLeftAdapter?.setList(subcategories(2))

                    requireView().findViewById<ImageView>(R.id.tbqx_tdhck).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vqbamip_tmqf).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vunwdkj_hebrhnm).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.fjqqu_xhgarrp).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.gruab_ycpefk).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.uvre_ipghe).visibility = View.GONE

                    wardrobeLeftAdapter?.setSelected(0)
                }
            }
        })
        //第四个页签：外套
        ClickUtils.doubleClick(requireView().findViewById(R.id.prbik_xztkzo_gprazyz), object : ClickUtils.OnEvent {
            // The same steps, with index 3; the fourth indicator is shown.
            override fun onEventClick() {
                requireActivity().loadInter {
                    wardrobeLeftAdapter?.setList(subcategories(3))

                    requireView().findViewById<ImageView>(R.id.tbqx_tdhck).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vqbamip_tmqf).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vunwdkj_hebrhnm).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fjqqu_xhgarrp).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.gruab_ycpefk).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.uvre_ipghe).visibility = View.GONE

                    wardrobeLeftAdapter?.setSelected(0)
                }
            }
        })
        //第五个页签：饰品
        ClickUtils.doubleClick(requireView().findViewById(R.id.zygom_uaofbr_njvh), object : ClickUtils.OnEvent {
            // The same steps, with index 4; the fifth indicator is shown.
            override fun onEventClick() {
                requireActivity().loadInter {
                    wardrobeLeftAdapter?.setList(subcategories(4))

                    requireView().findViewById<ImageView>(R.id.tbqx_tdhck).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vqbamip_tmqf).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vunwdkj_hebrhnm).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fjqqu_xhgarrp).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.gruab_ycpefk).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.uvre_ipghe).visibility = View.GONE

                    wardrobeLeftAdapter?.setSelected(0)
                }
            }
        })
        //第六个页签：鞋子
        ClickUtils.doubleClick(requireView().findViewById(R.id.swueail_btgvsh_qsitr), object : ClickUtils.OnEvent {
            // The same steps, with index 5, the last tab; the sixth indicator is shown.
            override fun onEventClick() {
                requireActivity().loadInter {
                    wardrobeLeftAdapter?.setList(subcategories(5))

                    requireView().findViewById<ImageView>(R.id.tbqx_tdhck).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vqbamip_tmqf).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.vunwdkj_hebrhnm).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.fjqqu_xhgarrp).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.gruab_ycpefk).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.uvre_ipghe).visibility = View.VISIBLE

                    wardrobeLeftAdapter?.setSelected(0)
                }
            }
        })
        //上传图
        ClickUtils.doubleClick(requireView().findViewById(R.id.zvtlau_mucslkm), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                // The picker opens only from this callback of checkNewPermisssion.
                requireActivity().checkNewPermisssion(permissionExternal, 5) {
                    toChoosePhoto()  //去选择图片
                }
            }
        })

        //左侧列表的点击
        wardrobeLeftAdapter?.setOnItemClickListener { adapter, view, position ->
            requireActivity().loadInter {
                // dataList is the same list handed to the left adapter, so position maps straight
                // to its entry. Picking "全部" sets -1 here.
                mSelectId = dataList[position].id
                // mSelectId is set before setSelected, because setSelected's callback rebuilds the
                // grid from it. Example: on the first tab, row 2 is 长袖 with id 1, so only the
                // stored entry with parentId 0 and id 1 is shown.
                wardrobeLeftAdapter?.setSelected(position)
            }
        }
        // The grid is rebuilt each time the left adapter fires this callback, so a new mSelectId
        // takes effect.
        wardrobeLeftAdapter?.setThen { adapter, item ->
            initRecyclerView()

        }

        //右侧的item点击事件
        wardrobeRightAdapter?.setThen { adapter, item ->
            requireActivity().loadInter {
                // One dialog is created lazily and reused. The listener is replaced on every tap,
                // so delete acts on the item just tapped.
                if (deleteWardrobeDialog == null) {
                    deleteWardrobeDialog = DeletePictureDialog(requireActivity())
                }
                deleteWardrobeDialog!!.setOnDeleteListener(object : DeletePictureDialog.OnClickListener {
                    // This runs when the prompt's delete button is pressed; item is the picture
                    // bean that the grid handed to setThen.
                    override fun delete() {
                        //获取存储的list
                        requireActivity().runOnUiThread {
                            //删除
                            if (storedWardrobeList.isNotEmpty()) {
                                // Both indices start at -1 so that a missing entry or picture can
                                // be told apart from index 0.
                                var entryIndex = -1
                                var pictureIndex = -1
                                // Example: a picture with grandparentId 3 and parentId 2 matches
                                // the entry with parentId 3 and id 2 (羽绒服). If several entries or
                                // pictures match, the last one found wins.
                                for (i in storedWardrobeList.indices) {
                                    //指定父级和子级：图片所在页签与子类的条目
                                    if (storedWardrobeList[i].parentId == item.grandparentId && storedWardrobeList[i].id == item.parentId) {
                                        //指定被点的图片
                                        for (j in storedWardrobeList[i].wardrobes.indices) {
                                            // === compares identity. The grid's items are the very
                                            // beans inside storedWardrobeList, because
                                            // initRecyclerView copies references from their
                                            // wardrobes and every reload of storedWardrobeList is
                                            // followed by a rebuild. Reloading without rebuilding
                                            // could leave grid items that this test does not find.
                                            if (storedWardrobeList[i].wardrobes[j] === item) {
                                                pictureIndex = j
                                            }
                                        }
                                        // entryIndex is set even when no picture matched, and the
                                        // check below catches that case.
                                        entryIndex = i
                                    }
                                }
                                // The stored entry is removed and rewritten only when both indices
                                // were found. Otherwise nothing is removed, but the list is still
                                // reloaded and the grid redrawn below.
                                if (entryIndex != -1 && pictureIndex != -1) {
                                    // The picture is removed from the in-memory entry, and then
                                    // the whole entry is passed to insertWardrobe.
                                    storedWardrobeList[entryIndex].wardrobes.removeAt(pictureIndex)
                                    WardrobeStore.insertWardrobe(storedWardrobeList[entryIndex])
                                }
                            }
                            // Reload from storage so the grid reflects what insertWardrobe just
                            // saved.
                            storedWardrobeList = WardrobeStore.wardrobeList
                            // initRecyclerView reads storedWardrobeList, so the reload has to come
                            // first.
                            initRecyclerView()
                        }
                        // delete is called from the dialog button on the main thread, so the
                        // runOnUiThread block above has already run when the dialog is dismissed.
                        deleteWardrobeDialog?.dismiss()
                    }
                })
                deleteWardrobeDialog!!.show()
            }
        }


    }

    override fun initData() {

        // The screen starts on the first tab. This fills the left list and sets mParentId to 0,
        // matching its initial value.
        wardrobeLeftAdapter?.setNewInstance(subcategories(0))

    }

    /**
     * Each resume loads the stored list afresh and rebuilds the grid, after a one-time native ad
     * load guarded by isFirst3.
     */
    override fun onResume() {
        super.onResume()
        if (SpUtils.getBoolean("isFirst3")) {
            SpUtils.set("isFirst3", false)
            requireActivity().loadGGNative(requireView().findViewById<FrameLayout>(R.id.ttbekfc_jcqbr))

        }
        // onResume runs on the main thread, so this block runs at once. The list is fresh before
        // initRecyclerView reads it below.
        requireActivity().runOnUiThread {
            storedWardrobeList = WardrobeStore.wardrobeList
        }


        // Rebuilding on every resume shows changes that other screens saved through WardrobeStore,
        // such as pictures added by EERXFGAJXGUJ, when this screen comes back.
        initRecyclerView()
    }

    /**
     * 初始化 衣柜列表
     */
    fun initRecyclerView() {
        //创建并且实例化RecylerView
        (requireView().findViewById<LinearLayout>(R.id.sjglsg_kkrxyc).getChildAt(0) as? RecyclerView)?.adapter = null
        // Only one grid exists at a time: the container is emptied before the new RecyclerView is
        // added.
        requireView().findViewById<LinearLayout>(R.id.sjglsg_kkrxyc).removeAllViews()
        // A new RecyclerView is made on every call after the old one is removed, while the same
        // right adapter is reused across them; the old one lets go of it first.
        val recyclerView = RecyclerView(requireActivity())
        // The grid has two columns; the layout params below make it span the container's width and
        // grow to the height of its content.
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.adapter = wardrobeRightAdapter
        //创建布局参数并设置宽度和高度
        val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        // 获取容器Layout，并添加RecylerView到布局中
        requireView().findViewById<LinearLayout>(R.id.sjglsg_kkrxyc).addView(recyclerView, layoutParams)

        // Example: with mParentId 1 and mSelectId -1, items are gathered from every stored entry
        // whose parentId is 1. With mSelectId 2, only the entry with parentId 1 and id 2 counts.
        // An empty stored list gives an empty grid.
        if (mSelectId == -1) {
            // Example: on tab 1, with entries (parentId 1, id 0) holding 2 pictures and (1, 3)
            // holding 1, the grid shows all 3 in entry order.
            val wardrobes = arrayListOf<WardrobeBean>()
            if (storedWardrobeList.isNotEmpty()) {
                for (i in storedWardrobeList.indices) {
                    if (storedWardrobeList[i].parentId == mParentId) {
                        wardrobes.addAll(storedWardrobeList[i].wardrobes)

                    }
                }
            }
            // setList replaces the adapter's data, so an empty list clears pictures left over from
            // an earlier tab.
            wardrobeRightAdapter?.setList(wardrobes)
        } else {
            val wardrobes = arrayListOf<WardrobeBean>()
            if (storedWardrobeList.isNotEmpty()) {
                for (i in storedWardrobeList.indices) {
                    // Both keys have to match because subcategory ids restart at 0 in every tab:
                    // id 0 is 短袖 on tab 0 but 短下装 on tab 1.
                    if (storedWardrobeList[i].parentId == mParentId && storedWardrobeList[i].id == mSelectId) {
                        wardrobes.addAll(storedWardrobeList[i].wardrobes)

                    }
                }
            }
            wardrobeRightAdapter?.setList(wardrobes)
        }


    }

    /**
     * 去选择图片
     */
    fun toChoosePhoto() {
        // Starts EERXFGAJXGUK from inside a loadInter callback, passing it no extras.
        requireActivity().loadInter {
            val intent = Intent(requireActivity(), EERXFGAJXGUK::class.java)
            startActivity(intent)
        }
    }

    /**
     * This clears and refills dataList in place and returns that same list. Each tab starts with a
     * "全部" entry of id -1, then ids from 0 up, and the last argument repeats parentId. A parentId
     * outside 0..5 still sets mParentId (and mSelectId to -1) but leaves the list empty.
     */
    fun subcategories(parentId: Int): MutableList<WardrobeBean> {
        // Both fields are reset before the list is built, so any caller that then rebuilds the
        // grid shows the whole new tab.
        mParentId = parentId
        mSelectId = -1
        dataList.clear()
        // Tabs 0 to 5 have 6, 5, 4, 3, 5 and 5 subcategories, and each list is led by "全部".
        when (parentId) {
            0 -> {
                // The "全部" row always comes first, so position 0 in the left list means the whole
                // tab; setSelected(0) in the tab handlers relies on this.
                dataList.add(WardrobeBean(-1, "全部", "", 0))
                dataList.add(WardrobeBean(0, "短袖", "", 0))
                dataList.add(WardrobeBean(1, "长袖", "", 0))
                dataList.add(WardrobeBean(2, "卫衣", "", 0))
                dataList.add(WardrobeBean(3, "毛衣", "", 0))
                dataList.add(WardrobeBean(4, "秋衣", "", 0))
                dataList.add(WardrobeBean(5, "其他", "", 0))
            }

            1 -> {
                dataList.add(WardrobeBean(-1, "全部", "", 1))
                dataList.add(WardrobeBean(0, "短下装", "", 1))
                dataList.add(WardrobeBean(1, "长裤", "", 1))
                dataList.add(WardrobeBean(2, "长裙", "", 1))
                dataList.add(WardrobeBean(3, "棉裤", "", 1))
                dataList.add(WardrobeBean(4, "其他", "", 1))
            }

            2 -> {
                dataList.add(WardrobeBean(-1, "全部", "", 2))
                dataList.add(WardrobeBean(0, "夏装套装", "", 2))
                dataList.add(WardrobeBean(1, "长袖连衣裙", "", 2))
                dataList.add(WardrobeBean(2, "秋装套装", "", 2))
                dataList.add(WardrobeBean(3, "冬装套装", "", 2))
            }

            3 -> {
                dataList.add(WardrobeBean(-1, "全部", "", 3))
                dataList.add(WardrobeBean(0, "薄外套", "", 3))
                dataList.add(WardrobeBean(1, "厚外套", "", 3))
                dataList.add(WardrobeBean(2, "羽绒服", "", 3))
            }

            4 -> {
                dataList.add(WardrobeBean(-1, "全部", "", 4))
                dataList.add(WardrobeBean(0, "包包", "", 4))
                dataList.add(WardrobeBean(1, "围巾", "", 4))
                dataList.add(WardrobeBean(2, "毛呢帽", "", 4))
                dataList.add(WardrobeBean(3, "鸭舌帽", "", 4))
                dataList.add(WardrobeBean(4, "其他", "", 4))

            }

            5 -> {
                dataList.add(WardrobeBean(-1, "全部", "", 5))
                dataList.add(WardrobeBean(0, "帆布鞋", "", 5))
                dataList.add(WardrobeBean(1, "马丁靴", "", 5))
                dataList.add(WardrobeBean(2, "凉拖鞋", "", 5))
                dataList.add(WardrobeBean(3, "运动鞋", "", 5))
                dataList.add(WardrobeBean(4, "其他", "", 5))

            }
        }


        // The same list comes back on every call, so a caller that keeps it sees it cleared and
        // refilled on the next call; CategoryChooseDialog keeps drop(1) copies instead.
        return dataList

    }


}
