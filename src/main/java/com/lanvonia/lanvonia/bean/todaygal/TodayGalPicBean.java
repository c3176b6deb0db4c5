/*
 * One recommended picture: id, image and remark strings, createTime kept as a String, and two int
 * counters.
 */
package com.lanvonia.lanvonia.bean.todaygal;

public class TodayGalPicBean {
    public int id;
    public String img;
    public String remark;
    public String createTime;
    public int pointNum;
    public int downNum;
}
