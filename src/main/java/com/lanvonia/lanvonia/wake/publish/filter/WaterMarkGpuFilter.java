package com.lanvonia.lanvonia.wake.publish.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.wasabeef.glide.transformations.gpu.GPUFilterTransformation;

public class WaterMarkGpuFilter extends GPUFilterTransformation {

    private String keyPrefix;

    public WaterMarkGpuFilter(Context context, GPUImageFilter filter, String keyPrefix) {
        super(filter);
        this.keyPrefix = keyPrefix;
    }

    /**
     * Returns keyPrefix followed by the simple class name of the object getFilter() returns.
     */
    @Override
    public String key() {
        return keyPrefix + getFilter().getClass().getSimpleName();
    }
}
