/*
 * Keeps each row's answer hidden until addClick puts its item into a shown set; the row's button
 * id is registered for child clicks.
 */
package com.wrxjxjs.okxujeueh

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vbyetegxs.oieueyxhs.BrainsBean
import com.xy.clear.ldwjglzs.R

/** The home tab's brain teasers: the riddle, a button, and the answer once addClick shows it. */
class BrainsAdapter : BaseQuickAdapter<BrainsBean, BaseViewHolder>(R.layout.home_teaser_item) {
    /**
     * BrainsBean is a plain class, so membership is by identity and reloaded items start hidden
     * again.
     */
    private val shown = mutableSetOf<BrainsBean>()

    init {
        addChildClickViewIds(R.id.leubijk_vrikttk_dahbh)
    }

    override fun convert(holder: BaseViewHolder, item: BrainsBean) {
        holder.setText(R.id.home_teaser_content, item.content)
            .setText(R.id.home_teaser_answer, "答案：" + item.answer)
            .setGone(R.id.home_teaser_answer, item !in shown)
    }

    /** Shows the answer of the row at position. */
    fun addClick(position: Int) {
        shown.add(data[position])
        // Adds the header count because adapter positions include header rows while data does not.
        notifyItemChanged(position + headerLayoutCount)
    }
}
