/*
 * Draws a battery in one colour with a 2dp stroke: an outline, a cap on the right and an inner
 * fill. setValue and setMaxValue store their number and invalidate, and onDraw turns the ratio of
 * the two into the fill width.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.xy.clear.ldwjglzs.R

/**
 * A battery drawn with its charge level: an outline and cap, filled by value over maxValue.
 */
class EERXFGAJXGTG(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private var value = 0f
    private var maxValue = 100f
    private val stroke = resources.displayMetrics.density * 2
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.anerbt_ugooew)
        strokeWidth = stroke
    }

    fun setValue(value: Float) {
        this.value = value
        invalidate()
    }

    fun setMaxValue(maxValue: Float) {
        this.maxValue = maxValue
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Example: a width of 120 gives a cap of 10 and a body of 110; the cap spans the middle
        // third of the height.
        val cap = width / 12f
        val body = width - cap
        paint.style = Paint.Style.STROKE
        canvas.drawRect(stroke / 2, stroke / 2, body - stroke / 2, height - stroke / 2, paint)
        paint.style = Paint.Style.FILL
        canvas.drawRect(body, height / 3f, width.toFloat(), height * 2 / 3f, paint)
        // A maxValue of 0 or less draws no fill instead of dividing by it; a value of 50 out of
        // 100 gives 0.5.
        val level = if (maxValue > 0) (value / maxValue).coerceIn(0f, 1f) else 0f
        // The fill is inset two strokes from the outline, so at level 1 it ends two strokes before
        // the body's right edge.
        canvas.drawRect(stroke * 2, stroke * 2, stroke * 2 + (body - stroke * 4) * level, height - stroke * 2, paint)
    }
}
