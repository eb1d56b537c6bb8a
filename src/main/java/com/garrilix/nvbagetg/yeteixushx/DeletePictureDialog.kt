/*
 * Shows a confirm prompt with two buttons. Only the positive button acts, by calling the listener
 * set through setOnDeleteListener; when no listener is set it does nothing beyond closing the
 * prompt.
 */
package com.garrilix.nvbagetg.yeteixushx

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Asks before deleting a wardrobe picture; "删除" calls the delete listener. */
class DeletePictureDialog(activity: Activity) : AlertDialog(activity) {
    interface OnClickListener {
        fun delete()
    }

    private var onDeleteListener: OnClickListener? = null

    init {
        setMessage("确定删除这张图片吗？")
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
        setButton(BUTTON_POSITIVE, "删除") { _, _ -> onDeleteListener?.delete() }
    }

    fun setOnDeleteListener(listener: OnClickListener) {
        onDeleteListener = listener
    }
}
