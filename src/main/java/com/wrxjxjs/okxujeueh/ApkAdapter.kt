package com.wrxjxjs.okxujeueh

import android.content.Context
import com.vnyetxga.kkjjshehxx.ApkBean

/** APK rows, checked when selected. */
class ApkAdapter(context: Context) : FileRowAdapter<ApkBean>()
