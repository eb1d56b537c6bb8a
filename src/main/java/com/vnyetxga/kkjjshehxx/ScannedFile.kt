/*
 * Reads the file's metadata once when built, so later disk changes are not seen; a missing file
 * gives 0 size and time.
 */
package com.vnyetxga.kkjjshehxx

import java.io.File

/** A file found on shared storage; updateTime is its last change in ms. */
abstract class ScannedFile(file: File) {
    val path: String = file.path
    val name: String = file.name
    val size: Long = file.length()
    val updateTime: Long = file.lastModified()
    /** Chosen for deletion on its screen. */
    var isSelect = false
}
