/*
 * List adapter over an activity's date entries that formats each entry and shows a check mark only
 * on the row whose position equals selectedPosition.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.AdapterViewHolder;
import com.lanvonia.lanvonia.adapter.base.BaseListAdapter;
import com.lanvonia.lanvonia.bean.OfflineActDetail;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Dates of an offline activity to choose from; the row at selectedPosition shows as checked.
 * Rows need offline_act_date_text and offline_act_date_check.
 */
public class OfflineActDateAdapter extends BaseListAdapter<OfflineActDetail> {

    /**
     * This field is public and is read only when a row is bound, so a new value shows once the
     * rows are bound again.
     */
    public int selectedPosition;

    public OfflineActDateAdapter(Context context, int layoutId, List<OfflineActDetail> details, int selectedPosition) {
        super(context, layoutId);
        this.selectedPosition = selectedPosition;
        setItems(details);
    }

    /**
     * "yyyy.MM.dd HH:mm-HH:mm" from the detail's date and start/stop times (seconds).
     */
    public static String formatDate(OfflineActDetail detail) {
        // New formatters are built on each call and use the default time zone; multiplying by
        // 1000L makes the product a long, so 1,600,000,000 seconds gives 1,600,000,000,000 ms
        // instead of overflowing int.
        SimpleDateFormat day = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return day.format(new Date(detail.offline_activity_detail_date * 1000L)) + " "
                + time.format(new Date(detail.offline_activity_detail_start_at * 1000L)) + "-"
                + time.format(new Date(detail.offline_activity_detail_stop_at * 1000L));
    }

    @Override
    public void convert(AdapterViewHolder holder, OfflineActDetail item, int position) {
        holder.setText(R.id.offline_act_date_text, formatDate(item));
        // On unchecked rows the mark is set to GONE, not INVISIBLE.
        holder.setVisible(R.id.offline_act_date_check, position == selectedPosition);
    }
}
