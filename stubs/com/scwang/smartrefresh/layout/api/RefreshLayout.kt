/* The SmartRefreshLayout 1.x name, handed on to the served kernel's RefreshLayout. */
package com.scwang.smartrefresh.layout.api

/**
 * Only Kotlin sees this name, so Java code naming the 1.x RefreshLayout finds no such type here.
 */
typealias RefreshLayout = com.scwang.smart.refresh.layout.api.RefreshLayout
