/*
 * Pairs content text with an isComplate flag; data-class equality compares both.
 */
package com.garrilix.nvbagetg.wewettxjsj

data class CheckItemBean(var content: String, var isComplate: Boolean)
