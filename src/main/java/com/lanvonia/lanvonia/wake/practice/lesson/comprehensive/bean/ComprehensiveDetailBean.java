/*
 * Wraps one of three payloads, a lesson, a description or a comment, as a list row whose kind is
 * the type code reported by getItemType. Each factory sets exactly one payload and leaves the
 * other two null.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.bean;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.wake.practice.plan.detail.bean.PlanDetailBean;
import com.lanvonia.lanvonia.wake.practice.plan.detail.bean.PlanDetailDescBean;

@Keep
public class ComprehensiveDetailBean extends PlanDetailBean {
    public ComprehensiveDetailBean(int type, AppLesson lesson, AppLessonComment comment, PlanDetailDescBean desc) {
        super(type, lesson, comment, desc);
    }

    /**
     * Type codes used by these factories: 0 for a lesson, 1 for a description, 2 for a comment.
     */
    public static ComprehensiveDetailBean newPlan(AppLesson lesson) {
        return new ComprehensiveDetailBean(0, lesson, null, null);
    }

    public static ComprehensiveDetailBean newComment(AppLessonComment comment) {
        return new ComprehensiveDetailBean(2, null, comment, null);
    }

    public static ComprehensiveDetailBean newDesc(PlanDetailDescBean desc) {
        return new ComprehensiveDetailBean(1, null, null, desc);
    }

    @Override
    public int getItemType() {
        return type;
    }
}
