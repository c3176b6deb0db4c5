/*
 * Shows the current user's distribution marketing links as a paged list. Each row's bought-amount
 * area opens BoughtAmountActivity for that link's id. A refresh and the first display load page 1,
 * and scrolling to the end loads currentPage + 1; the result either replaces the rows or is
 * appended to them. When the adapter has no rows, it shows an empty-state layout.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.api.ListApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.mine.dist.adapter.MyDistAdapter;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.MyDistListResp;

public class MyDistFragment extends BaseListFragment {
    private static final String TAG = "MyDistFragment";
    /**
     * Last page loaded successfully; it is updated only in onSuccess, so a failed load-more
     * retries the same page.
     */
    private int currentPage;
    /**
     * Created lazily in createAdapter and used by setupRecycler and the request callbacks.
     */
    private MyDistAdapter adapter;

    public static MyDistFragment newInstance() {
        return new MyDistFragment();
    }

    @Override
    public void fetchData() {
        // Deferred until refreshLayout is attached, so the spinner can be shown before the first
        // request.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefreshing(true);
                onRefresh();
            }
        });
    }

    @Override
    protected void initViews() {
        hideTitleBar();
        fetchData();
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();

        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 5));
        recycler.setBackgroundColor(Color.parseColor("#f2f2f7"));
        // Inflated with the recycler for layout params but not attached. The next line reads
        // adapter, so createAdapter must already have run when setupRecycler is called.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.mydist_record_empty, recycler, false);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            adapter = new MyDistAdapter(R.layout.dist_item_my_dist);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The row is taken from the adapter's current data at the clicked position.
                    DistMarketing distMarketing = (DistMarketing) adapter.getData().get(position);
                    switch (view.getId()) {
                        // Only the bought-amount child is handled; other registered child clicks
                        // fall through with no action.
                        case R.id.dist_my_mydist_bought_amount_layout:
                            BoughtAmountActivity.start(view.getContext(), distMarketing.id);
                            break;
                    }
                }
            });
        }
        return adapter;
    }

    @Override
    public void onRefresh() {
        loadPage(1);
    }

    @Override
    protected void loadMore() {
        loadPage(currentPage + 1);
    }


    private void loadPage(final int page) {
        ListApi.fetchPageList(getActivity(), page, TAG, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                MyDistListResp resp = GsonHolder.GSON.fromJson(result, MyDistListResp.class);
                PageObject<DistMarketing> pageObject = resp.distributionMarketingLinks;
                // Advanced even when the list is null, so the next loadMore asks for the following
                // page.
                currentPage = page;

                if (pageObject.list != null) {
                    if (pageObject.isFirstPage()) {
                        // A first page replaces all rows; an empty one leaves the adapter empty,
                        // so the empty view set in setupRecycler appears.
                        adapter.setNewData(pageObject.list);
                    } else {
                        adapter.addData(pageObject.list);
                    }
                }

                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }

                // Disables load-more after the last page, so loadMore is not called past it.
                setLoadMoreEnabled(pageObject.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);

                // After the base error handling, stops if the fragment is no longer alive so no
                // spinner is updated on a released view.
                if (!ViewUtils.isFragmentAlive(MyDistFragment.this)) return;

                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }

            }
        });
    }
}
