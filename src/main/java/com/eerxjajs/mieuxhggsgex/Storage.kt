/*
 * Reads internal storage sizes through StatFs and asks the user to confirm a deletion. It also
 * exposes two values kept in the settings through SpUtils: the last note id and an API appkey.
 */
package com.eerxjajs.mieuxhggsgex

import android.app.Activity
import android.os.Environment
import android.os.StatFs
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ewxyhahs.oieuexhasx.SpUtils
import com.garrilix.nvbagetg.CleanApp
import com.xy.clear.ldwjglzs.R

/** Total bytes of internal storage. */
fun getMemoryInfo(): Long {
    val stat = StatFs(Environment.getDataDirectory().path)
    // Both factors are Long, so a large volume does not overflow; e.g. 1,000,000 blocks of 4096
    // bytes give 4,096,000,000.
    return stat.blockCountLong * stat.blockSizeLong
}

/** Bytes of internal storage still free for apps. */
fun getAvailableInternalMemorySize(): Long {
    val stat = StatFs(Environment.getDataDirectory().path)
    // Counts only the blocks available to apps, which can be fewer than the free blocks.
    return stat.availableBlocksLong * stat.blockSizeLong
}

/** Asks before deleting count files; onConfirm runs on agree. */
fun deleteFileDialog(activity: Activity, count: Int, onConfirm: () -> Unit) {
    // The cancel button has no listener, so it only closes the dialog.
    AlertDialog.Builder(activity)
        .setMessage("确定删除选中的${count}个文件吗？")
        .setNegativeButton("取消", null)
        .setPositiveButton("删除") { _, _ -> onConfirm() }
        .show()
}

@JvmName("deleteFileDialogOn")
fun Activity.deleteFileDialog(count: Int, onConfirm: () -> Unit) = deleteFileDialog(this, count, onConfirm)

/** The id of the last saved note. */
var notebookId: Int
    get() = SpUtils.getInt("notebookId")
    set(value) = SpUtils.set("notebookId", value)

/** Hands the brain-teaser API's appkey, a setting, to callback. */
fun getAccountInfroJiSu(fragment: Fragment, callback: (String) -> Unit) {
    // The fragment is not used and the callback runs synchronously. A stored value wins over the
    // string resource once it has been set.
    callback(SpUtils.getString("api_appkey", CleanApp.context.getString(R.string.api_appkey)))
}
