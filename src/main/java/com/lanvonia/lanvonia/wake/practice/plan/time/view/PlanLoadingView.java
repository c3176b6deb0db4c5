/*
 * A dimmed full-screen overlay that shows a frame animation and a tip text while a plan is
 * generated, then plays a success or failure animation before hiding itself. Callers call show()
 * to start the loading frames, then notifySuccess or notifyFailure. Each of those stops the
 * current drawable, swaps in the result animation, and posts a Runnable on the view's Handler. The
 * Runnable fires after the summed frame durations and hides the view; on success it first runs the
 * caller's LoadingCallback. The loadingAnimation field holds the drawable currently driving the
 * image. Pending runnables are dropped when the view is detached from its window.
 */
package com.lanvonia.lanvonia.wake.practice.plan.time.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

public class PlanLoadingView extends FrameLayout {

    private ImageView loadingImage;
    private TextView tipsText;
    /**
     * The animation currently shown in loadingImage. It is replaced on every state change and set
     * to null by hide().
     */
    AnimationDrawable loadingAnimation;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, normally the
     * main thread. It runs the follow-up work after a result animation.
     */
    private Handler handler = new Handler();

    public PlanLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public PlanLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors pass their arguments on to this one, so the layout is inflated
     * exactly once however the view is created.
     */
    public PlanLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing this as the parent attaches the layout's children to this FrameLayout. The
        // returned root is this view itself.
        View root = LayoutInflater.from(context).inflate(R.layout.view_plan_loading, this);
        loadingImage = (ImageView) root.findViewById(R.id.plan_loading_image);
        tipsText = (TextView) root.findViewById(R.id.plan_loading_tips_text);
        // Black with alpha 0x7c (124 of 255) dims whatever lies behind the overlay without fully
        // hiding it.
        setBackgroundColor(Color.parseColor("#7c000000"));
    }

    private void showLoadingAnimation() {
        loadingImage.setImageResource(R.drawable.plan_set_start_time_loading);
        // getDrawable returns the drawable that was just set. The cast requires the resource to be
        // an animation-list.
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        tipsText.setText("你指定的计划生成中");
        loadingAnimation.start();
    }

    private void showSuccess(final LoadingCallback callback) {
        tipsText.setText("计划生成成功");
        // The loading frames are stopped before their drawable is replaced on the ImageView.
        stopAnimation(this.loadingAnimation);
        loadingImage.setImageResource(R.drawable.plan_set_start_time_success);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
        // Hiding waits until the success frames have played through once. The callback runs before
        // hide(), so in onComplete the overlay is still visible.
        postAfterAnimation(loadingAnimation, new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onComplete();
                }
                PlanLoadingView.this.hide();
            }
        });
    }

    private void showFailure() {
        tipsText.setText("计划生成失败");
        stopAnimation(loadingAnimation);
        loadingImage.setImageResource(R.drawable.plan_set_start_time_failed);
        loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
        loadingAnimation.start();
        // The failure path takes no callback and only hides the view once the failure frames have
        // finished.
        postAfterAnimation(loadingAnimation, new Runnable() {
            @Override
            public void run() {
                PlanLoadingView.this.hide();
            }
        });
    }

    /**
     * 获取动画总时长,在动画播放完后执行 runnable
     */
    private void postAfterAnimation(AnimationDrawable animationDrawable, Runnable runnable) {
        if (animationDrawable == null) {
            return;
        }
        // The delay is the sum of all frame durations in milliseconds, the unit postDelayed
        // expects. For example, frames of 100, 200 and 100 ms give a 400 ms delay.
        int animationDuration = 0;
        int numberOfFrames = loadingAnimation.getNumberOfFrames();
        for (int i = 0; i < numberOfFrames; i++) {
            animationDuration += loadingAnimation.getDuration(i);
        }

        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, animationDuration);
    }

    /**
     * Meant to follow show(): the success animation replaces whatever loading frames are playing.
     */
    public void notifySuccess(LoadingCallback callback) {
        showSuccess(callback);
    }

    public void notifyFailure() {
        showFailure();
    }

    private void stopAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
    }

    /**
     * Each call makes the overlay visible and starts the loading frames on a freshly set drawable.
     */
    public void show() {
        setVisibility(VISIBLE);
        showLoadingAnimation();
    }

    public void hide() {
        setVisibility(GONE);
        // Runnables already posted on the handler are not cancelled here.
        loadingAnimation = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes every pending hide or callback Runnable so none of them runs after the view
        // leaves the window.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Called once the success animation has finished, just before the overlay hides.
     */
    public interface LoadingCallback {
        void onComplete();
    }
}
