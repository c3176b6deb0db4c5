/*
 * Shows one list built from a single server response holding three groups of entries, and opens
 * the matching screen when an entry is tapped. onCreate binds views and sets up the toolbar,
 * refresh layout and adapter, then loads; pull-to-refresh loads again through the same method.
 * Each load refills the shared items list in a fixed order: plans first, then comprehensive
 * lessons, then lives. Live entries need one more request, made behind a loading dialog, before
 * handing off to LiveApiHelper.
 */
package com.lanvonia.lanvonia.wake.practice.exp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;

    /**
     * Shared with the adapter from construction; loadData refills this same list instead of
     * replacing it.
     */
    private List<ExpItem> items = new ArrayList<>();
    private ExpAdapter adapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ExpActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exp);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(toolbar);

        initViews();

        // Must run after initViews, because the response callback uses adapter and swipeLayout.
        loadData();
    }

    private void initViews() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        adapter = new ExpAdapter(items);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    private void loadData() {
        CourseApi.postUserCheck(this, new GsonCallback<ExpResp>(ExpResp.class) {
            @Override
            public void onParsed(ExpResp exp) {
                // Clearing first keeps a refresh from appending duplicates of the previous load.
                items.clear();
                // Null or empty groups are skipped; the loop order here sets the row order the
                // adapter uses to place group headers.
                if (exp.trainingPlans != null && !exp.trainingPlans.isEmpty()) {
                    for (AppLesson lesson : exp.trainingPlans) {
                        items.add(new ExpItem(lesson));
                    }
                }
                if (exp.comprehensive2_lessons != null && !exp.comprehensive2_lessons.isEmpty()) {
                    for (AppLesson lesson : exp.comprehensive2_lessons) {
                        items.add(new ExpItem(lesson));
                    }
                }
                if (exp.live2s != null && !exp.live2s.isEmpty()) {
                    for (AppLive live : exp.live2s) {
                        items.add(new ExpItem(live));
                    }
                }

                // Hands the refilled list back to the adapter so the rows are redrawn.
                adapter.setNewData(items);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends the refresh indicator once the request has run its course.
                swipeLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads through the field, not the parameter; a position with no item is ignored.
        ExpItem item = (ExpItem) this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Plan and comprehensive items open a screen directly by lesson id; live items first need
        // a network call.
        switch (item.getItemType()) {
            case ExpItem.TYPE_PLAN:
                PlanDetailRouterActivity.launch(this, item.lesson.id);
                break;

            case ExpItem.TYPE_COMPREHENSIVE:
                ComprehensiveALessonDetailAct.start(this, item.lesson.id);
                break;

            case ExpItem.TYPE_LIVE:
                AppLive live = item.live;
                // The user cannot cancel this dialog, so both handlers dismiss it themselves.
                showLoadingNoCancel();
                // isPLive picks which of two requests resolves the live by its id.
                if (live.isPLive()) {
                    handlePLive(live.id);
                } else {
                    handleLive(live.id);
                }
                break;
        }
    }

    private void handlePLive(long bindId) {
        LiveApiHelper.requestLiveStatus(bindId, this, new ApiNewCallback() {
            @Override
            public void onSuccess(String code) {
                dismissLoading();

                // The status code travels to handleLiveEntry in the message field of a fresh
                // ApiResp.
                ApiResp apiResp = new ApiResp();
                apiResp.message = code;


                LiveApiHelper.handleLiveEntry(ExpActivity.this, apiResp);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                dismissLoading();
            }
        });
    }

    private void handleLive(long bindId) {
        LiveApiHelper.requestLiveDetail(bindId, this, new ApiCallback() {
            @Override
            public void onSuccess(String msg, ApiResp resp) {

                dismissLoading();

                // Unlike handlePLive, the full response object is forwarded here.
                LiveApiHelper.handleLiveResponse(resp, ExpActivity.this);
            }

            @Override
            public void onAfter() {
                super.onAfter();

                dismissLoading();
            }
        });
    }
}
