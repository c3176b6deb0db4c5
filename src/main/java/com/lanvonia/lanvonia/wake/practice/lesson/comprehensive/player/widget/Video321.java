/*
 * Plays a 3-2-1 countdown over the video, then hides itself and runs a completion callback.
 * startCountdown makes the view visible and animates the number text from 3. Each one-second
 * fade-and-grow step, when it ends normally, starts the next lower number, and after 1 it calls
 * finish. The animator field holds the latest step started, so cancelAnimation stops the chain at
 * the number on screen without running the callback.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

/**
 * 综合课程321动画view
 */

public class Video321 extends FrameLayout {

    private TextView numberText;
    /**
     * Run once at the end of a countdown that was not cancelled; may be null.
     */
    private Runnable finishListener;
    private ObjectAnimator animator;

    public Video321(@NonNull Context context) {
        super(context);
        initView();
    }

    public Video321(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Video321(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.video_321, this);
        numberText = (TextView) findViewById(R.id.animation_text);
    }

    /**
     * The text always goes to numberText, but the animation runs on the given view; startCountdown
     * passes numberText itself. Over 1000 ms, alpha goes from 1 to 0 and scale from 1 to 1.5.
     */
    public void animateNumber(final View view, final int number) {
        numberText.setText(String.valueOf(number));
        PropertyValuesHolder p1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.f);
        PropertyValuesHolder p2 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.5f);
        PropertyValuesHolder p3 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.5f);

        animator = ObjectAnimator.ofPropertyValuesHolder(view, p1, p2, p3)
                .setDuration(1000);
        animator.addListener(new AnimatorListenerAdapter() {
            // Each step has its own listener, so this flag only covers that step's animator.
            // Android calls onAnimationEnd after onAnimationCancel, and this flag is what keeps
            // the end handler from starting the next number.
            private boolean cancelled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                this.cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator p1, boolean p2) {
                // The view is reset before the cancel check, so it looks normal after a cancel
                // too, and each new number starts from full size and opacity.
                view.setAlpha(1);
                view.setScaleX(1);
                view.setScaleY(1);
                if (cancelled) return; // не запускаем след анимации если предыдущая была остановлена
                // Worked chain: 3 ends and starts 2, 2 ends and starts 1, then 1 ends with 1 - 1
                // == 0 and finishes, about three seconds in all.
                if (number - 1 == 0)
                    finish();
                else
                    animateNumber(view, number - 1);
            }

            // Same reset and chaining as the two-argument form above, so the countdown proceeds
            // whichever form the animator calls.
            @Override
            public void onAnimationEnd(Animator animator) {
                view.setAlpha(1);
                view.setScaleX(1);
                view.setScaleY(1);
                if (cancelled) return; // не запускаем след анимации если предыдущая была остановлена
                if (number - 1 == 0)
                    finish();
                else
                    animateNumber(view, number - 1);
            }
        });
        animator.setStartDelay(1);
        animator.start();

    }

    private void finish() {
        // The view is hidden before the callback runs, so the callback already sees it gone.
        setVisibility(GONE);
        if (finishListener != null) {
            finishListener.run();
        }
    }

    public void startCountdown() {
        setVisibility(VISIBLE);
        animateNumber(numberText, 3);
    }

    public void setOnFinish(Runnable listener) {
        this.finishListener = listener;
    }

    /**
     * The field is cleared here, so a second call does nothing. After a cancel the view stays
     * visible, because finish is never reached.
     */
    public void cancelAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }
}
