/*
 * Shows the user's VIP history as a list that grows as the user scrolls: onCreate binds the views,
 * puts the adapter over the histories list and asks for page 1, and a scroll listener asks for the
 * next page once the last row is on screen. loadPage refuses a request while one is in flight
 * (loading) or after the server has said there is nothing more (hasMore). Each parsed reply
 * replaces the list for page 1, or appends to it for later pages, and hands the same list back to
 * the adapter. currentPage advances only when a reply parses, so a page that does not arrive is
 * asked for again on a later scroll.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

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

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.VipHistoryAdapter;
import com.lanvonia.lanvonia.api.SvipApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.VipHistories;
import com.lanvonia.lanvonia.bean.VipHistoryBean;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP pay record (link path h5appvippayrecord): the user's VIP history, one page at a time.
 * Stands in for the missing screen that UrlRouter opens.
 */
public class VipHistoryActivity extends BaseActivity {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    /**
     * Built over histories, the one list this activity changes; setData is handed that same list
     * after every page.
     */
    private VipHistoryAdapter adapter;
    /**
     * Rows from every page loaded so far, in the order the server sent them.
     */
    private final List<VipHistoryBean> histories = new ArrayList<>();
    /**
     * Last page that loaded and parsed; 0 until page 1 arrives, so the first scroll request also
     * asks for page 1.
     */
    private int currentPage = 0;
    /**
     * Becomes false when the reply says there are no more pages or cannot be read; from then on
     * only page 1 can be requested.
     */
    private boolean hasMore = true;
    /**
     * True from the moment a request is sent until onAfter; it is checked first in loadPage, so
     * repeated scroll callbacks start no duplicate request.
     */
    private boolean loading;

    public static void start(Context context) {
        context.startActivity(new Intent(context, VipHistoryActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_history);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        title.setText("会员记录");

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(layoutManager);
        adapter = new VipHistoryAdapter(this, R.layout.item_voucher_history, histories);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls. Example: with 20 rows, last visible
                // index 19 >= 20 - 1, so currentPage + 1 is requested.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadPage(currentPage + 1);
                }
            }
        });
        // Sets loading, so any scroll before the first reply arrives does nothing.
        loadPage(1);
    }

    private void loadPage(final int page) {
        // Page 1 skips the hasMore test, so the first load always goes out even after paging has
        // ended.
        if (loading || (page > 1 && !hasMore)) {
            return;
        }
        loading = true;
        SvipApi.loadSvipPage(page, "VipHistoryActivity", new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                VipHistories resp = GsonHolder.GSON.fromJson(result, VipHistories.class);
                // A reply without the vipHistories wrapper ends paging and leaves both the list
                // and currentPage as they were.
                if (resp == null || resp.vipHistories == null) {
                    hasMore = false;
                    return;
                }
                currentPage = page;
                // Page 1 replaces the rows instead of appending to them, so loading the first page
                // again does not duplicate rows.
                if (page == 1) {
                    histories.clear();
                }
                if (resp.vipHistories.list != null) {
                    histories.addAll(resp.vipHistories.list);
                }
                // The reply decides whether further pages exist; false stops the scroll listener's
                // requests in loadPage.
                hasMore = resp.vipHistories.hasMore();
                adapter.setData(histories);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // loading is cleared only here, so the early return in onSuccess does not reset
                // it; a new request can start only once onAfter has run.
                loading = false;
            }
        });
    }
}
