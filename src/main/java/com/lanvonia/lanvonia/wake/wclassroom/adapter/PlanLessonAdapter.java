/*
 * Binds plan-lesson cards with a new badge, a medium cover image, a title, the level and the
 * participant count. No click listener is set here, so taps are left to whoever owns the adapter.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;

/**
 * @类描述 临项计划课程订阅
 */
public class PlanLessonAdapter extends BaseQuickAdapter {

    public PlanLessonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        LessonInfoBean bean = (LessonInfoBean) item;
        convertPlanLesson(helper, bean);
    }

    protected void convertPlanLesson(BaseViewHolder helper, LessonInfoBean bean) {
        // The badge is set on every bind so a recycled holder drops a previous row's badge.
        if (bean.isBNew()) {
            helper.setGone(R.id.img_new, true);
        } else {
            helper.setGone(R.id.img_new, false);
        }
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.lessonMediumUrl, (ImageView) helper.getView(R.id.plan_pic), 7, R.drawable.style1_default_pic);
        helper.setText(R.id.plan_title, bean.lessonName);
        // The level text comes from HistoryTableBuilder.levelLabel, the same helper the other
        // lesson adapters use.
        helper.setText(R.id.plan_time,"难度："+ HistoryTableBuilder.levelLabel(bean.lessonLevel));
        helper.setText(R.id.plan_person_count, bean.lessonParticipateAmount + "人已参加");
    }
}
