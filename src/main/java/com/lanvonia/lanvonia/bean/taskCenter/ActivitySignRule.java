package com.lanvonia.lanvonia.bean.taskCenter;

/**
 * 签到的每日信息信息
 */
public class ActivitySignRule {
    public String ruleName;
    public int energyValue;
    public int day;// 表示虚线圈，没奖励
    public int doubled;// 0没双倍奖励     1双倍奖励，但没签到       2双倍奖励，已经签到
    /**
     * A missing signed value reads as 0 (not signed), not -1.
     */
    public int signed;//-1表示大圈，服务端没返回，0 表示没签到，1表示已经签到
}
