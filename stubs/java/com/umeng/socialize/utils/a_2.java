// Stand-in for UMeng Share SDK's obfuscated bitmap util utils.a_2 (not served by any registry): a(bitmap, kb) scales a thumbnail down until its JPEG fits in the given kilobytes.
package com.umeng.socialize.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class a_2 {
    public static Bitmap a(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = bitmap;
        while (result.getWidth() > 1 && result.getHeight() > 1 && sizeKb(result) > maxKb) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, result.getWidth() * 3 / 4),
                    Math.max(1, result.getHeight() * 3 / 4), true);
        }
        return result;
    }

    private static int sizeKb(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.size() / 1024;
    }
}
