/*
 * Animates a text view between two decimal values with BigDecimal, so each frame shows a rounded
 * figure rather than float noise, then calls an optional end listener. Each setNumberString call
 * replaces any running count. The duration is read when the animator is built, and the postfix is
 * read on every frame.
 */
package com.qwrxfahxa.olksjjhehe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A text that counts from one number string to another over duration ms, showing as many
 * decimals as the more precise of the two strings (at most two), followed by postfixString.
 */
public class EERXFGAJXGSZ extends AppCompatTextView {
    private static final int MAX_DECIMALS = 2;
    private int duration = 1000;
    private String postfixString = "";
    private OnEndListener onEndListener;
    private ValueAnimator animator;

    public interface OnEndListener {
        void onEndFinish();
    }

    public EERXFGAJXGSZ(Context context) {
        super(context);
    }

    public EERXFGAJXGSZ(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPostfixString() {
        return postfixString;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    public void setOnEndLisenter(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public void setNumberString(String number) {
        setNumberString("0", number);
    }

    public void setNumberString(String from, String to) {
        final BigDecimal start = new BigDecimal(from);
        final BigDecimal end = new BigDecimal(to);
        // For example, '0.00' has scale 2 and '12.5' has scale 1, so 2 decimals show; '1E3' has
        // scale -3, which is raised to 0; '0.125' is capped at 2.
        final int scale = Math.min(Math.max(Math.max(start.scale(), end.scale()), 0), MAX_DECIMALS);
        if (animator != null) {
            // Listeners are removed first because cancel() also fires onAnimationEnd, which would
            // jump the old count to its end and call the end listener.
            animator.removeAllListeners();
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> {
            // The fraction follows the animator's default interpolation; at fraction 0.5 from 0 to
            // 12.5 this shows 6.25.
            BigDecimal step = end.subtract(start).multiply(new BigDecimal(animation.getAnimatedFraction()));
            show(start.add(step).setScale(scale, RoundingMode.HALF_UP));
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                show(end.setScale(scale, RoundingMode.HALF_UP));
                if (onEndListener != null) {
                    onEndListener.onEndFinish();
                }
            }
        });
        // Shows the start value at once, before the first frame arrives.
        show(start.setScale(scale, RoundingMode.HALF_UP));
        animator.start();
    }

    private void show(BigDecimal value) {
        // A null postfix adds nothing.
        setText(value.toPlainString() + (postfixString == null ? "" : postfixString));
    }
}
