// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): applies a GPUImageFilter to the image.
package jp.wasabeef.glide.transformations.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.BitmapTransformation;
import jp.wasabeef.glide.transformations.internal.Utils;

public class GPUFilterTransformation extends BitmapTransformation {
    private final GPUImageFilter gpuImageFilter;

    public GPUFilterTransformation(GPUImageFilter filter) {
        this.gpuImageFilter = filter;
    }

    @Override
    protected Bitmap transform(Context context, BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Runs the filter on the CPU over the bitmap's pixel array, whereas the library's
        // GPUFilterTransformation renders it with GPUImage through OpenGL.
        return Utils.mapPixels(toTransform, new Utils.PixelOp() {
            @Override
            public void apply(int[] pixels, int width, int height) {
                gpuImageFilter.process(pixels, width, height);
            }
        });
    }

    @Override
    public String key() {
        return getClass().getSimpleName();
    }

    @SuppressWarnings("unchecked")
    public <T> T getFilter() {
        return (T) gpuImageFilter;
    }
}
