/*
 * Lists WardrobeBean rows and marks the row at selectedPosition with the highlight colour and
 * background. setSelected moves the mark, rebinds every row and then hands the new row to the
 * callback set through setThen.
 */
package com.garrilix.nvbagetg.yeteixushx

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/** The wardrobe's left list of subcategories; the selected row is highlighted. */
class CategoryAdapter : BaseQuickAdapter<WardrobeBean, BaseViewHolder>(R.layout.tcftlbk_wbkpx_kwabgkt) {
    /**
     * This starts at 0, so the first row is highlighted before anything is selected.
     */
    private var selectedPosition = 0
    private var then: ((CategoryAdapter, WardrobeBean) -> Unit)? = null

    /** then is called with the row just selected. */
    fun setThen(then: (CategoryAdapter, WardrobeBean) -> Unit) {
        this.then = then
    }

    fun setSelected(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
        then?.invoke(this, getItem(position))
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeBean) {
        // The row's position is looked up from the item itself and then compared with
        // selectedPosition.
        val selected = getItemPosition(item) == selectedPosition
        holder.setText(R.id.szefyvm_thopnt_aibkkjb, item.name)
            .setTextColorRes(R.id.szefyvm_thopnt_aibkkjb, if (selected) R.color.anerbt_ugooew else R.color.khaqvg_rwxy_cuew)
            .setBackgroundResource(R.id.szefyvm_thopnt_aibkkjb, if (selected) R.drawable.zkepmsw_hzkznlx else R.drawable.kviy_enebry_smopt)
    }
}
