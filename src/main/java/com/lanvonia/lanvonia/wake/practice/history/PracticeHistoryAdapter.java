/*
 * Binds practice-history records into list rows. Each row shows its date title, lesson name,
 * duration, energy and lesson image, and the row's share control is registered as a child click.
 * Whether the date title shows depends on headerMode. In mode 1 it never shows. In other modes it
 * shows for the first record and for any record whose day differs from the record before it.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;

import java.util.Calendar;
import java.util.List;

public class PracticeHistoryAdapter extends BaseQuickAdapter<PracticeHistoryBean, BaseViewHolder> {

    /**
     * Starts at 0 and changes only through setDataWithMode; it chooses the date-title rule used in
     * bindItem.
     */
    private int headerMode;

    public PracticeHistoryAdapter() {
        super(R.layout.practice_history_item);
    }

    /**
     * Sets the mode before the data, so the refresh caused by the new data already uses the new
     * mode.
     */
    public void setDataWithMode(int mode, @Nullable List<PracticeHistoryBean> newData) {
        headerMode = mode;
        super.setNewData(newData);
    }

    protected void bindItem(BaseViewHolder helper, PracticeHistoryBean item) {
        helper.setText(R.id.history_date_tv, String.format("%s 习练记录", DateUtils.format(item.log_practice_create_at, "M月d日")));

        helper.setText(R.id.lesson_name_tv, item.lesson_name);
        // The practice time is scaled by 1000 as a double before it is formatted as a duration.
        helper.setText(R.id.item_practice_time_tv, DateUtils.formatDuration(item.log_practice_time * 1000d));
        //能量值大于0才显示
        if(item.log_practice_energy_value>0){
            helper.setText(R.id.item_practice_energy_tv, String.valueOf(item.log_practice_energy_value));
        } else {
            // Rows are recycled, so zero or negative energy must clear any text left from an
            // earlier record.
            helper.setText(R.id.item_practice_energy_tv, "");
        }
        ImageLoader.getInstance().loadUrlCenterCropped(mContext, item.lesson_big_url, (ImageView) helper.getView(R.id.lesson_image));

        // Clicks on the share control reach the adapter's child-click listener, not the row-click
        // listener.
        helper.addOnClickListener(R.id.tv_share_history_record);

        int pos = helper.getAdapterPosition();
        // Turns the adapter position into a data index. For example, with one header, adapter
        // position 3 becomes index 2 and is compared with index 1.
        pos -= getHeaderLayoutCount(); // 减去headerview
        // Here setGone(id, true) makes the view visible and setGone(id, false) hides it.
        if (headerMode == 1) { // 模式1下始终隐藏日期标题
            helper.setGone(R.id.history_date_tv, false);
        } else if (pos == 0) {
            helper.setGone(R.id.history_date_tv, true); // 第一条数据显示title
        } else {
            // If there is no earlier record, the title is shown.
            PracticeHistoryBean prevItem = getItem(pos - 1);
            if (prevItem == null) {
                helper.setGone(R.id.history_date_tv, true);
            } else {
                Calendar curCal = Calendar.getInstance();
                curCal.setTimeInMillis(item.log_practice_create_at);
                Calendar prevCal = Calendar.getInstance();
                prevCal.setTimeInMillis(prevItem.log_practice_create_at);
                // 当前item和前一个item不是同一天，显示title
                helper.setGone(R.id.history_date_tv, !HistoryTableBuilder.isSameDay(curCal, prevCal));
            }
        }
    }

    /**
     * Still replaces the data, but leaves headerMode as it was; setDataWithMode sets both
     * together.
     */
    @Deprecated
    @Override
    public void setNewData(@Nullable List<PracticeHistoryBean> data) {
        super.setNewData(data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, PracticeHistoryBean practiceHistoryBean) {
        bindItem(baseViewHolder,practiceHistoryBean);
    }
}
