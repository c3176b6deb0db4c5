/*
 * Base for the venue tabs inside YogaGymDetailAct, split by listType into lessons, private
 * sessions and activities. onActivityCreated reads the venue id from the host activity, creates a
 * YogaGymPresenter for this listType, builds the adapter and then runs the onViewReady hook. Each
 * tab keeps its scroll position across visibility changes. A scroll listener adds up dy while the
 * tab is visible. Hiding the tab jumps it to the top, and showing it again replays the saved
 * offset with scrollBy. EventBus delivers venue beans, which update gymId, and booking events,
 * which reload the list or update one row.
 */
package com.lanvonia.lanvonia.wake.yogagym.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.vo.PageResponse;
import com.lanvonia.lanvonia.bean.yogagym.YogaActivityList;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonList;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.presenter.YogaGymPresenter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymActivityAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymLessonAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymPrivateAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class YogaGymBaseFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Starts as the host activity's venueId and is replaced by the id of any non-null YogaGymBean
     * posted later.
     */
    public int gymId;
    protected View emptyView;
    protected YogaGymPresenter presenter;
    protected YogaGymBean yogaGym;
    @BindView(R.id.dateRecycler)
    RecyclerView dateRecycler;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    protected BaseQuickAdapter adapter;

    protected int pageNumber;
    protected int listType;//0 课程，1 私教， 2教培
    private TextView emptyTips;
    /**
     * Sum of dy from the scroll callbacks received while the tab is visible; it goes back to 0
     * whenever the list reaches the top.
     */
    private int scrollOffset;
    /**
     * Set just before the replayed scrollBy, so that scroll is not added to scrollOffset a second
     * time.
     */
    private boolean ignoreNextScroll;
    private LinearLayoutManager layoutManager;
    public String selectedDate;
    public String selectedTime;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yogagym_detail, container, false);
        ButterKnife.bind(this, rootView);
        emptyView = inflater.inflate(R.layout.booked_empty, null);
        // greenrobot EventBus throws on a second register, and the fragment unregisters only in
        // onDestroy. This check therefore lets the view be created again without an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a YogaGymDetailAct, or this cast throws.
        gymId = ((YogaGymDetailAct) getActivity()).venueId;
        isFirstExcute = false;
        // initPresenter runs first because it looks up emptyTips and attaches the scroll listener
        // that initRecycler's list depends on.
        initPresenter();
        initRecycler();
        onViewReady();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstExcute) {
            return;
        }
        if (!isVisibleToUser) {
            // When this runs the hint is already false, so the scroll callback from this jump is
            // ignored and scrollOffset keeps the old position.
            recycler.scrollToPosition(0);
            return;
        }
        int size = adapter.getData().size();
        if (size == 0) {
            presenter.refreshData();
        } else {
            // Example: the user scrolls down 600 px and switches away, so the list jumps to the
            // top while the offset stays 600. On return, scrollBy(0, 600) restores the position,
            // and the flag skips that callback so the offset stays 600 instead of becoming 1200.
            ignoreNextScroll = true;
            recycler.scrollBy(0, scrollOffset);
        }
    }

    /**
     * Hook called only for listType 0, after the date list has been made visible.
     */
    protected void setupDateRecycler() {

    }

    private void initPresenter() {
        // The presenter receives listType when it is constructed, so the subclass constructor must
        // already have set it.
        presenter = new YogaGymPresenter(this, listType);
        emptyTips = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        recycler.addOnScrollListener(new YogaGymScrollListener());
    }

    private void initRecycler() {
        recycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity());
        recycler.setLayoutManager(layoutManager);
        if (listType == 0) {
            emptyTips.setText("暂未有课程记录");
            // Only the lesson tab makes the date list visible; the other types leave its layout
            // visibility as it is.
            dateRecycler.setVisibility(View.VISIBLE);
            recycler.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
            setupDateRecycler();
            adapter = new YogaGymLessonAdapter();
        } else if (listType == 1) {
            emptyTips.setText("暂未有私教记录");
            recycler.addItemDecoration(new ListSpaceItemDecoration(true, 10));
            adapter = new YogaGymPrivateAdapter();
        } else {
            emptyTips.setText("暂未有教培记录");
            recycler.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
            adapter = new YogaGymActivityAdapter();
        }
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Lesson pages go to the onLessonListLoaded hook instead of showPage, so a lesson subclass
     * handles those rows itself. Private-session pages and activity pages are paged by showPage.
     */
    public void onDataResponse(String json) {
        if (listType == 0) {
            YogaGymLessonList yogaGymLessonList = GsonHolder.GSON.fromJson(json, YogaGymLessonList.class);
            onLessonListLoaded(yogaGymLessonList);
        } else if (listType == 1) {
            YogaGymLessonList pageResponse = GsonHolder.GSON.fromJson(json, YogaGymLessonList.class);
            showPage(pageResponse, pageResponse.lessonList);
        } else {
            YogaActivityList pageResponse = GsonHolder.GSON.fromJson(json, YogaActivityList.class);
            showPage(pageResponse, pageResponse.vos);
        }
    }

    protected void onLessonListLoaded(YogaGymLessonList yogaGymLessonList) {

    }

    /**
     * A first page replaces all rows and shows the empty view if it has none. A later page is
     * appended only if it has items. Load-more stays on only while hasMore is true.
     */
    private void showPage(PageResponse pageResponse, List list) {
        if (pageResponse.isFirstPage()) {
            adapter.setNewData(list);
            if (ListUtils.isEmpty(list)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (!ListUtils.isEmpty(list)) {
                adapter.addData(list);
            }
        }
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(pageResponse.hasMore());
    }

    /**
     * Hook that runs last in onActivityCreated, after the presenter and adapter exist.
     */
    public void onViewReady() {

    }


    /**
     * A null bean clears yogaGym but leaves gymId as it was.
     */
    public void onEventMainThread(YogaGymBean yogaGym) {
        this.yogaGym = yogaGym;
        if (this.yogaGym == null) {
            return;
        }
        gymId = this.yogaGym.id;
    }

    /**
     * Status 0 reloads the list if the type matches this tab or is -1. Any other status with a
     * matching type updates one row. Example: type -1 with status 3 is ignored.
     */
    public void onEventMainThread(ActivityBookEvent event) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        if (event.type == listType && event.status == 0) {
            presenter.refreshData();
        } else if (event.type == -1 && event.status == 0) {
            presenter.refreshData();
        } else if (event.type == listType && event.status != 0) {
            onBookingUpdated(event.id, event.status);

        }
    }

    protected void onBookingUpdated(int bookedId, int status) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    // Tracks the vertical scroll offset so it can be restored when the page becomes visible again
    class YogaGymScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Scrolls made while the tab is hidden are not counted.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (!getUserVisibleHint()) {
                return;
            }
            if (ignoreNextScroll) {
                ignoreNextScroll = false;
                return;
            }
            scrollOffset += dy;
            // reset the offset once the list is back at the top
            if (!recyclerView.canScrollVertically(-1)) {
                scrollOffset = 0;
            }

        }

    }

}
