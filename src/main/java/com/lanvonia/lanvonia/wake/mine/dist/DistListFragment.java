/*
 * Shows a paged list of marketing links for one numeric type and opens a link's detail screen when
 * its row is tapped. The type comes from the argument bundle and selects the adapter class, the
 * row layout and the background colour. Paging follows the refresh/load-more pattern: onRefresh
 * loads page 1 and loadMore loads currentPage + 1. initViews does not start a load; the first
 * request happens only when fetchData is called.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.adapter.base.BaseItemAdapter;
import com.lanvonia.lanvonia.base.BaseListFragment;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.api.ListApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.mine.dist.adapter.DistMarketingAdapter;
import com.lanvonia.lanvonia.wake.mine.dist.adapter.SvipMarketingAdapter;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.mine.dist.entity.resp.DistListResp;

public class DistListFragment extends BaseListFragment implements BaseItemAdapter.ItemClickListener {
    private static final String TAG = "DistListFragment";
    public static final String TYPE_KEY = "type";
    private int type;
    /**
     * Last successfully loaded page; loadMore requests the page after it.
     */
    private int currentPage;

    public static DistListFragment newInstance(int type) {
        DistListFragment fragment = new DistListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE_KEY, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, type stays 0, which falls through to the default adapter and a white
        // background.
        if (getArguments() != null) {
            type = getArguments().getInt(TYPE_KEY, 0);
        }
    }


    @Override
    public void fetchData() {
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
    }

    @Override
    protected void setupRecycler() {
        super.setupRecycler();

        // 10dp is converted to pixels for a top padding, so the first row gets space above it.
        int margin10 = (int) DisplayUtil.dp2pxFloat(getContext(), 10);
        recycler.setPadding(0, margin10, 0, 0);
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 10));
        // The type check here must agree with the one in createAdapter so the background matches
        // the chosen row layout.
        if (type == 6) {
            recycler.setBackgroundColor(Color.parseColor("#f2f2f7"));
        } else {
            recycler.setBackgroundColor(Color.WHITE);
        }
    }

    private BaseItemAdapter<DistMarketing> adapter;

    @Override
    protected RecyclerView.Adapter createAdapter() {
        if (adapter == null) {
            // The adapter depends on type: 6 uses SvipMarketingAdapter, 4 or 5 use
            // DistMarketingAdapter with the v6 layout, and anything else uses the default layout.
            // Because the adapter is built only once, type must already be set by onCreate.
            if (type == 6) {
                adapter = new SvipMarketingAdapter(getActivity(), R.layout.dist_item_dist_category_list_vip);
            } else if (type == 4 || type == 5) {
                adapter = new DistMarketingAdapter(getActivity(), R.layout.dist_item_dist_category_list_v6);
            } else {
                adapter = new DistMarketingAdapter(getActivity(), R.layout.dist_item_dist_category_list);
            }
            // This fragment is the item listener, so taps arrive in onItemClick.
            adapter.setItemClickListener(this);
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

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
        // position indexes the adapter's current data directly, so it refers to the row as it was
        // last set or appended.
        DistMarketing distMarketing = adapter.getItem(position);
        DistDetailActivity.start(getActivity(), distMarketing);
    }

    /**
     * page decides which spinner is stopped when the request finishes, and becomes currentPage on
     * success.
     */
    public void loadPage(final int page) {
        ListApi.fetchTypePage(type, page, TAG, new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                DistListResp resp = GsonHolder.GSON.fromJson(result, DistListResp.class);
                PageObject<DistMarketing> pageObject = resp.distributionMarketingLinks;
                currentPage = page;

                if (pageObject.list != null) {
                    if (pageObject.isFirstPage()) {
                        // An empty first page simply clears the list; this fragment sets no empty
                        // view.
                        adapter.setData(pageObject.list);
                    } else {
                        adapter.addData(pageObject.list);
                    }
                }

                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }

                // Once the page object reports no more pages, load-more is turned off.
                setLoadMoreEnabled(pageObject.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);

                // Returns early if the fragment is gone, so its refresh views are not touched
                // after the base error handling.
                if (!ViewUtils.isFragmentAlive(DistListFragment.this)) return;

                if (page == 1) {
                    setRefreshing(false);
                } else {
                    finishLoadMore();
                }

            }
        });
    }
}
