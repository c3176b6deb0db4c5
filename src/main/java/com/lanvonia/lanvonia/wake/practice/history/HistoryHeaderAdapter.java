/*
 * Turns sheet items into bar-style cells. Each cell shows its date range and minutes, plus a
 * vertical line whose height is the item's total time as a share of the sheet maximum, scaled to
 * at most 120dp. The adapter keeps one selected position: setData selects the last item,
 * selectPosition selects any other, and both report the choice to the selection listener. The
 * selected cell gets the selected background and shows its marker and minutes text.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.history.entity.SheetItem;

import java.util.List;

public class HistoryHeaderAdapter extends BaseQuickAdapter<SheetItem, BaseViewHolder> {
    private Drawable selectedBackground;
    private Drawable unselectedBackground;
    private int itemMaxHeight = SizeUtils.dp2px(120);
    private PositionSelectionListener selectionListener;
    /**
     * Starts at 0; setData and selectPosition keep it in step with the list.
     */
    private int selectedPosition = 0;
    /**
     * Stays -1 until setData supplies the sheet maximum; a maximum of zero makes every bar height
     * 0.
     */
    private double maxTotalTime = -1;

    public HistoryHeaderAdapter(Context context) {
        super(R.layout.practice_history_header_item);
        selectedBackground = ContextCompat.getDrawable(context, R.drawable.aaa_practice_data_selected_bg);
        unselectedBackground = ContextCompat.getDrawable(context, R.drawable.aaa_practice_data_unselected_bg);
    }

    public void setData(double maxTotalTime, @Nullable List<SheetItem> data) {
        if (data == null || data.isEmpty()) {
            selectedPosition = 0;
        } else {
            // Selects the last item; for example, 5 items select position 4, and a null or empty
            // list resets the selection to 0.
            selectedPosition = data.size() - 1;
        }
        this.maxTotalTime = maxTotalTime;
        // The data and maximum are in place before the listener fires, so the listener reads the
        // new items.
        this.setNewData(data);
        if (selectionListener != null) {
            selectionListener.onPositionSelected(this, selectedPosition);
        }
    }

    @Override
    @Deprecated
    public void setNewData(@Nullable List<SheetItem> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SheetItem item) {
        helper.setText(R.id.date_tv, item.getItemDateRangeText());
        helper.setText(R.id.minite_tv, String.format("%s\nmin", HistoryTableBuilder.formatMinutes(item.getTotalTime())));

        View view = helper.getView(R.id.time_vertical_line_image);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Guards the division, so a zero maximum gives flat bars.
        if (maxTotalTime == 0) {
            layoutParams.height = 0;
        } else {
            // For example, 30 minutes against a 60-minute maximum gives a ratio of 0.5, which is
            // half of 120dp; the int cast then truncates the height.
            double ratio = 1d * item.getTotalTime() / maxTotalTime;
            layoutParams.height = (int) (ratio * itemMaxHeight);
        }
        view.setLayoutParams(layoutParams);

        if (helper.getAdapterPosition() == selectedPosition) {
            helper.itemView.setBackground(selectedBackground);
            helper.setGone(R.id.selected_image, true);
            helper.setGone(R.id.minite_tv, true);
        } else {
            helper.itemView.setBackground(unselectedBackground);
            helper.setGone(R.id.selected_image, false);
            helper.setGone(R.id.minite_tv, false);
        }
    }

    public HistoryHeaderAdapter selectPosition(int position) {
        // Negative positions are clamped to 0; positions past the end are kept, and the listener's
        // getItem then returns null.
        if (position < 0) position = 0;
        selectedPosition = position;
        // Rebinds every cell, since both the old and the new selected cell change background.
        notifyDataSetChanged();
        if (selectionListener != null) {
            selectionListener.onPositionSelected(this, position);
        }
        return this;
    }

    public interface PositionSelectionListener {
        void onPositionSelected(HistoryHeaderAdapter adapter, int position);
    }

    public HistoryHeaderAdapter setSelectionListener(PositionSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
        return this;
    }
}
