/*
 * One energy grant: id, rule name, energy amount and activityId as public fields.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

public class ReceiveEnergyItem {
    public int id;
    //  任务名称
    public String ruleName;
    // 能量值
    public int energyValue;
    public int activityId;
}
