/*
 * Copies a lesson's description, notice and target-user text into a small holder created through
 * newInstance. A null lesson yields a holder whose three fields stay null.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;

@Keep
public class PlanDetailDescBean {

    public String desc;
    public String notice;
    public String target;

    /**
     * Private, so newInstance is the only way to build one.
     */
    private PlanDetailDescBean(AppLesson plan) {
        if (plan != null) {
            desc = plan.lesson_description;
            notice = plan.lesson_notice;
            target = plan.lesson_target_user;
        }
    }


    public static PlanDetailDescBean newInstance(AppLesson plan) {
        return new PlanDetailDescBean(plan);
    }


}
