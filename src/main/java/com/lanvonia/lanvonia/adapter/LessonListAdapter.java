/*
 * Quick adapter that binds each AppLesson into one row layout and chooses which parts are visible
 * by tab type. The tab type is read only when a row is bound, while setFree also refreshes every
 * row. The tab type should therefore be set before the data is shown.
 */
package com.lanvonia.lanvonia.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;

import java.util.List;

/**
 * Lessons of a series. Tab type 0 shows the series itself (name and description, with a
 * "preview" entry while it is free to try); tab type 1 lists its lessons with their length and
 * a play area (R.id.rl_play, reported as a child click).
 */
public class LessonListAdapter extends BaseQuickAdapter<AppLesson, BaseViewHolder> {

    private int tabType;
    private boolean free;
    /**
     * The listener is optional and is checked for null at click time, so it may be set before or
     * after rows are bound.
     */
    private OnPreviewClickListener onPreviewClickListener;

    public LessonListAdapter() {
        this(null);
    }

    public LessonListAdapter(List<AppLesson> data) {
        super(R.layout.item_lesson_list_core_views, data);
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    public void setFree(boolean free) {
        this.free = free;
        notifyDataSetChanged();
    }

    public void setOnPreviewClickListener(OnPreviewClickListener onPreviewClickListener) {
        this.onPreviewClickListener = onPreviewClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, AppLesson item) {
        helper.setText(R.id.lesson_list_name, item.lesson_name);
        // Both branches set the visibility of every view they toggle because rows are reused
        // across items; setGone shows a view when its flag is true.
        if (tabType == 0) {
            helper.setText(R.id.lesson_list_desc, TextUtils.isEmpty(item.lesson_description) ? "" : item.lesson_description);
            helper.setGone(R.id.lesson_list_desc, true);
            helper.setGone(R.id.lesson_list_time, false);
            helper.setGone(R.id.rl_play, false);
            helper.setGone(R.id.lesson_list_preview, free);
            helper.setOnClickListener(R.id.lesson_list_preview, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onPreviewClickListener != null) {
                        onPreviewClickListener.onPreviewClick();
                    }
                }
            });
        } else {
            helper.setGone(R.id.lesson_list_desc, false);
            helper.setGone(R.id.lesson_list_preview, false);
            helper.setGone(R.id.lesson_list_time, true);
            // The length is treated as seconds and cut down to whole minutes: 150 gives 2.5, shown
            // as 2, and anything under 60 shows 0.
            helper.setText(R.id.lesson_list_time, (int) (item.lesson_time_amount / 60.0) + "分钟");
            helper.setGone(R.id.rl_play, true);
            // This registers the play area as a child view, so its taps go to the adapter's item
            // child click listener instead of the row click.
            helper.addOnClickListener(R.id.rl_play);
        }
    }

    public interface OnPreviewClickListener {
        void onPreviewClick();
    }
}
