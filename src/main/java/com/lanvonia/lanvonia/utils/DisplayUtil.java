/*
 * Converts dp and px and reports screen size, density and status-bar height. The no-context
 * methods read the system metrics and the others read the given context's resources, so both
 * results can differ where a context has its own metrics.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp/px conversion and screen size, from the display metrics.
 */
public class DisplayUtil {

    private static DisplayMetrics systemMetrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static DisplayMetrics getDisplayMetrics2(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int dp2px(float dp) {
        // Rounds to the nearest pixel by adding 0.5 before the cast.
        return (int) (dp * systemMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * getDisplayMetrics2(context).density + 0.5f);
    }

    public static int dp2px2(float dp) {
        // The cast truncates, so this can be one pixel below dp2px: 10 dp at density 2.75 gives 27
        // here and 28 there.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, systemMetrics());
    }

    public static float dp2pxFloat(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getDisplayMetrics2(context));
    }

    public static float px2dpFloat(Context context, float px) {
        return px / getDisplayMetrics2(context).density;
    }

    public static int getScreenWidth() {
        return systemMetrics().widthPixels;
    }

    public static int getScreenWidth(Context context) {
        return getDisplayMetrics2(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getDisplayMetrics2(context).heightPixels;
    }

    public static int getDensityDpi(Context context) {
        return getDisplayMetrics2(context).densityDpi;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks up the platform dimension by name; returns 0 when the resource is not present.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
