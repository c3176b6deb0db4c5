/*
 * Shows one label's lives as a paged list with pull-to-refresh and load-more, and opens a course
 * screen when a live row is tapped. The label comes in through the arguments bundle, and the views
 * are bound in onCreateView. onViewCreated wires the refresh layout and the recycler, then passes
 * the adapter and the label to an AliLiveListPresenter. Refresh, the lazy first load and load-more
 * requests all go to that presenter. It reports back through finishLoading with the page it
 * loaded, so the matching spinner can be stopped.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.alilive.AliLiveAndTitleBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveDetailBean;
import com.lanvonia.lanvonia.bean.alilive.AliLiveLabelBean;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.chair.common.LazyLoadFragment;

public class AliLiveListFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_content)
    protected RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    protected RecyclerRefreshLayout refresh;

    private AliLiveLabelBean label;

    /**
     * Stores the label under the "tag" key, which is the key onCreate reads back. The bean must be
     * Serializable to go into the Bundle.
     */
    public static AliLiveListFragment newInstance(AliLiveLabelBean label) {
        AliLiveListFragment fragment = new AliLiveListFragment();
        Bundle args = new Bundle();
        args.putSerializable("tag", label);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments, label stays null and is passed to the presenter as null in
        // onViewCreated.
        if (arguments == null) {
            return;
        }
        label = (AliLiveLabelBean) arguments.getSerializable("tag");
    }

    private AliLiveListPresenter loader;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_chair, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRefresh();
        setupRecycler();

        // Must run after setupRecycler, because getAdapter creates the adapter there. Built any
        // earlier, the presenter would receive a null adapter.
        loader = new AliLiveListPresenter(this, adapter, label);
    }

    protected void setupRefresh() {
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);
    }

    private AliLiveListAdapter adapter;

    private void setupRecycler() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerContent.setAdapter(getAdapter());
        // With no animator, data updates are drawn without item animations.
        recyclerContent.setItemAnimator(null);
    }

    @Override
    public void onRefresh() {
        loader.loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        loader.loadNextPage();
    }

    @Override
    public void lazyLoad() {
        // The spinner is shown first because finishLoading(1) turns it off once the first page
        // returns.
        refresh.setRefreshing(true);
        loader.loadFirstPage();
    }

    /**
     * Created once, on first call. Registering the load-more listener needs recyclerContent, so
     * this must run only after the views are bound.
     */
    public BaseMultiItemQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AliLiveListAdapter();
            adapter.setOnLoadMoreListener(this, recyclerContent);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the field rather than from the callback's adapter argument. A missing item,
        // or a row with no live, is ignored.
        AliLiveAndTitleBean liveAndTitle = this.adapter.getItem(position);
        if (liveAndTitle == null || liveAndTitle.live == null) {
            return;
        }
        AliLiveDetailBean liveDetail = liveAndTitle.live;
        AliLiveCourseActivity.start(getActivity(), liveDetail);

    }

    /**
     * Page 1 comes from a refresh or the lazy load. For example, finishLoading(1) stops the pull
     * spinner, while finishLoading(3) ends the adapter's load-more footer.
     */
    public void finishLoading(int currentPage) {
        if (currentPage == 1) {
            refresh.setRefreshing(false);
        } else {
            adapter.loadMoreComplete();
        }
    }
}
