/*
 * Fills a grid with the photos passed in the intent and shows the current choice as "tab ·
 * subcategory". The user can pick another choice through CategoryChooseDialog. On save, each photo
 * is tagged with that tab and subcategory, added to the matching stored entry, and the entry is
 * written through WardrobeStore. The default is index 1 of categories(), the first tab's first
 * subcategory, because index 0 is that tab's header.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.StatusBarUtil
import com.garrilix.nvbagetg.nvbetets.BaseActivity
import com.xy.clear.ldwjglzs.R

/**
 * Adds the photos the picker hands over ("imageUriList") to the wardrobe, in a subcategory chosen
 * with CategoryChooseDialog, and closes.
 */
class EERXFGAJXGUJ : BaseActivity() {
    private val pictureAdapter = WardrobePictureAdapter()

    /** The chosen subcategory (id) of a tab (parentId); the first one until the user chooses. */
    private var category = CategoryChooseDialog.categories()[1]

    override fun setLayoutId() = R.layout.wardrobe_add

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setPaddingSmart(this, findViewById(R.id.wardrobe_add_title))
        findViewById<RecyclerView>(R.id.wardrobe_add_pictures).adapter = pictureAdapter
        ClickUtils.doubleClick(findViewById<TextView>(R.id.wardrobe_add_category), object : ClickUtils.OnEvent {
            override fun onEventClick() {
                CategoryChooseDialog(this@EERXFGAJXGUJ) {
                    category = it
                    showCategory()
                }.show()
            }
        })
        ClickUtils.doubleClick(findViewById<TextView>(R.id.wardrobe_add_save), object : ClickUtils.OnEvent {
            override fun onEventClick() = save()
        })
    }

    override fun initData() {
        // A missing extra gives an empty grid; saving then still passes the entry to
        // insertWardrobe, with no new pictures.
        pictureAdapter.setList(intent.getStringArrayListExtra("imageUriList").orEmpty().map { WardrobeBean(url = it) })
        showCategory()
    }

    private fun showCategory() {
        findViewById<TextView>(R.id.wardrobe_add_category).text =
            "分类：${CategoryChooseDialog.TABS[category.parentId]} · ${category.name}"
    }

    /** Adds the pictures to the stored entry of the chosen tab and subcategory. */
    private fun save() {
        // Example: choosing 长裤 (tab 1, id 1) reuses the stored entry with parentId 1 and id 1, or
        // makes a new entry with those values.
        val entry = WardrobeStore.wardrobeList.firstOrNull { it.parentId == category.parentId && it.id == category.id }
            ?: WardrobeBean(category.id, category.name, "", category.parentId)
        // These two fields are the keys WardrobeFragment matches when it deletes a picture.
        pictureAdapter.data.forEach {
            it.grandparentId = category.parentId
            it.parentId = category.id
        }
        entry.wardrobes.addAll(pictureAdapter.data)
        WardrobeStore.insertWardrobe(entry)
        finish()
    }
}
