/*
 * Binds lesson cards for a list whose row layout the caller supplies: the name, a
 * category-specific summary, the participant count, a difficulty label and a cover image. The
 * category code picks the summary text and badge label, and decides whether the coach block or the
 * action count is visible. For codes other than 0, 2, 3, 4 and 5 the switch sets none of those
 * views, so they keep what was last bound to them.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

public class AllNewLessonAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    public AllNewLessonAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        convertLesson(helper, item);
    }

    protected void convertLesson(BaseViewHolder helper,  AppLesson item){
        helper.setText(R.id.text_lesson_name,item.lesson_name);
        switch (item.lesson_category){
            case 0:
                // Seconds are divided by 60.0 and truncated, so 150 becomes 2.5 and shows as
                // "2分钟". Anything under 60 shows 0.
                helper.setText(R.id.catagory_time_amount,String.format("%s分钟", (int)(item.lesson_time_amount/60.0)));
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,true);
                // The empty-string prefix makes the number text, so this uses the setText form
                // that takes characters rather than a resource id.
                helper.setText(R.id.catagory_actions_amount,""+item.lesson_action_amount);
                helper.setText(R.id.catagory_tv,"练基础");
                break;
            case 2:
                helper.setText(R.id.catagory_time_amount,String.format("%s个课程",(item.lesson_cls_amount)));
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"去冥想");
                break;
            case 3:
                helper.setText(R.id.catagory_time_amount,"共" + item.lesson_cls_amount + "期");
                helper.setGone(R.id.user_head_layout,true);
                helper.setGone(R.id.catagory_actions_amount,false);
                // Only category 3 loads the coach avatar, falling back to user_head, and fills in
                // the coach name.
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,item.coach_icon_url,(CircleImageView)helper.getView(R.id.user_head),R.mipmap.user_head);
                helper.setText(R.id.user_name,item.coach_fullname);
                helper.setText(R.id.catagory_tv,"跟名师");
                break;
            case 4:
                helper.setText(R.id.catagory_time_amount,"共" + item.lesson_cls_amount + "期");
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"定计划");
                break;
            case 5:
                helper.setText(R.id.catagory_time_amount,item.lesson_cls_amount+ "个课程");
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"听讲座");
                break;
        }
        // The participant count, level and cover below are bound for every item, whatever its
        // category.
        helper.setText(R.id.user_has_number_text,String.format("%s人已参加", item.lesson_participate_amount));
        helper.setText(R.id.lesson_level,"难度："+ HistoryTableBuilder.levelLabel(item.lesson_level));
        // ic_default_subject_top serves as both placeholder and error image for the cover.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,item.lesson_medium_url,(ImageView)helper.getView(R.id.catagory_lesson_bg),R.drawable.ic_default_subject_top);
     }

}
