package com.vnyetxga.kkjjshehxx

import java.io.File

/** A document found on shared storage. */
class DocumentBean(file: File) : ScannedFile(file)
