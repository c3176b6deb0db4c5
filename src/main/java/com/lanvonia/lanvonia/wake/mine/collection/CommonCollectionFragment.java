/*
 * Base class for the collection lists. It inflates a layout holding a RecyclerView, a
 * SwipeRefreshLayout and a MultiStateView, binds them with ButterKnife and sends swipe refreshes
 * to onRefresh. Subclasses supply getAdapter and loadPage. Retry asks loadPage for page 1.
 */
package com.lanvonia.lanvonia.wake.mine.collection;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kennyc.view.MultiStateView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.chair.common.LazyFragment;

public abstract class CommonCollectionFragment extends LazyFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler_content)
    protected RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    protected SwipeRefreshLayout swipeLayout;
    @BindView(R.id.state_view_content)
    protected MultiStateView stateViewContent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_collection, container, false);
        ButterKnife.bind(this, view);
        // The view for state 1 gets a retry click; the tracing calls around retryLoad only record
        // the click.
        stateViewContent.getView(1).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                retryLoad();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSwipeLayout();
        // This runs after binding in onCreateView, so getAdapter may use recyclerContent.
        // onContentReady runs last, when the adapter is already attached.
        initRecyclerView();
        onContentReady();
    }

    protected void onContentReady() {

    }

    protected void retryLoad() {
        // Shows view state 3 while page 1 is requested again.
        stateViewContent.setViewState(3);
        loadPage(1);
    }

    protected void initSwipeLayout() {
        swipeLayout.setColorSchemeResources(R.color.appgreen);
        swipeLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerContent.setAdapter(getAdapter());
        // With no item animator, the full redraws that subclasses trigger through
        // notifyDataSetChanged are not animated.
        recyclerContent.setItemAnimator(null);
    }

    public abstract RecyclerView.Adapter getAdapter();

    protected abstract void loadPage(int page);
}
