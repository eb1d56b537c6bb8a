/*
 * The SmartRefreshLayout 1.x name, handed on to the served kernel (io.github.scwang90:refresh-layout-kernel),
 * which holds the same class under com.scwang.smart.refresh.layout.
 */
package com.scwang.smartrefresh.layout

/**
 * A typealias exists only in Kotlin, so Java code or layout XML naming
 * com.scwang.smartrefresh.layout.SmartRefreshLayout finds no class here, unlike with
 * SmartRefreshLayout 1.x.
 */
typealias SmartRefreshLayout = com.scwang.smart.refresh.layout.SmartRefreshLayout
