/*
 * Renders a mixed list of lesson and live entries, where each wrapper carries either a lesson or a
 * live object. The constructor maps item type 0 to the lesson layout and type 1 to the live
 * layout. BaseMultiItemQuickAdapter inflates the layout for each item's type, and convertItem
 * sends the holder to the matching binder. displayMode is fixed at construction and decides, for
 * both kinds, whether the short intro or a spacer is shown.
 */
package com.lanvonia.lanvonia.wake.wclassroom.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAndLiveBean;

import java.util.List;

/**
 * 二级分类和综合课程
 */

public class CatagorySecondLessonAdapter extends BaseMultiItemQuickAdapter<LessonAndLiveBean, BaseViewHolder> {

    /**
     * Read by both convertLessonItem and convertLiveItem on every bind.
     */
    private int displayMode;// 0:不显示简介 其他:显示简介

    public CatagorySecondLessonAdapter(List<LessonAndLiveBean> data, int displayMode) {
        super(data);
        addItemType(0, R.layout.item_catagory_lesson);
        addItemType(1, R.layout.item_catagory_live);
        this.displayMode = displayMode;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonAndLiveBean item) {
        convertItem(helper, item);
    }

    protected void convertItem(BaseViewHolder helper, LessonAndLiveBean item) {
        // Holders of any type other than 0 or 1 fall through with nothing bound.
        switch (helper.getItemViewType()) {
            case 0:
                convertLessonItem(helper, item);
                break;
            case 1:
                convertLiveItem(helper, item);
                break;
        }
    }

    private void convertLessonItem(BaseViewHolder helper, LessonAndLiveBean item) {
        // Only item.lesson is read here, so a type-0 wrapper must carry a lesson.
        AppLesson lesson = item.lesson;
        helper.setText(R.id.text_lesson_name, lesson.lesson_name);
        // Exactly one of the intro text and the spacer is visible in each mode. Both are set on
        // every bind, so a reused row shows the right one.
        if (displayMode == 0) {
            helper.setGone(R.id.title_tv, false);
            helper.setGone(R.id.space5, true);
        } else {
            helper.setGone(R.id.title_tv, true);
            helper.setGone(R.id.space5, false);
            helper.setText(R.id.title_tv, lesson.lesson_short_intro);
        }
        switch (lesson.lesson_category) {
            case 0://练基础
                // Seconds are truncated to whole minutes, e.g. 125 gives 2.08, shown as "2分钟".
                helper.setText(R.id.catagory_time_amount, String.format("%s分钟", (int) (lesson.lesson_time_amount / 60.0)));
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.catagory_actions_amount, true);
                // Only this category shows the action count, with its unit appended.
                helper.setText(R.id.catagory_actions_amount, lesson.lesson_action_amount + "个动作");
                helper.setText(R.id.catagory_tv, "练基础");
                break;
            case 2://去冥想
                helper.setText(R.id.catagory_time_amount, String.format("%s个课程", (lesson.lesson_cls_amount)));
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.catagory_actions_amount, false);
                helper.setText(R.id.catagory_tv, "去冥想");
                break;
            case 3://跟名师
                helper.setText(R.id.catagory_time_amount, "共" + lesson.lesson_cls_amount + "期");
                helper.setGone(R.id.user_head_layout, true);
                // The coach avatar falls back to user_head when it cannot be loaded.
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, lesson.coach_icon_url, (CircleImageView) helper.getView(R.id.user_head), R.mipmap.user_head);
                helper.setText(R.id.user_name, lesson.coach_fullname);
                helper.setGone(R.id.catagory_actions_amount, false);
                helper.setText(R.id.catagory_tv, "跟名师");
                break;
            case 4://定计划
                helper.setText(R.id.catagory_time_amount, "共" + lesson.lesson_cls_amount + "期");
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.catagory_actions_amount, false);
                helper.setText(R.id.catagory_tv, "定计划");
                break;
            case 5://听讲座
                helper.setText(R.id.catagory_time_amount, lesson.lesson_cls_amount + "个课程");
                helper.setGone(R.id.user_head_layout, false);
                helper.setGone(R.id.catagory_actions_amount, false);
                helper.setText(R.id.catagory_tv, "听讲座");
                break;
        }
        // The participant count, difficulty and cover are bound for every lesson. The cover is
        // center-cropped and no placeholder is given.
        helper.setText(R.id.user_has_number_text, String.format("%s人已参加", lesson.lesson_participate_amount));
        helper.setText(R.id.lesson_level, "难度：" + HistoryTableBuilder.levelLabel(lesson.lesson_level));
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, lesson.lesson_medium_url, (ImageView) helper.getView(R.id.catagory_lesson_bg));
    }

    private void convertLiveItem(BaseViewHolder helper, LessonAndLiveBean item) {
        // Only item.live is read, so a type-1 wrapper must carry a live object.
        AppLive live = item.live;
        helper.setText(R.id.text_live_name, live.live2_title);
        helper.setText(R.id.teacher_name, String.format("授课老师：%s", live.live2_anchor_name));
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, live.live2_more_list_pic_url, (ImageView) helper.getView(R.id.catagory_live_bg));
        if (displayMode == 0) {
            helper.setGone(R.id.title_tv_live, false);
            helper.setGone(R.id.live_space5, true);
        } else {
            helper.setGone(R.id.title_tv_live, true);
            helper.setGone(R.id.live_space5, false);
            helper.setText(R.id.title_tv_live, live.live2_short_intro);
        }

        // The type code picks the status line: 1 and 3 show the live label in green, 2 shows the
        // scheduled start, and 4 shows replay. Any other code leaves the status view as last
        // bound.
        switch (live.live2_3rd_type) {
            case 1:
            case 3:
                helper.setTextColor(R.id.live_status, mContext.getResources().getColor(R.color.appgreen));
                helper.setText(R.id.live_status, "直播中");
                break;
            case 2:
                helper.setTextColor(R.id.live_status, mContext.getResources().getColor(R.color.app_text_838c93));
                // live2_start_at is scaled from seconds to milliseconds in long arithmetic. For
                // example, 1,700,000,000 becomes 1,700,000,000,000, which would overflow as an int
                // product.
                helper.setText(R.id.live_status, DateUtils.formatTime(live.live2_start_at * 1000L, "MM月dd日 HH:mm开始"));
                break;
            case 4:
                helper.setTextColor(R.id.live_status, mContext.getResources().getColor(R.color.app_text_5a7183));
                helper.setText(R.id.live_status, "回放");
                break;
        }
    }
}
