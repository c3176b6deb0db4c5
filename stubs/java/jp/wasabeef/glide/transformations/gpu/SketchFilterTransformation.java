// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): draws the image as a pencil sketch (grey edges on
// white).
package jp.wasabeef.glide.transformations.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.internal.Utils;

public class SketchFilterTransformation extends GPUFilterTransformation {
    public SketchFilterTransformation() {
        super(new GPUImageFilter() {
            @Override
            public void process(int[] pixels, int width, int height) {
                int[] grey = Utils.grey(pixels);
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int v = Utils.clamp((int) ((1f - Utils.edge(grey, width, height, x, y)) * 255));
                        int i = y * width + x;
                        pixels[i] = (pixels[i] & 0xff000000) | (v << 16) | (v << 8) | v;
                    }
                }
            }
        });
    }

    @Override
    public String key() {
        return "SketchFilterTransformation()";
    }
}
