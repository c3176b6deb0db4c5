/*
 * Shows a paged list of purchase records for one marketing id. newInstance stores the id in the
 * argument bundle and onCreate reads it back. A refresh and the first display both go through
 * onRefresh to loadPage(1). Scrolling to the end calls loadMore, which requests currentPage + 1.
 * Each response is parsed with the shared Gson instance and either replaces or extends the
 * adapter's rows. Tapping a user's avatar in a row opens that user's details screen.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseListFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.api.ListApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.dist.adapter.BoughtAmountAdapter;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistBoughtAmount;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.DistBoughtAmountResp;

public class BoughtAmountFragment extends BaseListFragment {
    private static final String TAG = "BoughtAmountFragment";
    private long marketingId;
    /**
     * Last page that loaded successfully. It changes only in onSuccess, so a failed load-more asks
     * for the same page number again on the next attempt.
     */
    private int currentPage;

    public static BoughtAmountFragment newInstance(long marketingId) {
        BoughtAmountFragment fragment = new BoughtAmountFragment();
        Bundle args = new Bundle();
        args.putLong("id", marketingId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, which holds when the fragment is built
        // through newInstance; a missing "id" key yields 0.
        marketingId = getArguments().getLong("id", 0);
    }


    @Override
    public void fetchData() {
        // Posting to refreshLayout defers the spinner and the request until the view is attached,
        // so setRefreshing(true) actually shows.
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
        // Loading begins as soon as the views are built.
        fetchData();
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 1));
        recycler.setBackgroundColor(Color.parseColor("#edf0f2"));

        // Inflated against the recycler's parent only to get layout params, and not attached
        // (false); the adapter receives it only when the first page comes back empty.
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_empty_match,
                (ViewGroup) recycler.getParent(), false);
    }

    private BoughtAmountAdapter adapter;
    private View emptyView;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter is built once and reused, so the child-click listener is registered a single
        // time even if createAdapter runs again.
        if (adapter == null) {
            adapter = new BoughtAmountAdapter(R.layout.dist_item_bought_amount);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the avatar child reacts; other child clicks reported by the adapter are
                    // ignored.
                    if (view.getId() == R.id.dist_bought_user_icon) {
                        DistBoughtAmount amount = (DistBoughtAmount) adapter.getItem(position);
                        UserDetailsActivity.start(view.getContext(), amount.user_id);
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

    /**
     * page is final so both callbacks can tell a refresh (page 1) from a load-more and stop the
     * matching spinner.
     */
    private void loadPage(final int page) {
        ListApi.fetchUdismPage(getActivity(),
                marketingId,
                page,
                TAG,
                new ApiCallback() {
                    @Override
                    protected void onSuccess(String result) {
                        DistBoughtAmountResp resp = GsonHolder.GSON.fromJson(result, DistBoughtAmountResp.class);
                        PageObject<DistBoughtAmount> pageObject = resp.distributionMarketingLinkRecords;
                        // Set before the list is checked, so even a page with a null list advances
                        // paging.
                        currentPage = page;

                        // A null list leaves the rows untouched, but the spinners are still
                        // stopped and load-more is still updated below.
                        if (pageObject.list != null) {
                            // A first page replaces the data: refreshing after pages 1 to 3 were
                            // loaded leaves only page 1's rows. Later pages append.
                            if (pageObject.isFirstPage()) {
                                if (pageObject.list.isEmpty()) {
                                    adapter.setNewData(pageObject.list);
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.setNewData(pageObject.list);
                                }
                            } else {
                                adapter.addData(pageObject.list);
                            }
                        }

                        if (page == 1) {
                            setRefreshing(false);
                        } else {
                            finishLoadMore();
                        }

                        // Load-more stays enabled only while the page object reports more pages,
                        // so loadMore stops firing after the last one.
                        setLoadMoreEnabled(pageObject.hasMore());
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);

                        // The base handler runs first. After that, if the fragment is no longer
                        // alive, the method returns so it does not touch released views.
                        if (!ViewUtils.isFragmentAlive(BoughtAmountFragment.this)) return;

                        if (page == 1) {
                            setRefreshing(false);
                        } else {
                            finishLoadMore();
                        }

                    }
                });
    }
}
