/*
 * Shows a two-column paged grid of items for one subject, chosen by the name type and category id
 * in the launching intent. Each request asks for 10 rows. The first page replaces the grid and
 * later pages are appended, driven by the adapter's load-more callback. The page field holds the
 * last page that loaded successfully, and onLoadMoreRequested asks for the page after it. The grid
 * restarts from page 1 on every resume and on pull-to-refresh.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.api.LessonApi;
import com.lanvonia.lanvonia.api.callback.JsonCallback;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.MeditationMoreListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;

public class MeditationMoreActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "AllNewLessonsActivity";

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    private int nameType;
    private String categoryId;
    private MeditationMoreListAdapter adapter;

    /**
     * 分页参数
     */
    private int pageSize = 10;
    /**
     * Starts at 1 and changes only in a successful response.
     */
    private int page = 1;


    /**
     * Puts the title, name type and category id into extras that readIntent reads back under the
     * same keys.
     */
    public static void start(Context context, String subjectName,int nameType, String categoryId) {
        Intent intent = new Intent(context, MeditationMoreActivity.class);
        intent.putExtra("name", subjectName);
        intent.putExtra("nameType", nameType);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    private String subjectName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_lessons);
        ButterKnife.bind(this);
        // readIntent must run before initViews, because the title text comes from subjectName.
        readIntent();
        initViews();
    }

    //然后取列表，第一页
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first resume after onCreate and on every later return, so the grid reloads
        // from page 1 each time the activity comes back to the front.
        loadPage(1);
    }

    private void readIntent() {
        if (getIntent() == null)
            return;
        subjectName = getIntent().getStringExtra("name");
        // nameType falls back to -1 when the extra is absent.
        nameType = getIntent().getIntExtra("nameType",-1);
        categoryId = getIntent().getStringExtra("categoryId");
    }

    private void initViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        title.setText(subjectName);
        RefreshUtils.initRefresh(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }
        });
        adapter = new MeditationMoreListAdapter(R.layout.item_meditation_more_item);
        // Links onLoadMoreRequested to scrolling near the end of recycler.
        adapter.setOnLoadMoreListener(this, recycler);
        recycler.setLayoutManager(new GridLayoutManager(this,2));
        recycler.setAdapter(adapter);
    }

    //加载数据
    private void loadPage(final int page) {
        LessonApi.getSubjectDetail(TAG, page, pageSize, nameType, categoryId, new JsonCallback() {

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }

            @Override
            protected void onSuccess(String result) {
                // The field is set only on success, so a failed load-more leaves it alone. For
                // example, after page 2 loads, a failed request for page 3 keeps page at 2, and
                // the next request again asks for page 3.
                MeditationMoreActivity.this.page = page;

                detailResp = gson.fromJson(result, SubjectDetailResp.class);
                if (detailResp != null) {
                    // Replacing versus appending follows the response's own isFirstPage flag, not
                    // the requested page number.
                    if (detailResp.isFirstPage()) {
                        //首页放在异面替换数据
                        adapter.setNewData(detailResp.rows);
                    } else {
                        //非首页则加载更多
                        adapter.addData(detailResp.rows);
                    }
                    // Load-more stays enabled only while the response reports more rows.
                    adapter.setEnableLoadMore(detailResp.hasMore());
                }
            }

            @Override
            public void onError(Exception e) {
                // Like onAfter, this ends both the refresh spinner and the load-more state, so
                // neither stays stuck after a failure.
                super.onError(e);
                refresh.setRefreshing(false);
                adapter.loadMoreComplete();
            }
        });
    }

    private SubjectDetailResp detailResp;

    @Override
    public void onLoadMoreRequested() {
        loadPage(page + 1);
    }
}
