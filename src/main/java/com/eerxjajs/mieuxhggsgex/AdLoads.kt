/*
 * Gives the screens their ad entry points. Every call runs its callback synchronously before
 * returning, so code placed in a callback behaves exactly as if it were written after the call.
 */
package com.eerxjajs.mieuxhggsgex

import android.app.Activity
import android.widget.FrameLayout

/*
 * The ad calls of the screens. No ad service is linked into this build, so no ad is shown: the
 * native container stays empty and every callback runs at once.
 */

fun loadGGNative(activity: Activity, container: FrameLayout) {
    container.removeAllViews()
}

/**
 * Both forms would compile to one static method taking an Activity and a FrameLayout, so the
 * extension gets its own JVM name. The other renamed pairs follow the same rule.
 */
@JvmName("loadGGNativeOn")
fun Activity.loadGGNative(container: FrameLayout) = loadGGNative(this, container)

fun loadInter(activity: Activity, callback: () -> Unit) = callback()

@JvmName("loadInterOn")
fun Activity.loadInter(callback: () -> Unit) = loadInter(this, callback)

fun loadFull(activity: Activity, finishListener: () -> Unit) = finishListener()

@JvmName("loadFullOn")
fun Activity.loadFull(finishListener: () -> Unit) = loadFull(this, finishListener)

fun loadReward(activity: Activity, callback: () -> Unit) = callback()

fun Activity.loadGGDialog(callback: () -> Unit) = callback()
