/*
 * Draws a translucent rounded track and, over it, a white rounded bar sized to current out of max;
 * each setter redraws.
 */
package com.qwrxfahxa.olksjjhehe

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * The home storage bar: the used part over the whole, as two rounded bars.
 */
class EERXFGAJXGTC @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var max = 100
    private var current = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    fun SetMax(max: Int) {
        this.max = max
        invalidate()
    }

    fun SetCurrent(current: Int) {
        this.current = current
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Half the height as corner radius gives fully round ends.
        val radius = height / 2f
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        paint.color = Color.parseColor("#33FFFFFF")
        canvas.drawRoundRect(rect, radius, radius, paint)
        if (max > 0) {
            // current is clamped to 0..max: with max 100 on a 300 px view, 40 fills 120 px and 150
            // fills all 300; max 0 or less draws only the track.
            rect.right = width * current.coerceIn(0, max) / max.toFloat()
            paint.color = Color.WHITE
            canvas.drawRoundRect(rect, radius, radius, paint)
        }
    }
}
