/*
 * Shows a paged lesson list under a header view, with pull-to-refresh and load-more.
 * onActivityCreated builds the header holder, then the adapter that embeds its view, and loads
 * page 1 if the page is visible and empty; setUserVisibleHint does the same on later visibility.
 * loadPage fetches ten rows per request, and applyDetail either replaces or appends them. The
 * header data is fetched once per refresh, guarded by needHeader. page holds the last page that
 * loaded, and onLoadMoreRequested asks for the page after it.
 */
package com.lanvonia.lanvonia.wake.wclassroom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.ComprehensiveLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectHeaderDataResp;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.ComprehensiveHeaderViewHolder;

/**
 * Describe: W教室综合课
 */
public class ComprehensiveLessonFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {
    private static final String TAG = "ComprehensiveLessonFragment";

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private ComprehensiveLessonAdapter adapter;
    private ComprehensiveHeaderViewHolder headerViewHolder;

    private SubjectHeaderDataResp headerData;
    private SubjectDetailResp detailResp;
    /**
     * Last page number that loaded successfully; only loadPage's onSuccess changes it.
     */
    private int page = 1;
    /**
     * True until the header request is started for the current refresh; onRefresh sets it again so
     * that a pull also reloads the header.
     */
    private boolean needHeader = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_comprehensive_lesson, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initHeader must run first, because initRecycler adds headerViewHolder.headerView to the
        // adapter.
        initHeader();
        initRecycler();
        isFirstExcute = false;
        // Covers a page that is already visible when its views become ready, since
        // setUserVisibleHint loads only after isFirstExcute is cleared on the line above.
        if (getUserVisibleHint() && adapter.getData().size() == 0) {
            swipeRefresh.setRefreshing(true);
            loadPage(1);
        }
    }

    private void initHeader() {
        if (getActivity() == null) {
            return;
        }

        headerViewHolder = new ComprehensiveHeaderViewHolder(getActivity(), getActivity());
    }

    private void initRecycler() {
        RefreshLayoutHelper.setup(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        adapter = new ComprehensiveLessonAdapter(R.layout.item_comprehensive_fragment);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(headerViewHolder.headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        // Load-more calls onLoadMoreRequested, which requests page + 1.
        adapter.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        needHeader = true;
        loadPage(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (!isFirstExcute && adapter.getData().size() == 0) {
                swipeRefresh.setRefreshing(true);
                loadPage(1);
            }
        }
    }

    private void loadHeaderData() {
        YogaApi.loadHealthList(TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String body) {
                headerData = GsonHolder.GSON.fromJson(body, SubjectHeaderDataResp.class);
                headerViewHolder.bindData(headerData);
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void loadPage(int pageNumber) {
        // pageNumber is captured by the callback and written to page only on success. For example,
        // with page 2 a load-more asks for 3; if that fails, page stays 2 and the next load-more
        // retries 3.
        YogaApi.loadPagedData(TAG, pageNumber, 10, new ApiNewCallback() {
            @Override
            protected void onSuccess(String body) {
                page = pageNumber;
                detailResp = GsonHolder.GSON.fromJson(body, SubjectDetailResp.class);
                applyDetail();
                // Load-more stays enabled only while the response reports hasMore, so the last
                // page switches it off.
                adapter.setEnableLoadMore(detailResp.hasMore());
            }

            @Override
            public void onError(Exception exception) {
                super.onError(exception);
                swipeRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
                // The header is still requested once when the list request fails, so a failed
                // first load can still show header data.
                if (needHeader) {
                    loadHeaderData();
                    needHeader = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                adapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void applyDetail() {
        if (detailResp == null) {
            return;
        }
        // The choice between replacing and appending comes from the response's isFirstPage, not
        // from pageNumber; a first page discards the rows shown before a refresh.
        if (detailResp.isFirstPage()) {
            adapter.setNewData(detailResp.rows);
        } else {
            adapter.addData(detailResp.rows);
        }
        // Fires after the first successful page of a refresh and clears needHeader, so later
        // load-more pages do not refetch the header.
        if (needHeader) {
            loadHeaderData();
            needHeader = false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LessonInfoBean lesson = (LessonInfoBean) adapter.getData().get(position);
        if (lesson == null || getActivity() == null) {
            return;
        }
        // Each handled category opens its own detail screen with lesson.id; any other value,
        // including 1, opens nothing.
        switch (lesson.lessonCategory) {
            case 0://基本课
                // This screen takes the id as a String; the other routes pass it unchanged.
                BasicBDetailActivity.start(getActivity(), String.valueOf(lesson.id));
                break;
            case 3://综合课
                ComprehensiveALessonDetailAct.start(getActivity(), lesson.id);
                break;

            case 2://冥想课
                MeditationDetailActivity.start(getActivity(), lesson.id);
                break;
            case 4:
                // Only this route is guarded by ClickUtils.isFastClick; a rapid repeat tap returns
                // without launching.
                if(ClickUtils.isFastClick()){
                    return;
                }
                PlanDetailRouterActivity.launch(getActivity(), lesson.id);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        loadPage(page + 1);
    }
}
