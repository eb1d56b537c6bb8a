package com.vnyetxga.kkjjshehxx

import java.io.File

/** A document found on shared storage; updateTime is its last change in ms. */
class EERXFGAJXGWZ(file: File) {
    val path: String = file.path
    val name: String = file.name
    val size: Long = file.length()
    val updateTime: Long = file.lastModified()
}
