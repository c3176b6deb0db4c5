/*
 * Fills each recent-practice row with the lesson title and shows or hides an info line and a
 * teacher line. The choice depends on lesson_category and on whether the lesson is top-level.
 * convert passes every row to bindLesson, and rows are reused, so each handled branch sets both
 * views' visibility explicitly rather than relying on defaults.
 */
package com.lanvonia.lanvonia.wake.search.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.search.bean.RecentPracticeLessonBean;

public class RecentPracticeAdapter extends BaseQuickAdapter<RecentPracticeLessonBean, BaseViewHolder> {
    public RecentPracticeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecentPracticeLessonBean item) {
        bindLesson(helper, item);
    }

    /**
     * For the list library's setGone, true makes a view visible and false makes it gone. Only
     * top-level lessons get the count text in the info line.
     */
    protected void bindLesson(BaseViewHolder helper, RecentPracticeLessonBean item) {
        helper.setText(R.id.recent_lesson_title, item.lesson_name);
        // A parent_id of 0 marks a top-level lesson; any other value is treated as a child.
        boolean isParent = item.parent_id == 0;
        // Categories with no case, such as 1, touch neither view, so a reused row keeps the
        // visibility its previous item set.
        switch (item.lesson_category) {
            case 0:
                helper.setGone(R.id.recent_lesson_info, false);
                helper.setGone(R.id.recent_lesson_teacher, false);
                break;
            case 2://去冥想
                if (isParent) {
                    helper.setGone(R.id.recent_lesson_info, true);
                    helper.setGone(R.id.recent_lesson_teacher, false);

                    helper.setText(R.id.recent_lesson_info, "共" + item.lesson_cls_amount + "个冥想");
                } else {
                    helper.setGone(R.id.recent_lesson_info, false);
                    helper.setGone(R.id.recent_lesson_teacher, false);
                }
                break;
            case 3://跟名师
                // Example: a top-level item with lesson_cls_amount 12 shows "共12期" and
                // coach_fullname. A child item hides the count but still shows the teacher.
                if (isParent) {
                    helper.setGone(R.id.recent_lesson_info, true);
                    helper.setGone(R.id.recent_lesson_teacher, true);

                    helper.setText(R.id.recent_lesson_info, "共" + item.lesson_cls_amount + "期");
                    helper.setText(R.id.recent_lesson_teacher, item.coach_fullname);
                } else {
                    helper.setGone(R.id.recent_lesson_info, false);
                    helper.setGone(R.id.recent_lesson_teacher, true);

                    helper.setText(R.id.recent_lesson_teacher, item.coach_fullname);
                }
                break;
            case 4://定计划
                // A top-level plan shows its length as a day count and hides the teacher line.
                if (isParent) {
                    helper.setGone(R.id.recent_lesson_info, true);
                    helper.setGone(R.id.recent_lesson_teacher, false);

                    helper.setText(R.id.recent_lesson_info, "共" + item.lesson_cls_amount + "天");
                } else {
                    helper.setGone(R.id.recent_lesson_info, false);
                    helper.setGone(R.id.recent_lesson_teacher, false);
                }
                break;
        }
    }
}
