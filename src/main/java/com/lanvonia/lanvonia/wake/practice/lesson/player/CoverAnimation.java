/*
 * Runs a slow breathing scale on an ImageView and pauses and resumes it with a lifecycle owner
 * that this object must be registered with. start() marks the animation as running and attaches
 * it. The ON_PAUSE and ON_RESUME handlers cancel and restart it only after that.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.player;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

public class CoverAnimation implements LifecycleObserver {

    public static final int DURATION_MS = 3000;
    private ScaleAnimation animation;
    private boolean started;

    public CoverAnimation() {
        initAnimation();
    }

    /**
     * 初始化动画
     */
    private void initAnimation() {
        // Shrinks the view to 90 percent about its centre over 3000 ms, then REVERSE grows it
        // back, so one full cycle takes 6000 ms and repeats without end.
        animation = new ScaleAnimation(1f, 0.9f,
                1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

        animation.setDuration(DURATION_MS);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);

        animation.setFillEnabled(true);// 允许动画view停在特定位置
        animation.setFillBefore(true);
        animation.setFillAfter(true);
    }

    /**
     * 开始进行动画
     */
    public void start(ImageView imgView) {
        started = true;
        imgView.startAnimation(animation);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    protected void onResume() {
        if (started && animation != null) {
            animation.startNow();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    protected void onPause () {
        if (started && animation.hasStarted()) {
            animation.cancel();
        }
    }

}
