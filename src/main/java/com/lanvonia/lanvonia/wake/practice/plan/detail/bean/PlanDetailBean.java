/*
 * Wraps one row of a plan detail list as a multi-type adapter entity. Each factory fills exactly
 * one of plan, comment or desc and sets type to match, and getItemType turns that into the view
 * type. Plan rows are split into a locked or unlocked view type by the lesson's planCanPlay flag.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail.bean;

import android.support.annotation.Keep;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;

@Keep
public class PlanDetailBean implements MultiItemEntity {

    public static final int TYPE_PLAN = 0;
    public static final int TYPE_DESC = 1;
    public static final int TYPE_COMMENT = 2;

    /**
     * Plan rows report 3 or 4 from getItemType instead of TYPE_PLAN (0), so these values must stay
     * distinct from 0, 1 and 2.
     */
    public static final int ITEM_TYPE_PLAN_LOCKED = 3;
    public static final int ITEM_TYPE_PLAN_UNLOCK = 4;

    public int type;
    public AppLesson plan;
    public AppLessonComment comment;
    public PlanDetailDescBean desc;

    public PlanDetailBean(int type, AppLesson plan, AppLessonComment comment, PlanDetailDescBean desc) {
        this.type = type;
        this.plan = plan;
        this.comment = comment;
        this.desc = desc;
    }


    public static PlanDetailBean newPlan(AppLesson plan) {
        return new PlanDetailBean(TYPE_PLAN, plan, null, null);
    }

    public static PlanDetailBean newComment(AppLessonComment comment) {
        return new PlanDetailBean(TYPE_COMMENT, null, comment, null);
    }

    public static PlanDetailBean newDesc(PlanDetailDescBean desc) {
        return new PlanDetailBean(TYPE_DESC, null, null, desc);
    }


    @Override
    public int getItemType() {
        // Description and comment rows return their stored type unchanged.
        if (type != TYPE_PLAN) {
            return type;
        }
        // Plan rows need a non-null plan, because planCanPlay is read without a check. For
        // example, planCanPlay true gives 4 and false gives 3.
        if (plan.planCanPlay) {
            return ITEM_TYPE_PLAN_UNLOCK;
        } else {
            return ITEM_TYPE_PLAN_LOCKED;
        }
    }

}
