package com.lanvonia.lanvonia.bean.taskCenter;

/**
 * One energy log entry: type 1 adds energyValue, and type 2 spends it on an exchange.
 */
public class EnergyValueDetailItem {
    // 赚取能量值的时间
    public long createTime;
    // 能量值得说明
    public String name;
    // 能量值是否增加
    public int type;  // 1是增加 2是兑换了
    // 赚取能量值的多少
    public int energyValue;
}
