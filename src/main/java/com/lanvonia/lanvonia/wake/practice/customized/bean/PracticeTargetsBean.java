/*
 * A child target under a practice goal. Its selection flag is private: isSelected() reports true
 * only when the flag is 1, while setSelect and getSelect write and read the raw int unchanged.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

/**
 * 练习目标的子bean
 */
@Keep
public class PracticeTargetsBean {

    public int id;
    public int pid;
    public String title;
    public String name;

    private int isSelect; //是否选择
    public boolean isSelected(){
        return  isSelect == 1;
    }

    public void setSelect(int select) {
        isSelect = select;
    }

    public int getSelect() {
        return isSelect;
    }
}
