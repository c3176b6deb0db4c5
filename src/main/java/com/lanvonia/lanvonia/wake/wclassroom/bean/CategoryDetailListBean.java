package com.lanvonia.lanvonia.wake.wclassroom.bean;

import android.support.annotation.Keep;

/**
 * One filter chip of the lesson catalogue: its name, the value sent to the server (-1 = all) and
 * whether it is checked.
 */
@Keep
public class CategoryDetailListBean {
    private int value;
    private String name;
    private boolean ischeck;

    public CategoryDetailListBean() {
    }

    public CategoryDetailListBean(int value, String name, boolean ischeck) {
        this.value = value;
        this.name = name;
        this.ischeck = ischeck;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIscheck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
