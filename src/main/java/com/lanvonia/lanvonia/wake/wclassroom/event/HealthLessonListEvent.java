/*
 * Event carrying a list of HealthManageLesson items together with the plan's isCustomized,
 * practiceDay, isBuy, unloakDay, name and isCanPlay values.
 */
package com.lanvonia.lanvonia.wake.wclassroom.event;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;

import java.util.List;

/**
 * W课堂 健康经理 课程表event
 */
@Keep
public class HealthLessonListEvent {
    public List<HealthManageLesson> healthManagers;
    public int isCustomized;
    public int practiceDay;
    public int isBuy;
    public int unloakDay;
    public String name;
    public int isCanPlay;

    /**
     * Parameter order differs from field order. isCanPlay, name and unloakDay come before isBuy,
     * isCustomized and practiceDay, so callers must follow this signature rather than the field
     * layout.
     */
    public HealthLessonListEvent(List<HealthManageLesson> healthManagers, int isCanPlay, String name, int unloakDay, int isBuy, int isCustomized, int practiceDay) {
        this.healthManagers = healthManagers;
        this.isCustomized = isCustomized;
        this.practiceDay = practiceDay;
        this.isBuy = isBuy;
        this.unloakDay = unloakDay;
        this.name = name;
        this.isCanPlay = isCanPlay;
    }
}
