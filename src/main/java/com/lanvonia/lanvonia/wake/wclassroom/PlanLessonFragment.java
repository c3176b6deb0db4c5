/*
 * Shows a paged, pull-to-refresh list of plan lessons under a header view, and opens a detail
 * screen when a lesson is tapped. Page 1 loads when the activity is created. The header data is
 * fetched once after that first lesson request succeeds or fails, and again after each
 * pull-to-refresh. Sort changes arrive as LessonOrderEvent through EventBus and reload page 1 with
 * a tag taken from the last response's order list. Load-more then asks for the next page using the
 * stored tag and sort type.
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
import com.lanvonia.lanvonia.http.callback.JsonCallback;
import com.lanvonia.lanvonia.http.LessonApi;
import com.lanvonia.lanvonia.utils.FastClickUtil;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.PlanLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.PlanLessonTagBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectHeaderDataResp;
import com.lanvonia.lanvonia.wake.wclassroom.event.LessonOrderEvent;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.PlanHeaderViewHolder;

import de.greenrobot.event.EventBus;

public class PlanLessonFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    private static final String TAG = "PlanLessonFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;

    private PlanLessonAdapter lessonAdapter;
    private PlanHeaderViewHolder headerViewHolder;

    private SubjectHeaderDataResp headerData;
    private SubjectDetailResp lessonDetail;

    /**
     * Number of lessons requested per page.
     */
    private int pageSize = 10;
    /**
     * Last page that loaded successfully; load-more asks for page + 1.
     */
    private int page = 1;
    private int sortType = 1;//排序种类
    Handler handler = new Handler();
    /**
     * While true, the next lesson response (success or error) also triggers the header request;
     * refresh sets it back to true.
     */
    private boolean firstLoad = true;

    /**
     * Filter of the current list, kept so that refresh and load-more reuse it; null means the
     * default order.
     */
    private PlanLessonTagBean tagBean = null;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_plan_lesson, container, false);
        ButterKnife.bind(this, v);
        // The guard avoids registering twice if the view is created again; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The header must exist before initRecyclerView, which adds its root view to the adapter.
        initHeaderView();
        initRecyclerView();
        //加载第一页课程
        loadLessons(1, null, sortType);
    }


    private void initHeaderView() {
        if (getActivity() == null) return;
        headerViewHolder = new PlanHeaderViewHolder(getActivity(), getActivity());
    }

    private void initRecyclerView() {
        //下拉刷新
        RefreshUtils.initRefreshLayout(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts from page 1 with the current tag and also reloads the header.
                firstLoad = true;
                loadLessons(1, tagBean, sortType);
            }
        });

        //设置课程适配器
        lessonAdapter = new PlanLessonAdapter(R.layout.item_plan_fragment);
        lessonAdapter.setOnItemClickListener(this);
        lessonAdapter.addHeaderView(headerViewHolder.rootView);
        //布局
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setOnLoadMoreListener(this, recyclerView);
    }


    /**
     * 获取头部数据
     */
    private void loadHeaderData() {
        LessonApi.getSubjectHeader(TAG, new JsonCallback() {
            @Override
            protected void onSuccess(String data) {
                headerData = gs.fromJson(data, SubjectHeaderDataResp.class);
                headerViewHolder.setHeaderData(headerData);
                // Returns the list to the top so the updated header is visible.
                recyclerView.scrollToPosition(0);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
            }
        });
    }


    private void loadLessons(final int page, PlanLessonTagBean tagBean, final int sortType) {
        // Stored before the request, so load-more and refresh use this tag even if the request
        // fails.
        this.tagBean = tagBean;
        LessonApi.getPlanLessons(TAG, tagBean, page, pageSize, new JsonCallback() {
            @Override
            protected void onSuccess(String data) {
                // The page counter only moves on success, so a failed load-more retries the same
                // page: with page 2, a failed request for 3 leaves page at 2 and the next attempt
                // asks for 3 again.
                PlanLessonFragment.this.page = page;
                lessonDetail = gs.fromJson(data, SubjectDetailResp.class);
                // Adapter changes go through the handler's message queue rather than running
                // directly inside the network callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        showLessons();
                        // Load-more stays enabled only while the response reports more rows.
                        lessonAdapter.setEnableLoadMore(lessonDetail != null && lessonDetail.hasMore());
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
                lessonAdapter.loadMoreComplete();
                // The header is still requested when the first lesson load fails, so it does not
                // depend on lessons arriving.
                if (firstLoad) {
                    loadHeaderData();
                    firstLoad = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Clears both the load-more footer and the refresh spinner once the request ends.
                lessonAdapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void showLessons() {
        if (lessonDetail == null) {
            return;
        }
        // Whether rows replace or extend the list follows the response's own first-page flag, not
        // the page that was requested.
        if (lessonDetail.isFirstPage()) lessonAdapter.setNewData(lessonDetail.rows);
        else lessonAdapter.addData(lessonDetail.rows);
        // Passes the current sort type so the header can show which order is selected.
        headerViewHolder.setLessonOrder(lessonDetail.lessonOrderList, sortType);

        if (firstLoad) {
            loadHeaderData();
            firstLoad = false;
        }
    }

    /**
     * 设置课程的排序
     */
    private PlanLessonTagBean setSortOrder(PlanLessonTagBean LessonTagBean, String ascOrdesc) {
        // Changes the bean in place inside lessonOrderList and returns that same object, so cases
        // 4 and 5 both flip the ascOrdesc value of the element at index 3.
        LessonTagBean.ascOrdesc = ascOrdesc;
        return LessonTagBean;
    }

    /**
     * Sort events are ignored until a response with an order list has been loaded, because cases 2
     * to 5 read tags from it by position.
     */
    public void onEventMainThread(LessonOrderEvent event) {


        if (lessonDetail == null)
            return;

        if (lessonDetail.lessonOrderList == null)
            return;

        // Set before the switch, so a value outside 1 to 5 still changes sortType without starting
        // a reload.
        sortType = event.orderType;

        PlanLessonTagBean LessonTagBean;
        // Type 1 reloads without a tag; types 2 and 3 use elements 1 and 2 in descending order;
        // types 4 and 5 use element 3 ascending and descending; element 0 is never used.
        switch (event.orderType) {
            case 1:
                loadLessons(1, null, 1);
                break;
            case 2:
                LessonTagBean = lessonDetail.lessonOrderList.get(1);
                loadLessons(1, setSortOrder(LessonTagBean, "desc"), 2);
                break;
            case 3:
                LessonTagBean = lessonDetail.lessonOrderList.get(2);
                loadLessons(1, setSortOrder(LessonTagBean, "desc"), 3);
                break;
            case 4:
                LessonTagBean = lessonDetail.lessonOrderList.get(3);
                loadLessons(1, setSortOrder(LessonTagBean, "asc"), 4);
                break;
            case 5:
                LessonTagBean = lessonDetail.lessonOrderList.get(3);
                loadLessons(1, setSortOrder(LessonTagBean, "desc"), 5);
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's data list, and every item is cast to LessonInfoBean.
        LessonInfoBean lessonInfoBean = (LessonInfoBean) adapter.getData().get(position);
        if (lessonInfoBean == null || getActivity() == null)
            return;

        // Categories other than 0, 2, 3 and 4 open nothing; only the series case (4) is protected
        // against rapid repeated taps.
        switch (lessonInfoBean.lessonCategory) {
            case 0://基础课
                BasicBDetailActivity.start(getActivity(), String.valueOf(lessonInfoBean.id));
                break;
            case 2://禅修修课程
                MeditationDetailActivity.start(getActivity(), lessonInfoBean.id);
                break;
            case 3://综合课
                ComprehensiveALessonDetailActivity.start(getActivity(), lessonInfoBean.id);
                break;
            case 4://系列课
                if (FastClickUtil.isFastClick()) return;
                PlanDetailRouterActivity.start((Context) getActivity(), (long) lessonInfoBean.id);
                break;
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Builds on the last page that loaded successfully, with the current tag and sort type.
        int p = page + 1;
        loadLessons(p, tagBean, sortType);
    }

}
