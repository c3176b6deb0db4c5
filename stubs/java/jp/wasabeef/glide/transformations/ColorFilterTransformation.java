// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): tints the image with a colour (drawn over it,
// keeping its transparency).
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.internal.Utils;

public class ColorFilterTransformation extends BitmapTransformation {
    private final int color;

    public ColorFilterTransformation(int color) {
        this.color = color;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final float alpha = (color >>> 24) / 255f;
        final int cr = (color >> 16) & 0xff, cg = (color >> 8) & 0xff, cb = color & 0xff;
        return Utils.mapPixels(toTransform, new Utils.PixelOp() {
            @Override
            public void apply(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    int r = (int) (((p >> 16) & 0xff) * (1 - alpha) + cr * alpha);
                    int g = (int) (((p >> 8) & 0xff) * (1 - alpha) + cg * alpha);
                    int b = (int) ((p & 0xff) * (1 - alpha) + cb * alpha);
                    pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
                }
            }
        });
    }

    @Override
    public String key() {
        return "ColorFilterTransformation(color=" + color + ")";
    }
}
