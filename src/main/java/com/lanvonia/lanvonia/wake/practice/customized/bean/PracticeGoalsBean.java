/*
 * A practice goal with its child targets. isSelected() treats only isSelect == 1 as selected, so 0
 * or any other value means unselected.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.util.List;

/**
 * 练习目标bean
 */
@Keep
public class PracticeGoalsBean {

    public String name;
    public int id;
    public int isSelect; //是否选择
    public List<PracticeTargetsBean> wTargets;
    public boolean isSelected(){
         return  isSelect == 1;
    }
}
