/*
 * Shows coaches in a two-column grid, loading the full list from YogaApi on open and again on each
 * pull-to-refresh. A load parses the response into CoachListResp and replaces the adapter's data,
 * and either outcome stops the refresh spinner. A tap marks one coach apart from the rest, redraws
 * the grid and opens ComprehensiveCoachLessonActivity for it. The left button closes the screen.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.coach;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.coach.CoachBean;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of coaches; selecting one opens the lessons of that coach.
 */
public class CoachesListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Empty list the adapter starts with, until the first load replaces its data.
     */
    private List<CoachBean> coachList = new ArrayList<>();
    private CoachListResp coachListResp;
    private CoachListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, CoachesListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coacher_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();
        initListeners();
        // The load runs last because its callback uses adapter and swipeRefresh, which initViews
        // sets up.
        loadCoaches();
    }

    private void initViews() {
        RefreshLayoutHelper.setup(this, swipeRefresh);
        swipeRefresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCoaches();
            }
        });
        adapter = new CoachListAdapter(R.layout.item_coacher_list, coachList);
        adapter.setOnItemClickListener(this);
        recycle.setLayoutManager(new GridLayoutManager(this, 2));
        recycle.setAdapter(adapter);
    }
    private void initListeners() {
        // Clicks arrive in onClick below, which reacts only to the left button id.
        leftButton.setOnClickListener(this);
    }


    private void loadCoaches() {
        YogaApi.loadCoachList(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                coachListResp = GsonHolder.GSON.fromJson(result, CoachListResp.class);
                // Each response replaces what is shown, so a refresh never duplicates coaches.
                adapter.setNewData(coachListResp.coaches);
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onError(Exception exception) {
                // Base error handling runs first, and the grid keeps whatever it showed before.
                super.onError(exception);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_button) {
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<CoachBean> datas = adapter.getData();
        // Every coach gets select 1, then the tapped one gets 2. With six coaches and a tap at
        // position 3, five hold 1 and item 3 holds 2, so exactly one cell differs.
        for (CoachBean item : datas) {
            item.select = 1;
        }
        CoachBean coach = datas.get(position);
        coach.select = 2;
        // Redraws every cell because the previously marked coach can be at any position.
        adapter.notifyDataSetChanged();
        ComprehensiveCoachLessonActivity.start(this,coach);
    }
}
