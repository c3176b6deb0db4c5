/*
 * Binds AppLesson records into list rows. convert hands each row to bindLesson, which sets the
 * lesson name and then switches on lesson_category to pick the category label, the amount text and
 * whether the coach block and action count are shown. It then fills the participant count, the
 * difficulty label and the cover image. The layout id given to the constructor must contain every
 * view id used here.
 */
package com.lanvonia.lanvonia.wake.mine.test.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

public class RecommendAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {
    public RecommendAdapter(int layoutResId){
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        // Binding lives in the protected bindLesson, so a subclass can override or reuse it
        // without touching convert.
        bindLesson(helper,item);
    }

    protected void bindLesson(BaseViewHolder helper, AppLesson lesson) {

        helper.setText(R.id.text_lesson_name, lesson.lesson_name);
        // Each case sets both visibility flags because rows are recycled. A category other than 0,
        // 2, 3, 4 or 5 clears the label and time text and hides the coach head and action count.
        switch (lesson.lesson_category) {
            case 2:
                //去冥想
                helper.setText(R.id.catagory_time_amount, String.format("%s分钟", (int) (lesson.lesson_time_amount / 60.0) + ""));
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"去冥想");
                break;
            case 5:
                //听讲座
                helper.setText(R.id.catagory_time_amount, lesson.lesson_cls_amount + "个课程");
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"听讲座");
                break;
            case 3:
                //跟名师
                helper.setText(R.id.catagory_time_amount, "共" + lesson.lesson_cls_amount + "期");
                // Only category 3 shows the coach block. Its head image loads coach_icon_url, with
                // the user_head mipmap as both placeholder and error image, and the coach name
                // fills user_name.
                helper.setGone(R.id.user_head_layout,true);
                helper.setGone(R.id.catagory_actions_amount,false);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,lesson.coach_icon_url, (CircleImageView) helper.getView(R.id.user_head),R.mipmap.user_head);
                helper.setText(R.id.user_name, lesson.coach_fullname);
                helper.setText(R.id.catagory_tv, "跟名师");
                break;
            case 0:
                //练基础
                helper.setText(R.id.catagory_time_amount, String.format("%s分钟", (int) (lesson.lesson_time_amount / 60.0) + ""));
                helper.setGone(R.id.user_head_layout,false);
                // Only category 0 shows the action count, taken from lesson_action_amount.
                helper.setGone(R.id.catagory_actions_amount,true);
                helper.setText(R.id.catagory_actions_amount, lesson.lesson_action_amount + "个动作");
                helper.setText(R.id.catagory_tv,"练基础");
                break;
            case 4:
                //定计划
                helper.setText(R.id.catagory_time_amount, "共" + lesson.lesson_cls_amount + "期");
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"定计划");
                break;
            default:
                helper.setText(R.id.catagory_time_amount, "");
                helper.setGone(R.id.user_head_layout,false);
                helper.setGone(R.id.catagory_actions_amount,false);
                helper.setText(R.id.catagory_tv,"");
                break;
        }

        // Appending "" turns the participant number into a String for the %s placeholder, so 12
        // shows "12人已参加".
        helper.setText(R.id.user_has_number_text, String.format("%s人已参加", lesson.lesson_participate_amount + ""));
        // HistoryTableBuilder.levelLabel turns lesson_level into the text placed after the
        // difficulty prefix.
        helper.setText(R.id.lesson_level,"难度："+ HistoryTableBuilder.levelLabel(lesson.lesson_level));

        // The cover loads lesson_medium_url and falls back to the default subject drawable as
        // placeholder and error image.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,lesson.lesson_medium_url,(ImageView)helper.getView(R.id.catagory_lesson_bg),R.drawable.ic_default_subject_top);

    }
}
