/*
 * Screen that lists transaction records in pages: pull-to-refresh loads page 1 and scrolling to
 * the end loads the next page. Both paths go through loadRecords. It requests one page, replaces
 * or appends the adapter data, closes whichever loading indicator started the request, then turns
 * load-more on or off from hasMore. currentPage is the only paging state and moves only on
 * success.
 */
package com.lanvonia.lanvonia.wake.mine.transaction;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.api.PageApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ColorDividerItemDecoration;

/**
 * 交易记录activity
 */

public class TransactionRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    private TransactionRecordAdapter adapter;
    /**
     * Number of the last page loaded successfully; it is 0 until the first response arrives.
     */
    private int currentPage = 0;

    public static void start(Context context) {
        Intent i = new Intent(context, TransactionRecordActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_record);
        // Must run before setStatusBarMargin and initViews, which use the injected views.
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        initViews();
    }

    private void initViews() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("交易记录");

        swipeLayout.setOnRefreshListener(this);
        RefreshLayoutHelper.setup(this, swipeLayout);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // getAdapter creates the adapter and registers load-more on recycler, so recycler must
        // already be bound. It also fills the adapter field that the next lines use directly.
        recycler.setAdapter(getAdapter());
        recycler.addItemDecoration(new ColorDividerItemDecoration(this));
        View empty = getLayoutInflater().inflate(R.layout.transaction_record_empty, recycler, false);
        // Shown by the adapter while its data list is empty, e.g. after a first page with no
        // records.
        adapter.setEmptyView(empty);
        // Loads page 1 at startup; its completion calls setRefreshing(false), which does no harm
        // if no spinner is running.
        onRefresh();
    }

    protected TransactionRecordAdapter getAdapter() {
        // Created once; later calls return the same instance.
        if (adapter == null) {
            adapter = new TransactionRecordAdapter(R.layout.item_transaction_record);
            adapter.setOnLoadMoreListener(this, recycler);
        }
        return adapter;
    }

    @Override
    public void onRefresh() {
        loadRecords(1);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that succeeded. A failed load leaves currentPage
        // unchanged, so the retry asks for the same page.
        loadRecords(currentPage + 1);
    }

    private void loadRecords(final int page) {
        PageApi.postPageGet(page, this, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                PageObject<TransactionRecord> pageObject = GsonHolder.GSON.fromJson(result, TransactionRecordResp.class).records;
                // Set before the data is applied, so the next load-more asks for page + 1.
                currentPage = page;
                // The page's own first-page flag chooses replace or append, not page == 1; a first
                // page replaces all rows, e.g. after pull-to-refresh.
                if (pageObject.isFirstPage()) {
                    adapter.setNewData(pageObject.list);
                } else {
                    adapter.addData(pageObject.list);
                }

                // Page 1 comes from refresh and later pages from load-more, so this closes the
                // indicator that started the request.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
                // Once no more pages are reported, the load-more footer is turned off and
                // onLoadMoreRequested stops firing.
                adapter.setEnableLoadMore(pageObject.hasMore());
            }

            @Override
            public void onError(Exception e) {
                // After the base handling, the matching indicator is closed so the list can be
                // pulled or scrolled again; currentPage and the data stay as they were.
                super.onError(e);
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }
}
