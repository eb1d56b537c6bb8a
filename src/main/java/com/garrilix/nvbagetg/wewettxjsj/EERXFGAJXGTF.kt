/*
 * Draws a 10dp-wide round-capped ring in circleColor and, over it, an arc that starts at the top
 * and sweeps by progress out of 100. The setters store their value and call invalidate, so onDraw
 * is the only place this state is read. setProgress can also animate the change.
 */
package com.garrilix.nvbagetg.wewettxjsj

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.xy.clear.ldwjglzs.R

/**
 * Circular gauge: a ring in the background colour with an arc of progress out of 100 over it.
 */
class EERXFGAJXGTF(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var progress = 0f
        private set
    var circleColor = ContextCompat.getColor(context, R.color.eoiiqnj_stsqsc)
        private set
    var arcColor = ContextCompat.getColor(context, R.color.anerbt_ugooew)
        private set
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = resources.displayMetrics.density * 10
        strokeCap = Paint.Cap.ROUND
    }
    private val oval = RectF()
    private var animator: ValueAnimator? = null

    fun setProgress(value: Int, animate: Boolean) = setProgress(value.toFloat(), animate)

    /** Values over 100 draw a full ring. */
    fun setProgress(value: Float, animate: Boolean) {
        // Cancelling first stops an earlier animation from still writing progress after this call.
        animator?.cancel()
        if (!animate) {
            progress = value
            invalidate()
            return
        }
        // The animation starts from the progress now shown, so a call made during an animation
        // carries on from that point over 800 ms.
        animator = ValueAnimator.ofFloat(progress, value).setDuration(800).apply {
            addUpdateListener {
                progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun setBackgroundCircleColor(color: Int) {
        circleColor = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        arcColor = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Half of the stroke lies outside the path, so the oval is inset by that much to keep the
        // ring inside the view.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = circleColor
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = arcColor
        // Example: progress 25 sweeps 90 degrees clockwise from 12 o'clock; 150 is clamped to a
        // full 360, and -10 draws no arc.
        canvas.drawArc(oval, -90f, 360f * progress.coerceIn(0f, 100f) / 100, false, paint)
    }
}
