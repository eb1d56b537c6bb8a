package com.garrilix.nvbagetg.rwwxhahhw

/** A note: its id, its date as year, month, day, its title, content and picture. */
class NotebookBean(
    var id: Int,
    var time: IntArray?,
    var title: String? = "",
    var content: String? = "",
    var pictureBean: PictureBean? = null,
)
