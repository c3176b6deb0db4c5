/*
 * A punch-card response holding share image URLs, a QR code URL and accumulated practice, punch
 * and energy counters. udPublishContinuous and udCurrentEnergyValue are private and have no
 * accessors, so other classes cannot read them directly.
 */
package com.lanvonia.lanvonia.wake.practice.customized.bean;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class CustomizedPunchCardResp implements Serializable {
    public String newImgUrl;
    public String imgUrl;
    public String qrCodeUrl;

    public int udPracticedAmount;//累计节数，
    public int udPunchclockAccumulated;// 打卡累计天数，
    public int udLastpunchclockAt;//上传打卡时间：
    public List<String> imgUrlList;//分享图片集合

    private int udPublishContinuous; //连续上传天数
    private int udCurrentEnergyValue; //已集能量值
    public int udEnergyValue;  //可兑换能量值
    public int udLessonsCompletedAmount; // 累计节数
    public int ud_energy_value;//能量值

}
