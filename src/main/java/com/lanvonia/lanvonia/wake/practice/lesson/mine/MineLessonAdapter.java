/*
 * Renders the user's own lessons with the same five type codes and four layouts as the all-lessons
 * list, adding per-user progress. convertLesson dispatches on the holder's view type. The
 * meditation, lecture and body-adjustment rows always show a practiced flag that says whether the
 * lesson was last completed today. The plan row adds a level label and swaps between price and new
 * badge, and the practice row shows how many times the lesson was completed. The adapter is built
 * with no data, so items must be set on it before any rows appear.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine;

import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.history.HistoryTableBuilder;

public class MineLessonAdapter extends BaseMultiItemQuickAdapter<AppLesson, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder baseViewHolder, AppLesson item) {
        convertLesson(baseViewHolder, item);
    }

    /**
     * 修行
     */
    private static final int TYPE_PRACTICE = 0;
    /**
     * 冥想
     */
    private static final int TYPE_MEDITATION = 2;
    /**
     * 讲座
     */
    private static final int TYPE_LECTURE = 5;
    /**
     * 体态调理
     */
    private static final int TYPE_BODY_ADJUST = 3;
    /**
     * 课程经
     */
    private static final int TYPE_PLAN = 4;

    public MineLessonAdapter() {
        // A null data list, so the adapter starts with no items.
        super(null);
        addItemType(TYPE_PRACTICE, R.layout.item_practice_course_recycle_layout);
        addItemType(TYPE_MEDITATION, R.layout.item_lesson_meditation_category);
        addItemType(TYPE_LECTURE, R.layout.item_lesson_meditation_category);
        addItemType(TYPE_BODY_ADJUST, R.layout.item_lesson_comprehensive_category);
        addItemType(TYPE_PLAN, R.layout.item_plan_category);
    }

    protected void convertLesson(BaseViewHolder helper, AppLesson item) {
        // A type outside the five cases leaves the row untouched.
        switch (helper.getItemViewType()) {
            case TYPE_PRACTICE:
                //修行
                convertPractice(helper, item);
                break;
            case TYPE_MEDITATION:
                //冥想
                convertMeditation(helper, item);
                break;
            case TYPE_LECTURE:
                //讲座
                convertLecture(helper, item);
                break;
            case TYPE_BODY_ADJUST:
                //体态调理
                convertComprehensive(helper, item);
                break;
            case TYPE_PLAN:
                //课程经
                convertPlan(helper, item);
                break;
        }
    }


    /**
     * 课程经
     */
    private void convertPlan(BaseViewHolder helper, AppLesson item) {
        // The label and the count, e.g. 120 gives "120人已参加", are written on every bind, so reused
        // holders never keep stale text.
        helper.setText(R.id.text_plan_name, item.lesson_name);

        helper.setText(R.id.plan_user_has_text, item.isUserHas() ? "已参与" : "未参与");
        helper.setText(R.id.user_has_number_text, String.format("%s人已参加", item.lesson_participate_amount));
        //课程等级
        helper.setText(R.id.lesson_level, HistoryTableBuilder.levelLabel(item.lesson_level));


        TextView price_text = helper.getView(R.id.plan_price_text);
        // Free plans show the price view with "免费" on gray and hide the new badge; paid plans hide
        // the price view and show the badge, so no price text is written for them.
        if (item.isFree()) {
            price_text.setText("免费");
            price_text.setBackgroundColor(ContextCompat.getColor(mContext, R.color.app_text_c7cac9));
            helper.setGone(R.id.plan_price_text, true).setGone(R.id.plan_image_new, false);
        } else {
            helper.setGone(R.id.plan_price_text, false).setGone(R.id.plan_image_new, true);
        }

        helper.setGone(R.id.plan_has_new_image, false);

        ImageView bg_image = helper.getView(R.id.plan_lesson_bg);
        // The cover is center-cropped with no placeholder.
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, item.lesson_medium_url, bg_image);

        // The experience badge is shown only when isExp() is true, since setGone treats true as
        // visible.
        if (item.isExp()) {
            helper.setGone(R.id.lesson_exp_image, true);
        } else {
            helper.setGone(R.id.lesson_exp_image, false);
        }

    }

    /**
     * 冥想课程展示
     */
    private void convertMeditation(BaseViewHolder helper, AppLesson item) {
        String info = String.format("%s个冥想/%s人参加", item.lesson_cls_amount, item.lesson_participate_amount);
        helper.setText(R.id.text_lesson_name, item.lesson_name)
                .setText(R.id.text_lesson_info, info);
        ImageView bg_image = helper.getView(R.id.image_lesson_bg);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_medium_url, bg_image, R.drawable.ic_place_hold_lesson);

        // The stored completion time is multiplied by 1000 as a long before the today check, e.g.
        // 90 becomes 90000, so the product cannot overflow int. The flag stays visible in both
        // branches, and only its text switches between completed today and not practised today.
        if (DateUtils.isToday(item.u_lesson_lastcompleted_at * 1000L)) {
            helper.setGone(R.id.tv_flag_practiced, true).setText(R.id.tv_flag_practiced, "今日已完成");
        } else {
            helper.setGone(R.id.tv_flag_practiced, true).setText(R.id.tv_flag_practiced, "今日未习练");
        }
    }

    /**
     * 讲座展示
     */
    private void convertLecture(BaseViewHolder helper, AppLesson item) {
        String info = String.format("%s个讲座/%s人参加", item.lesson_cls_amount, item.lesson_participate_amount);
        helper.setText(R.id.text_lesson_name, item.lesson_name)
                .setText(R.id.text_lesson_info, info);
        ImageView bg_image = helper.getView(R.id.image_lesson_bg);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_medium_url, bg_image, R.drawable.ic_place_hold_lesson);

        // Same today check and flag handling as the meditation row.
        if (DateUtils.isToday(item.u_lesson_lastcompleted_at * 1000L)) {
            helper.setGone(R.id.tv_flag_practiced, true).setText(R.id.tv_flag_practiced, "今日已完成");
        } else {
            helper.setGone(R.id.tv_flag_practiced, true).setText(R.id.tv_flag_practiced, "今日未习练");
        }
    }


    /**
     * 体态调理课程展示
     */
    private void convertComprehensive(BaseViewHolder helper, AppLesson item) {
        helper.setText(R.id.text_lesson_name, item.lesson_name)
                .setText(R.id.text_lesson_coach_fullname, item.coach_fullname)
                .setText(R.id.text_lesson_coach_specialty, item.coach_specialty);
        ImageView image_coach_icon_url_image = helper.getView(R.id.image_coach_icon_url);
        // The coach avatar falls back to the default user head, and the cover falls back to the
        // lesson placeholder.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.coach_icon_url, image_coach_icon_url_image, R.mipmap.user_head);

        ImageView image_lesson_bg_image = helper.getView(R.id.image_lesson_bg);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_medium_url, image_lesson_bg_image, R.drawable.ic_place_hold_lesson);

        // The practiced flag is set as in the meditation and lecture rows, from the last
        // completion time scaled by 1000.
        if (DateUtils.isToday(item.u_lesson_lastcompleted_at * 1000L)) {
            helper.setGone(R.id.tv_flag_practiced, true).setText(R.id.tv_flag_practiced, "今日已完成");
        } else {
            helper.setGone(R.id.tv_flag_practiced, true).setText(R.id.tv_flag_practiced, "今日未习练");
        }

        // Free lessons show the price view and hide the new badge; paid lessons do the reverse.
        if (item.isFree()) {
            helper.setGone(R.id.tv_price, true).setGone(R.id.image_new, false);
        } else {
            helper.setGone(R.id.tv_price, false).setGone(R.id.image_new, true);
        }
    }

    /**
     * 修行展示课程
     */
    private void convertPractice(BaseViewHolder helper, AppLesson item) {
        // Levels outside 0 to 2 set no badge, leaving whatever the reused holder showed.
        switch (item.lesson_level) {
            //初级
            case 0:
                helper.setImageDrawable(R.id.practice_lever, mContext.getResources().getDrawable(R.drawable.junior_level));
                break;
            //中级
            case 1:
                helper.setImageDrawable(R.id.practice_lever, mContext.getResources().getDrawable(R.drawable.mid_level));
                break;
            //高级
            case 2:
                helper.setImageDrawable(R.id.practice_lever, mContext.getResources().getDrawable(R.drawable.high_level));
                break;
        }
        // The time amount is divided by 60 and truncated, e.g. 150 gives "2". Progress reads
        // practised over total actions, e.g. 3 of 10 gives "3/10".
        helper.setText(R.id.practice_tv_item_title, item.lesson_name)
                .setText(R.id.item_practice_time_long, String.valueOf((int) (item.lesson_time_amount / 60.0D)))
                .setText(R.id.item_practice_member, String.valueOf(item.lesson_participate_amount))
                .setText(R.id.item_finish_action, item.u_lesson_ac_practised_amount + "/" + item.lesson_action_amount);
        ImageView show_lission_img_image = helper.getView(R.id.show_lission_img);
        // The cover falls back to the lesson placeholder drawable while loading or on error.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, item.lesson_medium_url, show_lission_img_image, R.drawable.ic_place_hold_lesson);

        // The download-state view is used as a practice counter here: 3 completions give "习练3次",
        // and zero or fewer give "未习练".
        if (item.u_lesson_completed_amount > 0) {
            helper.setText(R.id.item_download_state, String.format("习练%s次", item.u_lesson_completed_amount));
        } else {
            helper.setText(R.id.item_download_state, "未习练");
        }
    }
}
