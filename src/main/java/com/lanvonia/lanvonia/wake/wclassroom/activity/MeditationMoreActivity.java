/*
 * Shows the lessons of one subject type in a two-column grid with pull-to-refresh and load-more
 * paging. The subject type arrives as an intent extra and fills the title before the list is set
 * up. Each request goes through loadPage, which records the page number on success, replaces the
 * list when the response is the first page or appends otherwise, and enables load-more from the
 * response. Each resume and each pull reloads page 1, and load-more asks for the page after the
 * last successful one.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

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
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.MeditationMoreListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectTypeBean;

public class MeditationMoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Same key for writing in start and reading in loadTypeBean.
     */
    private static final String EXTRA_KEY = "typeBean";

    private SubjectTypeBean subjectType;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private MeditationMoreListAdapter adapter;
    /**
     * Last page loaded successfully, starting at 1; a failed load-more leaves it unchanged, so the
     * next request asks for the same page again.
     */
    private int pageIndex = 1;
    /**
     * Latest parsed response, replaced on each success.
     */
    private SubjectDetailResp detail;

    /**
     * The type is carried as a Serializable extra.
     */
    public static void start(Context context, SubjectTypeBean typeBean) {
        Intent intent = new Intent(context, MeditationMoreActivity.class);
        intent.putExtra(EXTRA_KEY, typeBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_lessons);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);
        // Has to run before initViews, which reads subjectType.name for the title.
        loadTypeBean();
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate too, so the first load and each return to the screen restart the
        // list from page 1.
        loadPage(1);
    }

    private void loadTypeBean() {
        if (getIntent() == null) return;
        // Left null when there is no intent.
        subjectType  = (SubjectTypeBean) getIntent().getSerializableExtra(EXTRA_KEY);
    }

    private void initViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MeditationMoreActivity.this.finish();
            }
        });
        title.setText(subjectType.name);

        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                MeditationMoreActivity.this.loadPage(1);
            }
        });

        // Registering this activity ties the adapter's load-more trigger to onLoadMoreRequested.
        adapter = new MeditationMoreListAdapter(R.layout.item_meditation_more_item);
        adapter.setOnLoadMoreListener(this, recycler);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        recycler.setAdapter(adapter);
    }

    private void loadPage(final int page) {
        YogaApi.loadSubjectLessons(this, page, subjectType, new ApiNewCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            protected void onSuccess(String resp) {
                // Set before parsing, so the page counts as loaded even when the body parses to
                // null: a successful page 3 makes the next load-more ask for 4.
                MeditationMoreActivity.this.pageIndex = page;

                detail = GsonHolder.GSON.fromJson(resp, SubjectDetailResp.class);
                if (detail != null) {
                    // The response, not the page argument, decides between replacing and appending
                    // rows.
                    if (detail.isFirstPage()) {
                        adapter.setNewData(detail.rows);
                    } else {
                        adapter.addData(detail.rows);
                    }
                    // When the response reports no more pages, the load-more footer stops asking.
                    adapter.setEnableLoadMore(detail.hasMore());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last success; pageIndex moves only once that request
        // succeeds.
        loadPage(pageIndex +1);
    }
}
