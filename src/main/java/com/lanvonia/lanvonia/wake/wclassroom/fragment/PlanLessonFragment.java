/*
 * Shows a paged, sortable list of lessons beneath a header holder, and opens a detail screen for a
 * tapped lesson. Pages come from YogaApi.loadPlanLessons through loadLessons. Its success path
 * records the page and tag, replaces or appends rows in applyDetail and then, once per refresh,
 * fetches the header's level list. Refresh, load-more, sort changes and the first visible moment
 * all go through loadLessons, so currentPage, tagBean, sortType and needHeader are the state they
 * share. initHeader must run before initList, because the list adds the header's root view.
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
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.PlanLessonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.PlanLessonTagBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectHeaderDataResp;
import com.lanvonia.lanvonia.wake.wclassroom.viewholder.PlanHeaderViewHolder;

/**
 * 瑜伽课程
 */

public class PlanLessonFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerRefreshLayout.OnRefreshListener,
        PlanHeaderViewHolder.OnSortChangeListener {
    private static final String TAG = "PlanLessonFragment";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    RecyclerRefreshLayout swipeRefresh;
    private PlanLessonAdapter lessonAdapter;
    private PlanHeaderViewHolder headerViewHolder;
    /**
     * Last page that loaded successfully; load-more asks for the one after it.
     */
    private int currentPage = 1;
    /**
     * Most recent page response; onSortChanged reads its lessonOrderList, so sorting does nothing
     * until one page has arrived.
     */
    private SubjectDetailResp detailData;
    private SubjectHeaderDataResp headerData;
    /**
     * 排序方式
     */
    private int sortType = 1;

    /**
     * True until the level list has been requested after a refresh; applyDetail or the error path
     * clears it so the header is fetched once per refresh.
     */
    private boolean needHeader = true;

    /**
     * Sort tag of the last successful load; null is the default order that sort 1 uses.
     */
    private PlanLessonTagBean tagBean = null;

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
        // No request is made here; the first page is requested from setUserVisibleHint or a pull
        // to refresh.
        initHeader();
        initList();
        isFirstExcute = false;
    }

    private void initHeader() {
        if (getActivity() == null) {
            return;
        }
        headerViewHolder = new PlanHeaderViewHolder(getActivity(), getActivity());
        headerViewHolder.setListener(this);
    }

    private void initList() {
        RefreshLayoutHelper.setup(getContext(), swipeRefresh);
        swipeRefresh.setOnRefreshListener(this);
        lessonAdapter = new PlanLessonAdapter(R.layout.item_plan_fragment);
        lessonAdapter.setOnItemClickListener(this);
        lessonAdapter.addHeaderView(headerViewHolder.rootView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void onRefresh() {
        // A refresh also reloads the header, and keeps the current sort filter.
        needHeader = true;
        loadLessons(1, tagBean, sortType);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads page 1 only when visible, past first setup and with an empty list, so returning to
        // a filled tab sends no request; the tag passed is null, not tagBean.
        if (isVisibleToUser && !isFirstExcute && lessonAdapter.getData().size() == 0) {
            swipeRefresh.setRefreshing(true);
            loadLessons(1, null, sortType);
        }
    }

    private void loadHeader() {
        // Fills the header on success; on failure only the refresh spinner is stopped.
        YogaApi.loadLevelList(TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                headerData = GsonHolder.GSON.fromJson(result, SubjectHeaderDataResp.class);
                headerViewHolder.setHeaderData(headerData);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    /**
     * 加载分页数据
     *
     * @param tag 分页依赖的参数
     */
    private void loadLessons(final int page, final PlanLessonTagBean tag, final int sort) {
        YogaApi.loadPlanLessons(TAG, tag, page, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                // Stored only when a page arrives, so a failed request keeps the previous tag.
                tagBean = tag;
                currentPage = page;
                detailData = GsonHolder.GSON.fromJson(result, SubjectDetailResp.class);
                applyDetail();
                // Load-more stays enabled only while the response reports more pages.
                lessonAdapter.setEnableLoadMore(detailData.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeRefresh.setRefreshing(false);
                lessonAdapter.loadMoreComplete();
                // A failed page still triggers the one header fetch, so the header can fill even
                // when the list cannot.
                if (needHeader) {
                    loadHeader();
                    needHeader = false;
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Ends both the load-more footer and the pull spinner, whichever of them started
                // this request.
                lessonAdapter.loadMoreComplete();
                swipeRefresh.setRefreshing(false);
            }
        });
    }

    private void applyDetail() {
        if (detailData == null) {
            return;
        }

        // The response's own first-page flag, not the requested page number, decides between
        // replacing and appending rows.
        if (detailData.isFirstPage()) {
            lessonAdapter.setNewData(detailData.rows);
        } else {
            lessonAdapter.addData(detailData.rows);
        }

        // The header gets the server's sort options and the current sortType on every page,
        // appended pages included.
        headerViewHolder.setTags(detailData.lessonOrderList, sortType);

        if (needHeader) {
            loadHeader();
            needHeader = false;
        }
    }

    private PlanLessonTagBean withSortOrder(PlanLessonTagBean bean, String order) {
        // Edits the bean inside detailData.lessonOrderList in place, so that entry keeps the last
        // order written to it; sorts 4 and 5 share index 3 and switch it between asc and desc.
        bean.ascOrdesc = order;
        return bean;
    }

    @Override
    public void onLoadMoreRequested() {
        // Example: after page 2 has loaded, this requests page 3 with the same tag and sort.
        loadLessons(currentPage + 1, tagBean, sortType);
    }

    @Override
    public void onSortChanged(int sort) {
        // sortType is set before the request, while tagBean changes only when the page arrives.
        if (detailData == null || detailData.lessonOrderList == null) {
            return;
        } else {
            sortType = sort;
        }

        // Sort 1 drops the tag; 2 and 3 use entries 1 and 2 descending; 4 and 5 use entry 3
        // ascending and descending, which needs at least four entries. Other values update
        // sortType but send nothing.
        switch (sort) {
            case 1:
                loadLessons(1, null, 1);
                break;
            case 2:
                loadLessons(1, withSortOrder(detailData.lessonOrderList.get(1), "desc"), 2);
                break;
            case 3:
                loadLessons(1, withSortOrder(detailData.lessonOrderList.get(2), "desc"), 3);
                break;
            case 4:
                loadLessons(1, withSortOrder(detailData.lessonOrderList.get(3), "asc"), 4);
                break;
            case 5:
                loadLessons(1, withSortOrder(detailData.lessonOrderList.get(3), "desc"), 5);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every adapter row is a LessonInfoBean.
        LessonInfoBean bean = (LessonInfoBean) adapter.getData().get(position);
        if (bean == null || getActivity() == null) return;

        // Category 1 and any other unlisted category fall to default and open nothing.
        switch (bean.lessonCategory) {
            case 0:
                // 基础课程
                BasicBDetailActivity.start(getActivity(), String.valueOf(bean.id));
                break;
            case 2:
                // 冥想课程
                MeditationDetailActivity.start(getActivity(), bean.id);
                break;
            case 3:
                // 综合课程
                ComprehensiveALessonDetailAct.start(getActivity(), bean.id);
                break;
            case 4:
                // 跟练计划
                if (ClickUtils.isFastClick()) return;
                // Reached only when the ClickUtils check above reports no fast click; the other
                // categories have no such guard.
                PlanDetailRouterActivity.launch(getActivity(), bean.id);
                break;
            default:
        }
    }
}
