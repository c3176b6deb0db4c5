// Stand-in for GPUImage for Android (not on Maven Central): GPUImageFilter under its obfuscated name.
package jp.co.cyberagent.android.gpuimage.a;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class ac extends GPUImageFilter {
}
