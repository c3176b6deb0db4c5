/*
 * Turns ExpItem rows into views: plan and comprehensive items share the lesson layout, and lives
 * use their own. For each row, convert looks at its neighbours to decide whether a group header
 * and a bottom gap are shown, then fills text and image by type. Headers only group correctly
 * because ExpActivity adds items grouped by type.
 */
package com.lanvonia.lanvonia.wake.practice.exp;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;

import java.util.List;

public class ExpAdapter extends BaseMultiItemQuickAdapter {
    public ExpAdapter(List data) {
        super(data);

        addItemType(ExpItem.TYPE_COMPREHENSIVE, R.layout.item_exp_type_lesson);
        addItemType(ExpItem.TYPE_PLAN, R.layout.item_exp_type_lesson);
        addItemType(ExpItem.TYPE_LIVE, R.layout.item_exp_type_live);
    }

    @Override
    protected void convert(BaseViewHolder holder, Object itemParam) {
        ExpItem item = (ExpItem) itemParam;

        int position = holder.getAdapterPosition();
        // Neighbours are null at either end of the list.
        ExpItem preItem = position == 0 ? null : (ExpItem) getItem(position - 1);
        ExpItem nextItem = position == getItemCount() - 1 ? null : (ExpItem) getItem(position + 1);

        // Example with types [0,0,1]: row 0 shows a header and hides its gap, row 1 hides the
        // header and shows the gap, and row 2 shows both.
        boolean showTopLayout = preItem == null || preItem.getItemType() != item.getItemType();
        boolean hideBottom = nextItem != null && nextItem.getItemType() == item.getItemType();

        // The flag given to setGone is whether the view stays visible.
        holder.setGone(R.id.item_top_layout, showTopLayout)
                .setGone(R.id.bottom_spacing, !hideBottom);

        switch (holder.getItemViewType()) {
            case ExpItem.TYPE_PLAN:
                bindPlan(holder, item.lesson);
                break;

            case ExpItem.TYPE_COMPREHENSIVE:
                bindComprehensive(holder, item.lesson);
                break;

            case ExpItem.TYPE_LIVE:
                bindLive(holder, item.live);
                break;
        }
    }

    private void bindComprehensive(BaseViewHolder holder, AppLesson lesson) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext,
                lesson.lesson_medium_url,
                (ImageView) holder.getView(R.id.lesson_bg_image),
                R.drawable.ic_place_hold_comprehensive
        );
        // top_title_tv labels the group header with a fixed heading.
        holder.setText(R.id.top_title_tv, "跟名师")
                .setText(R.id.exp_title_tv, lesson.lesson_name)
                .setText(R.id.exp_teacher_tv, lesson.coach_fullname)
                .setText(R.id.exp_cls_amount_tv, String.format("共%s期", lesson.lesson_cls_amount))
                .setText(R.id.exp_days_tv, String.valueOf(lesson.restExpDays));
        // Lesson rows share one layout, so each binder sets lesson_info_layout itself; otherwise a
        // recycled row could keep the other type's visibility.
        holder.setGone(R.id.lesson_info_layout, true);
    }

    private void bindPlan(BaseViewHolder holder, AppLesson lesson) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext,
                lesson.lesson_medium_url,
                (ImageView) holder.getView(R.id.lesson_bg_image),
                R.drawable.ic_place_hold_comprehensive
        );
        holder.setText(R.id.top_title_tv, "定计划")
                .setText(R.id.exp_title_tv, lesson.lesson_name)
                .setText(R.id.exp_days_tv, String.valueOf(lesson.restExpDays));
        // Plans fill only title and days, so the info block is hidden.
        holder.setGone(R.id.lesson_info_layout, false);
    }

    private void bindLive(BaseViewHolder holder, AppLive live) {
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(
                mContext,
                live.live2_home_list_pic_url,
                (ImageView) holder.getView(R.id.live_image),
                R.drawable.ic_place_hold_comprehensive
        );
        // No top title is set for lives; the live layout's header text is not touched here.
        holder.setText(R.id.exp_title_tv, live.live2_title)
                .setText(R.id.exp_teacher_tv, live.live2_anchor_name)
                .setText(R.id.exp_cls_amount_tv, String.format("共%s期", live.live2_cls_amount))
                .setText(R.id.exp_days_tv, String.valueOf(live.restExpDays));
    }
}
