/*
 * Base for fragments with a RecyclerView list under a RecyclerRefreshLayout and a title bar that
 * can be shown or hidden. Data is fetched lazily: fetchData runs once the host activity is created
 * and the fragment is visible, and runs again only when loadIfNeeded is forced. Scrolling down
 * near the end triggers loadMore once, and a flag blocks further calls until finishLoadMore clears
 * it. Subclasses supply the adapter, the views, refresh handling and the loading methods.
 */
package com.lanvonia.lanvonia.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;

public abstract class BaseListFragment extends BaseFragment implements RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.right_button)
    ImageButton rightButton;
    @BindView(R.id.titleBar)
    RelativeLayout titleBar;
    @BindView(R.id.recycler)
    protected RecyclerView recycler;
    @BindView(R.id.refresh)
    public RecyclerRefreshLayout refreshLayout;

    private boolean loadingMore = false;
    private boolean loadMoreEnabled = true;

    /**
     * activityCreated and visibleToUser must both be true before fetchData runs, and dataLoaded
     * limits it to one automatic load.
     */
    protected boolean activityCreated;

    protected boolean visibleToUser;

    protected boolean dataLoaded;

    protected long lastTime;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activityCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        lazyLoad();
    }

    public boolean lazyLoad() {
        return loadIfNeeded(false);
    }

    public boolean loadIfNeeded(boolean force) {
        // Either callback may arrive first. Example: a visible hint that comes before the activity
        // exists loads nothing, and the later onActivityCreated call then does the load.
        if (visibleToUser && activityCreated) {
            if (!dataLoaded || force) {
                fetchData();
                // Marked as loaded as soon as fetchData returns.
                dataLoaded = true;
                return true;
            }
        }
        return false;
    }

    public abstract void fetchData();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_base_list, container, false);
        // initViews runs last, so subclasses find the bound views with refresh and recycler
        // already set up.
        ButterKnife.bind(this, root);

        initRefreshLayout();
        setupRecycler();
        initViews();

        return root;
    }

    protected void setupRecycler() {
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 仅在向下滚动时检查是否需要加载更多
                if (dy > 0) {
                    if (loadMoreEnabled && !loadingMore) {
                        lastVisible = layoutManager.findLastVisibleItemPosition();
                        int count = layoutManager.getItemCount();
                        // Fires when the last visible item is within two of the end. Example: with
                        // 20 items and item 18 visible, 18 + 2 >= 20 holds.
                        if (lastVisible + 2 >= count) {
                            // The flag stays set until finishLoadMore, so the subclass must call
                            // it after each page.
                            loadingMore = true;
                            loadMore();
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        recycler.setAdapter(createAdapter());
    }

    protected abstract RecyclerView.Adapter createAdapter();

    protected abstract void loadMore();

    protected final void setRefreshing(boolean refreshing) {
        // Null-safe when called before the views are bound.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(refreshing);
        }
    }

    protected final void initRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        RefreshLayoutHelper.setup(getContext(), refreshLayout);
    }

    protected abstract void initViews();

    protected final void setRefreshEnabled(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }

    @Override
    public abstract void onRefresh();


    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
    }

    public void finishLoadMore() {
        loadingMore = false;
    }

    public void showTitleBar() {
        titleBar.setVisibility(View.VISIBLE);
    }

    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    public void setTitleText(String title) {
        titleTextView.setText(title);
    }

}
