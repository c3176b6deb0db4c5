/*
 * Shows a paged list of activities with pull-to-refresh and load-more. onCreate binds views,
 * creates the presenter in initViews, sets up the recycler, then shows the spinner and asks the
 * presenter for page 1; the presenter calls back showActivities, which replaces or appends rows
 * and toggles load-more. Booking events from EventBus either reload page 1 or patch one row's
 * status in place, and the registration made in onCreate is undone in onDestroy.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.yogagym.YogaActivityList;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.YogaActivityDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymActivityAdapter;

import de.greenrobot.event.EventBus;

/**
 * 教培课程--活动列表
 */
public class YogaAllActivityListAct extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,RecyclerRefreshLayout.OnRefreshListener {

    /**
     * Created in initViews, which onCreate runs before the first loadFirstPage call.
     */
    private YogaAllActivityListPresenter presenter;

    @BindView(R.id.left_button)
    ImageButton leftButton;

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;

    private YogaGymActivityAdapter adapter;
    /**
     * Inflated once and reused as the adapter's empty view whenever a first page comes back empty.
     */
    protected View emptyView;
    private TextView tv_empty_tips;

    /**
     * Opens the screen with an Intent that carries no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, YogaAllActivityListAct.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yoga_activity_list);
        // Registration happens before initRecycler, which is why the event handler checks for a
        // null adapter.
        EventBus.getDefault().register(this);
        // Binding must come before initViews and initRecycler, which both use the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initViews();
        initRecycler();
        // The spinner is set by hand because this first load is not started by a pull gesture; the
        // presenter hides it on success or error.
        refresh.setRefreshing(true);
        presenter.loadFirstPage();
    }

    private void initViews() {
        title.setText("教培课程");

        // The presenter gets the refresh layout so it can stop the spinner itself.
        presenter = new YogaAllActivityListPresenter(this,refresh);
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);
        leftButton.setOnClickListener(this);

        // Inflated without a parent; the adapter attaches it when it is set as the empty view.
        emptyView = LayoutInflater.from(this).inflate(R.layout.booked_empty, null);
        tv_empty_tips = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
        tv_empty_tips.setText("暂未有教培记录");
    }

    private void initRecycler() {
        recycler.setHasFixedSize(true);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new LinearSpaceItemDecoration(1, 10));
        adapter = new YogaGymActivityAdapter();
        adapter.bindToRecyclerView(recycler);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Load-more calls onLoadMoreRequested when the list scrolls near its end.
        adapter.setOnLoadMoreListener(this, recycler);
    }

    /**
     * A first page replaces all rows, so refreshes and event reloads drop stale items; later pages
     * append only when they have items. Example: page 1 with 0 items shows emptyView, while page 3
     * with 0 items leaves the rows as they are.
     */
    public void showActivities(YogaActivityList list) {
        if (list.isFirstPage()) {
            adapter.setNewData(list.vos);
            if(ListUtils.isEmpty(list.vos)){
                adapter.setEmptyView(emptyView);
            }
        } else {
            if (!ListUtils.isEmpty(list.vos))
                adapter.addData(list.vos);
        }

        // Ends the footer's loading state in every case, then keeps load-more on only while the
        // response reports more pages.
        adapter.loadMoreComplete();
        adapter.setEnableLoadMore(list.hasMore());
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from page 1, and the presenter resets pageIndex to 1.
        presenter.loadFirstPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // After a success pageIndex already points at the following page; after a failure it
        // repeats the failed page.
        presenter.loadNextPage();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the detail screen with the tapped row's venue id, activity id and venue name.
        YogaGymActivityBean vo = this.adapter.getData().get(position);
       YogaActivityDetailAct.start(this, vo.venueId, vo.activityId,vo.venueName);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only child clicks pass the isClickAllowed check before opening the same detail screen as
        // a row tap.
        if (isClickAllowed()) {
            YogaGymActivityBean vo = this.adapter.getData().get(position);
            YogaActivityDetailAct.start(this, vo.venueId, vo.activityId,vo.venueName);
        }
    }

    // Events of type 2: status 0 reloads the list, any other status updates the matching item
    public void onEventMainThread(ActivityBookEvent event) {
        // Events can arrive before initRecycler has created the adapter, since registration
        // happens earlier in onCreate.
        if (adapter == null || adapter.getData() == null) {
            return;
        }
        // Events with any other fromType are ignored here.
        if (event.fromType == 2) {
            if (event.signStatus == 0) {
                presenter.loadFirstPage();
            } else {
                updateBookedStatus(event.activityId, event.signStatus);
            }
        }

    }

    private void updateBookedStatus(int activityId, int signStatus) {
        // Linear scan that stops at the first row with a matching activityId, so at most one row
        // changes.
        for (int i = 0; i < adapter.getData().size(); i++) {
            YogaGymActivityBean bean = adapter.getData().get(i);

            // Example: signStatus 1 sets both statuses to 1, signStatus 2 sets both to 3, and any
            // other non-zero signStatus changes nothing.
            if (bean.activityId == activityId && signStatus == 1) {
                bean.activityStatus = 1;
                bean.bookedStatus = 1;
                // A non-null payload lets RecyclerView rebind this row partially instead of fully.
                adapter.notifyItemChanged(i, 520);
                break;
            }

            if (bean.activityId == activityId && signStatus == 2) {
                bean.activityStatus = 3;
                bean.bookedStatus = 3;
                adapter.notifyItemChanged(i, 520);
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
