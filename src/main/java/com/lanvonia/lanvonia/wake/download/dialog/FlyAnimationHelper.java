/*
 * Plays a one-shot fly animation: fly lays a full-size transparent LinearLayout over the given
 * content view, adds flyView to it at the begin point using margins, and translates it toward the
 * end point. Horizontal movement is linear and vertical movement accelerates, both over the same
 * duration, so the view travels on a curve. flyView is made visible when the animation starts and
 * GONE when it ends, and the optional FlyAnimationListener is told at both moments. setDuration
 * only affects later fly calls.
 */
package com.lanvonia.lanvonia.wake.download.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * 启动Fly动画
 * flyView 在 originView 和 destinationView中指定的位置间移动的动画
 */
public class FlyAnimationHelper {
    private ViewGroup container;
    /**
     * Milliseconds; read when fly builds the animation set.
     */
    private long duration = 800;
    FlyAnimationListener listener;

    public void setFlyListener(final FlyAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * 默认全屏之上加个container
     */
    private ViewGroup wrapInLayout(View content) {
        // contentView must be a ViewGroup, or this cast throws ClassCastException.
        ViewGroup wrapperView = (ViewGroup) content;
        LinearLayout linearLayout = new LinearLayout(content.getContext());
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        linearLayout.setId(Integer.MAX_VALUE);
        linearLayout.setBackgroundResource(android.R.color.transparent);
        wrapperView.addView(linearLayout);
        return linearLayout;
    }

    private View positionView(ViewGroup parent, View flyView, int[] beginPoition) {
        int startX = beginPoition[0];
        int startY = beginPoition[1];
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left and top margins place flyView at the begin point, so begin is in pixels from the
        // overlay's top-left corner.
        params.leftMargin = startX;
        params.topMargin = startY;
        flyView.setLayoutParams(params);
        return flyView;
    }

    /**
     * 在元素original和destination间移动flyview
     * 注意如果两个布局不在其中，外边包裹一层
     */
    public void fly(final View contentView, final View flyView, final int[] begin, final int[] end) {
        container = null;

        container = wrapInLayout(contentView);

        container.addView(flyView);

        View movingView = positionView(container, flyView, begin);

        // The extra 20 px moves the landing point to the right of end. Example: begin (100, 300)
        // and end (500, 900) give offsetX 420 and offsetY 600.
        int offsetX = end[0] - begin[0] + 20;
        int offsetY = end[1] - begin[1];

        //先移动到某个位置
        TranslateAnimation horizontal = new TranslateAnimation(0, offsetX, 0, 0);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        horizontal.setInterpolator(linearInterpolator);
        horizontal.setRepeatCount(0);
        horizontal.setFillAfter(true);

        //再落下
        TranslateAnimation vertical = new TranslateAnimation(0, 0, 0, offsetY);
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        vertical.setInterpolator(accelerateInterpolator);
        vertical.setRepeatCount(0);
        horizontal.setFillAfter(true);
        // false lets each child keep its own interpolator instead of sharing one, which produces
        // the linear-plus-accelerating curve; both children start together rather than one after
        // the other.
        AnimationSet animationSet = new AnimationSet(false);

        animationSet.setFillAfter(false);
        animationSet.addAnimation(vertical);
        animationSet.addAnimation(horizontal);

        // Applies to both children, so the sideways and downward moves finish at the same moment.
        animationSet.setDuration(duration);
        movingView.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                flyView.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onFlyStart(FlyAnimationHelper.this);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Hiding the view matters because fill-after is off on the set, so its translation
                // is not kept once the animation ends.
                flyView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onFlyEnd(FlyAnimationHelper.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 设置动画时长
     */
    public long setDuration(long duration) {
        // Returns the stored value; an animation already running keeps the duration it started
        // with.
        this.duration = duration;
        return this.duration;
    }


    public interface FlyAnimationListener {
        /**
         * 动画开始
         */
        void onFlyStart(FlyAnimationHelper helper);

        /**
         * 动画结束
         */
        void onFlyEnd(FlyAnimationHelper helper);
    }
}
