package com.vnyetxga.kkjjshehxx

import java.io.File

/** A document found on shared storage. */
class EERXFGAJXGWZ(file: File) : ScannedFile(file)
