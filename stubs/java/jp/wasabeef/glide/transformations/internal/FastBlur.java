// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): blurs a bitmap with three box-blur passes
// of the given radius (close to a Gaussian blur).
package jp.wasabeef.glide.transformations.internal;

import android.graphics.Bitmap;

public final class FastBlur {
    private FastBlur() {
    }

    public static Bitmap blur(Bitmap sentBitmap, final int radius, boolean canReuseInBitmap) {
        // A radius below 1 gives back the input, where the library's FastBlur gives null;
        // canReuseInBitmap is ignored, so other radii always yield a new bitmap and never blur the
        // input in place.
        if (radius < 1) {
            return sentBitmap;
        }
        return Utils.mapPixels(sentBitmap, new Utils.PixelOp() {
            @Override
            public void apply(int[] pixels, int width, int height) {
                int[] tmp = new int[pixels.length];
                for (int pass = 0; pass < 3; pass++) {
                    boxBlur(pixels, tmp, width, height, radius, true);
                    boxBlur(tmp, pixels, width, height, radius, false);
                }
            }
        });
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
    }
}
