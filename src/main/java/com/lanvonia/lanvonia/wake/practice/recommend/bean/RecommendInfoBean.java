/*
 * Serializable holder that the recommendation screens pass along in intent extras; @Keep stops
 * shrinking from renaming or removing it.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class RecommendInfoBean implements Serializable {
   public  int uagerg;//年龄区间
    private static final long serialVersionUID = 1L;
    public int usx;
    public int upregnancyst;//怀孕状态
    public int lsstgeffecti;//瑜伽学习目的
    public List<Integer> lsstgaimatis;//身心状态
}
