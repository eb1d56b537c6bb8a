/*
 * Helpers for the media screens' tests: put writes files under
 * Environment.getExternalStorageDirectory(), and list and tapRow find and tap rows in the screen's
 * RecyclerView.
 */
package com.garrilix.nvbagetg.nvyetexhs

import android.app.Activity
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.nvbagetg.TestSupport
import com.xy.clear.ldwjglzs.R
import java.io.File

/** Files the tests put in shared storage, where the scanner looks, and the list screens' rows. */
object StoredFiles {
    /**
     * The file gets size zero bytes, so it is exactly size bytes long; 30 shows as 30.00B in the
     * details dialog. A time of 0 or less leaves the modification time set by the write.
     */
    fun put(path: String, size: Int = 1, time: Long = 0): File {
        val file = File(Environment.getExternalStorageDirectory(), path)
        // mkdirs creates nested folders such as Music or DCIM the first time they are used.
        file.parentFile!!.mkdirs()
        file.writeBytes(ByteArray(size))
        if (time > 0) file.setLastModified(time)
        return file
    }

    fun list(activity: Activity): RecyclerView = activity.findViewById(R.id.jvwl_bfgpci_mfvjwe)

    /** Taps the row at position (after the header, if any), laid out first. */
    fun tapRow(activity: Activity, position: Int, id: Int = 0) {
        TestSupport.idle(20)
        // findViewHolderForLayoutPosition gives null for a row that is not laid out, and the !!
        // then throws.
        val row = list(activity).findViewHolderForLayoutPosition(position)!!.itemView
        (if (id == 0) row else row.findViewById<View>(id)).performClick()
        TestSupport.idle()
    }
}
