package com.garrilix.nvbagetg.yeteixushx

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/** The wardrobe's picture grid; a tap hands the picture to the setThen callback. */
class EERXFGAJXGYU : BaseQuickAdapter<EERXFGAJXGYR, BaseViewHolder>(R.layout.wardrobe_picture_item) {
    private var then: ((EERXFGAJXGYU, EERXFGAJXGYR) -> Unit)? = null

    init {
        setOnItemClickListener { _, _, position -> then?.invoke(this, getItem(position)) }
    }

    fun setThen(then: (EERXFGAJXGYU, EERXFGAJXGYR) -> Unit) {
        this.then = then
    }

    override fun convert(holder: BaseViewHolder, item: EERXFGAJXGYR) {
        Glide.with(context).load(item.url).into(holder.getView(R.id.wardrobe_picture))
    }
}
