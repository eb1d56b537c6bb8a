package com.vnyetxga.kkjjshehxx

import java.io.File

/** An APK file found on shared storage. */
class ApkBean(file: File) : ScannedFile(file)
