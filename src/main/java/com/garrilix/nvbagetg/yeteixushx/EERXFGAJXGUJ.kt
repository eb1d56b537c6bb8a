package com.garrilix.nvbagetg.yeteixushx

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ewxyhahs.oieuexhasx.EERXFGAJXGZA
import com.ewxyhahs.oieuexhasx.EERXFGAJXGZD
import com.garrilix.nvbagetg.nvbetets.EERXFGAJXGXP
import com.xy.clear.ldwjglzs.R

/**
 * Adds the photos the picker hands over ("imageUriList") to the wardrobe, in a subcategory chosen
 * with EERXFGAJXGYT, and closes.
 */
class EERXFGAJXGUJ : EERXFGAJXGXP() {
    private val pictureAdapter = EERXFGAJXGYU()

    /** The chosen subcategory (id) of a tab (parentId); the first one until the user chooses. */
    private var category = EERXFGAJXGYT.categories()[1]

    override fun setLayoutId() = R.layout.wardrobe_add

    override fun initView(savedInstanceState: Bundle?) {
        EERXFGAJXGZD.setPaddingSmart(this, findViewById(R.id.wardrobe_add_title))
        findViewById<RecyclerView>(R.id.wardrobe_add_pictures).adapter = pictureAdapter
        EERXFGAJXGZA.doubleClick(findViewById<TextView>(R.id.wardrobe_add_category), object : EERXFGAJXGZA.OnEvent {
            override fun onEventClick() {
                EERXFGAJXGYT(this@EERXFGAJXGUJ) {
                    category = it
                    showCategory()
                }.show()
            }
        })
        EERXFGAJXGZA.doubleClick(findViewById<TextView>(R.id.wardrobe_add_save), object : EERXFGAJXGZA.OnEvent {
            override fun onEventClick() = save()
        })
    }

    override fun initData() {
        pictureAdapter.setList(intent.getStringArrayListExtra("imageUriList").orEmpty().map { EERXFGAJXGYR(url = it) })
        showCategory()
    }

    private fun showCategory() {
        findViewById<TextView>(R.id.wardrobe_add_category).text =
            "分类：${EERXFGAJXGYT.TABS[category.parentId]} · ${category.name}"
    }

    /** Adds the pictures to the stored entry of the chosen tab and subcategory. */
    private fun save() {
        val entry = EERXFGAJXGYP.wardrobeList.firstOrNull { it.parentId == category.parentId && it.id == category.id }
            ?: EERXFGAJXGYR(category.id, category.name, "", category.parentId)
        pictureAdapter.data.forEach {
            it.grandparentId = category.parentId
            it.parentId = category.id
        }
        entry.wardrobes.addAll(pictureAdapter.data)
        EERXFGAJXGYP.insertWardrobe(entry)
        finish()
    }
}
