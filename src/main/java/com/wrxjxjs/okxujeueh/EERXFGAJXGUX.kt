package com.wrxjxjs.okxujeueh

import com.vnyetxga.kkjjshehxx.EERXFGAJXGXE

/** Audio rows, checked when selected; their details link is a child click. */
class EERXFGAJXGUX : FileRowAdapter<EERXFGAJXGXE>(details = true)
