/*
 * Binds each wardrobe entry's picture into a grid cell and passes taps to one optional callback,
 * together with this adapter and the tapped entry.
 */
package com.garrilix.nvbagetg.yeteixushx

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/** The wardrobe's picture grid; a tap hands the picture to the setThen callback. */
class WardrobePictureAdapter : BaseQuickAdapter<WardrobeBean, BaseViewHolder>(R.layout.wardrobe_picture_item) {
    private var then: ((WardrobePictureAdapter, WardrobeBean) -> Unit)? = null

    init {
        // Reads then at tap time, so a callback set later by setThen still applies; until then,
        // taps do nothing.
        setOnItemClickListener { _, _, position -> then?.invoke(this, getItem(position)) }
    }

    fun setThen(then: (WardrobePictureAdapter, WardrobeBean) -> Unit) {
        this.then = then
    }

    override fun convert(holder: BaseViewHolder, item: WardrobeBean) {
        Glide.with(context).load(item.url).into(holder.getView(R.id.wardrobe_picture))
    }
}
