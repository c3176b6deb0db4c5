// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): runs a per-pixel operation over a bitmap
// copy (ARGB ints), so filters work without OpenGL.
package jp.wasabeef.glide.transformations.internal;

import android.graphics.Bitmap;

public final class Utils {
    public interface PixelOp {
        void apply(int[] pixels, int width, int height);
    }

    private Utils() {
    }

    public static Bitmap mapPixels(Bitmap source, PixelOp op) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        op.apply(pixels, width, height);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    public static int clamp(int value) {
        return value < 0 ? 0 : (value > 255 ? 255 : value);
    }

    public static int luminance(int argb) {
        return (int) (0.299 * ((argb >> 16) & 0xff) + 0.587 * ((argb >> 8) & 0xff) + 0.114 * (argb & 0xff));
    }

    /** Sobel edge strength (0..1) of the grey levels at (x, y). */
    public static float edge(int[] grey, int width, int height, int x, int y) {
        int x0 = Math.max(x - 1, 0), x1 = Math.min(x + 1, width - 1);
        int y0 = Math.max(y - 1, 0), y1 = Math.min(y + 1, height - 1);
        int tl = grey[y0 * width + x0], t = grey[y0 * width + x], tr = grey[y0 * width + x1];
        int l = grey[y * width + x0], r = grey[y * width + x1];
        int bl = grey[y1 * width + x0], b = grey[y1 * width + x], br = grey[y1 * width + x1];
        float gx = (tr + 2 * r + br) - (tl + 2 * l + bl);
        float gy = (bl + 2 * b + br) - (tl + 2 * t + tr);
        return Math.min(1f, (float) Math.sqrt(gx * gx + gy * gy) / (4 * 255f));
    }

    public static int[] grey(int[] pixels) {
        int[] grey = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            grey[i] = luminance(pixels[i]);
        }
        return grey;
    }
}
