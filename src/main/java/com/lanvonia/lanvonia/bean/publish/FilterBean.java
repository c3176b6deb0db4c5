/*
 * Pairs a filter's display name and position with the Glide BitmapTransformation that renders it.
 * A filter list can then show the names and apply the chosen transformation to an image.
 */
package com.lanvonia.lanvonia.bean.publish;

import jp.wasabeef.glide.transformations.BitmapTransformation;

/**
 * 滤镜item的封装类
 */

public class FilterBean {
    private String filterName;
    private int index;
    /**
     * The transformation applied when this filter is chosen; setGf can swap it.
     */
    private BitmapTransformation gf;

    public FilterBean(String filterName, int index, BitmapTransformation gf) {
        this.filterName = filterName;
        this.index = index;
        this.gf = gf;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getFilterName() {
        return filterName;
    }

    public void setFilterName(String name) {
        this.filterName = name;
    }

    public BitmapTransformation getGf() {
        return gf;
    }

    public void setGf(BitmapTransformation gf) {
        this.gf = gf;
    }

}
