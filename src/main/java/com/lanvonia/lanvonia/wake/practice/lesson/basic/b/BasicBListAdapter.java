/*
 * Fills each R.layout.item_basic_b_list row from an AppLesson: name, time amount divided by 60, a
 * new badge, action and participant counts, a difficulty label and a centre-cropped cover image.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

/** 课程列表 */
public class BasicBListAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    public BasicBListAdapter() {
        super(R.layout.item_basic_b_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        bindLesson(helper, item);
    }


    protected void bindLesson(BaseViewHolder viewHolder, AppLesson appLesson) {
        // Math.rint rounds to the nearest whole number, and exact halves go to the even neighbour.
        // So 1650 gives 27.5 and then 28, while 1590 gives 26.5 and then 26.
        String resultStr = String.valueOf((int) Math.rint(appLesson.lesson_time_amount * 1.0 / 60));
        viewHolder.setText(R.id.lesson_group_name, appLesson.lesson_name)
                  .setText(R.id.lesson_group_number, resultStr)
                  .setVisible(R.id.is_new_lesson, appLesson.isBNew())
                  .setText(R.id.lesson_action_amount_tv, appLesson.lesson_action_amount + "个动作")
                  .setText(R.id.lesson_person_amount_tv, String.format("%s人参与", appLesson.lesson_participate_amount));
        String levelName = HistoryTableBuilder.levelLabel(appLesson.lesson_level);
        viewHolder.setText(R.id.lesson_level, "难度："+levelName);

        ImageLoader.getInstance().loadUrlCenterCropped(mContext,appLesson.lesson_big_url,(ImageView)viewHolder.getView(R.id.lesson_item_img));


    }

    /**
     * Maps levels 0, 1 and 2 to their labels; any other level gives an empty string.
     */
    private String getLevelName(int level) {
        switch (level) {
            case 0:
                return "初级";
            case 1:
                return "中级";
            case 2:
                return "高级";
            default:
                return "";
        }
    }
}
