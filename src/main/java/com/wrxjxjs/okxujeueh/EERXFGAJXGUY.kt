package com.wrxjxjs.okxujeueh

import android.content.Context
import com.vnyetxga.kkjjshehxx.EERXFGAJXGXC

/** APK rows, checked when selected. */
class EERXFGAJXGUY(context: Context) : FileRowAdapter<EERXFGAJXGXC>()
