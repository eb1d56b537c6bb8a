package com.vnyetxga.kkjjshehxx

import java.io.File

/** An audio file found on shared storage. */
class AudioBean(file: File) : ScannedFile(file)
