/*
 * Shows a pull-to-refresh list of live yoga lessons, grouped into up to three sections, and lets
 * the user book a lesson, cancel a booking or open a lesson. onCreate binds the views, builds the
 * footer and the adapter, then starts the first load with the spinner already showing. loadData
 * parses the JSON reply into liveListResp, and showData turns it through buildItems into section
 * title rows, each followed by its lesson rows. A tap on a row opens the lesson, while a tap on a
 * booking icon checks login and calls the appointment API. On success the AppLive object held by
 * the row is changed in place, the list is redrawn and a LiveAppointEvent is posted on the
 * EventBus.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.AppBaseActivity;
import com.lanvonia.lanvonia.net.ApiClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.StringCallback2;
import com.lanvonia.lanvonia.events.LiveAppointEvent;
import com.lanvonia.lanvonia.utils.FullscreenHelper;
import com.lanvonia.lanvonia.utils.RefreshLayoutStyler;
import com.lanvonia.lanvonia.wake.liveyoga.AppointmentApi;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveListAdapter;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.entity.LiveAndTitleEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.Live2ListResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LiveInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for the title-bar and empty-page taps, for row taps and for
 * taps on child views inside rows.
 */
public class LiveYoGaLessonActivity extends AppBaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    //空页面
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;


    /**
     * Created lazily by getAdapter. showData and the appointment callbacks use this field
     * directly, so they rely on initViews having called getAdapter first.
     */
    private LiveListAdapter adapter = null;
    private View footerView;
    private LiveYoGaLessonActivity.FooterHolder footerHolder;
    /**
     * Holds the last parsed response and is replaced on each successful load; it stays null until
     * the first one arrives.
     */
    private Live2ListResp liveListResp = null;



    public static void start(Context context) {
        Intent intent = new Intent(context, LiveYoGaLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);

        // initFooter must run before initViews, because getAdapter attaches footerView and the
        // field would otherwise still be null.
        initFooter();
        initViews();
        bindClickListeners();

        // The first load is not started by a pull, so the spinner is turned on by hand here; the
        // load callbacks turn it off.
        refresh.setRefreshing(true);
        loadData();
    }

    private void bindClickListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
        backImage.setOnClickListener(this);

    }

    private void initFooter() {
        // Inflated with no parent because the adapter attaches it as the list footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.live_lesson_footer_view, null);
        footerHolder = new LiveYoGaLessonActivity.FooterHolder(footerView);
        footerHolder.checkAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMainActivity.start(LiveYoGaLessonActivity.this);
            }
        });
    }

    private void initViews() {
        RefreshLayoutStyler.apply(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(getAdapter());
    }

    /**
     * Repeated calls return the same instance, so the footer and the listeners are added only
     * once.
     */
    public BaseMultiItemQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveListAdapter();
            adapter.addFooterView(footerView);
            adapter.setOnItemChildClickListener(this);
            adapter.setOnItemClickListener(this);
        }
        return adapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads through the field, which is the same adapter that is passed in. Rows that carry no
        // live object are ignored, as are null items.
        LiveAndTitleEntity entity = (LiveAndTitleEntity) this.adapter.getItem(position);
        if (entity == null || entity.live == null) return;

        final AppLive live = entity.live;
        switch (view.getId()) {
            case R.id.img_live_common_UNbook://未预约，预约
                // Booking and cancelling both stop here when checkLogin returns false.
                if (!checkLogin()) return;
                makeAppointment(live);
                break;
            case R.id.img_live_common_booked://已预约，取消预约

                if (!checkLogin()) return;
                cancelAppointment(live);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LiveAndTitleEntity entity = (LiveAndTitleEntity) this.adapter.getItem(position);
        if (entity == null || entity.live == null) return;

        AppLive live = entity.live;

        // Only the lesson's isPLive flag and id are handed to LiveRouterActivity.
        LiveRouterActivity.start(this, live.isPLive(), live.id);
    }

    /**
     * Sections come in a fixed order: living, then preview, then playback. Each non-empty group
     * adds a title row with code 1, 2 or 3, followed by one row per lesson, and null or empty
     * groups add nothing. For example, 2 living, 0 preview and 1 playback give [title 1, L, L,
     * title 3, P], which is 5 rows. A null response gives an empty list.
     */
    private List<LiveAndTitleEntity> buildItems(Live2ListResp resp) {
        List<LiveAndTitleEntity> items = new ArrayList<>();
        if (resp == null) return items;

        if (resp.livingLives != null && !resp.livingLives.isEmpty()) {
            items.add(new LiveAndTitleEntity(1));
            for (LiveInfoBean item : resp.livingLives) {
                items.add(new LiveAndTitleEntity(item.getAppLive()));
            }
        }
        if (resp.previewLives != null && !resp.previewLives.isEmpty()) {
            items.add(new LiveAndTitleEntity(2));
            for (LiveInfoBean item : resp.previewLives) {
                items.add(new LiveAndTitleEntity(item.getAppLive()));
            }
        }
        if (resp.playbackLives != null && !resp.playbackLives.isEmpty()) {
            items.add(new LiveAndTitleEntity(3));
            for (LiveInfoBean item : resp.playbackLives) {
                items.add(new LiveAndTitleEntity(item.getAppLive()));
            }
        }

        return items;
    }

    private void cancelAppointment(final AppLive live) {
        AppointmentApi.cancelAppointment(this, live.id, new ApiCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                // Changes the same AppLive that the row holds, so notifyDataSetChanged redraws the
                // icon without a reload. The event carries the id and the new state, 2, for
                // subscribers elsewhere.
                live.hasMadeAnAppointment = 2;//已预约->未预约
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new LiveAppointEvent(live.id,2));
            }
        });
    }

    private void makeAppointment(final AppLive live) {
        AppointmentApi.makeAppointment(this, live.id, new ApiCallback<Object>(this, Object.class) {
            @Override
            public void onSuccess(Object data) {
                // State 1 marks the lesson as booked, which mirrors cancelAppointment's 2.
                live.hasMadeAnAppointment = 1;//未预约->已预约
                adapter.notifyDataSetChanged();
                EventBus.getDefault().post(new LiveAppointEvent(live.id,1));

            }
        });
    }

    //底部“查看全部”
    static class FooterHolder {
        RelativeLayout checkAllLayout;
        /**
         * The cast throws ClassCastException if the view with this id in the footer layout is not
         * a RelativeLayout.
         */
        FooterHolder(View itemView) {
            checkAllLayout = (RelativeLayout) itemView
                    .findViewById(R.id.check_all_live_lesson_layout);
        }
    }



    /**
     * Called from onCreate, from a pull-to-refresh and from the refresh_tx button. The refresh_tx
     * path does not turn the spinner on.
     */
    private void loadData() {
        ApiClient.requestLiveList(this, new StringCallback2() {
            @Override
            protected void onSuccess(String result) {
                liveListResp = GsonHolder.gson.fromJson(result, Live2ListResp.class);
                showData();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Stops the spinner on failure, and the list keeps whatever it showed before.
                refresh.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }
        });
    }

    private void showData() {
        // Hides the layout's own empty page before every render. For a reply with no rows, the
        // adapter's empty view is used instead.
        layoutEmptyView.setVisibility(View.GONE);
        List<LiveAndTitleEntity> items = buildItems(liveListResp);
        // The empty branch sets live_list_empty as the adapter's empty view before clearing the
        // rows, so that view appears while there is no data.
        if(items.isEmpty()){
            adapter.setEmptyView(R.layout.live_list_empty);
            adapter.setNewData(items);
        }else{
            adapter.setNewData(items);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.to_setting_tx:
                FullscreenHelper.openSettings(this);
                break;
            case R.id.refresh_tx:
                loadData();
                break;

            // Closes the screen without any other state change.
            case R.id.back_image:
                finish();
                break;
        }
    }





}
