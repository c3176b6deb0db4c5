/*
 * Shows practice history entries through a BaseAdapter, one row per bean, in the order of the
 * given list. getView inflates a row once and reuses it through the ViewHolder stored as the
 * view's tag, then fills in the date, lesson name, time in minutes and energy value. A date header
 * and divider line appear only when an entry's date differs from the previous entry's, so entries
 * sharing a date get a single header only when they sit next to each other in the list.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.utils.Logger;

import java.math.BigDecimal;
import java.util.List;

public class PracticeHistoryAdapter extends BaseAdapter {

    private List<PracticeHistoryBean> items;
    private PracticeHistoryBean currentItem;
    private Context context;

    public PracticeHistoryAdapter(Context context, List<PracticeHistoryBean> items) {
        this.context = context;
        // The list is kept by reference, so changes made to it by the caller show up here after
        // notifyDataSetChanged.
        this.items = items;

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not stay attached to an entry when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger.debug(position + "===");
        ViewHolder viewHolder;
        // currentItem is overwritten on every call, so it only means the row being built during
        // this call.
        currentItem = items.get(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_practice_history_layout, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The date header is shown only for the first entry of each date
        if (position > 0 && items.get(position).date.equals(items.get(position - 1).date)) {
            viewHolder.viewLine.setVisibility(View.GONE);
            viewHolder.layoutTitle.setVisibility(View.GONE);
        } else {
            viewHolder.viewLine.setVisibility(View.VISIBLE);
            viewHolder.layoutTitle.setVisibility(View.VISIBLE);
        }
        viewHolder.tvPracticeDate.setText(currentItem.date);
        viewHolder.tvPracticeName.setText(currentItem.lesson_name);
        double time = currentItem.log_practice_time * 1.0 / 60;
        BigDecimal practiceTime = BigDecimal.valueOf(currentItem.log_practice_time);
        // The value is divided by 60 to one decimal place, rounding half up: 95 gives 1.583…,
        // which becomes 1.6, and 150 gives 2.5.
        time = practiceTime.divide(BigDecimal.valueOf(60), 1, BigDecimal.ROUND_HALF_UP).doubleValue();
        // Concatenating the double prints whole values with a trailing ".0", so 120 shows as
        // "2.0".
        viewHolder.tvPracticeTime.setText(time + "");
        viewHolder.tvPracticeEnergy.setText(currentItem.log_practice_energy_value + "");

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.tv_practice_date)
        TextView tvPracticeDate;
        @BindView(R.id.layout_title)
        LinearLayout layoutTitle;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.tv_practice_name)
        TextView tvPracticeName;
        @BindView(R.id.tv_practice_time)
        TextView tvPracticeTime;
        @BindView(R.id.tv_practice_energy)
        TextView tvPracticeEnergy;

        /**
         * The bind call runs the generated binding, which looks up all six views; the returned
         * Unbinder is not kept.
         */
        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
