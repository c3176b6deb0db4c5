/*
 * Binds each LessonInfoBean in a quick-adapter list to its row view. Name, participant count,
 * level and cover image are set for every row. The lessonCategory value picks the duration text,
 * which sub-views are shown and the action label. convert only casts the item and hands it to
 * bindLesson, which a subclass may override.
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
 * 精选下的更多adapter
 */
public class WellChooseMoreAdapter extends BaseQuickAdapter {

    public WellChooseMoreAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a LessonInfoBean, or this cast throws ClassCastException.
        LessonInfoBean wLessonVO = (LessonInfoBean) item;
        bindLesson(helper, wLessonVO);
    }

    protected void bindLesson(BaseViewHolder helper, LessonInfoBean wLessonVO) {
        helper.setText(R.id.text_lesson_name, wLessonVO.lessonName);
        // A category other than 0, 2, 3, 4 or 5 matches no case, so the per-category views keep
        // whatever a recycled row last held.
        switch (wLessonVO.lessonCategory) {
            //0.基础课程
            case 0:
                // lessonTimeAmount is taken as seconds and cut to whole minutes. For example, 150
                // gives 150 / 60.0 = 2.5, which is cast to 2 and shown as 2分钟.
                helper.setText(R.id.wellchoose_time_amount, String.format("%s分钟", (int) (wLessonVO.lessonTimeAmount / 60.0)));
                helper.setGone(R.id.user_head_layout, false);
                // setGone(id, true) shows the view and false hides it, so only category 0 shows
                // the action count.
                helper.setGone(R.id.wellchoose_actions_amount, true);
                helper.setText(R.id.wellchoose_actions_amount, wLessonVO.lessonClsAmount + "个动作");
                helper.setText(R.id.wellchoose_tv, "练基础");
                break;
            case 2:
                helper.setText(R.id.wellchoose_time_amount, String.format("%s分钟", (int) (wLessonVO.lessonTimeAmount / 60.0)));
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.wellchoose_actions_amount, false);
                helper.setText(R.id.wellchoose_tv, "去冥想");
                break;
            case 3:
                // Categories 3 and 4 show the number of periods where the others show a duration.
                helper.setText(R.id.wellchoose_time_amount, "共" + wLessonVO.lessonClsAmount + "期");
                // Only category 3 shows the coach head area. It is filled with the coach icon,
                // with user_head as placeholder and error image, and the coach name.
                helper.setGone(R.id.user_head_layout, true);
                helper.setGone(R.id.wellchoose_actions_amount, false);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, wLessonVO.coachIconUrl, (CircleImageView) helper.getView(R.id.user_head), R.mipmap.user_head);
                helper.setText(R.id.user_name, wLessonVO.coachFullname);
                helper.setText(R.id.wellchoose_tv, "跟名师");
                break;
            case 4:
                helper.setText(R.id.wellchoose_time_amount, "共" + wLessonVO.lessonClsAmount + "期");
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.wellchoose_actions_amount, false);
                helper.setText(R.id.wellchoose_tv, "定计划");
                break;
            case 5:
                helper.setText(R.id.wellchoose_time_amount, wLessonVO.lessonClsAmount + "个课程");
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.wellchoose_actions_amount, false);
                helper.setText(R.id.wellchoose_tv, "听讲座");
                break;
        }
        // An int formatted with %s prints as a plain number, so 1200 shows as 1200人已参加.
        helper.setText(R.id.user_has_number_text, String.format("%s人已参加", wLessonVO.lessonParticipateAmount));
        helper.setText(R.id.lesson_level, "难度：" + HistoryTableBuilder.levelLabel(wLessonVO.lessonLevel));
        // The number 7 is passed to the image loader unchanged, and style1_default_pic is used
        // when loading fails.
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, wLessonVO.lessonMediumUrl, (ImageView) helper.getView(R.id.wellchoose_lesson_bg), 7, R.drawable.style1_default_pic);
    }
}
