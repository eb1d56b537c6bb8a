/*
 * Loads each chosen photo string into its row through Glide and forwards taps on the row's delete
 * button to the listener, with the row's position. The adapter leaves its list unchanged; removing
 * the photo is left to the listener.
 */
package com.garrilix.nvbagetg.yeteixushx

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/** The picker's strip of chosen photos; each delete button reports its position. */
class ChosenPhotoAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.wardrobe_chosen_item) {
    interface OnDeleteButtonListener {
        fun delete(position: Int)
    }

    private var onDeleteButtonListener: OnDeleteButtonListener? = null

    init {
        // The button has to be registered here for the child click listener below to receive its
        // taps.
        addChildClickViewIds(R.id.wardrobe_chosen_delete)
        setOnItemChildClickListener { _, _, position -> onDeleteButtonListener?.delete(position) }
    }

    fun setOnDeleteButtonListener(listener: OnDeleteButtonListener) {
        onDeleteButtonListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: String) {
        Glide.with(context).load(item).into(holder.getView(R.id.wardrobe_picture))
    }
}
