// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): draws the image as a cartoon: edges above threshold
// turn black and colours are reduced to quantizationLevels steps.
package jp.wasabeef.glide.transformations.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.internal.Utils;

public class ToonFilterTransformation extends GPUFilterTransformation {
    private final float threshold;
    private final float quantizationLevels;

    public ToonFilterTransformation() {
        this(0.2f, 10.0f);
    }

    public ToonFilterTransformation(final float threshold, final float quantizationLevels) {
        // Filters on the CPU over an ARGB pixel array, whereas the library wraps GPUImage's toon
        // filter, which runs as an OpenGL shader.
        super(new GPUImageFilter() {
            @Override
            public void process(int[] pixels, int width, int height) {
                int[] grey = Utils.grey(pixels);
                float step = 255f / quantizationLevels;
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        int i = y * width + x;
                        int p = pixels[i];
                        if (Utils.edge(grey, width, height, x, y) > threshold) {
                            pixels[i] = p & 0xff000000;
                            continue;
                        }
                        int r = Utils.clamp(Math.round(Math.round(((p >> 16) & 0xff) / step) * step));
                        int g = Utils.clamp(Math.round(Math.round(((p >> 8) & 0xff) / step) * step));
                        int b = Utils.clamp(Math.round(Math.round((p & 0xff) / step) * step));
                        pixels[i] = (p & 0xff000000) | (r << 16) | (g << 8) | b;
                    }
                }
            }
        });
        this.threshold = threshold;
        this.quantizationLevels = quantizationLevels;
    }

    @Override
    public String key() {
        return "ToonFilterTransformation(threshold=" + threshold + ",quantizationLevels=" + quantizationLevels + ")";
    }
}
