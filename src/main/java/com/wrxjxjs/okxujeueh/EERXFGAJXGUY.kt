package com.wrxjxjs.okxujeueh

import android.content.Context
import android.text.format.DateFormat
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ewxyhahs.oieuexhasx.EERXFGAJXHAH
import com.vnyetxga.kkjjshehxx.EERXFGAJXGXC
import com.xy.clear.ldwjglzs.R
import java.util.Date

/** APK rows, checked when selected. */
class EERXFGAJXGUY(context: Context) : BaseQuickAdapter<EERXFGAJXGXC, BaseViewHolder>(R.layout.files_row) {
    private val dateFormat = DateFormat.getDateFormat(context)

    override fun convert(holder: BaseViewHolder, item: EERXFGAJXGXC) {
        holder.setText(R.id.files_name, item.name)
            .setText(R.id.files_info, EERXFGAJXHAH.getFormatSize(item.size.toDouble()) + "  " + dateFormat.format(Date(item.updateTime)))
        holder.getView<CheckBox>(R.id.files_check).isChecked = item.isSelect
    }
}
