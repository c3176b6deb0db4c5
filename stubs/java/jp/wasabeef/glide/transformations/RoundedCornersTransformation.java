// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): rounds the image's corners (radius, inset by
// margin); pixels outside the rounded rectangle become transparent.
package jp.wasabeef.glide.transformations;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.wasabeef.glide.transformations.internal.Utils;

public class RoundedCornersTransformation extends BitmapTransformation {
    /**
     * The library's CornerType also has single-corner, side and diagonal values; this stub offers
     * only ALL and rounds all four corners whatever type is passed.
     */
    public enum CornerType {
        ALL
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedCornersTransformation(int radius, int margin) {
        this(radius, margin, CornerType.ALL);
    }

    public RoundedCornersTransformation(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return Utils.mapPixels(toTransform, new Utils.PixelOp() {
            @Override
            public void apply(int[] pixels, int width, int height) {
                int left = margin, top = margin, right = width - margin, bottom = height - margin;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        if (!inside(x + 0.5f, y + 0.5f, left, top, right, bottom)) {
                            pixels[y * width + x] = 0;
                        }
                    }
                }
            }
        });
    }

    private boolean inside(float x, float y, int left, int top, int right, int bottom) {
        if (x < left || x > right || y < top || y > bottom) {
            return false;
        }
        float cx = x < left + radius ? left + radius : (x > right - radius ? right - radius : x);
        float cy = y < top + radius ? top + radius : (y > bottom - radius ? bottom - radius : y);
        float dx = x - cx, dy = y - cy;
        return dx * dx + dy * dy <= radius * radius;
    }

    @Override
    public String key() {
        return "RoundedTransformation(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType.name() + ")";
    }
}
