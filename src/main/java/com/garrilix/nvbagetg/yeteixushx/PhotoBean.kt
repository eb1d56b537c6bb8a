/*
 * isChecked starts false, and PhotoAdapter reads it on every bind to set the check box.
 */
package com.garrilix.nvbagetg.yeteixushx

import com.chad.library.adapter.base.entity.MultiItemEntity

/** A photo of the picker (item type 1) and whether it is chosen. */
class PhotoBean(val url: String, override val itemType: Int) : MultiItemEntity {
    var isChecked = false
}
