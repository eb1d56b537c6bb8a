/*
 * Shared row binder for the file screens; subclasses pick the item type and details flag, and may
 * override the check rule.
 */
package com.wrxjxjs.okxujeueh

import android.text.format.DateFormat
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ewxyhahs.oieuexhasx.FileSizeUtils
import com.vnyetxga.kkjjshehxx.ScannedFile
import com.xy.clear.ldwjglzs.R
import java.util.Date

/**
 * A row per scanned file: name, size and date, checked when chosen. With details, its details link
 * shows and is a child click.
 */
open class FileRowAdapter<T : ScannedFile>(private val details: Boolean = false) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.files_row) {
    init {
        // Registered only with details, so rows without the link raise no child clicks.
        if (details) addChildClickViewIds(R.id.oyaby_wwautax_nehiry)
    }

    protected open fun isChecked(item: T) = item.isSelect

    override fun convert(holder: BaseViewHolder, item: T) {
        holder.setText(R.id.files_name, item.name)
            .setText(R.id.files_info, FileSizeUtils.getFormatSize(item.size.toDouble()) + "  " + DateFormat.getDateFormat(context).format(Date(item.updateTime)))
            .setGone(R.id.oyaby_wwautax_nehiry, !details)
        // Set on every bind so a recycled row never keeps an earlier item's check.
        holder.getView<CheckBox>(R.id.files_check).isChecked = isChecked(item)
    }
}
