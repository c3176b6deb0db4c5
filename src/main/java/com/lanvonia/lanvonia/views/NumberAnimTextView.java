/*
 * Animates a fraction from 0 to 1 and writes end × fraction as text on each frame, keeping the
 * decimal places of the input. Each new number cancels the running animation. Detaching from the
 * window cancels it too, so no frame keeps writing text afterwards.
 */
package com.lanvonia.lanvonia.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * TextView that counts up from 0 to the number it is given, over the set duration.
 */
public class NumberAnimTextView extends TextView {

    /**
     * Duration in milliseconds; it is read when setNumberString builds the animator, so a change
     * takes effect from the next number.
     */
    private long duration = 1000;
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Text that is no number is shown as it is.
     */
    public void setNumberString(String number) {
        if (animator != null) {
            // Stops the previous count so that two animators never write to the text at once.
            animator.cancel();
        }
        final BigDecimal end;
        try {
            end = new BigDecimal(number);
        } catch (NumberFormatException | NullPointerException e) {
            setText(number);
            return;
        }
        // A negative scale, as in "1E+3", becomes 0 so that only whole numbers are shown while
        // counting.
        final int scale = Math.max(end.scale(), 0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // For "12.50" (scale 2) at fraction 0.5 this gives 6.2500 rounded down to scale 2,
                // shown as 6.25; rounding down never overshoots the target.
                BigDecimal value = end.multiply(new BigDecimal(fraction)).setScale(scale, BigDecimal.ROUND_DOWN);
                // The final frame shows the exact target text, so float error in the fraction
                // can't leave a value just below it.
                setText(fraction >= 1f ? end.toPlainString() : value.toPlainString());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }
}
