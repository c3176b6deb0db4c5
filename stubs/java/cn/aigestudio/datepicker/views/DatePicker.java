// Stand-in for the app's fork of AigeStudio DatePicker (not on Maven Central; the fork's members keep the names its
// caller uses: field a = the title TextView, a(markedDays, year, month) = show a month): a month grid of days, with
// the given days of the month (as strings, "1".."31") marked and, in SINGLE mode, a tapped day selected.
package cn.aigestudio.datepicker.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Collections;
import java.util.Set;

import cn.aigestudio.datepicker.cons.DPMode;

public class DatePicker extends LinearLayout {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    public TextView a;
    private DPMode mode = DPMode.MULTIPLE;
    private boolean festivalDisplay = true;
    private boolean todayDisplay = true;
    private boolean holidayDisplay = true;
    private boolean deferredDisplay = true;
    private final LinearLayout grid;
    private TextView selected;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout week = new LinearLayout(context);
        for (String day : WEEK) {
            week.addView(cell(context, day, Color.GRAY), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(week, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        a(Collections.<String>emptySet(), now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
    }

    private TextView cell(Context context, String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, pad, 0, pad);
        return view;
    }

    public void setDate(int year, int month) {
        a(Collections.<String>emptySet(), year, month);
    }

    /** Shows month (1-12) of year, marking the days of the month listed in markedDays. */
    public void a(Set markedDays, int year, int month) {
        if (a != null) {
            a.setText(year + "年" + month + "月");
        }
        grid.removeAllViews();
        selected = null;
        Context context = getContext();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int firstWeekday = c.get(Calendar.DAY_OF_WEEK) - 1;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) == month - 1;
        LinearLayout row = null;
        for (int i = 0; i < firstWeekday + days; i++) {
            if (i % 7 == 0) {
                row = new LinearLayout(context);
                grid.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            int day = i - firstWeekday + 1;
            TextView view = cell(context, day > 0 ? String.valueOf(day) : "", Color.DKGRAY);
            if (day > 0) {
                boolean marked = markedDays != null && markedDays.contains(String.valueOf(day));
                if (marked) {
                    GradientDrawable dot = new GradientDrawable();
                    dot.setShape(GradientDrawable.OVAL);
                    dot.setColor(Color.parseColor("#5CC7A2"));
                    view.setBackground(dot);
                    view.setTextColor(Color.WHITE);
                } else if (todayDisplay && thisMonth && today.get(Calendar.DAY_OF_MONTH) == day) {
                    view.setTextColor(Color.parseColor("#5CC7A2"));
                }
                view.setSelected(marked);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pick((TextView) v);
                    }
                });
            }
            row.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        while (row != null && row.getChildCount() < 7) {
            row.addView(cell(context, "", Color.DKGRAY), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void pick(TextView day) {
        if (mode == DPMode.SINGLE) {
            if (selected != null) {
                selected.setActivated(false);
            }
            selected = day;
            day.setActivated(true);
        } else if (mode == DPMode.MULTIPLE) {
            day.setActivated(!day.isActivated());
        }
    }

    public void setMode(DPMode mode) {
        this.mode = mode;
    }

    /**
     * This stub stores festivalDisplay, holidayDisplay and deferredDisplay but never reads them,
     * so no festival, holiday or deferred-day text appears; AigeStudio DatePicker shows such text
     * in its month view when these are on.
     */
    public void setFestivalDisplay(boolean festivalDisplay) {
        this.festivalDisplay = festivalDisplay;
    }

    public void setTodayDisplay(boolean todayDisplay) {
        this.todayDisplay = todayDisplay;
    }

    public void setHolidayDisplay(boolean holidayDisplay) {
        this.holidayDisplay = holidayDisplay;
    }

    public void setDeferredDisplay(boolean deferredDisplay) {
        this.deferredDisplay = deferredDisplay;
    }
}
