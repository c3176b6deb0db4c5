/*
 * Groups one Bonus per activity, each in a public field; a field stays null when no value was set
 * for it, so callers must null-check it before reading its bonuses list.
 */
package com.lanvonia.lanvonia.bean.energy;

import java.io.Serializable;

public class EnergyIntroduceBean implements Serializable {

    /**
     * Field names are upper-case keys, unlike the lower-case fields in Bonus.
     */
    public Bonus APP_WAKE_BONUS_ACT_USER_BIRTHDAY; // 生日
    public Bonus APP_WAKE_BONUS_ACT_NEXT_ACCUMULATE_ENERGY; // 能量累积
    public Bonus APP_WAKE_BONUS_ACT_BIND_MOBILE; // 绑定手机号
    public Bonus APP_WAKE_BONUS_ACT_REGISTER_WITH_MOBILE; // 手机号注册
    public Bonus APP_WAKE_BONUS_ACT_PRACTICE_HISTORY_SHARE; // 分享练习记录
    public Bonus APP_WAKE_BONUS_ACT_PUNCHCLOCK_SHARE; //分享每日签到
    public Bonus APP_WAKE_BONUS_ACT_TRAININGPLAIN_LESSON_PRACTISED; //上练习计划课程
    public Bonus APP_WAKE_BONUS_ACT_MEDITATION_LESSON_PRACTISED; //上冥想课程
    public Bonus APP_WAKE_BONUS_ACT_COMPREHENSIVE_LESSON_PRACTISED; //上综合课程
    public Bonus APP_WAKE_BONUS_ACT_COMMON_LESSON_PRACTISED; //上常规课程
    public Bonus APP_WAKE_BONUS_ACT_CONTINUOUS_PUNCHCLOCK; //连续签到获得能量包

}
