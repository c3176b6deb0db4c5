/*
 * Shows one tag's live listings in a pull-to-refresh list with paged loading. A refresh or the
 * first lazy load fetches page 1 and rebuilds the list as titled living, preview and replay
 * sections. Later pages append only replay rows, and load-more stays enabled while the replay
 * block reports more. Row taps open the live room. Taps on a row's booking icons call the booking
 * or cancel endpoint, update that row's booking state and post a TimestampCountEvent, which every
 * registered instance, this one included, applies to its matching row.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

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
import com.orhanobut.logger.Logger;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.LiveTag;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.events.TimestampCountEvent;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.chair.common.LazyLoadFragment;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.entity.LiveAndTitleEntity;
import com.lanvonia.lanvonia.wake.practice.live.list.entity.LiveListResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveListFragment extends LazyLoadFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener {

    /**
     * Stores the tag under "tag". onCreate reads it back, and loadData uses its id for every
     * request.
     */
    public static LiveListFragment newInstance(LiveTag liveTag) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("tag", liveTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    private LiveTag liveTag; //栏目
    private LiveListAdapter adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arp = this.getArguments();
        if (arp == null) return;
        liveTag = (LiveTag) arp.getSerializable("tag");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_chair, container, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so booking events are received only
        // while the view exists.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initSwipeLayout();
        initRecyclerView();
        onLoadExtras();
    }

    protected void onLoadExtras() {
        // override to do something
    }

    protected void initSwipeLayout() {
        RefreshLayoutHelper.setup(getContext(), swipeLayout);
        swipeLayout.setOnRefreshListener(this);
    }

    private void initRecyclerView() {
        recyclerContent.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first getAdapter call creates the adapter here, after ButterKnife has bound
        // recyclerContent, which the load-more listener is attached to.
        recyclerContent.setAdapter(getAdapter());
        // With no item animator, the notifyDataSetChanged calls after booking changes redraw rows
        // without change animations.
        recyclerContent.setItemAnimator(null);
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts from page 1, which replaces the whole list.
        loadData(1);
    }

    ///////////////////////////////////////////////////////////////////////////70
    // 加载数据
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void lazyLoad() {
        // The spinner is shown first because the page-1 onAfter is what hides it.
        swipeLayout.setRefreshing(true);
        onRefresh();
    }

    protected void loadData(final int page) {
        LiveApiHelper.requestLiveTagList(liveTag.id, page, this, new ApiCallback() {
            @Override
            protected void onSuccess(String response) {
                super.onSuccess(response);
                Logger.d(response);
                LiveListResp resp = GsonHolder.GSON.fromJson(response, LiveListResp.class);
                // pageIndex advances only after a successful parse, so a failed load-more asks for
                // the same page again next time.
                pageIndex = page;
                // Page 1 rebuilds every section. For example, 2 living, 0 preview and 3 replay
                // lives give 7 rows: header 1, two lives, header 3, three lives.
                if (page == 1) {
                    List<LiveAndTitleEntity> list = buildTitledItems(resp);
                    // If every section is empty, the list is cleared and the empty layout set.
                    if (list.isEmpty()) {//空数据
                        adapter.setNewData(null);
                        adapter.setEmptyView(R.layout.live_list_empty);
                    } else {
                        adapter.setNewData(list);
                    }
                } else {
                    // Later pages carry only more replay entries, appended without a header.
                    adapter.addData(buildMoreItems(resp));
                }
                // Load-more is turned off when the replay block is missing or reports no more.
                adapter.setEnableLoadMore(hasMoreData(resp));
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Each request ends exactly one indicator: the refresh spinner for page 1, the
                // load-more footer otherwise.
                if (page == 1) {
                    swipeLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreComplete();
                }
            }
        });
    }

    ///////////////////////////////////////////////////////////////////////////70
    // 以下是滚动列表
    ///////////////////////////////////////////////////////////////////////////
    protected int pageIndex = 0;
    @BindView(R.id.recycler_content)
    protected RecyclerView recyclerContent;
    @BindView(R.id.swipe_layout)
    protected RecyclerRefreshLayout swipeLayout;

    /**
     * Created once and reused. Load-more asks for the page after the last one loaded, and both
     * click listeners route back to this fragment.
     */
    public BaseMultiItemQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveListAdapter();
            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    loadData(pageIndex + 1);
                }
            }, recyclerContent);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        LiveAndTitleEntity entity = this.adapter.getItem(position);
        // Rows whose live is null are ignored.
        if (entity == null || entity.live == null) return;
        final AppLive appLive = entity.live;

        // Tapping the unbooked icon calls cancelAppointment, which books the live. Tapping the
        // booked icon calls makeAppointment, which cancels the booking.
        switch (view.getId()) {
            case R.id.img_live_common_UNbook:
                cancelAppointment(appLive);
                break;
            case R.id.img_live_common_booked:
                makeAppointment(appLive);
                break;
        }
    }

    //取消预约
    private void makeAppointment(final AppLive appLive) {
        // On success, marks the live as not booked (2), redraws all rows and broadcasts the new
        // state for this live id.
        LiveApiHelper.cancelLiveBooking(getContext(), appLive.id, new LoadingCallback<Object>(this, Object.class) {
            @Override
            public void onParsed(Object entity) {
                //设置没有预约
                appLive.hasMadeAnAppointment = 2;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new TimestampCountEvent(appLive.id, 2));
            }
        });
    }

    //预约直播
    private void cancelAppointment(final AppLive appLive) {
        // On success, marks the live as booked (1), redraws all rows and broadcasts the new state
        // for this live id.
        LiveApiHelper.confirmLiveBooking(getContext(), appLive.id, new LoadingCallback<Object>(this, Object.class) {
            @Override
            public void onParsed(Object entity) {
                //设置预约
                appLive.hasMadeAnAppointment = 1;
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new TimestampCountEvent(appLive.id, 1));
            }
        });
    }

    //进入直播间 点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveAndTitleEntity entity = this.adapter.getItem(position);
        if (entity == null || entity.live == null) return;
        AppLive live = entity.live;
        // The route into the live room depends on isPLive() and the live id.
        LiveRouterActivity.start(getContext(), live.isPLive(), live.id);

    }

    ///////////////////////////////////////////////////////////////////////////70
    // 以下是数据拆分
    ///////////////////////////////////////////////////////////////////////////

    private List<LiveAndTitleEntity> buildTitledItems(LiveListResp resp) {
        // A null response yields an empty list, which loadData turns into the empty view. Each
        // non-empty section adds its header type (1, 2 or 3), then one row per live, in the order
        // living, preview, replay.
        List<LiveAndTitleEntity> baseItems = new ArrayList<>();
        if (resp == null) return baseItems;

        // 正在直播
        if (resp.livingLive2s != null && !resp.livingLive2s.isEmpty()) {
            baseItems.add(new LiveAndTitleEntity(1));
            for (AppLive appLive : resp.livingLive2s) {
                baseItems.add(new LiveAndTitleEntity(appLive));
            }
        }

        // 预告
        if (resp.previewLive2s != null && !resp.previewLive2s.isEmpty()) {
            baseItems.add(new LiveAndTitleEntity(2));
            for (AppLive appLive : resp.previewLive2s) {
                baseItems.add(new LiveAndTitleEntity(appLive));
            }
        }

        // 历史
        if (resp.replayLive2s != null && resp.replayLive2s.list != null && !resp.replayLive2s.list.isEmpty()) {
            baseItems.add(new LiveAndTitleEntity(3));
            for (AppLive appLive : resp.replayLive2s.list) {
                baseItems.add(new LiveAndTitleEntity(appLive));
            }
        }

        return baseItems;
    }

    private List<LiveAndTitleEntity> buildMoreItems(LiveListResp resp) {
        // Reads only the replay list and adds no header, because page 1 already placed it.
        List<LiveAndTitleEntity> baseItems = new ArrayList<>();

        // 历史
        if (resp.replayLive2s != null && resp.replayLive2s.list != null && !resp.replayLive2s.list.isEmpty()) {
            for (AppLive appLive : resp.replayLive2s.list) {
                baseItems.add(new LiveAndTitleEntity(appLive));
            }
        }

        return baseItems;
    }

    private boolean hasMoreData(LiveListResp resp) {
        // Any exception, such as a null response or a missing replay block, yields false and so
        // disables load-more.
        try {
            return resp.replayLive2s.hasMore();
        } catch (Exception ignored) {
            return false;
        }
    }

    ///////////////////////////////////////////////////////////////////////////70
    // 监听预约状态
    ///////////////////////////////////////////////////////////////////////////

    public void onEventMainThread(TimestampCountEvent eventBean) {
        // Nothing to update before the adapter exists or while the list is empty.
        if (adapter == null || adapter.getData().isEmpty()) return;
        // Finds the first live row whose id equals the event's timestamp field, copies the count
        // into hasMadeAnAppointment and redraws. Events this fragment posts itself also arrive
        // here.
        for (LiveAndTitleEntity item : adapter.getData()) {
            if (item.type != 4) continue;
            AppLive appLive = item.live;
            if (appLive.id == eventBean.timestamp) {
                appLive.hasMadeAnAppointment = eventBean.count;
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

}
