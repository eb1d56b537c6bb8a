package com.wrxjxjs.okxujeueh

import android.text.format.DateFormat
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ewxyhahs.oieuexhasx.EERXFGAJXHAH
import com.vnyetxga.kkjjshehxx.EERXFGAJXGXE
import com.xy.clear.ldwjglzs.R
import java.util.Date

/** Audio rows, checked when selected; their details link is a child click. */
class EERXFGAJXGUX : BaseQuickAdapter<EERXFGAJXGXE, BaseViewHolder>(R.layout.files_row) {
    init {
        addChildClickViewIds(R.id.oyaby_wwautax_nehiry)
    }

    override fun convert(holder: BaseViewHolder, item: EERXFGAJXGXE) {
        holder.setText(R.id.files_name, item.name)
            .setText(R.id.files_info, EERXFGAJXHAH.getFormatSize(item.size.toDouble()) + "  " + DateFormat.getDateFormat(context).format(Date(item.updateTime)))
            .setGone(R.id.oyaby_wwautax_nehiry, false)
        holder.getView<CheckBox>(R.id.files_check).isChecked = item.isSelect
    }
}
