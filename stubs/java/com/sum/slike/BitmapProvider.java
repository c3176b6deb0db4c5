// Stand-in for SuperLike (com.sum.slike, JitPack only, not on Maven Central): supplies the pictures that a
// SuperLikeLayout burst throws (the given drawables, or coloured hearts drawn in code when none are given).
package com.sum.slike;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BitmapProvider {
    /**
     * The library's Provider also gives number and level bitmaps.
     */
    public interface Provider {
        Bitmap getRandomBitmap();
    }

    /**
     * With no setters here, drawableArray stays null and build() returns the drawn hearts; the
     * library's Builder takes drawable, number and level arrays.
     */
    public static class Builder {
        private final Context context;
        private int[] drawableArray;

        public Builder(Context context) {
            this.context = context;
        }

        public Provider build() {
            final List<Bitmap> bitmaps = new ArrayList<>();
            if (drawableArray != null) {
                for (int res : drawableArray) {
                    Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), res);
                    if (bitmap != null) {
                        bitmaps.add(bitmap);
                    }
                }
            }
            if (bitmaps.isEmpty()) {
                int size = (int) (24 * context.getResources().getDisplayMetrics().density);
                for (int color : new int[]{Color.parseColor("#FF4F6E"), Color.parseColor("#FFB300"), Color.parseColor("#5CC7A2")}) {
                    bitmaps.add(heart(size, color));
                }
            }
            final Random random = new Random();
            return new Provider() {
                @Override
                public Bitmap getRandomBitmap() {
                    return bitmaps.get(random.nextInt(bitmaps.size()));
                }
            };
        }

        private static Bitmap heart(int size, int color) {
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            Path path = new Path();
            path.moveTo(size / 2f, size * 0.9f);
            path.cubicTo(-size * 0.2f, size * 0.35f, size * 0.3f, -size * 0.1f, size / 2f, size * 0.3f);
            path.cubicTo(size * 0.7f, -size * 0.1f, size * 1.2f, size * 0.35f, size / 2f, size * 0.9f);
            new Canvas(bitmap).drawPath(path, paint);
            return bitmap;
        }
    }
}
