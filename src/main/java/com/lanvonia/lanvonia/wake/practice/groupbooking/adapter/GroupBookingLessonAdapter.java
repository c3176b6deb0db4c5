/*
 * Shows a list of group-booking lessons as RecyclerView rows, each with a cover image, title,
 * price, group size, participant count, a status button and a countdown or end-time line.
 * onBindViewHolder fills each row. It picks the button state through applyStatusFromFlags (creator
 * mode) or applyStatusFromFlagsShort (any other mode), then updateTimerState picks between a live
 * CountDownTimer and a static end-time text. Every started timer is also kept in the timers map so
 * the owner can stop them all with cancelTimers. Row clicks reach one adapter-level listener,
 * which reads the position from the row's tag.
 */
package com.lanvonia.lanvonia.wake.practice.groupbooking.adapter;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.groupbooking.bean.GroupBookingLessonBean;

import java.util.List;

public class GroupBookingLessonAdapter extends RecyclerView.Adapter<GroupBookingLessonAdapter.GroupBookingViewHolder>
        implements View.OnClickListener {

    private List<GroupBookingLessonBean> lessons;
    private Context context;
    private int screenWidth;
    /**
     * Scratch text shared by every running timer: each tick overwrites it and formats it at once,
     * so no value outlives a single tick.
     */
    private String countDownText = "";
    /**
     * Keyed by the hashCode of a holder's countdown TextView, so rebinding the same holder puts
     * its new timer in place of the old entry instead of adding one.
     */
    private SparseArray<CountDownTimer> timers;
    /**
     * Selects the status and countdown rules. A value other than MODE_CREATOR or MODE_JOINER uses
     * the short status rules and leaves the countdown text as it was.
     */
    private int mode;
    public static int MODE_CREATOR = 1;
    public static int MODE_JOINER = 2;

    private OnItemClickListener2 itemClickListener;

    /**
     * Written by applyStatusFromFlags or applyStatusFromFlagsShort on every bind, just before
     * applyStatus reads it; -1 only before the first bind.
     */
    int buttonStatus = -1;

    public GroupBookingLessonAdapter(Context context, List<GroupBookingLessonBean> bookingBeen, int mode) {
        itemClickListener = null;
        this.lessons = bookingBeen;
        this.context = context;
        this.mode = mode;
        timers = new SparseArray<>();
        screenWidth = DisplayUtil.getScreenWidth(context);
    }

    @Override
    public GroupBookingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_groupbooking_list, parent, false);
        GroupBookingViewHolder holder = new GroupBookingViewHolder(view);
        // One adapter-level listener serves all rows; the position it reports comes from the tag
        // set at bind time, not from view creation.
        view.setOnClickListener(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(GroupBookingViewHolder holder, int position) {

        // Read back and cast to Integer in onClick, so this tag must stay an Integer position.
        holder.itemView.setTag(position);

        GroupBookingLessonBean bookingBean = lessons.get(position);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Keeps the cover at a 750:444 aspect: on a 1080 px screen, 1080 * 444 = 479520, / 750 =
        // 639 px tall (integer division after multiplying, so no precision is lost early).
        params.height = screenWidth * 444 / 750;
        params.width = screenWidth;

        holder.itemLayout.setLayoutParams(params);
        //状态赋值
        if (mode == MODE_CREATOR) {
            // Creator rows also depend on whether the user has joined as head; hasParticipatedHead
            // other than 1 gives the "去拼团" state.
            applyStatusFromFlags(holder.joinButton,
                    bookingBean.activity_sub_group_booking_participation_status,
                    bookingBean.hasParticipatedHead,
                    bookingBean.hasRefundingOrders,
                    bookingBean.hasRefundedOrders
            );
        } else {
            applyStatusFromFlagsShort(holder.joinButton,
                    bookingBean.activity_sub_group_booking_participation_status,
                    bookingBean.hasRefundingOrders,
                    bookingBean.hasRefundedOrders
            );
        }
        // Called on every bind so a recycled holder either restarts its timer for the new lesson
        // or stops the one left from the previous lesson.
        updateTimerState(bookingBean, holder);
        ImageLoader.getInstance().loadUrlWithPlaceholderAndError(context,
                bookingBean.activity_group_booking_list_pic_url,
                holder.headImage,
                R.drawable.ic_liveyoga_detail_place_hold);
        holder.titleText.setText(bookingBean.activity_group_booking_title);
        // Source types other than 1 and 2 clear the category text.
        if (bookingBean.activity_group_booking_source_type == 1) {
            holder.categoryText.setText("跟名师");
        } else if (bookingBean.activity_group_booking_source_type == 2) {
            holder.categoryText.setText("定计划");
        } else {
            holder.categoryText.setText("");
        }
        holder.priceText.setText("¥" + bookingBean.activity_group_booking_price);
        holder.personCountText.setText(bookingBean.activity_group_booking_standard_participation_amount + "人团");
        holder.personCountDetailText.setText("邀请" + (bookingBean.activity_group_booking_standard_participation_amount - 1) + "人好友即可成团");
        holder.participantsText.setText(bookingBean.activity_group_booking_show_participation_amount + "人参与");
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows nothing instead of failing.
        return lessons == null || lessons.isEmpty() ? 0 : lessons.size();
    }

    @Override
    public void onClick(View v) {
        // Clicks before a listener is set are dropped.
        if (null != itemClickListener) {
            itemClickListener.onItemClick(v, (Integer) v.getTag());
        }
    }

    public class GroupBookingViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout itemLayout;
        public ImageView headImage;
        public TextView titleText;
        public TextView categoryText;
        public TextView priceText;
        public TextView personCountText;
        public TextView personCountDetailText;
        public TextView countDownText;
        public TextView participantsText;
        public TextView joinButton;
        /**
         * The timer currently driving this holder's countDownText; replaced or cancelled on each
         * bind.
         */
        public CountDownTimer countDownTimer;


        public GroupBookingViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.lesson_pic_layout);
            headImage = (ImageView) itemView.findViewById(R.id.lesson_pic);
            titleText = (TextView) itemView.findViewById(R.id.lessonTitle);
            categoryText = (TextView) itemView.findViewById(R.id.lessonCategory);
            priceText = (TextView) itemView.findViewById(R.id.groupbooking_price);
            personCountText = (TextView) itemView.findViewById(R.id.groupbooking_person_count);
            personCountDetailText = (TextView) itemView.findViewById(R.id.groupbooking_person_count_detail);
            countDownText = (TextView) itemView.findViewById(R.id.count_down_time);
            participantsText = (TextView) itemView.findViewById(R.id.paticipate_person);
            joinButton = (TextView) itemView.findViewById(R.id.group_booking_btn);
        }
    }


    private void updateTimerState(GroupBookingLessonBean lesson, GroupBookingViewHolder holder) {
        if (mode == MODE_CREATOR) {
            // In creator mode a live countdown needs both an in-progress sub-group (status 1) and
            // the user as its head; joiner mode needs only status 1.
            if (lesson.activity_sub_group_booking_participation_status == 1 && lesson.hasParticipatedHead == 1) {
                startCountDown(holder, lesson.activity_sub_group_booking_end_at);
            } else {
                holder.countDownText.setText(DateUtils.formatEndTime(lesson.activity_group_booking_end_at) + "结束");
                // Stops a timer left from an earlier lesson in this holder, which would otherwise
                // keep writing its countdown over the static end time.
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
            }
        } else if (mode == MODE_JOINER) {
            if (lesson.activity_sub_group_booking_participation_status == 1) {
                startCountDown( holder, lesson.activity_sub_group_booking_end_at);
            } else {
                holder.countDownText.setText(DateUtils.formatEndTime(lesson.activity_group_booking_end_at) + "结束");
                if (holder.countDownTimer != null) {
                    holder.countDownTimer.cancel();
                }
            }
        }
    }

    /**
     * Cancels every timer ever stored; entries are not removed, so calling it twice only cancels
     * the same timers again.
     */
    public void cancelTimers() {

        if (timers == null) {
            return;
        }

        Logger.e("TAG", new Object[]{"size :  " + timers.size()});
        for (int i = 0, size = timers.size(); i < size; i++) {
            CountDownTimer max = timers.get(timers.keyAt(i));
            if (max != null) max.cancel();
        }
    }

    private void startCountDown(final GroupBookingViewHolder holder, long endAt) {

        // Cancelling first means a holder never has two timers writing to the same TextView.
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }

        if (endAt > 0) {
            // endAt is in seconds and is scaled to milliseconds before subtracting the current
            // time; e.g. an end 90 s ahead gives a 90000 ms timer ticking every 1000 ms.
            long time = endAt * 1000 - System.currentTimeMillis();
            holder.countDownTimer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    countDownText = "剩余" + DateUtils.formatRemainingHms(millisUntilFinished);
                    holder.countDownText.setText(formatCountDown(countDownText));
                }

                @Override
                public void onFinish() {
                    countDownText = "剩余" + DateUtils.formatRemainingHms(0L);
                    holder.countDownText.setText(formatCountDown(countDownText));
                }
            }.start();
            // Registered so cancelTimers can reach it even after the holder has been rebound.
            timers.put(holder.countDownText.hashCode(), holder.countDownTimer);
        } else {
            // A missing or non-positive end time shows an all-zero countdown with the same
            // highlighting.
            holder.countDownText.setText(formatCountDown("剩余00小时00分00秒"));
        }
    }

    /**
     * Highlights the hour, minute and second digits with grey background and white text. It relies
     * on the text starting with two characters, then digits followed by 小, 分 and 秒.
     */
    private SpannableString formatCountDown(String text) {

        int hourIndex = text.indexOf("小");
        int minuteIndex = text.indexOf("分");
        int secondIndex = text.indexOf("秒");
        SpannableString spannableString = new SpannableString(text);

        // For "剩余01小时02分03秒", 小 is at index 4, so the hour span is [2,4) and covers "01".
        spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.app_text_a0a4a7)), 2, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), 2, hourIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // hourIndex + 2 skips both characters of "小时": in the example [6,8) covers "02".
        spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.app_text_a0a4a7)), hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), hourIndex + 2, minuteIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // minuteIndex + 1 skips the one-character "分": in the example [9,11) covers "03".
        spannableString.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.app_text_a0a4a7)), minuteIndex + 1, secondIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.white)), minuteIndex + 1, secondIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * Maps the flags to a button state. Not joined gives 0. If joined, status 1 or 2 passes
     * through; otherwise refunding gives 5, refunded gives 4, else 3. Example: joined, status 3,
     * refunding 0, refunded 1 gives 4 ("再一拼"). Status wins over the refund flags.
     */
    private void applyStatusFromFlags(TextView stateText, int status, int hasParticipated, int hasRefunding, int hasRefunded) {
        if (hasParticipated == 1) {
            if (status == 1) {
                buttonStatus = 1;
            } else if (status == 2) {
                buttonStatus = 2;
            } else if (hasRefunding == 1) {
                buttonStatus = 5;
            } else if (hasRefunded == 1) {
                buttonStatus = 4;
            } else {
                buttonStatus = 3;
            }
        } else {
            buttonStatus = 0;
        }
        applyStatus(stateText, buttonStatus);
    }

    /**
     * Same order as applyStatusFromFlags without the joined check, so the "去拼团" state (0) never
     * comes out of it.
     */
    private void applyStatusFromFlagsShort(TextView stateText, int status, int hasRefunding, int hasRefunded) {

        if (status == 1) {
            buttonStatus = 1;
        } else if (status == 2) {
            buttonStatus = 2;
        } else if (hasRefunding == 1) {
            buttonStatus = 5;
        } else if (hasRefunded == 1) {
            buttonStatus = 4;
        } else {
            buttonStatus = 3;
        }
        applyStatus(stateText, buttonStatus);
    }

    //将拼团状态应用到按钮
    private void applyStatus(TextView stateText, int status) {
        // Only 0 to 5 are handled; any other value leaves the button text and colour from the
        // row's previous bind.
        switch (status) {
            case 0:
                stateText.setText("去拼团");
                stateText.setBackgroundColor(context.getResources().getColor(R.color.appgreen));
                break;
            case 1:
                stateText.setText("拼团中");
                stateText.setBackgroundColor(context.getResources().getColor(R.color.appgreen));
                break;
            case 2:
                stateText.setText("已拼团");
                stateText.setBackgroundColor(context.getResources().getColor(R.color.app_text_5a7183));
                break;
            case 3:
                stateText.setText("拼团失败");
                stateText.setBackgroundColor(context.getResources().getColor(R.color.app_text_5a7183));
                break;
            case 4:
                stateText.setText("再一拼");
                stateText.setBackgroundColor(context.getResources().getColor(R.color.appgreen));
                break;
            case 5:
                stateText.setText("退款中");
                stateText.setBackgroundColor(context.getResources().getColor(R.color.app_text_5a7183));
                break;
        }
    }

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.itemClickListener = listener;
    }

    /**
     * A position of -1 never occurs here, since every row has an Integer tag by the time it is
     * clickable.
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position);
    }
}
