package com.vnyetxga.kkjjshehxx

import java.io.File

/** A photo or video found on shared storage. */
class VideoPhotoBean(file: File) : ScannedFile(file)
