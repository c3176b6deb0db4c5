/*
 * Plain holder of two int arrays and three ints, kept by @Keep from code shrinking.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.bean;

import android.support.annotation.Keep;

@Keep
public class GetCustomTagsBean {

    public int[] tagEffects;
    public int sex;
    public int u_age_range;
    public int u_pregnancy_status;
    public int[] tagAimats;

}
