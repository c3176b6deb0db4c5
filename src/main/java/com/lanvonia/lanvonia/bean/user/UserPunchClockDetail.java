/*
 * Holds a user's punch-clock statistics as five public int counters: total punches, current and
 * longest consecutive punches, consecutive publishes and total practice amount.
 */
package com.lanvonia.lanvonia.bean.user;

public class UserPunchClockDetail {
    private static final long serialVersionUID = 1L;

    /**
     * 累计打卡数
     */
    public int udPunchclockAccumulated;
    /**
     * 连续打卡数
     */
    public int udPunchclockContinuous;
    /**
     * 最大连续打卡数
     */
    public int udPunchclockMaxContinuous;
    /**
     * 连续发布次数
     */
    public int udPublishContinuous;
    /**
     * 练习总量
     */
    public int udPracticedAmount;
}
