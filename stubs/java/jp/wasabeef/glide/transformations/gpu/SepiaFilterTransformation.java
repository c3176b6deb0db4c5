// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): gives the image a sepia tone (intensity 0..1).
package jp.wasabeef.glide.transformations.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.internal.Utils;

public class SepiaFilterTransformation extends GPUFilterTransformation {
    private final float intensity;

    public SepiaFilterTransformation(final float intensity) {
        // Runs the sepia colour matrix per pixel on the CPU, where the library's filter runs it as
        // an OpenGL shader; alpha is kept.
        super(new GPUImageFilter() {
            @Override
            public void process(int[] pixels, int width, int height) {
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    int r = (p >> 16) & 0xff, g = (p >> 8) & 0xff, b = p & 0xff;
                    float sr = 0.3588f * r + 0.7044f * g + 0.1368f * b;
                    float sg = 0.2990f * r + 0.5870f * g + 0.1140f * b;
                    float sb = 0.2392f * r + 0.4696f * g + 0.0912f * b;
                    int nr = Utils.clamp((int) (r + (sr - r) * intensity));
                    int ng = Utils.clamp((int) (g + (sg - g) * intensity));
                    int nb = Utils.clamp((int) (b + (sb - b) * intensity));
                    pixels[i] = (p & 0xff000000) | (nr << 16) | (ng << 8) | nb;
                }
            }
        });
        this.intensity = intensity;
    }

    @Override
    public String key() {
        return "SepiaFilterTransformation(intensity=" + intensity + ")";
    }
}
