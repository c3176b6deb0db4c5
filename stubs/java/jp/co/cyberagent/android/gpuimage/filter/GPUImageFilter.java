// Stand-in for GPUImage for Android (the release whose names the app uses is not on Maven Central): an image filter;
// the base filter passes pixels through, subclasses change them in process() on the CPU instead of an OpenGL shader.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    /** Filters ARGB pixels (width x height, row by row) in place. */
    public void process(int[] pixels, int width, int height) {
    }
}
