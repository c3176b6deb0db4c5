// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): inverts the image's colours.
package jp.wasabeef.glide.transformations.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class InvertFilterTransformation extends GPUFilterTransformation {
    public InvertFilterTransformation() {
        super(new GPUImageFilter() {
            @Override
            public void process(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    pixels[i] = (pixels[i] & 0xff000000) | (~pixels[i] & 0x00ffffff);
                }
            }
        });
    }

    @Override
    public String key() {
        return "InvertFilterTransformation()";
    }
}
