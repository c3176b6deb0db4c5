/*
 * Binds a list of LiveShowBean items to live-show cards in a RecyclerView, grouping rows under a
 * date header and choosing one of four display states from the play date, live_type and start
 * time. Bookings live in the preference string "booked_live" as ",id|title" entries. bookLive
 * appends an entry and schedules a JPush local notification at the start time, cancelBooking
 * removes the entry and the notification, and isBooked tests membership. updateState finds its
 * bean through holder.position, so onBindViewHolder must set that field before calling it.
 */
package com.lanvonia.lanvonia.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.data.JPushLocalNotification;

import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.squareup.picasso.Picasso;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.BaseRecyclerAdapter;
import com.lanvonia.lanvonia.bean.LiveShowBean;
import com.lanvonia.lanvonia.bean.message.MnoticeBean;
import com.lanvonia.lanvonia.events.LiveBookedEvent;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.PreferenceHelper;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveAdapter extends BaseRecyclerAdapter<LiveAdapter.ViewHolder,LiveShowBean> {

    /**
     * State codes passed to updateState; each picks which of the countdown, status text, status
     * icon and booking buttons are shown.
     */
    private final int STATE_COUNTDOWN = 1;//即将开播

    private final int STATE_LIVE = 2;//直播中

    private final int STATE_COUNTDOWN_TODAY = 3;//今日即将开播

    /**
     * Chosen only for an item dated "今天" whose live_type is 1.
     */
    private final int STATE_ENDED = 4;

    /**
     * Holds the "booked_live" booking list read and written by bookLive, cancelBooking and
     * isBooked.
     */
    private   PreferenceHelper preferences;

    /**
     * One builder shared by every holder; each button click sets its message and buttons again
     * before show, so the settings from the previous click are overwritten.
     */
    AlertDialog.Builder dialog;


    public LiveAdapter(Context context,List<LiveShowBean> items) {
        super(context,items);
        preferences = new PreferenceHelper(context);
        dialog = new AlertDialog.Builder(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_live_homepage,parent,false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {

        final LiveShowBean bean = items.get(position);
        final ViewHolder holder = viewHolder;
        // Stored so that the click handlers and updateState can fetch this row's bean from items.
        holder.position = position;
        // A header and top padding appear only on the first row of each run of equal
        // live_play_date values, and later rows show a divider instead. Example: the dates A, A, B
        // give header, divider, header.
        if (position > 0){
            if (bean.live_play_date.equals(items.get(position-1).live_play_date)){
                holder.liveTimeTag.setVisibility(View.GONE);
                holder.livePaddingTop.setVisibility(View.GONE);
                holder.liveDivide.setVisibility(View.VISIBLE);
            }
            else {
                holder.livePaddingTop.setVisibility(View.VISIBLE);
                holder.liveTimeTag.setVisibility(View.VISIBLE);
                holder.liveTimeTag.setText(bean.live_play_date);
                holder.liveDivide.setVisibility(View.GONE);
            }
        }else {
            holder.livePaddingTop.setVisibility(View.VISIBLE);
            holder.liveTimeTag.setVisibility(View.VISIBLE);
            // Only the first row's header goes through formatPlayDate, which turns today's,
            // tomorrow's or the next day's yyyy/MM/dd value into a word; later headers show the
            // stored string.
            holder.liveTimeTag.setText(formatPlayDate(bean.live_play_date));
            holder.liveDivide.setVisibility(View.GONE);
        }

        //更新直播封面
        if(!TextUtils.isEmpty(bean.live_home_pic_url)) {
            Picasso.with(context)
                    .load(bean.live_home_pic_url)
                    .placeholder(R.mipmap.placeholder_live_list)
                    .fit()
                    .centerCrop()
                    .into(holder.liveHomeBackground);
        }else {
            holder.liveHomeBackground.setImageResource(R.mipmap.placeholder_live_list);
        }

        // Only the value 2 shows the hot badge, and every other value hides it so a recycled view
        // does not keep it.
        if (bean.live_is_hot == 2){
            holder.imgLiveHot.setVisibility(View.VISIBLE);
        }else {
            holder.imgLiveHot.setVisibility(View.GONE);
        }

        holder.liveTitle.setText(bean.live_title);
        // live_start_at is in seconds, which is why every time comparison in this class multiplies
        // it by 1000.
        holder.liveTime.setText("直播时间 "+ DateUtils.formatTime(bean.live_start_at));
        // This only sets which units the countdown displays; the running countdown is started
        // below.
        startCountdown(bean.live_start_at,holder.liveCountdown);
        // A recycled holder may still run the countdown and listener of its previous item.
        // Stopping the countdown and clearing the listener keeps that old onEnd from changing this
        // row.
        holder.liveCountdown.stop();
        holder.liveCountdown.setOnCountdownEndListener(null);
        //状态
        if (bean.live_play_date.equals("今天")){
            if (bean.live_type == 0){
                // Example: a live_start_at of 1,700,000,000 seconds becomes 1,700,000,000,000 ms
                // and is compared against the current epoch milliseconds.
                if ((bean.live_start_at*1000L) > System.currentTimeMillis()){
                    //今日倒计时
                    updateState(STATE_COUNTDOWN_TODAY,holder);
                    // The countdown receives the remaining milliseconds until the start.
                    holder.liveCountdown.start((bean.live_start_at*1000L) - System.currentTimeMillis());
                    holder.liveCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                        @Override
                        public void onEnd(CountdownView cv) {
                            //发布事件
                            EventBus.getDefault().post(new LiveBookedEvent(bean.id,bean.live_start_at, 2));
                            updateState(STATE_LIVE,holder);
                        }
                    });
                }else {
                    updateState(STATE_LIVE,holder);

                }
            }else if (bean.live_type == 1){//已结束
                updateState(STATE_ENDED,holder);
            }

        }else {//即将开播
            updateState(STATE_COUNTDOWN,holder);
            // The countdown starts for every non-today item, using the same remaining-milliseconds
            // value.
            holder.liveCountdown.start((bean.live_start_at*1000L) - System.currentTimeMillis());
            holder.liveCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    updateState(STATE_LIVE,holder);
                }
            });
        }

        // The bottom divider shows only under the last row.
        if(position == items.size()-1)
            holder.live_divideBottom.setVisibility(View.VISIBLE);
        else
            holder.live_divideBottom.setVisibility(View.GONE);
    }

    /**
     * The two countdown states produce identical views. They reset the buttons to "book", then
     * switch to "booked" and schedule the notification again when isBooked holds, which happens on
     * every bind. The live and ended states hide both buttons and call cancelBooking, so an item's
     * booking and notification are dropped once it is shown live or ended.
     */
    private void updateState(int status,ViewHolder holder){
        switch (status){
            case STATE_COUNTDOWN:{
                holder.liveCountdown.setVisibility(View.VISIBLE);
                holder.liveStateDesc.setVisibility(View.VISIBLE);
                holder.liveStateDesc.setText("距离直播");
                holder.liveShownStateImg.setVisibility(View.VISIBLE);
                holder.liveShownStateImg.setImageResource(R.mipmap.live_state_img_countdown);
                holder.btnLiveBook.setVisibility(View.VISIBLE);
                holder.btnLiveBooked.setVisibility(View.GONE);
                // holder.position must already point at this row, as set in onBindViewHolder, or
                // another item's booking is checked.
                if (isBooked(items.get(holder.position))){
                    //已经预订
                    holder.btnLiveBook.setVisibility(View.GONE);
                    holder.btnLiveBooked.setVisibility(View.VISIBLE);
                    scheduleNotification(items.get(holder.position));
                }
                break;
            }
            case STATE_COUNTDOWN_TODAY:{
                holder.liveCountdown.setVisibility(View.VISIBLE);
                holder.liveStateDesc.setVisibility(View.VISIBLE);
                holder.liveStateDesc.setText("距离直播");
                holder.liveShownStateImg.setVisibility(View.VISIBLE);
                holder.liveShownStateImg.setImageResource(R.mipmap.live_state_img_countdown);
                holder.btnLiveBook.setVisibility(View.VISIBLE);
                holder.btnLiveBooked.setVisibility(View.GONE);
                if (isBooked(items.get(holder.position))){
                    //已经预订
                    holder.btnLiveBook.setVisibility(View.GONE);
                    holder.btnLiveBooked.setVisibility(View.VISIBLE);
                    scheduleNotification(items.get(holder.position));
                }
                break;
            }
            case STATE_LIVE:{
                holder.liveStateDesc.setVisibility(View.VISIBLE);
                holder.liveShownStateImg.setVisibility(View.VISIBLE);
                holder.liveCountdown.setVisibility(View.GONE);
                holder.liveStateDesc.setText("直播中...");
                holder.liveShownStateImg.setImageResource(R.mipmap.live_shown);
                holder.btnLiveBook.setVisibility(View.GONE);
                holder.btnLiveBooked.setVisibility(View.GONE);
                // An item that has gone live is removed from "booked_live" and its notification is
                // cancelled.
                cancelBooking(items.get(holder.position));
                break;
            }
            case STATE_ENDED:{
                holder.liveStateDesc.setVisibility(View.VISIBLE);
                holder.liveShownStateImg.setVisibility(View.VISIBLE);
                holder.liveCountdown.setVisibility(View.GONE);
                holder.liveStateDesc.setText("已结束");
                holder.liveShownStateImg.setImageResource(R.mipmap.state_play_back);
                holder.btnLiveBook.setVisibility(View.GONE);
                holder.btnLiveBooked.setVisibility(View.GONE);
                cancelBooking(items.get(holder.position));
                break;
            }
        }

    }



    /**
     * Its view fields are filled by ButterKnife. Clicks on the card are passed to the adapter's
     * listener, while clicks on the two booking buttons change the booking directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener{

        int position;

        @BindView(R.id.live_padding_top)
         View livePaddingTop;
        @BindView(R.id.live_divide)
        View liveDivide;

        @BindView(R.id.live_time_tag)
        TextView liveTimeTag;
        @BindView(R.id.live_home_background)
         ImageView liveHomeBackground;
        @BindView(R.id.live_shown_state_img)
         ImageView liveShownStateImg;
        @BindView(R.id.live_state_desc)
         TextView liveStateDesc;
        @BindView(R.id.live_countdown)
         CountdownView liveCountdown;
        @BindView(R.id.live_title)
         TextView liveTitle;
        @BindView(R.id.live_time)
         TextView liveTime;

        @BindView(R.id.live_divide_bottom)
         View live_divideBottom;


        @BindView(R.id.live_item)
        LinearLayout layout;

        @BindView(R.id.img_live_hot)
        ImageView imgLiveHot;

        @BindView(R.id.btn_live_book)
        Button btnLiveBook;

        @BindView(R.id.btn_live_booked)
        Button btnLiveBooked;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind must run first, because layout and the buttons stay null until it fills them.
            ButterKnife.bind(this,itemView);

            layout.setOnClickListener(this);

            btnLiveBook.setOnClickListener(this);
            btnLiveBooked.setOnClickListener(this);
        }

        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            switch (v.getId()){
                case R.id.live_item:{
                    // With no listener set, a card click does nothing.
                    if(listener != null)
                        listener.onItemClick(v,position);
                    break;
                }
                case R.id.btn_live_book:{
                    // The buttons swap at once, before bookLive writes the preference and
                    // schedules the notification.
                    btnLiveBooked.setVisibility(View.VISIBLE);
                    btnLiveBook.setVisibility(View.GONE);

                    //预订直播
                    bookLive(items.get(position));
                    // Empty text replaces any "容我想想" negative button left on the shared builder by
                    // an earlier cancel prompt.
                    dialog.setNegativeButton("",null);
                    dialog.setMessage("您已成功预订此直播，开播后我们会发消息通知您。");
                    dialog.setPositiveButton("确定",null);
                    dialog.show();
                    break;
                }
                case R.id.btn_live_booked:{
                    dialog.setMessage("这么棒的直播确定要取消预定吗？");
                    // Only this positive button cancels the booking; the negative button just
                    // closes the dialog.
                    dialog.setPositiveButton("不预定了",new DialogInterface.OnClickListener(){
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            btnLiveBooked.setVisibility(View.GONE);
                            btnLiveBook.setVisibility(View.VISIBLE);
                            //取消预订
                            cancelBooking(items.get(position));
                        }
                    });
                    dialog.setNegativeButton("容我想想",null);
                    dialog.show();
                    break;
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {
            // Without a listener the long click is reported as not consumed.
            return listener != null ? listener.onItemLongClick(position) : false;
        }
    }

    /**
     * 格式化播放日期
     */
    private String formatPlayDate(String date){

        Date today = new Date();
        // The format uses the device's default time zone, so "today" means the local calendar
        // date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        String toda = sdf.format(today);// 当期日期
        // The check is an exact string comparison, so date must use the same zero-padded
        // yyyy/MM/dd form to match.
        if (toda.equals(date)){// 是今天
            return "今天";
        }else {
            // 明天
            Calendar cal = Calendar.getInstance();
            try {
                // Re-parsing the formatted string sets the calendar to midnight of today; if
                // parsing failed, cal would keep the current time.
                cal.setTime(sdf.parse(toda));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Adding to DAY_OF_YEAR rolls over month and year ends, so the last day of a year plus
            // one gives the first day of the next.
            cal.add(Calendar.DAY_OF_YEAR,1);
            String dat = sdf.format(cal.getTime());
            if (dat.equals(date)){
                return "明天";
            }
            // 后天
            cal = Calendar.getInstance();
            try {
                cal.setTime(sdf.parse(toda));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            cal.add(Calendar.DAY_OF_YEAR,2);
            dat = sdf.format(cal.getTime());
            if (dat.equals(date)){
                return "后天";
            }
            // Dates other than today, tomorrow or the day after are returned unchanged.
            return date;
        }
    }

    private CountdownView startCountdown(long second, final CountdownView countdownView){
        // Example: a start three hours away gives 10,800,000 ms, which is below 86,400,000, the
        // number of ms in one day, so the day field is hidden below.
        long totalMiliSecond = second * 1000L - System.currentTimeMillis() ;// 距离结束的毫秒数
        //自定义属性
        cn.iwgang.countdownview.DynamicConfig.Builder DynamicConfig = new cn.iwgang.countdownview.DynamicConfig.Builder();
        DynamicConfig.setShowDay(true)
                .setShowHour(true)
                .setShowMinute(true)
                .setShowSecond(true);
        if(totalMiliSecond < 86400000L){// 不足一天
            DynamicConfig.setShowDay(false);
        }
        // Only the display units are applied here; the caller starts the countdown with its own
        // remaining-time value.
        countdownView.dynamicShow(DynamicConfig.build());
        return countdownView;
    }

    private void scheduleNotification(LiveShowBean bean){
        JPushLocalNotification ln = new JPushLocalNotification();
        // The title is placed into the notification text as it is.
        ln.setContent("您预订的Wake直播"+bean.live_title+"开始啦，点击观看吧!");
        Map<String,String> extra = new HashMap<>();
        MnoticeBean mnoticeBean = new MnoticeBean();
        mnoticeBean.setSource_id(bean.id);
        String mnoticeString = new Gson().toJson(mnoticeBean);
        // The extras carry the type "10" and a JSON MnoticeBean whose source_id is the show id,
        // serialized with Gson and packed into a JSON object string.
        extra.put("stype","10");
        extra.put("mnotice",mnoticeString);
        JSONObject extraObject = new JSONObject(extra);
        ln.setExtras(extraObject.toString());
        // The notification fires at the show's start time in epoch milliseconds.
        ln.setBroadcastTime(bean.live_start_at * 1000L);
        // bean.id is also the key that cancelBooking passes to removeLocalNotification.
        ln.setNotificationId(bean.id);
        JPushInterface.addLocalNotification(context,ln);
    }

    /**
     * 添加预订
     */
    private void bookLive(LiveShowBean bean){
        String oldIds = preferences.getString("booked_live",""); //id1|title1,id2|title2
        StringBuilder sb = new StringBuilder(oldIds);
        // Each entry starts with a comma. From an empty store, booking id 5 titled "Show" gives
        // ",5|Show". Booking the same item again appends a second copy.
        sb.append(",").append(bean.id).append("|").append(bean.live_title);
        LogUtils.log(sb.toString()+"添加预定");
        preferences.put("booked_live",sb.toString());
        // The notification is scheduled after the preference has been saved.
        scheduleNotification(bean);
    }

    /**
     * 取消预订
     */
    private void cancelBooking(LiveShowBean bean){
        String oldIds = preferences.getString("booked_live","").trim(); //,id1|title1,id2|title2
        // String.replace removes every occurrence of ",id|title", so duplicate entries from
        // repeated bookings all disappear in one call.
        String newIds = oldIds.replace(","+bean.id+"|"+bean.live_title,""); //id1|title1,id2|title2
        LogUtils.log(newIds+"删除预定===,"+bean.id+"|"+bean.live_title);
        preferences.put("booked_live",newIds.trim());
        // Removal happens even when the item was never booked, because updateState calls this for
        // every live or ended row.
        JPushInterface.removeLocalNotification(context,bean.id);
    }

    /**
     * 判断是否已经预定
     */
    private boolean isBooked(LiveShowBean bean){
        String oldIds = preferences.getString("booked_live","").trim(); //id1|title1,id2|title2
        // The leading comma yields an empty first element, which never equals an "id|title" key.
        // Example: ",5|Show,7|Other" splits into "", "5|Show" and "7|Other", so id 7 titled
        // "Other" counts as booked.
        String ids[] = oldIds.split(",");
        if(oldIds.equals(""))
            return false;
        for (String id : ids){
            // A match needs both the id and the exact title, so a changed title makes a stored
            // booking no longer count.
            if ((bean.id+"|"+bean.live_title).equals(id))
                return true;
        }
        return false;
    }
}
