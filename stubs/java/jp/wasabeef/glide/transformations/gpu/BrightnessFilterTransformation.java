// Stand-in for wasabeef glide-transformations 3.x (the Glide-4, support-library release is not on Maven Central): brightens (or darkens) the image by brightness
// (-1..1).
package jp.wasabeef.glide.transformations.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.internal.Utils;

public class BrightnessFilterTransformation extends GPUFilterTransformation {
    private final float brightness;

    public BrightnessFilterTransformation(final float brightness) {
        super(new GPUImageFilter() {
            @Override
            public void process(int[] pixels, int width, int height) {
                int add = (int) (brightness * 255);
                for (int i = 0; i < pixels.length; i++) {
                    int p = pixels[i];
                    pixels[i] = (p & 0xff000000) | (Utils.clamp(((p >> 16) & 0xff) + add) << 16)
                            | (Utils.clamp(((p >> 8) & 0xff) + add) << 8) | Utils.clamp((p & 0xff) + add);
                }
            }
        });
        this.brightness = brightness;
    }

    @Override
    public String key() {
        return "BrightnessFilterTransformation(brightness=" + brightness + ")";
    }
}
