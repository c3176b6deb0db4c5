/*
 * Shows a filterable, paged list of all lessons under a filter header and opens the matching
 * detail screen when a row is tapped. A ClassroomPresenter sends the requests and reports back
 * through three callbacks: the initial header payload, each page of lessons, and the end of a
 * request. The filtered flag records whether the header payload has arrived. Until it has, refresh
 * and becoming visible call load; afterwards they call start. Filter choices from the header edit
 * the shared filters object and call start on the presenter.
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
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.ClassroomPresenter;
import com.lanvonia.lanvonia.wake.wclassroom.activity.PageParams;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllLessonListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.AllLessonListBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAllListBean;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.PlanHeaderViewHolder2;

/**
 * 瑜伽课程
 */

public class PlanLessonFragment2 extends BaseFragment implements
        BaseQuickAdapter.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener, PlanHeaderViewHolder2.OnFilterSelectListener {
    private static final String TAG = "PlanLessonFragment2";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private AllLessonListAdapter lessonAdapter;

    private PlanHeaderViewHolder2 headerViewHolder;
    private ClassroomPresenter loader;

    /**
     * Set once the presenter delivers the header payload; it chooses between load and start.
     */
    private boolean filtered = false;

    /**
     * Passed to the presenter at construction; onFilterSelected edits this same instance.
     */
    public PageParams filters = new PageParams(4);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_plan_lesson, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initHeader();
        initList();
        isFirstExcute = false;
        // Loads at once only if already visible; otherwise setUserVisibleHint starts the load
        // later.
        if (getUserVisibleHint()) {
            showProgressDialog();
            loader.load();
        }
    }

    private void initHeader() {
        if (getActivity() == null) return;
        headerViewHolder = new PlanHeaderViewHolder2(getActivity());
        headerViewHolder.setListener(this);

        // bindData also receives this loader, so the header and the list drive the same presenter.
        loader = new ClassroomPresenter(filters, 1, new ClassroomPresenter.ClassroomCallback() {
            @Override
            public void onInitLoaded(String json) {
                filtered = true;
                headerViewHolder.bindData(json, loader);
            }

            @Override
            public void onPageLoaded(String json) {
                showLessons(json);
            }

            @Override
            public void onFinished() {
                finishLoading();
            }
        });
    }

    private void initList() {
        RefreshLayoutHelper.setup(getContext(), swipeRefresh);
        lessonAdapter = new AllLessonListAdapter(R.layout.all_lesson_list_item);
        lessonAdapter.setOnItemClickListener(this);
        lessonAdapter.addHeaderView(headerViewHolder.rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(lessonAdapter);
        swipeRefresh.setOnRefreshListener(this);
        lessonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                @Override
                                                public void onLoadMoreRequested() {
                                                    // The fragment keeps no page number; paging is left
                                                    // to the presenter.
                                                    loader.loadNextPage();
                                                }
                                            }, recyclerView
        );
        lessonAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onRefresh() {
        // Before the header payload arrives a refresh repeats load; after it, start is called
        // instead.
        if (!filtered) {
            loader.load();
        } else {
            loader.start();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first branch retries the initial load each time the tab shows while filtered is
        // false; the second refills an empty list under the refresh spinner.
        if (isVisibleToUser && !isFirstExcute && !filtered) {
            showProgressDialog();
            loader.load();
        } else if (isVisibleToUser && !isFirstExcute && lessonAdapter.getData().size() == 0) {
            swipeRefresh.setRefreshing(true);
            loader.start();
        }
    }


    private void showLessons(String json) {
        AllLessonListBean allListBean = GsonHolder.GSON.fromJson(json, AllLessonListBean.class);
        // A null list leaves the rows as they were, but hasMore still sets load-more below.
        if (allListBean.lessonAllList != null) {
            if (allListBean.isFirstPage()) {
                lessonAdapter.setNewData(allListBean.lessonAllList);
            } else {
                lessonAdapter.addData(allListBean.lessonAllList);
            }
        }
        lessonAdapter.setEnableLoadMore(allListBean.hasMore());
    }

    private void finishLoading() {
        // Clears all three loading indicators, whichever one the request started with.
        dismissProgressDialog();
        swipeRefresh.setRefreshing(false);
        lessonAdapter.loadMoreComplete();
    }


    @Override
    public void onFilterSelected(String value, int type) {
        // Types 1 to 5 set keyword, sortBy, sortOrder, startDate and status; for example, type 3
        // with "desc" sets only sortOrder. Any other type changes nothing yet still calls start.
        if (type == 1) {
            filters.keyword = value;
        } else if (type == 2) {
            filters.sortBy = value;
        } else if (type == 3) {
            filters.sortOrder = value;
        } else if (type == 4) {
            filters.startDate = value;
        } else if (type == 5) {
            filters.status = value;
        }
        loader.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LessonAllListBean bean = lessonAdapter.getItem(position);
        if (bean == null) {
            return;
        }

        // Routing matches PlanLessonFragment: category 1 and unlisted categories open nothing, and
        // only plans get the fast-click guard.
        switch (bean.getLessonCategory()) {
            case 0:
                // 基础课程
                BasicBDetailActivity.start(getActivity(), String.valueOf(bean.getId()));
                break;
            case 2:
                // 冥想课程
                MeditationDetailActivity.start(getActivity(), bean.getId());
                break;
            case 3:
                // 综合课程
                ComprehensiveALessonDetailAct.start(getActivity(), bean.getId());
                break;
            case 4:
                // 跟练计划
                if (ClickUtils.isFastClick()) return;
                // The id is widened to long for the plan launcher.
                PlanDetailRouterActivity.launch(getActivity(), (long) bean.getId());
                break;
            default:
        }
    }


}
