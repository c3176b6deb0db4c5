/*
 * Base for the collection tabs. It inflates a shared layout holding a RecyclerView inside a
 * RecyclerRefreshLayout and sets up the refresh layout. It then calls the initData and
 * initListeners hooks, in that order. Subclasses supply loadData and the refresh callback. The
 * host activity switches pull-to-refresh on and off through setRefreshEnabled.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.chair.common.LazyLoadFragment;

public abstract class CommonCollectFragment extends LazyLoadFragment implements RecyclerRefreshLayout.OnRefreshListener{
    @BindView(R.id.recycler_content)
    protected RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    protected RecyclerRefreshLayout swipeLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_collection, container, false);
        // Binding must happen before onViewCreated, because initSwipeLayout uses swipeLayout.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The refresh layout is configured before the subclass hooks run, so they find it ready.
        initSwipeLayout();
        initData();
        initListeners();
    }

    protected void initData() {

    }

    protected void initListeners() {

    }
    protected void loadFirstPage() {
        // Page numbering starts at 1 here.
        loadData(1);
    }

    protected abstract void loadData(int index);

    protected void initSwipeLayout() {
        RefreshLayoutHelper.setup(getContext(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }

    // 禁用/启用swipeLayout
    public void setRefreshEnabled(boolean enable) {
        // The activity can call this before this fragment's view exists, when swipeLayout is still
        // null, so the call is skipped.
        if (swipeLayout==null)return;

        // Returns early when the state already matches, so setEnabled only runs on a real change.
        if (enable && swipeLayout.isEnabled()) {
            return;
        }
        if (!enable && !swipeLayout.isEnabled()) {
            return;
        }
        swipeLayout.setEnabled(enable);
    }
}
