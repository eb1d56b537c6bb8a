/*
 * Binds a list of Drawables to image views, one per row.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/**
 * Shows app icons, each loaded through Glide. Starts with no data until a list is supplied.
 */
class AppIconAdapter constructor(val mcontext: Context) :
    BaseQuickAdapter<Drawable, BaseViewHolder>(
        R.layout.wuds_hwwiuix, null
    ) {

    override fun convert(holder: BaseViewHolder, item: Drawable) {
        // Glide.with ties each load to mcontext's lifecycle, so loads stop when that context ends.
        // The Drawable itself is loaded, with no URL or file behind it.
        Glide.with(mcontext).load(item).into(holder.getView<ImageView>(R.id.rlogtu_etzotih_zsedf))
    }
}
