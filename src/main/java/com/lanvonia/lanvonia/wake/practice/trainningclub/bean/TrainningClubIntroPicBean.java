package com.lanvonia.lanvonia.wake.practice.trainningclub.bean;

import android.support.annotation.Keep;

/**
 * 训练营主页面的介绍图片
 */
@Keep
public class TrainningClubIntroPicBean {
    /** 图片的url */
    public String picurl;
    /** 图片的宽度 */
    public int width;
    /** 图片的高度 */
    public int height;
}
