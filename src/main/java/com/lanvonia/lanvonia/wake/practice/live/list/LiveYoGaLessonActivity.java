/*
 * Shows a pull-to-refresh list of yoga lives grouped under section titles, with a footer that
 * opens LiveMainActivity. onCreate binds views, builds the footer, then creates the adapter and
 * starts a load. loadLives fetches JSON, stores it in liveListResp, and showLives flattens it
 * through buildEntities into adapter rows. Row taps open LiveRouterActivity, and the two booking
 * buttons call LiveApiHelper, then update the shared AppLive, redraw and post a
 * TimestampCountEvent.
 */
package com.lanvonia.lanvonia.wake.practice.live.list;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.TimestampCountEvent;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.net.callback.LoadingCallback;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.WindowUtils;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.entity.LiveAndTitleEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.Live2ListResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LiveInfoBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveYoGaLessonActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.refresh_tx)
    TextView refreshTx;
    @BindView(R.id.to_setting_tx)
    TextView toSettingTx;
    @BindView(R.id.layout_empty_view)
    RelativeLayout layoutEmptyView;
    @BindView(R.id.back_image)
    ImageView backImage;
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    /**
     * Created lazily by getAdapter; the footer, click listeners and data all live on this one
     * instance.
     */
    private LiveListAdapter adapter = null;
    /**
     * Last parsed server response; replaced on each successful load and read only by showLives.
     */
    private Live2ListResp liveListResp = null;
    private View footerView;
    /**
     * Opens this screen from any Context with a plain Intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LiveYoGaLessonActivity.class);
        context.startActivity(intent);
    }

    private FooterHolder footerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live);
        // Binding must come first, because every following call uses the @BindView fields and they
        // stay null until bound.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(titleBar);
        // initFooter must run before initUploadManager, which creates the adapter, because
        // getAdapter attaches footerView only when it builds the adapter; with the order reversed
        // a null footer would be added.
        initFooter();
        initUploadManager();
        bindClickListeners();
        // Shows the spinner for the first load; the load callbacks turn it off in onAfter or
        // onError.
        refresh.setRefreshing(true);
        loadLives();
    }

    private void bindClickListeners() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }

    private void initFooter() {
        // Inflated with no parent, since the adapter attaches it as a footer later.
        footerView = LayoutInflater.from(this).inflate(R.layout.live_lesson_footer_view, null);
        footerHolder = new FooterHolder(footerView);
        footerHolder.checkAllLiveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMainActivity.start(LiveYoGaLessonActivity.this);
            }
        });
    }

    private void initUploadManager() {
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLives();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(getAdapter());
    }

    /**
     * Builds the adapter on first call and returns the same instance after that, so listeners and
     * the footer are set up once.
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
        // Section title rows have a null live, so taps on them return here and do nothing.
        LiveAndTitleEntity entity = this.adapter.getItem(position);
        if (entity == null || entity.live == null) return;
        final AppLive live = entity.live;
        switch (view.getId()) {
            case R.id.img_live_common_UNbook:
                // If checkLogin returns false nothing is sent; the booking calls only run for a
                // logged-in user.
                if (!checkLogin()) return;

                // The UNbook view runs cancelAppointment, which sends confirmLiveBooking and on
                // success sets hasMadeAnAppointment to 1.
                cancelAppointment(live);
                break;
            case R.id.img_live_common_booked:
                if (!checkLogin()) return;

                // The booked view runs addAppointment, which sends cancelLiveBooking and on
                // success sets hasMadeAnAppointment to 2.
                addAppointment(live);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        LiveAndTitleEntity entity = this.adapter.getItem(position);
        if (entity == null || entity.live == null) return;
        AppLive live = entity.live;
        LiveRouterActivity.start(this, live.isPLive(), live.id);
    }

    /**
     * Flattens the response into rows in fixed order living, preview, playback, with one title row
     * ahead of each non-empty group and none for a null or empty group. Example: 2 living, 0
     * preview, 1 playback gives TITLE_LIVING, live, live, TITLE_PLAYBACK, live, 5 rows. A null
     * resp gives an empty list.
     */
    private List<LiveAndTitleEntity> buildEntities(Live2ListResp resp) {
        List<LiveAndTitleEntity> items = new ArrayList<>();
        if (resp == null) {
            return items;
        }
        if (resp.livingLives != null && !resp.livingLives.isEmpty()) {
            items.add(new LiveAndTitleEntity(LiveAndTitleEntity.TYPE_TITLE_LIVING));
            for (LiveInfoBean live : resp.livingLives) {
                items.add(new LiveAndTitleEntity(live.getAppLive()));
            }
        }

        if (resp.previewLives != null && !resp.previewLives.isEmpty()) {
            items.add(new LiveAndTitleEntity(LiveAndTitleEntity.TYPE_TITLE_PREVIEW));
            for (LiveInfoBean live : resp.previewLives) {
                items.add(new LiveAndTitleEntity(live.getAppLive()));
            }
        }

        if (resp.playbackLives != null && !resp.playbackLives.isEmpty()) {
            items.add(new LiveAndTitleEntity(LiveAndTitleEntity.TYPE_TITLE_PLAYBACK));
            for (LiveInfoBean live : resp.playbackLives) {
                items.add(new LiveAndTitleEntity(live.getAppLive()));
            }
        }
        return items;
    }


    private void addAppointment(final AppLive live) {
        LiveApiHelper.cancelLiveBooking(this, live.id, new LoadingCallback<Object>(LiveYoGaLessonActivity.this, Object.class) {
            @Override
            public void onParsed(Object o) {
                // The AppLive object is the one held by the adapter row, so changing it here and
                // calling notifyDataSetChanged redraws that row with its new state.
                live.hasMadeAnAppointment = 2;
                adapter.notifyDataSetChanged();
                // Posts the live id and the new state value so other EventBus subscribers can
                // track the change.
                EventBus.getDefault().post(new TimestampCountEvent(live.id, 2));
            }
        });
    }

    private void cancelAppointment(final AppLive live) {

        LiveApiHelper.confirmLiveBooking(this, live.id, new LoadingCallback<Object>(LiveYoGaLessonActivity.this, Object.class) {
            @Override
            public void onParsed(Object o) {
                live.hasMadeAnAppointment = 1;
                adapter.notifyDataSetChanged();

                EventBus.getDefault().post(new TimestampCountEvent(live.id, 1));
            }
        });
    }

    private void loadLives() {
        // Used for the first load, pull-to-refresh and the refresh text alike; each success
        // replaces the whole list.
        YogaApi.loadCourseInfo(this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String responseStr) {
                // Gson maps the body onto Live2ListResp; showLives then builds rows from this
                // stored value.
                liveListResp = GsonHolder.GSON.fromJson(responseStr, Live2ListResp.class);
                showLives();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // Stops the spinner on failure; onAfter below does the same once the request ends.
                refresh.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }
        });
    }

    private void showLives() {
        // Hidden at the start of every display; no code in this class makes it visible again.
        layoutEmptyView.setVisibility(View.GONE);
        List<LiveAndTitleEntity> entities = buildEntities(liveListResp);
        if (entities.isEmpty()) {
            // With no rows the data is cleared and the live_list_empty layout is set as the
            // adapter's empty view; otherwise the new list replaces the old rows in one step.
            adapter.setNewData(null);
            adapter.setEmptyView(R.layout.live_list_empty);
        } else {
            adapter.setNewData(entities);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.refresh_tx:
                // Reloads without setting refreshing to true, so no spinner appears for this path.
                loadLives();
                break;
            case R.id.to_setting_tx:
                WindowUtils.openSettings(this);
                break;
        }
    }

    /**
     * Holds the clickable layout from the footer view so initFooter can attach the
     * LiveMainActivity click handler.
     */
    static class FooterHolder {
        RelativeLayout checkAllLiveLayout;

        FooterHolder(View footerView) {
            checkAllLiveLayout = (RelativeLayout) footerView.findViewById(R.id.check_all_live_lesson_layout);
        }
    }
}
