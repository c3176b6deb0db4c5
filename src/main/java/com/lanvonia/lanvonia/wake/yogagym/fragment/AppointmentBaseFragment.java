/*
 * Shared base for the paged lists of the user's own bookings, with one subclass per listType (0
 * lessons, 1 private sessions, 2 activities). onActivityCreated first creates an
 * AppointmentPresenter around the refresh layout. It then picks the adapter, the decoration and
 * the empty text by listType, and finally runs the loadData hook. onDataResponse parses a JSON
 * page and showPage either replaces or appends rows. Pull-to-refresh, load-more and becoming
 * visible with an empty list all call into the presenter. ActivityBookEvents from EventBus either
 * reload the matching list or pass an id to the onBookingUpdated hook.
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
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.vo.PageResponse;
import com.lanvonia.lanvonia.bean.yogagym.YogaActivityList;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymLessonList;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.presenter.AppointmentPresenter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.AppointmentActivityAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.AppointmentLessonAdapter;
import com.lanvonia.lanvonia.wake.yogagym.adapter.AppointmentPrivateAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

public abstract class AppointmentBaseFragment extends BaseFragment implements
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerRefreshLayout.OnRefreshListener {

    /**
     * Created in onActivityCreated; it is null until then.
     */
    protected AppointmentPresenter presenter;

    /**
     * Set by each subclass constructor. initRecycler treats 0 and 1 specially and uses the
     * activity setup for any other value. onDataResponse parses 2 as YogaActivityList and every
     * other value as YogaGymLessonList.
     */
    protected int listType;
    protected BaseQuickAdapter adapter;
    /**
     * Written by subclasses when a row is tapped, so that a later asynchronous result can find the
     * same row again.
     */
    protected int clickedPosition;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    private View emptyView;
    private TextView emptyTips;
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_appointment_list, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // The empty view is inflated with no parent and kept; it is attached only when a first
        // page comes back empty.
        emptyView = inflater.inflate(R.layout.booked_empty, null);
        // Stays registered until onDestroyView. Events that arrive before the adapter exists are
        // dropped by the handler's null check.
        EventBus.getDefault().register(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Once this is cleared, setUserVisibleHint stops returning early and uses adapter and
        // presenter. It must therefore be cleared in the same call that creates them, before any
        // later visibility change.
        isFirstExcute = false;
        // initPresenter must run before initRecycler, because it looks up emptyTips, which
        // initRecycler writes to.
        initPresenter();
        initRecycler();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isFirstExcute) {
            return;
        }
        if (!isVisibleToUser) {
            return;
        }
        // The list reloads on becoming visible only when it holds no rows, for example when the
        // first page never arrived or came back empty. A list that already has rows keeps them.
        int size = adapter.getData().size();
        if (size == 0) {
            presenter.refreshData();
        }
    }

    /**
     * Hook run once after setup. The base does nothing here, so a subclass that does not override
     * it first loads when it becomes visible or is pulled to refresh.
     */
    public void loadData(){

    }

    private void initPresenter() {
        presenter = new AppointmentPresenter(this, refresh);
        presenter.setType(listType);
        RefreshLayoutHelper.setup(getActivity(), refresh);
        refresh.setOnRefreshListener(this);
        emptyTips = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
    }

    private void initRecycler() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Lessons and private sessions use ListSpaceItemDecoration; every other type uses a
        // vertical LinearSpaceItemDecoration and the activity adapter.
        if (listType == 0) {
            emptyTips.setText("暂未有课程记录");
            recycler.addItemDecoration(new ListSpaceItemDecoration(true, 10));
            adapter = new AppointmentLessonAdapter();
        } else if (listType == 1) {
            emptyTips.setText("暂未有私教记录");
            recycler.addItemDecoration(new ListSpaceItemDecoration(true, 10));
            adapter = new AppointmentPrivateAdapter();
        } else {
            emptyTips.setText("暂未有教培记录");
            recycler.addItemDecoration(new LinearSpaceItemDecoration(LinearLayoutManager.VERTICAL, 10));
            adapter = new AppointmentActivityAdapter();
        }
        adapter.bindToRecyclerView(recycler);
        // The fragment itself receives item clicks, child clicks and load-more requests;
        // subclasses supply the click handling.
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, recycler);
        adapter.setOnItemChildClickListener(this);
    }

    public void onBookingCancelled() {

    }

    /**
     * Picks the response type from listType, then hands showPage the list field that belongs to
     * that type.
     */
    public void onDataResponse(String json) {
        if (listType != 2) {
            YogaGymLessonList pageResponse = GsonHolder.GSON.fromJson(json, YogaGymLessonList.class);
            showPage(pageResponse, pageResponse.lessonList);
        } else {
            YogaActivityList pageResponse = GsonHolder.GSON.fromJson(json, YogaActivityList.class);
            showPage(pageResponse, pageResponse.vos);
        }
    }

    /**
     * A first page replaces all rows, while later pages are appended. Example: a first page with 0
     * items and hasMore false shows the empty view and turns load-more off.
     */
    private void showPage(PageResponse pageResponse, List list) {
        if (pageResponse.isFirstPage()) {
            adapter.setNewData(list);
            if (ListUtils.isEmpty(list)) {
                adapter.setEmptyView(emptyView);
            }
        } else {
            // An empty later page is not appended, but loading is still marked complete below.
            if (!ListUtils.isEmpty(list)) {
                adapter.addData(list);
            }
        }
        adapter.loadMoreComplete();
        // Load-more stays enabled only while the page reports more data.
        adapter.setEnableLoadMore(pageResponse.hasMore());
    }

    public void onCancelSuccess() {

    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();

    }


    /**
     * Events that arrive before initRecycler has built the adapter are dropped. Status 1 for this
     * list's type scrolls to the top and reloads. Status 2 for this list's type updates one row
     * through onBookingUpdated. Every other status, and events for other types, are ignored.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(ActivityBookEvent event) {
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        if (event.status == 1) {
            if (event.type == listType) {
                // Scrolling to the top first means the refreshed first page is shown from its
                // start.
                recycler.scrollToPosition(0);
                presenter.refreshData();
            }
        } else if (event.status == 2) {
            if (event.type == listType) {
                onBookingUpdated(event.id, event.status);
            }
        }
    }

    /**
     * Hook that does nothing here; subclasses change the matching row in place.
     */
    protected void onBookingUpdated(int bookedId, int status) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in onCreateView, so each created view registers exactly
        // once.
        EventBus.getDefault().unregister(this);
        // Nulling the unbinder keeps a second onDestroyView from unbinding twice, which the
        // binding class rejects.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
