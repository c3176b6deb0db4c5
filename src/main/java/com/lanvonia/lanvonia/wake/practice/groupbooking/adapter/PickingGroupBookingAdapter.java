/*
 * Lists group-booking picks of mixed kinds in one RecyclerView, choosing a layout by item type.
 * Types 3 and 5 share a lesson card, type 4 uses a plan row and type -1 is a "check all" entry.
 * bindItem dispatches on the holder's view type to the matching binder.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.List;

/**
 * 类型 3、5 为课程，4 为计划，-1 为查看全部
 */
public class PickingGroupBookingAdapter extends BaseMultiItemQuickAdapter<AppLesson, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        bindItem(helper, item);
    }

    public PickingGroupBookingAdapter(List data) {
        super(data);
        // Types 3 and 5 map to the same layout, so both bind through bindLessonItem.
        addItemType(3, R.layout.item_comprehensive_groupbooking);
        addItemType(5, R.layout.item_comprehensive_groupbooking);
        addItemType(4, R.layout.item_plan_detail_type_plan_locked);
        addItemType(-1, R.layout.item_check_all);
    }

    protected void bindItem(BaseViewHolder holder, AppLesson lesson) {
        // Switching on the holder's view type keeps the binder in step with the layout registered
        // for it; an unregistered type binds nothing.
        int type = holder.getItemViewType();
        switch (type) {
            case 3:
            case 5:
                bindLessonItem(holder, lesson);
                break;
            case 4:
                bindPlanItem(holder, lesson, holder.getAdapterPosition());
                break;
            case -1:
                addCheckAllClick(holder);
                break;
        }
    }

    //    计划条目绑定
    private void bindPlanItem(BaseViewHolder holder, AppLesson lesson, int position) {
        holder.setText(R.id.plan_title_text, lesson.lesson_name);
        holder.setText(R.id.plan_desc_text, lesson.lesson_description);
        // The day label is the adapter position, so any row placed ahead of the plans shifts the
        // number shown.
        holder.setText(R.id.plan_day_text, String.valueOf(position));
        holder.setText(R.id.plan_duration_text, DateUtils.formatDuration((int) lesson.lesson_time_amount));
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext,
                lesson.lesson_medium_url,
                (ImageView) holder.getView(R.id.plan_small_image),
                R.drawable.ic_plan_placeholder_small);
        // In BaseViewHolder, a false visibility flag sets GONE, so the unlock text is hidden on
        // every plan row.
        holder.setGone(R.id.my_plan_unlocked_text, false);
    }

    private void bindLessonItem(BaseViewHolder holder, AppLesson lesson) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext,
                lesson.lesson_big_url,
                (ImageView) holder.getView(R.id.lessonBPic),
                R.drawable.ic_plan_placeholder_small);
        holder.setText(R.id.lesson_intro, lesson.lesson_short_intro).setText(R.id.lessonNumDay, lesson.lesson_name);
    }

    //点击事件
    private void addCheckAllClick(BaseViewHolder holder) {
        // The tap is reported through the adapter's item-child click listener, not bound to a
        // handler here; this row uses none of the lesson's fields.
        holder.addOnClickListener(R.id.checkAllLayout);
    }

}
