/*
 * Carries the check-in result: energy values, streak and completion counters, the bonus
 * notification, and image and QR links. Some counters are private and can be read only through
 * getters with snake_case names.
 */
package com.lanvonia.lanvonia.bean.lesson;

import com.lanvonia.lanvonia.bean.energy.EnergyTriggerBonusNotify;

import java.io.Serializable;
import java.util.List;

public class DKBean implements Serializable {
    /**
     * 当日能量值
     */
    public int ud_energy_value;
    /**
     * 累计能量值
     */
    public int udEnergyValue;
    /**
     * 累计练习百分比  新
     */
    private int udCurrentEnergyValue;
    /**
     * 连续打卡天数  进度条
     */
    private int udPublishContinuous;
    /**
     * 累计发布动态   气泡
     */
    public int udPunchclockAccumulated;
    /**
     * 课程完课数 气泡
     */
    public int udLessonsCompletedAmount;
    /**
     * 上次打卡时间 气泡
     */
    public int udLastpunchclockAt;

    /**
     * 练习课次数
     */
    public int udPracticedAmount;

    /**
     * 打卡后奖励能量
     */
    public EnergyTriggerBonusNotify energyTriggerBonusNotify;

    /*图片链接*/
    public String imgUrl;
    public String newImgUrl;
    public String qrCodeUrl;
    public List<String> imgUrlList;

    /**
     * Returns udCurrentEnergyValue. The getter name differs from the field it reads.
     */
    public int getLesson_category_energy_info() {
        return udCurrentEnergyValue;
    }

    /**
     * Returns udPublishContinuous, the only way to read that private field.
     */
    public int getUd_punchclock_continuous() {
        return udPublishContinuous;
    }

    public int getUd_lesson_completed_amount() {
        return udLessonsCompletedAmount;
    }

    public int getUd_lastpunchclock_at() {
        return udLastpunchclockAt;
    }

    /**
     * Returns the public field udPunchclockAccumulated, so code can read it either through this
     * getter or directly.
     */
    public int getUd_punchclock_accumulated() {
        return udPunchclockAccumulated;
    }
}
