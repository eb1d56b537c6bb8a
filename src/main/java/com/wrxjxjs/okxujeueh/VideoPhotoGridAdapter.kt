/*
 * Loads each photo or video file from its path as a center-cropped thumbnail and mirrors its
 * isSelect flag into the cell's checkbox.
 */
package com.wrxjxjs.okxujeueh

import android.content.Context
import android.widget.CheckBox
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.vnyetxga.kkjjshehxx.VideoPhotoBean
import com.xy.clear.ldwjglzs.R
import java.io.File

/** Photo and video thumbnails in a grid, checked when selected. */
class VideoPhotoGridAdapter(context: Context) : BaseQuickAdapter<VideoPhotoBean, BaseViewHolder>(R.layout.files_grid_item) {
    /**
     * One Glide request manager bound to the construction context, reused for all cells.
     */
    private val glide = Glide.with(context)

    override fun convert(holder: BaseViewHolder, item: VideoPhotoBean) {
        glide.load(File(item.path)).centerCrop().into(holder.getView<ImageView>(R.id.files_thumb))
        holder.getView<CheckBox>(R.id.files_check).isChecked = item.isSelect
    }
}
