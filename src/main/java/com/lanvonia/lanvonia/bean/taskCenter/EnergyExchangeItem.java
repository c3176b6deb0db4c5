package com.lanvonia.lanvonia.bean.taskCenter;

/**
 * One product bought with energy; energyValue is its price and type uses codes 1 to 4.
 */
public class EnergyExchangeItem {
    public int id;
    // 兑换的名称
    public String name;
    // 兑换的能量值
    public int energyValue;
    // 兑换的图标
    public String iconUrl;
    // 能量值兑换的类型 1：课程 2：周边 3：现金 4：文字
    public int type;
}
