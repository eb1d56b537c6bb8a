package com.wrxjxjs.okxujeueh

import com.vnyetxga.kkjjshehxx.VideoPhotoBean

/** Video rows, checked when selected; their details link is a child click. */
class VideoAdapter : FileRowAdapter<VideoPhotoBean>(details = true)
