/*
 * Shows the cooling checklist rows from CheckItemBean items. The context argument is not used, and
 * the list starts empty until data is supplied.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/**
 * The cooling checklist: each row's text, with a check mark once the row is done.
 */
class CheckItemAdapter(@Suppress("UNUSED_PARAMETER") context: Context) :
    BaseQuickAdapter<CheckItemBean, BaseViewHolder>(R.layout.cooling_check_item, null) {

    override fun convert(holder: BaseViewHolder, item: CheckItemBean) {
        // Each bind sets both the text and the mark, so a recycled row never keeps another row's
        // mark.
        holder.setText(R.id.cooling_check_text, item.content)
            .setVisible(R.id.cooling_check_mark, item.isComplate)
    }
}
