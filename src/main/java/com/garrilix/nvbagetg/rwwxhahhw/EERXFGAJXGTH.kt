/*
 * An AppCompatEditText whose getText is declared non-null, so Kotlin callers read it without null
 * checks; the !! throws if the superclass returns null.
 */
package com.garrilix.nvbagetg.rwwxhahhw

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/** The note screen's edit text for title and content; its text is never null. */
class EERXFGAJXGTH(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {
    override fun getText(): Editable = super.getText()!!
}
