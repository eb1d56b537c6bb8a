/*
 * Binds header rows with only a name, and other rows with a name, a highlight state and margins. A
 * tap on a row stores its adapter position as currentPosition, reports the row through then and
 * rebinds everything, so only that row stays highlighted. Rows are matched by adapter position,
 * not by item.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ewxyhahs.oieuexhasx.ClickUtils
import com.ewxyhahs.oieuexhasx.ScreenUtils
import com.xy.clear.ldwjglzs.R
import org.jetbrains.anko.textColorResource

/**
 * Grouped list: header rows show a group name; tapping a row highlights it and reports it through
 * then.
 */
class CategorySectionAdapter(data: MutableList<WardrobeBean>) :
    BaseSectionQuickAdapter<WardrobeBean, BaseViewHolder>(
        R.layout.fsdgpsx_rywzmgo,
        R.layout.tcftlbk_wbkpx_kwabgkt,
        data
    ) {
    /**
     * This is called with the tapped row's adapter position, its bean and a flag; while it is
     * null, taps only move the highlight.
     */
    var then: ((Int, WardrobeBean, Boolean) -> Unit)? = null

    /**
     * Headers get no click handler, so only subcategory rows can be chosen.
     */
    override fun convertHeader(helper: BaseViewHolder, item: WardrobeBean) {
        helper.setText(R.id.exjhp_xywnzpf_nbxqre, item.name)
    }

    /**
     * Adapter position of the highlighted row; -1 means none is highlighted.
     */
    private var currentPosition = -1

    override fun convert(holder: BaseViewHolder, item: WardrobeBean) {
        val itemView = holder.getView<TextView>(R.id.szefyvm_thopnt_aibkkjb)
        itemView.text = item.name
        // Before any tap currentPosition is -1, which no bound row has, so every row starts plain.
        if (currentPosition == holder.bindingAdapterPosition) {
            itemView.textColorResource = R.color.anerbt_ugooew
            itemView.setBackgroundResource(R.drawable.zkepmsw_hzkznlx)
        } else {
            itemView.textColorResource = R.color.khaqvg_rwxy_cuew
            itemView.setBackgroundResource(R.drawable.kviy_enebry_smopt)
        }
        // Holders are recycled, so both branches reset the margins; the last adapter position gets
        // a 95dp bottom margin, every other row 0.
        if (holder.bindingAdapterPosition == data.size - 1) {
            // Example: the dialog's data holds 34 rows, headers included, so only position 33, the
            // last subcategory of the shoe tab, gets the 95dp margin.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                ScreenUtils.dp2px(5f),
                ScreenUtils.dp2px(10f),
                ScreenUtils.dp2px(5f),
                ScreenUtils.dp2px(95f)
            )
            itemView.layoutParams = layoutParams
        } else {
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(
                ScreenUtils.dp2px(5f),
                ScreenUtils.dp2px(10f),
                ScreenUtils.dp2px(5f),
                ScreenUtils.dp2px(0f)
            )
            itemView.layoutParams = layoutParams
        }
        // The handler is set again on every bind and reads bindingAdapterPosition when tapped, so
        // it uses the row's position at tap time, not at bind time.
        ClickUtils.doubleClick(itemView, object : ClickUtils.OnEvent {
            override fun onEventClick() {
                currentPosition = holder.bindingAdapterPosition
                // The flag passed is true here, as currentPosition was just set to this position.
                then?.invoke(
                    holder.bindingAdapterPosition,
                    getItem(holder.bindingAdapterPosition),
                    currentPosition == holder.bindingAdapterPosition
                )
                // A full rebind clears the previous highlight.
                notifyDataSetChanged()
            }
        })
    }


}
