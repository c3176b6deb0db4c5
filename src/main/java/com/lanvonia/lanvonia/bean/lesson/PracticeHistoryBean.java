/*
 * Holds one entry in a user's practice history: the record type, its parent, the lesson and
 * category it belongs to, time and energy gained, creation time, the repeat count, and display
 * fields for the cover and name.
 */
package com.lanvonia.lanvonia.bean.lesson;

import java.io.Serializable;

//[{"id":653,"type":1,"parent_id":0,"lesson_category":6,"lesson_id":0,"log_practice_time":55,
// "log_practice_energy_value":2,"log_practice_create_at":1479286410,"lesson_cls_amount":0,
// "date":"2016-11-16","lesson_big_url":null,"lesson_name":null}]
public class PracticeHistoryBean implements Serializable {
    public int id;
    public int type; // 0练习一次进度记录  1 课程
    public int parent_id;

    public int lesson_category;   //分类1私教课，2视频课，3晨间唤醒，4复原放松，5运动干预，6冥想瑜伽，7音乐律动，8进修体验，9荧光牙刷
    public long lesson_id;//对应课程的id
    /**
     * A double, unlike the other counters, so fractional practice times are kept.
     */
    public double log_practice_time; //练习时间
    public int log_practice_energy_value;//该次练习获取的能量值
    public long log_practice_create_at; //练习记录创建时间
    public int lesson_cls_amount; //该课程已练习过的次数
    /**
     * Kept as a text field apart from log_practice_create_at, so the two are never synchronized
     * here.
     */
    public String date;
    public String lesson_big_url;//封面图
    public String lesson_name;//课程名称

}
