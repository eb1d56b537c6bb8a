package com.ewxyhahs.oieuexhasx

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView

/**
 * Turns a scan icon round its centre until the view is hidden or cleared.
 */
object EERXFGAJXGZJ {
    fun startAnimal(imageView: ImageView) {
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        imageView.startAnimation(rotate)
    }
}
