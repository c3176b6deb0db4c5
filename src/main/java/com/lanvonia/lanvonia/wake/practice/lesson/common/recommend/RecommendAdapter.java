/*
 * A multi-type list adapter for recommended items, each wrapping either a lesson or a live
 * session. The constructor maps each item type to a row layout. convert then dispatches on the
 * holder's view type to one filler method per type. Types 0, 2, 3, 4 and 5 read bean.lesson; type
 * 10000 reads bean.live2. A row tap opens the item's detail through goToDetail. A tap on a timed
 * lesson's coach area goes to onItemChildClick, which opens the coach page.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.common.recommend;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.subject.entity.AppLessonAndLive;

public class RecommendAdapter
        extends BaseMultiItemQuickAdapter<AppLessonAndLive, BaseViewHolder>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    public RecommendAdapter() {
        // A null list starts the adapter empty; setNewData supplies rows later.
        super(null);
        // Types 2 and 5 share the meditation layout but are filled by different methods, course
        // and lecture.
        addItemType(0, R.layout.item_practice_child_course);
        addItemType(2, R.layout.item_practice_child_meditation);
        addItemType(3, R.layout.item_practice_child_comprehensive);
        addItemType(5, R.layout.item_practice_child_meditation);
        addItemType(4, R.layout.item_practice_child_plan);
        addItemType(10000, R.layout.item_practice_child_live);

        // The adapter serves as its own row-click listener.
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder holder, AppLessonAndLive bean) {
        convertLessonAndLive(holder, bean);
    }

    protected void convertLessonAndLive(BaseViewHolder holder, AppLessonAndLive bean) {
        // The view type equals the type registered with addItemType. A type with no case here
        // leaves the row unfilled.
        switch (holder.getItemViewType()) {
            case 0:
                convertTimedLesson(holder, bean.lesson);
                break;
            case 2:
                convertCourse(holder, bean.lesson);
                break;
            case 3:
                convertComprehensiveLesson(holder, bean.lesson);
                break;
            case 4:
                convertPlan(holder, bean.lesson);
                break;
            case 5:
                convertLecture(holder, bean.lesson);
                break;
            case 10000:
                convertLive(holder, bean.live2);
                break;
        }
    }

    private void convertLive(BaseViewHolder holder, AppLive bean) {
        int mColorPrimary = ContextCompat.getColor(mContext, R.color.appgreen);
        int replay_time_color = ContextCompat.getColor(mContext, R.color.app_text_5a7183);

        // In this library setGone(id, flag) shows the view when flag is true and sets it GONE when
        // false. So the exp badge appears only when isExp() is true.
        holder.setGone(R.id.lesson_exp_image, bean.isExp());
        holder.setText(R.id.tv_title, bean.live2_title);

        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,
                bean.live2_detail_top_pic_url, holder.getView(R.id.lesson_img),
                7, R.drawable.ic_place_hold_practice);

        holder.setText(R.id.lesson_price_tv,
                bean.isFree() ? "免费" : "¥" + bean.live2_sale_price);

        // live2_3rd_type picks the state: 1 is live now, 2 is upcoming, 3 is ended and 4 is
        // replay. Any other value leaves the status views as the recycled row last set them.
        switch (bean.live2_3rd_type) {
            case 1:
                //直播中
                holder.setText(R.id.live_status_tv, "直播中").setTextColor(R.id.live_status_tv, mColorPrimary);
                holder.setGone(R.id.live_info_layout, false);
                // Both booking icons are hidden in every state this switch handles.
                holder.setGone(R.id.img_live_common_UNbook, false).setGone(R.id.img_live_common_booked, false);
                break;
            case 2:
                //预告
                holder.setText(R.id.live_status_tv, "预告").setTextColor(R.id.live_status_tv, mColorPrimary);
                holder.setGone(R.id.live_info_layout, true).setGone(R.id.live_info_1_tv, true);
                // The multiplication by 1000L turns seconds into milliseconds in long arithmetic.
                // A start of 1,600,000,000 seconds times 1000 would exceed the int range.
                holder.setText(R.id.live_info_1_tv, DateUtils.formatDate(bean.live2_start_at * 1000L, "MM月dd日"));
                holder.setText(R.id.live_info_2_tv, DateUtils.formatDate(bean.live2_start_at * 1000L, "HH:mm开始"));
                holder.setGone(R.id.img_live_common_UNbook, false).setGone(R.id.img_live_common_booked, false);
                break;
            case 3:
                //已结束
                holder.setText(R.id.live_status_tv, "直播已结束").setTextColor(R.id.live_status_tv, mColorPrimary);
                holder.setGone(R.id.live_info_layout, false);
                holder.setGone(R.id.img_live_common_UNbook, false).setGone(R.id.img_live_common_booked, false);
                break;
            case 4:
                //回放
                holder.setText(R.id.live_status_tv, "回放").setTextColor(R.id.live_status_tv, replay_time_color);
                holder.setGone(R.id.live_info_layout, true);
                // For a P-live replay the duration text is hidden. Other replays show the minutes
                // from live2_time_amount.
                if (bean.isPLive()) {
                    holder.setGone(R.id.live_info_1_tv, false);
                } else {
                    holder.setGone(R.id.live_info_1_tv, true);
                    holder.setText(R.id.live_info_1_tv, DateUtils.toMinutes((int) bean.live2_time_amount) + "分钟");
                }
                holder.setText(R.id.live_info_2_tv, bean.live2_watching_amount + "人参与");
                holder.setGone(R.id.img_live_common_UNbook, false).setGone(R.id.img_live_common_booked, false);
                break;
            default:
                break;
        }
    }

    private void convertComprehensiveLesson(BaseViewHolder holder, AppLesson bean) {
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,
                bean.lesson_big_url, holder.getView(R.id.show_lission_img), 7, R.drawable.ic_place_hold_comprehensive);
        // For example, 12 planned and 5 updated give "共12期/已更新5期".
        String s = String.format("共%s期/已更新%s期", bean.lesson_cls_amount_planon, bean.lesson_cls_amount);
        holder.setText(R.id.tv_title, bean.lesson_name)
                .setText(R.id.tv_journal_count, s)
                .setText(R.id.tv_practitioner_count, String.format("%s人参与", bean.lesson_participate_amount));


        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext, bean.coach_icon_url, holder.getView(R.id.image_coach_icon_url), R.mipmap.user_head);
        holder.setText(R.id.text_lesson_coach_fullname, bean.coach_fullname)
                .setText(R.id.text_lesson_coach_specialty, bean.coach_specialty);

        // This filler checks hasNew(), while the other lesson fillers check isBNew().
        if (bean.hasNew()) {
            holder.setGone(R.id.img_has_new, true);
        } else {
            holder.setGone(R.id.img_has_new, false);
        }

        // In this layout the view named for price shows the difficulty instead.
        holder.setText(R.id.lesson_price_tv, "难度：" + formatLevel(
                bean.lesson_level));
        holder.setGone(R.id.lesson_exp_image, bean.isExp());
    }

    private void convertCourse(BaseViewHolder holder, AppLesson bean) {
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,
                bean.lesson_big_url, holder.getView(R.id.show_lission_img), 7, R.drawable.ic_place_hold_practice);
        // The count is followed by "个冥想", so 8 reads "8个冥想".
        holder.setText(R.id.tv_time, bean.lesson_cls_amount + "个冥想").setText(R.id.tv_title, bean.lesson_name)
                .setText(R.id.tv_entries, String.format("%s人参与", bean.lesson_participate_amount));

        //是否有新
        if (bean.isBNew()) {
            holder.setGone(R.id.img_has_new, true);
        } else {
            holder.setGone(R.id.img_has_new, false);
        }

        holder.setText(R.id.lesson_level, "难度：" + formatLevel(
                bean.lesson_level));
    }

    private void convertLecture(BaseViewHolder holder, AppLesson bean) {
        // Unlike the other fillers, this load uses no transform argument of 7. It passes the
        // practice placeholder as both placeholder and error image.
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(mContext,
                bean.lesson_big_url, holder.getView(R.id.show_lission_img), R.drawable.ic_place_hold_practice);
        holder.setText(R.id.tv_time, bean.lesson_cls_amount + "个讲座").setText(R.id.tv_title, bean.lesson_name)
                .setText(R.id.tv_entries, String.format("%s人参与", bean.lesson_participate_amount));
        //是否有新
        if (bean.isBNew()) {
            holder.setGone(R.id.img_has_new, true);
        } else {
            holder.setGone(R.id.img_has_new, false);
        }

        holder.setText(R.id.lesson_level, "难度：" + formatLevel(
                bean.lesson_level));
    }

    private void convertPlan(BaseViewHolder holder, AppLesson bean) {
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,
                bean.lesson_big_url, holder.getView(R.id.show_lission_img), 7, R.drawable.ic_place_hold_practice);
        holder.setText(R.id.tv_title, bean.lesson_name)
                .setText(R.id.tv_entries, String.format("%s人参与", bean.lesson_participate_amount));

        // For example, a lesson_cls_amount of 21 reads "21天计划". The difficulty below again goes
        // into lesson_price_tv.
        holder.setText(R.id.tv_plans, bean.lesson_cls_amount + "天计划");
        //是否有新
        if (bean.isBNew()) {
            holder.setGone(R.id.img_has_new, true);
        } else {
            holder.setGone(R.id.img_has_new, false);
        }

        holder.setText(R.id.lesson_price_tv, "难度：" + formatLevel(
                bean.lesson_level));
        holder.setGone(R.id.lesson_exp_image, bean.isExp());
    }

    private void convertTimedLesson(BaseViewHolder holder, AppLesson bean) {
        ImageLoader.getInstance().loadUrlOverrideTransform(mContext,
                bean.lesson_big_url, holder.getView(R.id.show_lission_img), 7, R.drawable.ic_place_hold_practice);

        // The time amount is divided by 60.0 and truncated. 150 gives 2.5, which casts to 2 and
        // shows "2分钟".
        holder.setText(R.id.tv_time, String.valueOf((int) (bean.lesson_time_amount / 60.0) + "分钟"))
                .setText(R.id.tv_title, bean.lesson_name)
                .setText(R.id.tv_level, "难度：" + formatLevel(bean.lesson_level))
                .setText(R.id.tv_entries, String.format("%s人参与", bean.lesson_participate_amount))
                .addOnClickListener(R.id.layout_coach);

        //是否有新
        if (bean.isBNew()) {
            holder.setGone(R.id.img_has_new, true);
        } else {
            holder.setGone(R.id.img_has_new, false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLessonAndLive lessonAndLive = getItem(position);
        // Navigation is left to the item itself, started from the tapped view's context.
        lessonAndLive.goToDetail(view.getContext());
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read as a lesson even for live items. Only the coach area, registered for
        // timed lessons, is handled.
        AppLesson bean = ((AppLessonAndLive) adapter.getData().get(position)).lesson;
        switch (view.getId()) {
            case R.id.layout_coach:
                long userID = UserSession.getInstance().getUserId();
                // The URL template is filled with the coach id and then the current user's id. It
                // opens from the current activity rather than from the adapter's context.
                CoachDetailActivity.start(BaseActivity.getCurrentInstance(),
                        String.format(UrlConstants.coachDetailUrl, bean.coach_id, userID),
                        bean.getCoachBean());
                break;
        }
    }

    /**
     * Maps levels 0 to 4 onto "L1" to "L5", so 2 gives "L3". Any other value gives "", leaving the
     * label as "难度：" alone.
     */
    private String formatLevel(int level) {
        String lv = "";
        switch (level) {
            case 0:
                lv = "L1";
                break;
            case 1:
                lv = "L2";
                break;
            case 2:
                lv = "L3";
                break;
            case 3:
                lv = "L4";
                break;
            case 4:
                lv = "L5";
                break;
        }
        return lv;
    }
}
