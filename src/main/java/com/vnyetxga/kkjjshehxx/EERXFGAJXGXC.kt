package com.vnyetxga.kkjjshehxx

import java.io.File

/** An APK file found on shared storage. */
class EERXFGAJXGXC(file: File) : ScannedFile(file)
