/*
 * Converts between dp and px. The context overloads use that context's metrics, and the no-context
 * overload uses the system's.
 */
package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp/px conversion with a context's display metrics (or the system's when none is given).
 */
public class DensityUtils {

    public static float dp2px(Context context, float dp) {
        // Returns an unrounded float, unlike the int overload below.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5 = 28 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
