package com.vbyetegxs.oieueyxhs

/** One brain teaser: the riddle and its answer. */
class BrainsBean(val content: String, val answer: String)
