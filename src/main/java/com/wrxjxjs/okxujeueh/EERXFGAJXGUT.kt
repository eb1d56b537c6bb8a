package com.wrxjxjs.okxujeueh

import android.content.Context
import android.text.format.DateFormat
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ewxyhahs.oieuexhasx.EERXFGAJXHAH
import com.vnyetxga.kkjjshehxx.EERXFGAJXGWZ
import com.xy.clear.ldwjglzs.R
import java.util.Date

/** Document rows; the rows in the list handed to setSelectList are checked. */
class EERXFGAJXGUT(context: Context) : BaseQuickAdapter<EERXFGAJXGWZ, BaseViewHolder>(R.layout.files_row) {
    private val dateFormat = DateFormat.getDateFormat(context)
    private var selectList: List<EERXFGAJXGWZ> = emptyList()

    fun setSelectList(list: List<EERXFGAJXGWZ>) {
        selectList = list
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: EERXFGAJXGWZ) {
        holder.setText(R.id.files_name, item.name)
            .setText(R.id.files_info, EERXFGAJXHAH.getFormatSize(item.size.toDouble()) + "  " + dateFormat.format(Date(item.updateTime)))
        holder.getView<CheckBox>(R.id.files_check).isChecked = item in selectList
    }
}
