/*
 * Binds PhotoBean rows of item type 1 to a photo loaded by Glide and to a check box set from
 * isChecked. Taps on the check box reach the host as child clicks. The bean's flag, not the view,
 * holds the chosen state across rebinds.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.content.Context
import android.widget.CheckBox
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xy.clear.ldwjglzs.R

/** The picker's grid of photos, each with its check box. */
class PhotoAdapter(context: Context, data: MutableList<PhotoBean>) :
    BaseMultiItemQuickAdapter<PhotoBean, BaseViewHolder>(data) {

    init {
        addItemType(1, R.layout.wardrobe_photo_item)
        addChildClickViewIds(R.id.xwmyslb_zwdsp_ztkxvyu)
    }

    override fun convert(holder: BaseViewHolder, item: PhotoBean) {
        Glide.with(context).load(item.url).into(holder.getView(R.id.wardrobe_picture))
        holder.getView<CheckBox>(R.id.xwmyslb_zwdsp_ztkxvyu).isChecked = item.isChecked
    }
}
