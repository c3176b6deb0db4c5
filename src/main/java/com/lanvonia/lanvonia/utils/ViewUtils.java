/*
 * UI helpers grouped in one class. They check whether a fragment or activity can still be used and
 * show image bubbles as drop-down popups anchored to a view. Other helpers run show/hide slide
 * animations, set hints and compound drawables, rotate arrow icons, round view corners and tear
 * down WebViews. The bubble methods share one path: createBubbleView inflates the layout for the
 * current BaseActivity, buildBubble wraps it in a CustomPopWindow, and showAsDropDown places it
 * with computed offsets. The rest are independent, and some reach hidden platform members through
 * reflection.
 */
package com.lanvonia.lanvonia.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.example.zhouwei.library.CustomPopWindow;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ViewUtils {

    /**
     * Alive means every check below passes: a view exists, the host activity exists and is not
     * destroyed, and the fragment is added, not removing and not detached.
     */
    public static boolean isFragmentAlive(Fragment fragment) {
        if (fragment == null) {
            return false;
        }
        if (fragment.getView() == null) {
            return false;
        }
        if (fragment.getActivity() == null) {
            return false;
        }
        if (fragment.getActivity().isDestroyed()) {
            return false;
        }
        if (fragment.isRemoving()) {
            return false;
        }
        if (fragment.isDetached()) {
            return false;
        }
        if (!fragment.isAdded()) {
            return false;
        }
        return true;
    }

    /**
     * activity为空、正在结束或已销毁时返回true
     */
    public static boolean isActivityDestroyed(Activity activity) {
        if (activity == null) {
            return true;
        }
        if (activity.isFinishing()) {
            return true;
        }
        return activity.isDestroyed();
    }

    /**
     * 根据资源id创建气泡
     *
     * @param resId 气泡背景图的id
     */
    private static View createBubbleView(int resId, int leftPx, int topPx, int rightPx, int bottomPx) {
        // Inflates against whichever BaseActivity is current, not the anchor's own activity. It
        // returns null when there is none.
        BaseActivity activity = BaseActivity.getCurrentInstance();

        if (activity == null) {
            return null;
        }

        View layout = LayoutInflater.from(activity).inflate(R.layout.pop_qipao_layout, null);
        ImageView imageView = (ImageView) layout.findViewById(R.id.img_qipao);
        imageView.setBackgroundResource(resId);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Each margin argument is converted with DisplayUtil.dp2px2 before it is applied to the
        // bubble image.
        params.setMargins(DisplayUtil.dp2px2(leftPx), DisplayUtil.dp2px2(topPx), DisplayUtil.dp2px2(rightPx), DisplayUtil.dp2px2(bottomPx));
        imageView.setLayoutParams(params);

        return layout;
    }

    private static CustomPopWindow buildBubble(View layout, PopupWindow.OnDismissListener onDismissListener) {
        if (layout == null) {
            return null;
        }

        // Built on the application context. Focusable with outside touch enabled lets a tap
        // outside close the bubble.
        CustomPopWindow.PopupWindowBuilder aBuilder = new CustomPopWindow.PopupWindowBuilder(Utils.getApp()).setView(layout)
                .setFocusable(true)
                .setOnDissmissListener(onDismissListener)
                .setOutsideTouchable(true);
        CustomPopWindow bubble = null;

        try {
            // A failure during creation is swallowed, and the null result makes every caller skip
            // showing.
            bubble = aBuilder.create();
        } catch (Exception e) {
        }

        return bubble;
    }

    /**
     * 显示气泡
     *
     * @param view  目标view
     * @param resId 气泡的背景图id
     */
    public static void showBubbleAt(View view, int resId, int xOff, int yOff, int topPx, int rightPx, int leftPx) {
        // The arguments are reordered here to match createBubbleView's (left, top, right, bottom)
        // order, and the bottom margin is always 0. xOff and yOff go to showAsDropDown
        // unconverted.
        View layout = createBubbleView(resId, leftPx, topPx, rightPx, 0);
        CustomPopWindow bubble = buildBubble(layout, null);

        if (bubble == null) {
            return;
        }

        try {
            bubble.showAsDropDown(view, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showBubbleAtWithListener(View view, PopupWindow.OnDismissListener dismissListener, int resId, int xOff, int yOff, int topPx, int rightPx, int leftPx) {
        View layout = createBubbleView(resId, leftPx, topPx, rightPx, 0);
        CustomPopWindow bubble = buildBubble(layout, dismissListener);

        if (bubble == null) {
            return;
        }

        try {
            bubble.showAsDropDown(view, xOff, yOff);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike showBubbleAt, yOff is converted with dp2px2 before placement.
     */
    public static void showBubbleBelow(View view, PopupWindow.OnDismissListener dismissListener, int resId, int leftPx, int topPx, int rightPx, int yOff) {
        View layout = createBubbleView(resId, leftPx, topPx, rightPx, 0);
        CustomPopWindow bubble = buildBubble(layout, dismissListener);

        if (bubble == null) {
            return;
        }

        try {
            bubble.showAsDropDown(view, 0, DisplayUtil.dp2px2(yOff));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示气泡
     *
     * @param view  目标view
     * @param resId 气泡的背景图id
     */
    public static void showBubbleAbove(View view, int resId, int topPx, int rightPx, int leftPx) {

        View layout = createBubbleView(resId, leftPx, topPx, rightPx, 0);
        CustomPopWindow bubble = buildBubble(layout, null);

        if (bubble == null) {
            return;
        }

        try {
            // 气泡背景图的高度
            int bubbleHeight = bubble.getHeight();
            // 目标view的高度
            int viewHeight = view.getHeight();
            // showAsDropDown places the popup below the anchor, so a negative offset moves it
            // above. For example, a view height of 100, bubble height of 60 and topPx of 10 give
            // an offset of -170.
            bubble.showAsDropDown(view, 0, -(viewHeight + bubbleHeight + topPx));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示气泡
     *
     * @param view  目标view
     * @param resId 气泡的背景图id
     */
    public static void showBubbleAboveWithOffset(View view, int resId, int topPx, int rightPx, int leftPx, int yOff) {

        View layout = createBubbleView(resId, leftPx, topPx, rightPx, 0);
        CustomPopWindow bubble = buildBubble(layout, null);

        if (bubble == null) {
            return;
        }

        try {
            // 气泡背景图的高度
            int bubbleHeight = bubble.getHeight();
            // 目标view的高度
            int viewHeight = view.getHeight();
            // Here yOff is subtracted, so a larger yOff moves the bubble down. For example, with
            // heights of 100 and 60 and yOff of 20, the offset is -140.
            bubble.showAsDropDown(view, 0, -(viewHeight + bubbleHeight - yOff));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isDestroyed(Activity activity) {
        return isActivityDestroyed(activity);
    }

    /**
     * Reads the internal Window styleable array and calls the hidden static
     * ActivityInfo.isTranslucentOrFloating on the activity's resolved attributes. Any reflection
     * failure returns false.
     */
    public static boolean isActivityTranslucent(Activity activity) {
        boolean isTransparent = false;
        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] styleableRes = (int[]) windowField.get(null);
            final TypedArray a = activity.obtainStyledAttributes(styleableRes);

            Method method_ActivityInfo_isTransclucent = ActivityInfo.class.getMethod("isTranslucentOrFloating", TypedArray.class);
            method_ActivityInfo_isTransclucent.setAccessible(true);
            isTransparent = (boolean) method_ActivityInfo_isTransclucent.invoke(null, a);
            a.recycle();
            method_ActivityInfo_isTransclucent.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTransparent;
    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED into the activity's private mActivityInfo field
     * through reflection. The result tells whether the write succeeded.
     */
    public static boolean resetScreenOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo)field.get(activity);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static void setSmallHint(TextView editText, String hint, int textSize) {
        SpannableString s = new SpannableString(hint);
        // With dip set to true the size is in dp. The span covers the whole hint, so only the hint
        // is resized and typed text keeps the field's own size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
        s.setSpan(ass, 0, s.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannedString ss = new SpannedString(s);
        editText.setHint(ss);
    }

    /** Sets the hint with its own text size in dp, independent of the field's text size. */
    public static void setHintWithSize(TextView editText, String hint, int textSizeDp) {
        SpannableString s = new SpannableString(hint);
        s.setSpan(new AbsoluteSizeSpan(textSizeDp, true), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(s));
    }

    /**
     * 带动画地显示或隐藏view
     */
    public static void toggleSlideAnimation(Context mContext, View view, boolean toShow) {
        // Each branch returns early when the view is already in the target state, so the animation
        // does not replay.
        if (toShow) {
            if (view.getVisibility() == View.VISIBLE) {
                return;
            }
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.popu_push_in);
            view.startAnimation(anim);
            view.setVisibility(View.VISIBLE);
        } else {
            if (view.getVisibility() == View.GONE) {
                return;
            }
            Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.popu_push_out);
            view.startAnimation(anim);
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 向下滑出并隐藏view
     */
    public static void hideSlideDown(Context mContext, View view) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_down);
        view.startAnimation(anim);
        view.setVisibility(View.GONE);
    }

    /**
     * 向上滑入并显示view，已显示时返回null
     */
    public static Animation showSlideUp(Context mContext, View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return null;
        }
        // The animation is returned so callers can attach a listener. Null means the view was
        // already visible and nothing was started.
        Animation anim = AnimationUtils.loadAnimation(mContext, R.anim.slide_in_up);
        view.startAnimation(anim);
        view.setVisibility(View.VISIBLE);
        return anim;
    }


    /**
     * @param direction 0左 1上 2右 其他为下
     */
    public static void setCompoundDrawable(Context mContext, TextView title, int resId, int direction) {
        Drawable drawable = ContextCompat.getDrawable(mContext, resId);
        // setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
        // nothing appears. Calling it also clears the other three sides.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (direction == 0) {
            title.setCompoundDrawables(drawable, null, null, null);
        } else if (direction == 1) {
            title.setCompoundDrawables(null, drawable, null, null);
        } else if (direction == 2) {
            title.setCompoundDrawables(null, null, drawable, null);
        } else {
            title.setCompoundDrawables(null, null, null, drawable);
        }
    }

    /**
     * 对iv应用箭头旋转动画
     *
     * @param iv
     * @param up 为true时代表旋转为向上，否则为向下
     */
    public static void rotateArrow(ImageView iv, boolean up) {
        float pivotX = iv.getWidth() / 2f;
        float pivotY = iv.getHeight() / 2f;
        float fromDegrees = 0f;
        float toDegrees = 0f;
        // Up turns from 180 to 360 degrees and down from 0 to 180, both about the image's centre.
        if (up) {
            fromDegrees = 180f;
            toDegrees = 360f;
        } else {
            fromDegrees = 0f;
            toDegrees = 180f;
        }
        RotateAnimation animation = new RotateAnimation(fromDegrees, toDegrees, pivotX,
                pivotY);
        animation.setDuration(100);
        // Keeps the final angle after the 100 ms animation. Without it the icon would snap back to
        // its resting state.
        animation.setFillAfter(true);
        iv.startAnimation(animation);
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static void setRoundedCorners(final View view, final int radius) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) return;
        if (view == null) return;
        if (radius <= 0) return;
        // The outline is read from the view's current size each time it is queried, so the
        // rounding follows later resizes. The radius is in pixels.
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * 销毁WebView
     */
    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // The WebView is detached from its parent before teardown, then loading stops,
            // JavaScript is turned off, child views are removed, and destroy is called last.
            ViewParent parent = webView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webView);
            }

            webView.stopLoading();
            webView.getSettings().setJavaScriptEnabled(false);
            webView.removeAllViews();
            webView.destroy();
        }
    }

}
