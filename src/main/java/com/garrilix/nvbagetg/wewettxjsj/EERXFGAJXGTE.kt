package com.garrilix.nvbagetg.wewettxjsj

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The scan screens' percent text.
 */
class EERXFGAJXGTE(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
