/*
 * Lists the daily lessons. onCreate sets up the views, shows the refresh spinner and starts the
 * first load, and later loads come from pull-to-refresh. loadData asks YogaApi for the list,
 * onLessonsLoaded parses the reply into DailyLessonListRes and replaces the adapter's data, and
 * onAfter hides the spinner once the request ends.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailyLessonListRes;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.DialyLessonListAdapter;

public class DailyLessonListActivity extends BaseActivity {
    private static final String TAG = "FreeLessonsActivity";
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.titleLine)
    View titleLine;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private DialyLessonListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyLessonListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aaa_activity_dailylesson_list);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // The title text is fixed here in code, not taken from the intent.
        title.setText("每天一课");
        initView();
        // The spinner is switched on by hand because the first load is not started by a pull
        // gesture; the onAfter in loadData turns it off.
        swipeRefresh.setRefreshing(true);
        loadData();
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        // The application context is used for the refresh setup and the layout manager, so neither
        // is handed the activity itself.
        RefreshLayoutHelper.setup(getApplicationContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        adapter = new DialyLessonListAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);
    }

    private void loadData() {
        // Only onSuccess and onAfter are overridden. The spinner is cleared in onAfter, and a
        // failed request leaves the current list unchanged.
        YogaApi.loadBannerList(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                onLessonsLoaded(response);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void onLessonsLoaded(String response) {
        DailyLessonListRes dailyLessonListRes = GsonHolder.GSON.fromJson(response, DailyLessonListRes.class);
        // A reply that parses to null leaves the current list on screen; otherwise the whole list
        // is swapped for dailyLessonListRes.list.
        if (dailyLessonListRes == null) return;
        adapter.setNewData(dailyLessonListRes.list);
    }
}
