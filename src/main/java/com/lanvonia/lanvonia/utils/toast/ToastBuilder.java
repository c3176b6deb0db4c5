/*
 * Collects toast settings through chained setters. show() then attaches a container to the hosting
 * Activity's content view and builds show and dismiss animators through ToastAnimators. Finally it
 * passes this builder to ToastManager.getInstance().add. The manager and the animators read state
 * back through the getters. The context must be an Activity, and in floating mode a view must be
 * set with setView before show().
 */
package com.lanvonia.lanvonia.utils.toast;

import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;

public class ToastBuilder {
    /**
     * These presets feed setDuration, and show() falls back to DURATION_MEDIUM when the duration
     * is still 0.
     */
    public static final int DURATION_SHORT = 1000;//短
    public static final int DURATION_MEDIUM = 2000;//中等
    public static final int DURATION_LONG = 3500;//长
    /**
     * attachToRoot switches on mode; any other value adds no container, leaving container null.
     */
    public static final int MODE_FLOATING = 0x1;//浮动样式
    public static final int MODE_BOTTOM = 0x2;//底部样式
    private Context context;
    private ViewGroup container;
    /**
     * rootView is the Activity's android.R.id.content view, found in attachToRoot.
     */
    private ViewGroup rootView;//根view
    private String message;
    private int textColor = Color.WHITE;
    private int textSize = 20;
    private int mode = MODE_FLOATING;
    private int offset;
    private int iconResId = -1;
    private int iconSize = 20;
    /**
     * Floating mode uses the view given to setView as is, while bottom mode replaces it with one
     * inflated from R.layout.xtoast_bottom.
     */
    private View view;
    private TextView messageView;
    private Button actionButton;
    private String actionText;
    /**
     * toastManager is assigned in show(), and dismiss() needs it.
     */
    private ToastManager toastManager;
    private LayoutInflater inflater;
    /**
     * A duration of 0 means none was set.
     */
    private int duration;
    /**
     * A value of 0 for either animation resource means none was chosen.
     */
    private int showAnimationRes;
    private int dismissAnimationRes;
    private AnimatorSet showAnimator;
    private AnimatorSet dismissAnimator;
    private GradientDrawable background;
    private OnDismissListener dismissListener;
    private OnShowListener showListener;

    public ToastBuilder(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public ToastBuilder(Context context, String message, int mode) {
        this.context = context;
        this.message = message;
        this.mode = mode;
        this.inflater = LayoutInflater.from(context);
    }

    public static ToastBuilder create(Context context) {
        return new ToastBuilder(context);
    }

    public static ToastBuilder createWithMessage(Context context, String message) {
        return new ToastBuilder(context, message, MODE_FLOATING);
    }

    public static ToastBuilder createWithMessageAndMode(Context context, String message, int mode) {
        return new ToastBuilder(context, message, mode);
    }

    public ToastBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public ToastBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public ToastBuilder setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public ToastBuilder setTextSize(int sp) {
        this.textSize = sp;
        return this;
    }

    public ToastBuilder setOffset(int offset) {
        this.offset = offset;
        return this;
    }


    public ToastBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public View getView() {
        return view;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public ViewGroup getRootView() {
        return rootView;
    }

    public ToastBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * One resource is used for both the show and the dismiss animation.
     */
    public ToastBuilder setAnimations(int animations) {
        this.showAnimationRes = animations;
        this.dismissAnimationRes = animations;
        return this;
    }

    public ToastBuilder setShowAnimation(int animation) {
        this.showAnimationRes = animation;
        return this;
    }

    public AnimatorSet getShowAnimator() {
        return showAnimator;
    }

    public ToastBuilder setDismissAnimation(int animation) {
        this.dismissAnimationRes = animation;
        return this;
    }

    public AnimatorSet getDismissAnimator() {
        return dismissAnimator;
    }

    public ToastBuilder setOnDismissListener(OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
        return this;
    }

    public OnDismissListener getOnDismissListener() {
        return this.dismissListener;
    }

    public ToastBuilder setActionText(String text) {
        this.actionText = text;
        return this;
    }

    public ToastBuilder setIconResId(int resId) {
        this.iconResId = resId;
        return this;
    }

    public ToastBuilder setIconSize(int dp) {
        this.iconSize = dp;
        return this;
    }

    public ToastBuilder setOnShowListener(OnShowListener onShowListener) {
        this.showListener = onShowListener;
        return this;
    }

    public boolean isShown() {
        // This is false until a view exists. After that it follows View.isShown, which also
        // requires the view to be attached with visible ancestors.
        return view != null && view.isShown();
    }

    private void dismiss() {
        toastManager.remove(this);
    }

    private void attachToRoot() {
        //通过context获取到activity的root view，addview到root上
        this.rootView = (ViewGroup) ((Activity) context).findViewById(android.R.id.content);
        switch (mode) {
            case MODE_FLOATING:
                addFloatingLayout();
                break;
            case MODE_BOTTOM:
                addBottomLayout();
                break;
        }
        //测量view的大小
        final int size = (1 << 30) - 1;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
        this.view.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 添加悬浮view
     */
    private void addFloatingLayout() {
        container = new LinearLayout(this.context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        // The margin is in pixels, placing the wrap-content container 200 pixels above the bottom
        // of the content area.
        containerParams.bottomMargin = 200;
        container.setLayoutParams(containerParams);
        //addview
        rootView.addView(container);
    }

    private void addBottomLayout() {
        container = new LinearLayout(this.context);
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        containerParams.gravity = Gravity.BOTTOM;
        container.setLayoutParams(containerParams);
        rootView.addView(container);
        // The inflate call passes false, so the container only supplies layout params and the view
        // is not added to it here.
        view = inflater.inflate(R.layout.xtoast_bottom, container, false);
        messageView = (TextView) view.findViewById(R.id.te_selects_name);
        messageView.setText(message);
        // attachToRoot runs first in show(), so bottom mode always ends with no animation
        // resources and DURATION_MEDIUM, overriding earlier setter calls.
        showAnimationRes = 0;
        dismissAnimationRes = 0;
        setDuration(DURATION_MEDIUM);
    }

    public void show() {
        attachToRoot();
        // Both branches pass showAnimationRes through unchanged.
        if (this.showAnimationRes == 0) {
            this.showAnimator = ToastAnimators.createShowAnimator(this, 0);
        } else {
            this.showAnimator = ToastAnimators.createShowAnimator(this, this.showAnimationRes);
        }
        if (this.dismissAnimationRes == 0) {
            this.dismissAnimator = ToastAnimators.createDismissAnimator(this, 0);
        } else {
            this.dismissAnimator = ToastAnimators.createDismissAnimator(this, this.dismissAnimationRes);
        }
        // This fallback runs after attachToRoot, so a duration set by setDuration survives in
        // floating mode.
        if (duration == 0) {
            duration = DURATION_MEDIUM;
        }
        toastManager = ToastManager.getInstance();
        // The manager receives the builder only after the view, container and both animators
        // exist.
        toastManager.add(this);
    }

    public interface OnShowListener {
        void onShow(ToastBuilder toast);
    }

    public interface OnDismissListener {
        void onDismiss(ToastBuilder toast);
    }

}
