/*
 * Each getInstance call makes a new event; nothing is shared or cached.
 */
package com.vbyetegxs.oieueyxhs

/**
 * The event the WeChat scan posts on EventBus: its type ("notifi" on open, "show" on pause).
 */
class WxScanEvent private constructor(val type: String) {
    companion object {
        fun getInstance(type: String) = WxScanEvent(type)
    }
}
