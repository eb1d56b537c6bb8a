/*
 * Builds a dialog whose only content is a RecyclerView over CategorySectionAdapter. A tap on a
 * subcategory row closes the dialog and passes that row's bean to onChoose. EERXFGAJXGUJ also
 * takes its default choice from categories().
 */
package com.garrilix.nvbagetg.yeteixushx

import android.app.Dialog
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Chooses the subcategory for new pictures: each tab's name, then its subcategories; a tap chooses. */
class CategoryChooseDialog(context: Context, onChoose: (WardrobeBean) -> Unit) : Dialog(context) {

    init {
        val adapter = CategorySectionAdapter(categories())
        // The position and the flag are ignored; dismiss runs before onChoose.
        adapter.then = { _, item, _ ->
            dismiss()
            onChoose(item)
        }
        setContentView(RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        })
    }

    companion object {
        /**
         * The index is the tab number: it matches parentId in subcategory beans and the argument
         * passed to subcategories.
         */
        val TABS = listOf("上装", "下装", "套装", "外套", "饰品", "鞋子")

        /** A header row per tab, followed by the tab's subcategories from the wardrobe, without "全部". */
        fun categories(): MutableList<WardrobeBean> = TABS.indices.flatMap { tab ->
            listOf(WardrobeBean(name = TABS[tab]).apply { isHeader = true }) + WardrobeFragment().subcategories(tab).drop(1)
        }.toMutableList()
    }
}
