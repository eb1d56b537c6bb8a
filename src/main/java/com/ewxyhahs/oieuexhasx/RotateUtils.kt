/*
 * Starts an endless spin of a view's rotation property, one turn per second at constant speed.
 */
package com.ewxyhahs.oieuexhasx

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.ImageView

/**
 * Turns a scan icon round its centre for as long as the screen lives; a hidden icon stops showing.
 */
object RotateUtils {
    fun startAnimation(imageView: ImageView) {
        val rotate = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f)
        rotate.duration = 1000
        rotate.repeatCount = ValueAnimator.INFINITE
        rotate.interpolator = LinearInterpolator()
        // The animator is not kept, so nothing here can stop it, and each call adds another
        // animator on the same property.
        rotate.start()
    }
}
