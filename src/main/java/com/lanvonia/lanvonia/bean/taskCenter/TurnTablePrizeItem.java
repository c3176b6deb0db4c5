package com.lanvonia.lanvonia.bean.taskCenter;

/**
 * One turntable slot; sort orders the slots and type uses codes 1 to 5.
 */
public class TurnTablePrizeItem {

    public int id;
    // 名称
    public String name;
    // 图片的链接
    public String imgUrl;
    // 排序sort()
    public int sort;
    // 类型  1：课程 2：周边 3：现金 4：文字 5:能量值
    public int type;

}
