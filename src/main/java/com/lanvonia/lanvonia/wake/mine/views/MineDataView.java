/*
 * Practice statistics card. It inflates fragment_mine_data into itself, binds five text views,
 * opens HistoryActivity when the history entry is tapped, and setDataCenter writes four totals
 * from UserPracticeData as plain numbers.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.user.UserPracticeData;
import com.lanvonia.lanvonia.wake.practice.history.HistoryActivity;

public class MineDataView extends RelativeLayout implements View.OnClickListener {
    public MineDataView(Context context) {
        this(context, null);
    }

    public MineDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @BindView(R.id.tvPracticeHistory)
    TextView tvPracticeHistory;
    @BindView(R.id.tvPraticeToatlTime)
    TextView tvPraticeToatlTime;
    @BindView(R.id.tvPracticeDays)
    TextView tvPracticeDays;
    @BindView(R.id.tvPracticeCourses)
    TextView tvPracticeCourses;
    @BindView(R.id.tvCurMonthTime)
    TextView tvCurMonthTime;

    public MineDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_data, this);
        // inflate with a root attaches the layout and returns the root, so rootView is this view.
        // Binding must come before the listener is set, or tvPracticeHistory would still be null.
        ButterKnife.bind(this, rootView);
        tvPracticeHistory.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        HistoryActivity.start(getContext());
    }

    /**
     * practiceData must not be null; each total goes through String.valueOf with no units, so 125
     * minutes shows as "125".
     */
    public void setDataCenter(UserPracticeData practiceData) {
        tvPraticeToatlTime.setText(String.valueOf(practiceData.totalMinutes));
        tvPracticeDays.setText(String.valueOf(practiceData.totalDay));
        tvPracticeCourses.setText(String.valueOf(practiceData.totalLessonCount));
        tvCurMonthTime.setText(String.valueOf(practiceData.monthTotalMinutes));
    }
}
