/*
 * Base screen for a refreshable list of LifeAndAd items, supplying the layout, pull-to-refresh, an
 * empty view and ad handling, while subclasses supply the adapter, the loading and a cache key.
 * onViewCreated wires everything in a fixed order and then calls loadData. Blocked ads are
 * recorded per cache key in AdBlockManager; removeHiddenAds drops them from each newly loaded
 * list, and removeAd records a new block.
 */
package com.lanvonia.lanvonia.wake.chair.common;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.AdBlockManager;
import com.lanvonia.lanvonia.bean.ad.AppAd;
import com.lanvonia.lanvonia.bean.chair.LifeAndAd;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;

import java.util.Iterator;
import java.util.List;

public abstract class CommonChairFragment extends LazyLoadFragment implements View.OnClickListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_content)
    protected RecyclerView recyclerContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound here by ButterKnife, so every @BindView field is usable from
        // onViewCreated onward.
        View view = inflater.inflate(R.layout.fragment_common_chair, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Order matters: listeners and the recycler must exist before loadData may deliver items,
        // and onViewReady runs last so subclasses see a fully set-up screen.
        super.onViewCreated(view, savedInstanceState);
        setRefreshListener();
        setupRecycler();
        bindListeners();
        loadData();

        onViewReady();
    }

    private void bindListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
    }

    @BindView(R.id.swipe_layout)
    protected RecyclerRefreshLayout swipeLayout;

    @BindView(R.id.refresh_tx)
    protected TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    protected TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    protected RelativeLayout layoutEmptyView;

    protected void setRefreshListener() {
        swipeLayout.setOnRefreshListener(this);
    }

    /**
     * Empty hook that subclasses may override for work after the first loadData call.
     */
    protected void onViewReady() {

    }

    //////   列表  /////

    private void setupRecycler() {
        RefreshLayoutHelper.setup(getContext(), swipeLayout);
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));

        recyclerContent.setAdapter(createAdapter());
        // A null item animator turns off the change and move animations when rows are updated.
        recyclerContent.setItemAnimator(null);
    }

    public abstract BaseMultiItemQuickAdapter createAdapter();

    /**
     * Stores the ad's id as blocked under this screen's cache key, so later removeHiddenAds calls
     * drop it from fresh data, then removes the row at position.
     */
    public void removeAd(AppAd ad, int position){
        AdBlockManager.getInstance().markBlocked(getCacheKey(), ad.id);
        createAdapter().remove(position);
    }

    protected void onAdClick(AppAd ad, int position){
        // getActivity() is null once the fragment is detached, so the ad routes only while it is
        // attached.
        if (ad != null && getActivity() != null) {
            ad.route(getActivity());
        }
    }

    protected abstract void loadData();

    /**
     * Key under which AdBlockManager stores and looks up blocked ad ids for this list; subclasses
     * must return the same value each time or blocks will not be found.
     */
    protected abstract String getCacheKey();


    /////// 过滤被屏蔽的广告  ////////////////////////

    protected void removeHiddenAds(List<LifeAndAd> items){
        // Removes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        for (Iterator<LifeAndAd> iter = items.iterator(); iter.hasNext(); ) {
            LifeAndAd lifeAndAd = iter.next();

            // Only entries with item_type 2 and a non-null ad are checked; every other entry is
            // kept regardless of block state.
            if(lifeAndAd.item_type==2
                    && lifeAndAd.ad != null
                    && AdBlockManager.getInstance().isBlocked(getCacheKey(), lifeAndAd.ad.id)){
                iter.remove();
            }
        }
    }

    protected abstract void onItemsLoaded(int itemCount);


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refresh_tx:
                // The retry text on the empty view reruns the same refresh as pulling down the
                // list.
                onRefresh();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(getActivity());
                break;
        }
    }
}
