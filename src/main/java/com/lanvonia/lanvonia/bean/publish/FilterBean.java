package com.lanvonia.lanvonia.bean.publish;

import jp.a.a.a.a_2;

/**
 * 滤镜item的封装类
 */

public class FilterBean {
    private String filterName;
    private int index;
    private a_2 gf;

    /**
     * All three values are stored as given. None is checked for null, and the index is not
     * range-checked.
     */
    public FilterBean(String filterName, int index, a_2 gf) {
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

    public a_2 getGf() {
        return gf;
    }

    public void setGf(a_2 gf) {
        this.gf = gf;
    }

}
