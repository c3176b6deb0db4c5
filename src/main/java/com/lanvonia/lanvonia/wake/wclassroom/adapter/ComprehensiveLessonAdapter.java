/*
 * Binds comprehensive lesson cards from LessonInfoBean: a "new" badge, the coach avatar and name,
 * a cover image, the title, a difficulty label and the participant count. The adapter registers no
 * click handling of its own.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;

/**
 * 综合课程adapter
 */

public class ComprehensiveLessonAdapter extends BaseQuickAdapter<LessonInfoBean, BaseViewHolder> {


    public ComprehensiveLessonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonInfoBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, LessonInfoBean item) {
        // The badge is set both ways on every bind, so a reused row never keeps the previous
        // item's badge.
        if (item.isBNew() == true) {
            helper.setGone(R.id.img_new, true);
        } else {
            helper.setGone(R.id.img_new, false);
        }
        // The avatar falls back to user_head. The cover uses transform argument 7 with
        // style1_default_pic as its fallback.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.coachIconUrl, (CircleImageView) helper.getView(R.id.coach_pic), R.mipmap.user_head);
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,item.lessonMediumUrl,(ImageView) helper.getView(R.id.comprehensive_pic_bg),7, R.drawable.style1_default_pic);
        helper.setText(R.id.coach_name, item.coachFullname);
        helper.setText(R.id.comprehensive_title, item.lessonName);
        helper.setText(R.id.comprehensive_lesson_level, "难度：" + HistoryTableBuilder.levelLabel(item.lessonLevel));
        // Concatenation passes the count to setText as text rather than as a resource id.
        helper.setText(R.id.comprehensive_lesson_personamount, item.lessonParticipateAmount + "人已参加");
    }
}
