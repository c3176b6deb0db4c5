/*
 * Holds one entry of the user's plan list: a plan lesson with its date timestamp and label, a
 * today flag and an optional marketing link used by the row menu.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

@Keep
public class MinePlan {
    /**
     * Its parent_id is the id the list screen uses to open, match and delete a plan.
     */
    public AppLesson trainingplan;

    public int lesson_training_plan_timestamp;
    public String lesson_training_plan_date_label;
    /**
     * Stored as an int; only the value 1 counts as today.
     */
    public int is_today;

    /**
     * When null, the row menu shows the plain share option instead of the distribution share.
     */
    public DistMarketing distributionMarketingLink;

    /**
     * Any value other than 1, including 0 and 2, gives false.
     */
    public boolean isToday() {
        return is_today == 1;
    }
}
