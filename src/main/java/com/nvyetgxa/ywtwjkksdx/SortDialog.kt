/*
 * Offers three sort buttons and reports the pick as a number to one optional listener.
 */
package com.nvyetgxa.ywtwjkksdx

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.xy.clear.ldwjglzs.R

/** Picks the sort order: name, size or time, handed on as 1, 2 or 3. */
class SortDialog(activity: Activity) : AppCompatDialog(activity) {
    interface OnSelectorSortListen {
        fun onSortType(type: Int)
    }

    private var listen: OnSelectorSortListen? = null

    init {
        setContentView(R.layout.files_sort_dialog)
        // List order sets the codes: index 0, 1, 2 becomes 1, 2, 3, so reordering these ids
        // changes what each button means.
        listOf(R.id.files_sort_name, R.id.files_sort_size, R.id.files_sort_time).forEachIndexed { i, id ->
            findViewById<View>(id)!!.setOnClickListener {
                dismiss()
                listen?.onSortType(i + 1)
            }
        }
    }

    fun setOnSelectorSortListen(listen: OnSelectorSortListen) {
        this.listen = listen
    }
}
