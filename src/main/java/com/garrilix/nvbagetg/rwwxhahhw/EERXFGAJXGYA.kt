package com.garrilix.nvbagetg.rwwxhahhw

/** Told when a note was saved ("add"). */
interface EERXFGAJXGYA {
    fun edit(type: String)
}
