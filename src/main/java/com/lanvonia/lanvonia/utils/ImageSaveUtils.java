package com.lanvonia.lanvonia.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Saves a picture to the pictures folder (see ImageSaver).
 */
public class ImageSaveUtils {

    public static boolean saveBitmap(Context context, Bitmap bitmap) {
        return ImageSaver.save(context, bitmap) != null;
    }
}
