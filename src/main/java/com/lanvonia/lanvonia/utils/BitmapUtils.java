/*
 * Turns views into bitmaps, decodes image files at a reduced size, re-encodes bitmaps as JPEG
 * under a byte ceiling, and draws rounded-corner copies. Every view-capture name funnels into
 * captureView, and both decode names share decodeSampledBitmap, so a change there affects all of
 * them. A null view, path or bitmap gives null back instead of an exception.
 */
package com.lanvonia.lanvonia.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Pictures of views, scaled decoding of files, compression and rounded corners.
 */
public class BitmapUtils {
    /**
     * Byte ceiling for compress: 500 * 1024 = 512000 bytes of encoded JPEG.
     */
    private static final int MAX_COMPRESSED_BYTES = 500 * 1024;

    /** Draws the view as it is laid out now (measured first when it has no size yet). */
    public static Bitmap captureView(View view, Bitmap.Config config) {
        if (view == null) return null;
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out reports 0 x 0. Measuring with UNSPECIFIED lets it take
        // the size it wants, and layout gives it those bounds so draw has something to paint.
        if (width <= 0 || height <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = view.getMeasuredWidth();
            height = view.getMeasuredHeight();
            view.layout(0, 0, width, height);
        }
        // Even after measuring, an empty view can still be 0 wide or high, and createBitmap does
        // not accept a zero size, so null is returned instead.
        if (width <= 0 || height <= 0) return null;
        Bitmap bitmap = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(bitmap);
        // The white fill comes first, so any transparent part of the view ends up white in the
        // picture.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    public static Bitmap captureView(View view) {
        return captureView(view, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap viewToBitmap(View view, Bitmap.Config config) {
        return captureView(view, config);
    }

    public static Bitmap fromView(View view) {
        return captureView(view, Bitmap.Config.ARGB_8888);
    }

    public static Bitmap fromView(View view, Bitmap.Config config) {
        return captureView(view, config);
    }

    public static Bitmap createBitmap(View view, Bitmap.Config config) {
        return captureView(view, config);
    }

    public static Bitmap createBitmapFromView(View view, Bitmap.Config config) {
        return captureView(view, config);
    }

    /** Decodes the file no larger than needed for reqWidth x reqHeight. */
    public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size only while halving once more still leaves both sides at or above
        // the requested size. For a 4000x3000 file and a request of 1000x700, it goes 2
        // (2000x1500), then 4 (1000x750), and stops because 500 < 1000, so the image decodes at
        // 1000x750.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        // The first decodeFile only filled outWidth and outHeight; this flag makes the second call
        // decode the real pixels at the chosen sample size.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeScaled(String path, int reqWidth, int reqHeight) {
        return decodeSampledBitmap(path, reqWidth, reqHeight);
    }

    /** Re-encodes as JPEG, lowering the quality until it fits in 500 KB. */
    public static Bitmap compress(Bitmap bitmap) {
        if (bitmap == null) return null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Lowers quality by 10 per attempt, at most nine times (100, 90 … 10). At quality 10 the
        // loop stops even if the output is still over the ceiling.
        while (out.size() > MAX_COMPRESSED_BYTES && quality > 10) {
            // Clears the buffer so that each attempt measures only its own encoded bytes.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        byte[] data = out.toByteArray();
        // The caller gets a decoded bitmap, not the JPEG bytes. The pixel size is unchanged; only
        // the JPEG quality loss carries over.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap compressImage(Bitmap bitmap) {
        return compress(bitmap);
    }

    public static Bitmap roundCorners(Bitmap bitmap, int radiusPx) {
        if (bitmap == null) return null;
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With a bitmap shader, the round rect covering the full size paints source pixels only
        // inside the rounded outline, so the ARGB_8888 corners stay transparent.
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), radiusPx, radiusPx, paint);
        return result;
    }
}
