package com.lanvonia.lanvonia.wake.publish.filter;

import android.content.Context;

import jp.a.a.a.a.c_2;
import jp.co.cyberagent.android.gpuimage.a.ac;

public class WaterMarkGpuFilter extends c_2 {

    private String keyPrefix;

    public WaterMarkGpuFilter(Context context, ac filter, String keyPrefix) {
        super(filter);
        this.keyPrefix = keyPrefix;
    }

    /**
     * Returns keyPrefix followed by the simple class name of the object b() returns.
     */
    @Override
    public String a() {
        return keyPrefix + b().getClass().getSimpleName();
    }
}
