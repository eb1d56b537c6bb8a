/*
 * Stand-in for the parts of Anko (org.jetbrains.anko) that the app calls; Anko is not served.
 * Written here from the callers: starting screens with extras, and a text colour by resource.
 */
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    startActivityForResult(AnkoInternals.createIntent(this, T::class.java, params), requestCode)

/**
 * The getter throws UnsupportedOperationException here, where Anko throws its AnkoException; the
 * error-level deprecation blocks Kotlin callers in both.
 */
var TextView.textColorResource: Int
    @Deprecated("write only", level = DeprecationLevel.ERROR)
    get() = throw UnsupportedOperationException()
    set(value) = setTextColor(context.resources.getColor(value))
