/*
 * Serializable holder for two practice counters: the last practice session's duration and the
 * total number of check-in days.
 */
package com.lanvonia.lanvonia.wake.mine.vip.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PracticeLog implements Serializable {
    private static final long serialVersionUID = 1159980487869361481L;
    //    上一次打卡练习的时长
    public int lastDayPracticeTimeAmount;

    //    成就：累计签到多少天
    public int punchclockDayAmount;
}
