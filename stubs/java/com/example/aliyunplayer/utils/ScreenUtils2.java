// Stand-in for ScreenUtils2 (the Aliyun player demo module; not served by any registry): the screen size in pixels.
package com.example.aliyunplayer.utils;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils2 {
    public static int getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static int getWidth(Context context) {
        return getScreenWidth(context);
    }

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }
}
