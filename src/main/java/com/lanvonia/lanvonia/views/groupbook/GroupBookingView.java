/*
 * Shows an inflated layout whose background image spins a full turn every 10 seconds at constant
 * speed, forever. The animator's elapsed time is saved when the view leaves the window and
 * restored when it returns, so the spin resumes at the same angle instead of restarting.
 */
package com.lanvonia.lanvonia.views.groupbook;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanvonia.lanvonia.R;

public class GroupBookingView extends FrameLayout {
    private ObjectAnimator rotateAnimator;
    private ImageView bgImageView;
    /**
     * Elapsed animator time saved by pauseAnimation; it stays 0 until the first pause.
     */
    private long playTime;

    public GroupBookingView(@NonNull Context context) {
        super(context);
        initView();
    }

    public GroupBookingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public GroupBookingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_group_booking, this);
        bgImageView = (ImageView) view.findViewById(R.id.group_booking_view_bg);
        startRotation();
        // Right after startRotation this starts the animator again and seeks to playTime, which is
        // still 0 here.
        resumeAnimation();
    }

    /**
     * 恢复动画
     */
    public void resumeAnimation() {
        if (rotateAnimator != null) {
            rotateAnimator.start();
            // The seek must follow start, because start rewinds the animator; with linear timing a
            // saved 2500 ms resumes at 90 degrees.
            rotateAnimator.setCurrentPlayTime(playTime);
        }
    }

    /**
     * 暂停动画
     */
    public void pauseAnimation() {
        if (rotateAnimator != null) {
            playTime = rotateAnimator.getCurrentPlayTime();
            // cancel stops the animator without jumping to its end value, so the image keeps its
            // current angle until resumed.
            rotateAnimator.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rotateAnimator != null && !rotateAnimator.isStarted()) {
            resumeAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rotateAnimator != null && rotateAnimator.isStarted()) {
            pauseAnimation();
        }
        super.onDetachedFromWindow();
    }

    /**
     * 开始旋转
     */
    public void startRotation() {
        // Replaces any animator already held in rotateAnimator; pause and resume act only on the
        // newest one.
        rotateAnimator = ObjectAnimator.ofFloat(bgImageView, "rotation", 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(10000);
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotateAnimator.setTarget(bgImageView);
        rotateAnimator.start();
    }
}
