/*
 * Binds one lesson row: the cover image, the name, a free badge, and then either the coach section
 * for category 3 or a line that combines a class count or duration with the number of
 * participants.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAllListBean;

public class AllLessonListAdapter extends BaseQuickAdapter<LessonAllListBean, BaseViewHolder> {

    public AllLessonListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonAllListBean item) {
        bindLesson(helper, item);
    }

    protected void bindLesson(BaseViewHolder helper, LessonAllListBean bean) {

        ImageView background = (ImageView) helper.getView(R.id.img_lesson_bac);
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext, bean.getLessonMediumUrl(), background, 7, R.drawable.style1_default_pic);
        helper.setText(R.id.te_lessonname, bean.getLessonName());

        if (bean.getLessonSalePrice() > 0) {
            // A price above zero hides the free badge; a price of zero or less shows it.
            helper.setGone(R.id.img_isfree, false);
        } else {
            helper.setGone(R.id.img_isfree, true);
        }

        // 综合课程显示作者section
        if (bean.getLessonCategory() == 3) {
            // Shows the coach section and hides the count line; the other branch does the reverse.
            helper.setGone(R.id.line_author, true);
            helper.setGone(R.id.te_lesson_sizeandpeoples, false);
            ImageLoader.getInstance().loadHeadUrlContext(mContext, bean.getCoachIconUrl(), (ImageView) helper.getView(R.id.img_author_head));
            helper.setText(R.id.te_author_name, bean.getCoachFullname());
        } else {
            helper.setGone(R.id.line_author, false);
            helper.setGone(R.id.te_lesson_sizeandpeoples, true);

            if (bean.getLessonClsAmount() != 0) {
                // Example: 12 classes and 300 participants show "12个课程/300人参加".
                helper.setText(R.id.te_lesson_sizeandpeoples,
                        bean.getLessonClsAmount() + "个课程/" + String.format("%s人参加", bean.getLessonParticipateAmount()));
            } else {
                // With no class count, the total time is cast to int and formatted as a duration,
                // which is then followed by the participant count.
                String duration = DateUtils.formatDuration((int) bean.getLessonTimeAmount());
                // With no duration text the count text is cleared for this row.
                if (duration == null || duration.equals("")) {
                    helper.setText(R.id.te_lesson_sizeandpeoples, "");
                    return;
                }
                helper.setText(R.id.te_lesson_sizeandpeoples, duration + " " + String.format("%s人参加", bean.getLessonParticipateAmount()));
            }
        }
    }
}
