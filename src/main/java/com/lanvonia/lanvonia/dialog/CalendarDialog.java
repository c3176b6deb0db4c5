/*
 * Shows a month calendar of practice days that can be paged back and forth between the user's
 * registration and the current month. Each month is one SheetItem from the history table, with the
 * last item taken as the current month. currentIndex and the calendar field move together: each
 * arrow click resets calendar to today and shifts it by the index offset. refreshCalendar then
 * reloads the marked days and greys out any arrow that would pass today or the registration time.
 * The longest streak comes from the user session.
 */
package com.lanvonia.lanvonia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.aigestudio.datepicker.cons.DPMode;
import cn.aigestudio.datepicker.views.DatePicker;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.lesson.PracticeHistoryBean;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.wake.practice.history.entity.HistoryTable;
import com.lanvonia.lanvonia.wake.practice.history.entity.SheetItem;

import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CalendarDialog extends Dialog implements View.OnClickListener {
    /**
     * Holds day-of-month strings for the shown month; being a set, several practices on one day
     * count once.
     */
    private Set markedDays = new LinkedHashSet();
    private HistoryTable historyTable;
    private List<SheetItem> sheetItems;
    private TextView dateView;
    private TextView monthDaysView;
    private TextView allDaysView;
    private DatePicker datePicker;
    private ImageView turnRightView;
    private ImageView turnLeftView;
    /**
     * Index into sheetItems; its month offset from today is currentIndex - (monthCount - 1), so
     * the last index is offset 0.
     */
    private int currentIndex;
    private int monthCount;
    private long registerTime;
    /**
     * Today's time in seconds, taken once in initViews; every navigation recomputes the shown
     * month from this fixed point rather than stepping from the previous one.
     */
    private long todaySeconds;
    private Calendar calendar;

    public CalendarDialog(Activity context, HistoryTable historyTable) {
        super(context, R.style.ActionSheetDialogStyle);
        this.historyTable = historyTable;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable());
        this.setContentView(R.layout.aaa_card_calender);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.setCanceledOnTouchOutside(true);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    private void initViews() {
        calendar = Calendar.getInstance();
        dateView = (TextView) findViewById(R.id.tvDate);
        monthDaysView = (TextView) findViewById(R.id.tvMonthDays);
        allDaysView = (TextView) findViewById(R.id.tvAllDays);
        turnLeftView = (ImageView) findViewById(R.id.ivTurnLeft);
        turnLeftView.setOnClickListener(this);
        turnRightView = (ImageView) findViewById(R.id.ivTurnRight);
        turnRightView.setOnClickListener(this);
        datePicker = (DatePicker) findViewById(R.id.datePicker);
        datePicker.a = dateView;
        datePicker.setFestivalDisplay(false);
        datePicker.setTodayDisplay(false);
        datePicker.setHolidayDisplay(false);
        datePicker.setDeferredDisplay(false);
        datePicker.setMode(DPMode.SINGLE);

        sheetItems = historyTable.getMonthSheet().getSheetItemList();
        monthCount = sheetItems.size();
        // Starts on the last sheet item, the month containing today.
        currentIndex = monthCount - 1;

        UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
        allDaysView.setText(String.valueOf(userAccountDetail.ud_punchclock_max_continuous));

        registerTime = UserSession.getInstance().getUserAccount().u_create_at;
        // On the first refreshCalendar, the shown time equals this value, so the right arrow
        // starts greyed out.
        todaySeconds = calendar.getTimeInMillis() / 1000;
        refreshCalendar();
        if (registerTime == todaySeconds) {
            grayOutView(turnLeftView);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivTurnLeft) {
            // Example with monthCount 3: currentIndex goes from 2 to 1, calendar resets to today
            // and moves 1 - 2 = -1 months, showing the previous month.
            currentIndex--;
            calendar.setTimeInMillis(todaySeconds * 1000);
            calendar.add(Calendar.MONTH, currentIndex - (monthCount - 1));
            refreshCalendar();
        } else if (v.getId() == R.id.ivTurnRight) {
            // Mirror of the left step; from index 1 with monthCount 3 the offset returns to 0,
            // which is today's month.
            currentIndex++;
            calendar.setTimeInMillis(todaySeconds * 1000);
            calendar.add(Calendar.MONTH, currentIndex - (monthCount - 1));
            refreshCalendar();
        }

    }

    private void refreshCalendar() {
        loadMarkedDays(currentIndex);
        // The count of distinct practice days in the shown month.
        monthDaysView.setText(String.valueOf(markedDays.size()));
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get months 1 to 12.
        int month = calendar.get(Calendar.MONTH) + 1;
        datePicker.a(markedDays, year, month);
        // The shown time keeps today's day and clock time shifted by whole months, so it reaches
        // todaySeconds only at offset 0. It is compared with registerTime as seconds.
        long comparedSeconds = calendar.getTimeInMillis() / 1000;
        if (comparedSeconds >= todaySeconds) {
            grayOutView(turnRightView);
        } else if (!turnRightView.isEnabled()) {
            turnRightView.clearColorFilter();
            turnRightView.setEnabled(true);
        }
        if (comparedSeconds <= registerTime) {
            grayOutView(turnLeftView);
        } else if (!turnLeftView.isEnabled()) {
            turnLeftView.clearColorFilter();
            turnLeftView.setEnabled(true);
        }
    }

    private void loadMarkedDays(int index) {
        markedDays.clear();
        // An index outside the sheet list leaves the set empty, so the month shows a count of 0
        // and no marks.
        if (index < 0 || index >= monthCount) return;
        SheetItem sheetItem = sheetItems.get(index);
        List<PracticeHistoryBean> historyList = sheetItem.getHistoryList();
        // Uses a local Calendar so the field that holds the shown month is not moved.
        Calendar calendar = Calendar.getInstance();
        for (PracticeHistoryBean practiceHistoryBean : historyList) {
            long log_practice_create_at = practiceHistoryBean.log_practice_create_at;
            // The timestamp is read as milliseconds and only its day of month is kept; for
            // example, two practices on the 3rd and one on the 5th give {"3","5"}, size 2.
            calendar.setTimeInMillis(log_practice_create_at);
            String day = String.valueOf(calendar.get(Calendar.DATE));
            markedDays.add(day);
        }
    }

    /**
     * Zero saturation draws the arrow in grey, and disabling it stops its click listener until
     * refreshCalendar clears the filter and re-enables it.
     */
    private void grayOutView(ImageView view) {
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.0f);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(
                colorMatrix);
        view.setColorFilter(filter);
        view.setEnabled(false);
    }
}
