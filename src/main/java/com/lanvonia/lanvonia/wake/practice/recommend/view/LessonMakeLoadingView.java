/*
 * Shows a panel that plays one frame animation at a time, with a tip text. show() makes the panel
 * visible and starts the loading animation. Later, showSuccess() or showFailure() stop whatever is
 * running and swap in the result animation and text, and hide() removes the panel from layout. The
 * field animation holds the drawable currently playing and is shared by all of these steps.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.view;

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

public class LessonMakeLoadingView extends FrameLayout {
    private ImageView loadingImage;
    private TextView tipsText;
    /**
     * Created with the constructing thread's looper, so work posted through it runs on that
     * thread.
     */
    private Handler handler = new Handler();

    /**
     * The frame animation now playing; it is null before show() and after hide(), and
     * stopAnimation tolerates that.
     */
    AnimationDrawable animation;

    public interface LoadingFinishedListener {
        void onFinished();
    }

    public LessonMakeLoadingView(@NonNull Context context) {
        this(context, null);
    }

    public LessonMakeLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonMakeLoadingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        // Inflating with this as root attaches the layout's children to this FrameLayout, so the
        // returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_lesson_make_loading ,this);
        loadingImage = view.findViewById(R.id.plan_loading_image);
        tipsText = view.findViewById(R.id.plan_loading_tips_text);
        setBackgroundColor(Color.parseColor("#f2f2f7"));
    }

    private void playLoading() {

        loadingImage.setImageResource(R.drawable.plan_set_start_time_loading);
        // The cast requires the resource to be an animation-list drawable; start() then plays its
        // frames.
        animation = (AnimationDrawable) loadingImage.getDrawable();
        tipsText.setText("课程生成中...");
        animation.start();
    }

    private void playSuccess() {
        tipsText.setText("课程生成成功");
        //先停止当前动画
        stopAnimation(animation);

        loadingImage.setImageResource(R.drawable.plan_set_start_time_success);
        animation = (AnimationDrawable) loadingImage.getDrawable();
        animation.start();
    }

    private void playFailure(){
        tipsText.setText("课程生成失败");
        //先停止当前动画
        stopAnimation(animation);

        loadingImage.setImageResource(R.drawable.plan_set_start_time_failed);
        animation = (AnimationDrawable) loadingImage.getDrawable();
        animation.start();
    }

    private void postAfterAnimation(AnimationDrawable animationDrawable, Runnable runnable) {
        if (animationDrawable == null) {
            return;
        }
        int animLenght = 0;
        for (int i = 0, count = animation.getNumberOfFrames(); i < count; i++ ) {
            animLenght += animation.getDuration(i);
        }

        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, animLenght);
    }

    /**
     * Works without a prior show(): stopAnimation skips a null animation, but visibility is left
     * unchanged.
     */
    public void showSuccess() {
        playSuccess();
    }

    public void showFailure(){
        playFailure();
    }


    private void stopAnimation(AnimationDrawable animationDrawable) {
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        playLoading();
    }

    public void hide() {
        setVisibility(GONE);
        // After this, a following showSuccess() or showFailure() finds no animation to stop and
        // only starts its own.
        animation = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops every pending runnable and message of this handler, so nothing posted through it
        // runs after the view leaves its window.
        handler.removeCallbacksAndMessages(null);
    }
}
