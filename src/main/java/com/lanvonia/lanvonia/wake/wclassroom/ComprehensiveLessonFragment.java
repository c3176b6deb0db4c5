/*
 * Shows a paged list of lessons beneath a header, with pull-to-refresh and load-more.
 * onActivityCreated builds the header holder and the adapter, then requests page 1. loadPage
 * replaces the rows for a first page and appends them otherwise. The header is fetched after the
 * first page succeeds or fails, once per refresh, as tracked by needHeaderLoad. currentPage moves
 * only after a successful response, so load-more asks for the page after the last one received.
 * Row taps open a detail screen chosen by lessonCategory.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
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
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.http.LessonApi;
import com.lanvonia.lanvonia.http.callback.JsonCallback;
import com.lanvonia.lanvonia.utils.FastClickUtil;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.ComprehensiveLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectHeaderDataResp;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.ComprehensiveHeaderViewHolder;

public class ComprehensiveLessonFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.RequestLoadMoreListener{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private static final String TAG = "ComprehensiveLessonFragment";
    private SubjectHeaderDataResp headerData;
    private SubjectDetailResp detailData;
    private ComprehensiveLessonAdapter adapter;
    private ComprehensiveHeaderViewHolder headerViewHolder;

    /**
     * Number of rows requested per page.
     */
    private int pageSize = 10;
    /**
     * Last page loaded successfully; it is 1 before any response.
     */
    private int currentPage = 1;
    /**
     * Created along with the fragment, so its posts run on the looper of the thread that
     * constructed it.
     */
    Handler handler = new Handler();
    /**
     * Stays true until the header has been requested since the last refresh; onRefresh sets it
     * again, and it is cleared right after loadHeader is called.
     */
    private boolean needHeaderLoad = true;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_comprehensive_lesson, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The holder must exist before initList, which adds its headerView to the adapter.
        initHeaderHolder();
        initList();

        loadPage(1);
    }

    private void initHeaderHolder() {
        if (getActivity() == null) return;
        headerViewHolder = new ComprehensiveHeaderViewHolder(getActivity(), getActivity());
    }

    private void initList() {
        RefreshUtils.initRefreshLayout(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                needHeaderLoad = true;
                loadPage(1);
            }
        });

        adapter = new ComprehensiveLessonAdapter(R.layout.item_comprehensive_fragment);
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(headerViewHolder.headerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
    }

    private void loadHeader() {
        LessonApi.getSubjectHeader(TAG, new JsonCallback() {
            @Override
            protected void onSuccess(String rawJson) {
                // gs is the parser supplied by JsonCallback.
                headerData = gs.fromJson(rawJson, SubjectHeaderDataResp.class);
                headerViewHolder.setData(headerData);
                // Scrolls back to the top so the refreshed header is in view.
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void loadPage(final int page) {
        LessonApi.getSubjectDetail(TAG, page, pageSize, new JsonCallback() {
            @Override
            protected void onSuccess(String rawJson) {
                // Updated only on success. If page 3 fails, currentPage stays 2 and the next
                // load-more asks for page 3 again.
                currentPage = page;
                final SubjectDetailResp resp = gs.fromJson(rawJson, SubjectDetailResp.class);
                // Posting through the handler makes the adapter changes run on the handler's
                // looper.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        detailData = resp;
                        applyPageData();
                        // Load-more stays enabled only while the response reports more pages.
                        adapter.setEnableLoadMore(detailData.hasMore());
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
                adapter.loadMoreComplete();
                // The header is still requested when the list request fails, so the header does
                // not depend on the list succeeding.
                if (needHeaderLoad) {
                    loadHeader();
                    needHeaderLoad = false;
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

    private void applyPageData() {
        if (detailData == null) return;
        // A first-page response replaces all rows, so a pull-to-refresh drops earlier pages; later
        // pages are appended.
        if (detailData.isFirstPage()) {
            adapter.setNewData(detailData.rows);
        } else {
            adapter.addData(detailData.rows);
        }
        if (needHeaderLoad) {
            loadHeader();
            needHeaderLoad = false;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LessonInfoBean lesson = (LessonInfoBean) adapter.getData().get(position);
        if (lesson == null) return;
        if (getActivity() == null) return;
        // Category 0 receives the id as a string and category 4 receives it as a long. Category 1
        // and unlisted values do nothing.
        switch (lesson.lessonCategory) {
            case 0:
                BasicBDetailActivity.start(getActivity(), String.valueOf(lesson.id));
                break;
            case 2:
                MeditationDetailActivity.start(getActivity(), lesson.id);
                break;
            case 3:
                ComprehensiveALessonDetailActivity.start(getActivity(), lesson.id);
                break;
            case 4:
                //防止快速点击造成多次启动
                if (FastClickUtil.isFastClick()) return;
                PlanDetailRouterActivity.start((Context) getActivity(), (long) lesson.id);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this when the list nears its end while load-more is enabled.
        loadPage(currentPage + 1);
    }
}
