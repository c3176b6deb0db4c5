/*
 * Shows a paged list of lessons for one category, created through newInstance with a categoryId
 * argument. onActivityCreated sets up the refresh layout and adapter, reads the category and loads
 * page 1 if the fragment is visible and empty. setUserVisibleHint does the same on later
 * visibility changes. Pull-to-refresh reloads page 1, and scrolling to the end requests pageNum +
 * 1. Each response replaces or extends the adapter data depending on whether it is the first page.
 * Tapping a row opens a detail screen chosen by the lesson's category number.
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
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.PlanLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;

public class OtherLessonFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;
    /**
     * Page number from the latest response rather than the last request; load-more asks for the
     * page after it.
     */
    private int pageNum = 1;
    private PlanLessonAdapter lessonAdapter;

    /**
     * Stays 0 until onActivityCreated reads it from the arguments; a missing key also yields 0.
     */
    private int categoryId;

    public static OtherLessonFragment newInstance(int categoryId) {
        OtherLessonFragment fragment = new OtherLessonFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("categoryId", categoryId);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_plan_lesson, container, false);
        ButterKnife.bind(OtherLessonFragment.this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs and the flag is cleared before the argument check, so with no arguments a
        // later setUserVisibleHint still loads, using categoryId 0.
        init();
        isFirstExcute = false;

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        categoryId = bundle.getInt("categoryId", 0);
        if (getUserVisibleHint() && lessonAdapter.getData().size() == 0) {
            swipeRefresh.setRefreshing(true);
            loadLessons(1);
        }

    }


    private void init() {
        RefreshLayoutHelper.setup(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);

        lessonAdapter = new PlanLessonAdapter(R.layout.item_lesson_fragment);
        lessonAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Adds 15 as the vertical spacing between rows, in whatever unit LinearSpaceItemDecoration
        // uses.
        recyclerView.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 15));
        recyclerView.setAdapter(lessonAdapter);
        // Load-more is attached to recyclerView here; showLessons then enables or disables it per
        // response.
        lessonAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    @Override
    public void onRefresh() {
        loadLessons(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirstExcute) {
            if (lessonAdapter.getData().size() == 0) {
                swipeRefresh.setRefreshing(true);
                loadLessons(1);
            }
        }
    }


    private static final String TAG = "OtherLessonFragment";

    private void loadLessons(final int pageNo) {
        YogaApi.loadCategoryCourses(categoryId, pageNo, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String t_) {
                showLessons(t_);
            }

            @Override
            public void onAfter() {
                // Ends both the load-more state and the pull refresh once the request finishes,
                // whether it succeeded or not.
                super.onAfter();
                lessonAdapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void showLessons(String json) {
        SubjectDetailResp lessonsResp = GsonHolder.GSON.fromJson(json, SubjectDetailResp.class);
        if (lessonsResp == null) {
            return;
        }
        // Follows the server's page number, e.g. a response for page 2 sets it to 2, so the next
        // load-more asks for 3.
        pageNum = lessonsResp.pageNum;
        // A first page replaces the list, so a pull refresh drops the older pages; any later page
        // is appended.
        if (lessonsResp.isFirstPage()) {
            lessonAdapter.setNewData(lessonsResp.rows);
        } else {
            lessonAdapter.addData(lessonsResp.rows);
        }
        // Load-more stays on only while the response reports further pages.
        lessonAdapter.setEnableLoadMore(lessonsResp.hasMore());
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is cast to LessonInfoBean; a null item or a fragment no longer attached to an
        // activity opens nothing.
        LessonInfoBean planLesson = (LessonInfoBean) adapter.getData().get(position);
        if (planLesson == null || getActivity() == null) {
            return;
        }
        // Categories 0, 2, 3 and 4 each open their own detail screen; any other value, 1 included,
        // does nothing.
        switch (planLesson.lessonCategory) {
            case 0:
                //基础课
                BasicBDetailActivity.start(getActivity(), String.valueOf(planLesson.id));
                break;
            case 2:
                //冥想课程
                MeditationDetailActivity.start(getActivity(), planLesson.id);
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(getActivity(), planLesson.id);
                break;
            case 4:
                //体式计划
                if (ClickUtils.isFastClick()) {
                    return;
                }
                PlanDetailRouterActivity.launch(getActivity(), planLesson.id);
                break;
            default:
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one received.
        loadLessons(pageNum + 1);
    }
}
