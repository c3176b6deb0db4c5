// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): turns the image grey.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.internal.Utils;

public class GrayscaleTransformation extends BitmapTransformation {
    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return Utils.mapPixels(toTransform, new Utils.PixelOp() {
            @Override
            public void apply(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    int y = Utils.luminance(pixels[i]);
                    pixels[i] = (pixels[i] & 0xff000000) | (y << 16) | (y << 8) | y;
                }
            }
        });
    }

    @Override
    public String key() {
        return "GrayscaleTransformation()";
    }
}
