package com.wrxjxjs.okxujeueh

import com.vnyetxga.kkjjshehxx.AudioBean

/** Audio rows, checked when selected; their details link is a child click. */
class AudioAdapter : FileRowAdapter<AudioBean>(details = true)
