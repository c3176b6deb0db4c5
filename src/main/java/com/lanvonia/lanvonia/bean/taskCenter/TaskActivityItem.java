package com.lanvonia.lanvonia.bean.taskCenter;

import java.util.List;

/**
 * One task-centre activity. busType sets its kind and jumpType its action, using the two-digit
 * codes below. As ints those codes lose the leading zero, so 01 reads as 1.
 */
public class TaskActivityItem {

    // 活动的ID
    public int id;
    public int busId;
    // busType 00固定签到 01日常任务 02挑战任务 03练完即抽 04转盘抽奖
    public int busType;
    // linkType 业务类型 00签到 01练瑜伽 02分享 03邀请好友 04成就 05去学习
    public int jumpType;
    /**
     * 判断是否跳转到具体的课程
     */
    public int lessonCategory;
    // 图标的链接
    public String iconUrl;
    // 连接
    public String linkUrl;
    // 活动的名称
    public String name;
    // 累计签到天数
    public int countDay;
    // 实时签到
    public int todaySigned;
    // 累计获得能量值
    public int totalEnergy;
    // 获取能量值类型
    public int energyValue;
    // 奖励能量值
    public int prizeEnergy;
    // 挑战任务的特殊按钮的显示
    public String btnTitle;
    /**
     * //  签到规则
     */
    public List<ActivitySignRule> ruleVoList;
    /**
     * 活动的状态 0关闭 1打开
     */
    public int actStatus;
}
