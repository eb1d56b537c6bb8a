package com.wrxjxjs.okxujeueh

import com.vnyetxga.kkjjshehxx.EERXFGAJXGXD

/** Video rows, checked when selected; their details link is a child click. */
class EERXFGAJXGUV : FileRowAdapter<EERXFGAJXGXD>(details = true)
