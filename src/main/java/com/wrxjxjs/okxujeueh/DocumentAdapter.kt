/*
 * Decides checks by membership in a list handed in, not by each item's isSelect flag.
 */
package com.wrxjxjs.okxujeueh

import android.content.Context
import com.vnyetxga.kkjjshehxx.DocumentBean

/** Document rows; the rows in the list handed to setSelectList are checked. */
class DocumentAdapter(context: Context) : FileRowAdapter<DocumentBean>() {
    private var selectList: List<DocumentBean> = emptyList()

    fun setSelectList(list: List<DocumentBean>) {
        selectList = list
        // Rebinds every row, since any row's check may change.
        notifyDataSetChanged()
    }

    override fun isChecked(item: DocumentBean) = item in selectList
}
