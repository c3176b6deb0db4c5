/*
 * Shows daily lessons on a home card as a horizontal RecyclerView, with a "more" label that opens
 * DailyLessonListActivity. The adapter, layout manager and spacing decoration are created once
 * during construction. After that, setDailyLessonList only swaps the adapter's data, or hides the
 * whole card when there are no items.
 */
package com.lanvonia.lanvonia.wake.wclassroom.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetDailyListRes;
import com.lanvonia.lanvonia.wake.wclassroom.activity.DailyLessonListActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.DialyLessonAdapter;

public class DailyLessonView extends ConstraintLayout implements View.OnClickListener{
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvDailyMore)
    TextView tvDailyMore;
    @BindView(R.id.lessonRecycler)
    RecyclerView lessonRecycler;
    private DialyLessonAdapter adapter;
    public DailyLessonView(Context context) {
        this(context,null);
    }

    public DailyLessonView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public DailyLessonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // With this as the root, the layout's views attach directly to this layout, which is why
        // ButterKnife.bind(this) can find them next.
        LayoutInflater.from(context).inflate(R.layout.aaa_daily_lesson_view,this);
        ButterKnife.bind(this);
        tvDailyMore.setOnClickListener(this);
        setupRecycler();
    }

    private void setupRecycler() {
        adapter= new DialyLessonAdapter();
        // The decoration is added once here; adding it again on each data update would stack the
        // spacing.
        ListSpaceItemDecoration spaceDecoration = new ListSpaceItemDecoration(false, 15);
        lessonRecycler.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
        lessonRecycler.addItemDecoration(spaceDecoration);
        lessonRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Only tvDailyMore has this listener, so after the fast-click check there is no id to
        // test.
        if (ClickUtils.isFastClick()) {
            return;
        }
        DailyLessonListActivity.start(getContext());
    }

    public void setDailyLessonList(GetDailyListRes dailyList) {
        // dailyList itself must not be null. A null or empty item list hides the card and leaves
        // the adapter's earlier data in place.
        if (dailyList.getDailyItemVOS()==null||dailyList.getDailyItemVOS().isEmpty()){
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // setNewData replaces the adapter's whole list and refreshes the rows.
        adapter.setNewData(dailyList.getDailyItemVOS());
    }
}
