/*
 * Task center home response on BaseResponse: one sign-in activity, daily and hard activity lists,
 * turntable prize entries, and the current energy with draw counters and status.
 */
package com.lanvonia.lanvonia.bean.taskCenter;

import com.lanvonia.lanvonia.bean.BaseResponse;

import java.util.List;

/**
 * 任务中心首页信息
 */
public class TaskCenterResult extends BaseResponse {

    public TaskActivityItem signed;
    public List<TaskActivityItem> daily;
    public List<TaskActivityItem> hard;
    /**
     * 转盘的内容
     */
    public List<TurnTablePrizeItem> prize;

    /**
     * 当前能量
     */
    public int energy;

    /**
     * Read together with prizeTotal below; nothing checks that prizeCount stays within prizeTotal.
     */
    public int prizeCount;
    // 能量值抽奖的活动ID
    public int turntableId;
    public int prizeEnergy;

    /**
     * 0是能量值不足，不可抽奖 1是可以点击抽奖
     * 2是开始抽奖的动画 3是点击了抽奖的按钮 4是二次抽奖(不减少能量值)
     */
    public int rewardStatus;

    public int prizeTotal;   // 本活动一共多少次抽奖

}
