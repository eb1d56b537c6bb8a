package com.wrxjxjs.okxujeueh

import android.content.Context
import com.vnyetxga.kkjjshehxx.EERXFGAJXGWZ

/** Document rows; the rows in the list handed to setSelectList are checked. */
class EERXFGAJXGUT(context: Context) : FileRowAdapter<EERXFGAJXGWZ>() {
    private var selectList: List<EERXFGAJXGWZ> = emptyList()

    fun setSelectList(list: List<EERXFGAJXGWZ>) {
        selectList = list
        notifyDataSetChanged()
    }

    override fun isChecked(item: EERXFGAJXGWZ) = item in selectList
}
