package com.vbyetegxs.oieueyxhs

/**
 * The event the WeChat scan posts on EventBus: its type ("notifi" on open, "show" on pause).
 */
class EERXFGAJXGVO private constructor(val type: String) {
    companion object {
        fun getInstance(type: String) = EERXFGAJXGVO(type)
    }
}
