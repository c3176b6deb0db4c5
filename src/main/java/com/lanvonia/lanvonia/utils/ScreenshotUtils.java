/*
 * Both methods hand the view to BitmapUtils.captureView and return its bitmap unchanged, so either
 * can be used.
 */
package com.lanvonia.lanvonia.utils;

import android.graphics.Bitmap;
import android.view.View;

/**
 * A picture of a view (see BitmapUtils.captureView).
 */
public class ScreenshotUtils {

    public static Bitmap captureView(View view) {
        return BitmapUtils.captureView(view);
    }

    public static Bitmap getViewBitmap(View view) {
        return BitmapUtils.captureView(view);
    }
}
