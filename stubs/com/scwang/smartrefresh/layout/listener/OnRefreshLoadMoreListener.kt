/* The SmartRefreshLayout 1.x name, handed on to the served kernel's OnRefreshLoadMoreListener. */
package com.scwang.smartrefresh.layout.listener

/**
 * Only Kotlin sees this name, so Java code naming the 1.x listener finds no such type here.
 */
typealias OnRefreshLoadMoreListener = com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
