/*
 * Gson fills these; result.list may be null and needs a check.
 */
package com.vbyetegxs.oieueyxhs

/** The brain-teaser API's answer: msg is "ok" on success, result.list holds one page. */
class GamesBean(val status: Int, val msg: String?, val result: Result) {
    class Result(val list: MutableList<BrainsBean>?)
}
