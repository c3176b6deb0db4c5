/*
 * Backs a ListView of open sub-groups, showing each one's owner avatar and name, how many people
 * are still needed, a live countdown to its end and a join button. getView reuses rows through a
 * holder kept in the view tag. Each bind restarts that holder's timer, and every timer is also
 * kept in the timers map so cancelTimers can stop them all. Join taps pass the sub-group id to the
 * listener given at construction.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.SubGroupBookingBean;

import java.util.List;

/**
 * 拼团子团列表适配器
 */
public class SubGroupBookingAdapter extends BaseAdapter {

    private Context context;
    private List<SubGroupBookingBean> subGroups;
    /**
     * Shared by all timers and overwritten on each tick just before being shown.
     */
    private String countDownText = "";
    /**
     * Keyed by the hashCode of each holder's countdown TextView, so a reused row's new timer
     * replaces its old entry.
     */
    private SparseArray<CountDownTimer> timers;
    private boolean buttonEnabled = true;
    OnJoinClickListener listener;


    public SubGroupBookingAdapter(Context context,List<SubGroupBookingBean> subGroups,OnJoinClickListener listener){
        this.context =context;
        this.subGroups = subGroups;
        this.listener = listener;
        timers = new SparseArray<>();
    }

    /**
     * Only changes rows bound after the call; rows already on screen keep their button until
     * getView runs again.
     */
    public void setEnabled(boolean allowClickJoinBtn){
        buttonEnabled = allowClickJoinBtn;
    }

    @Override
    public int getCount() {
        return subGroups.size();
    }

    @Override
    public Object getItem(int position) {
        return subGroups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SubGroupViewHolder holder = null;
        View convertView1;
        // A new row gets its holder built once and stored in the tag; a recycled row reads it back
        // and skips the view lookups.
        if(convertView == null){
            holder = new SubGroupViewHolder();
            convertView1 = LayoutInflater.from(context).inflate(R.layout.item_show_groupbooking,null);
            holder.icon = (ImageView) convertView1.findViewById(R.id.image_coach_icon_url);
            holder.userName = (TextView) convertView1.findViewById(R.id.userName);
            holder.countDownText = (TextView) convertView1.findViewById(R.id.countDownTime);
            holder.restPersonText = (TextView) convertView1.findViewById(R.id.rest_person);
            holder.joinButton = (TextView) convertView1.findViewById(R.id.group_book_btn);
            convertView1.setTag(holder);
        }else{
            holder = (SubGroupViewHolder) convertView.getTag();
            convertView1 = convertView;
        }

        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context,subGroups.get(position).u_icon_url,holder.icon,R.mipmap.user_head);
        holder.userName.setText(subGroups.get(position).nickname);
        // Places still open; a full or overfilled group shows 0, e.g. standard 3 with 1 joined
        // shows "还差2个人,", and 5 joined of 4 shows 0.
        int restPersonCount = subGroups.get(position).activity_group_booking_standard_participation_amount - subGroups.get(position).activity_group_booking_has_participated_amount;
        if(restPersonCount >0){
            holder.restPersonText.setText("还差"+restPersonCount+"个人,");
        }else {
            holder.restPersonText.setText("还差"+0+"个人,");
        }

        // Runs on every bind, so a recycled row cancels the timer of the group it showed before.
        startCountDown(holder,subGroups.get(position).activity_sub_group_booking_end_at);

        if(buttonEnabled){
            holder.joinButton.setVisibility(View.VISIBLE);
        }else {
            holder.joinButton.setVisibility(View.GONE);
        }

        holder.joinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured at bind time, which is why it is final.
                listener.onJoinClick(subGroups.get(position).id);
            }
        });

        return convertView1;
    }

    public void cancelTimers() {
        if (timers == null) {
            return;
        }
        for (int i = 0, size = timers.size(); i < size; i++) {
            CountDownTimer max = timers.get(timers.keyAt(i));
            if (max != null) max.cancel();
        }
    }


    private void startCountDown(final SubGroupViewHolder holder, long endAt) {
        if (holder.timer != null) {
            holder.timer.cancel();
        }

        if (endAt > 0) {
            // endAt is in seconds; e.g. an end 3600 s ahead gives a 3,600,000 ms timer ticking
            // each second.
            long time = endAt * 1000 - System.currentTimeMillis();
            holder.timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countDownText = "剩余" + DateUtils.formatRemaining((double)millisUntilFinished);
                    holder.countDownText.setText(countDownText);
                }

                @Override
                public void onFinish() {
                    countDownText = "剩余" + DateUtils.formatRemaining(0.0D);
                    holder.countDownText.setText(countDownText);
                }
            }.start();
            // Kept so cancelTimers can reach it once the row is rebound.
            timers.put(holder.countDownText.hashCode(), holder.timer);
        } else {
            // With no positive end time, the text shows a formatted end time instead of a
            // countdown.
            holder.countDownText.setText(DateUtils.formatEndTime(endAt*1000)+"结束");
        }
    }

    private class SubGroupViewHolder {
        ImageView icon;
        TextView userName;
        TextView countDownText;
        TextView restPersonText;
        TextView joinButton;
        CountDownTimer timer;
    }

    public interface OnJoinClickListener {
        void onJoinClick(long bookingId);
    }

}
