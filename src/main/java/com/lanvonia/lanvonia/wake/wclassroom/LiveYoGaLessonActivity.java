/*
 * Shows live yoga sessions grouped under living, preview and playback headers, with
 * pull-to-refresh, booking toggles and a footer link to the full live list. onCreate binds views,
 * builds the footer, sets up the recycler with the lazily created adapter, wires the clicks and
 * requests the list. requestLessons parses the response into listResp, and showLessons flattens it
 * into adapter rows through buildItems. The same request runs again on pull-to-refresh and from
 * the retry text, and each request stops the refresh spinner in onAfter.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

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
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.network.LessonApi;
import com.lanvonia.lanvonia.network.callback.JsonCallback;
import com.lanvonia.lanvonia.network.callback.ObjectCallback;
import com.lanvonia.lanvonia.events.LiveAppointmentEvent;
import com.lanvonia.lanvonia.utils.AppUtils;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.wake.liveyoga.LiveAppointmentApi;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveListAdapter;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveMainActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.entity.LiveAndTitleEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.Live2ListResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LiveInfoBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LiveYoGaLessonActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "LiveYoGaLessonActivity";
    @BindView(R.id.back_image)
    ImageView backImage;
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

    /**
     * Created on the first getAdapter call and reused afterwards. showLessons uses the field
     * directly, which relies on initRecycler having created it.
     */
    private LiveListAdapter adapter = null;
    /**
     * Holds the footer's all-lessons row so that its click can open the full live list.
     */
    private FooterHolder footerHolder;
    private View footerView;
    private List<List<AppLesson>> lessonGroups = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, LiveYoGaLessonActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_live);
        ButterKnife.bind(this);
        // Footer inflation must come before initRecycler, because getAdapter attaches footerView
        // when it creates the adapter.
        initFooter();
        initRecycler();
        bindClicks();
        // The first load runs at creation; later loads come from refresh gestures or the retry
        // text.
        requestLessons();
    }


    private void bindClicks() {
        refreshTx.setOnClickListener(this);
        toSettingTx.setOnClickListener(this);
        backImage.setOnClickListener(this);
    }


    private void initFooter() {
        // Inflated without a parent; getAdapter later attaches it to the adapter as its footer.
        footerView = LayoutInflater.from(this).inflate(R.layout.live_lesson_footer_view, null);
        footerHolder = new FooterHolder(footerView);
        footerHolder.checkAllLiveLessonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveMainActivity.start(LiveYoGaLessonActivity.this);
            }
        });
    }

    private void initRecycler() {
        // RefreshUtils configures the refresh layout, and each refresh gesture repeats the list
        // request.
        RefreshUtils.init(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestLessons();
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(getAdapter());
    }

    /**
     * Builds the adapter once, attaching the footer and both click listeners; repeated calls
     * return the same instance.
     */
    public BaseMultiItemQuickAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveListAdapter();
            adapter.addFooterView(footerView);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads from the adapter field, which is the same instance as the parameter.
                    // Header rows carry no live, so taps on them are ignored.
                    LiveAndTitleEntity entity = (LiveAndTitleEntity) LiveYoGaLessonActivity.this.adapter.getItem(position);
                    if (entity == null || entity.live == null) return;
                    final AppLive live = entity.live;
                    switch (view.getId()) {
                        case R.id.img_live_common_UNbook: {//预约直播
                            // On a successful booking, the row's flag becomes 1, the whole list is
                            // redrawn, and an event with the id and the new state is posted.
                            LiveAppointmentApi.appoint(LiveYoGaLessonActivity.this, live.id, new ObjectCallback<Object>(LiveYoGaLessonActivity.this, Object.class) {
                                @Override
                                public void onSuccess(Object t) {
                                    live.hasMadeAnAppointment = 1;
                                    LiveYoGaLessonActivity.this.adapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new LiveAppointmentEvent(live.id, 1));
                                }
                            });
                            break;
                        }
                        case R.id.img_live_common_booked: {//取消预约
                            // Cancelling mirrors booking, using the value 2 both for the row flag
                            // and in the posted event.
                            LiveAppointmentApi.cancelAppointment(LiveYoGaLessonActivity.this, live.id, new ObjectCallback<Object>(LiveYoGaLessonActivity.this, Object.class) {
                                @Override
                                public void onSuccess(Object o) {
                                    live.hasMadeAnAppointment = 2;
                                    LiveYoGaLessonActivity.this.adapter.notifyDataSetChanged();
                                    EventBus.getDefault().post(new LiveAppointmentEvent(live.id, 2));
                                }
                            });
                            break;
                        }

                    }
                }
            });
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    LiveAndTitleEntity entity = (LiveAndTitleEntity) LiveYoGaLessonActivity.this.adapter.getItem(position);
                    if (entity == null || entity.live == null) return;
                    AppLive live = entity.live;
                    // Any row with a live opens the router with its isPLive flag and its id.
                    LiveRouterActivity.start(LiveYoGaLessonActivity.this, live.isPLive(), live.id);
                }
            });
        }
        return adapter;
    }

    /**
     * Flattens the three lists into rows, and each non-empty group is preceded by a header entity
     * typed 1, 2 or 3. Example: 2 living lives, no previews and 1 playback give five rows: header
     * 1, two lives, header 3 and one live. A null response or all-empty lists give no rows.
     */
    private List<LiveAndTitleEntity> buildItems(Live2ListResp resp) {
        List<LiveAndTitleEntity> items = new ArrayList<>();
        if (resp == null) return items;

        if (resp.livingLives != null && !resp.livingLives.isEmpty()) {//正在直播
            items.add(new LiveAndTitleEntity(1));
            for (LiveInfoBean live : resp.livingLives) {
                items.add(new LiveAndTitleEntity(live.getAppLive()));
            }
        }

        if (resp.previewLives != null && !resp.previewLives.isEmpty()) {//预告
            items.add(new LiveAndTitleEntity(2));
            for (LiveInfoBean live : resp.previewLives) {
                items.add(new LiveAndTitleEntity(live.getAppLive()));
            }
        }

        if (resp.playbackLives != null && !resp.playbackLives.isEmpty()) {//回看
            items.add(new LiveAndTitleEntity(3));
            for (LiveInfoBean live : resp.playbackLives) {
                items.add(new LiveAndTitleEntity(live.getAppLive()));
            }

        }
        return items;
    }

    /**
     * Holds the last parsed response, which each successful request replaces.
     */
    private Live2ListResp listResp = null;

    private void requestLessons() {
        LessonApi.getLiveList(TAG, new JsonCallback() {
            @Override
            protected void onSuccess(String json) {
                // gson is inherited from BaseActivity.
                listResp = gson.fromJson(json, Live2ListResp.class);
                showLessons();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The spinner is stopped here and again in onAfter, so it ends up off whichever
                // callbacks run.
                refresh.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
            }
        });
    }

    private void showLessons() {
        // The layout's own empty view is hidden on every successful load; an empty result is shown
        // instead through the adapter's empty layout.
        layoutEmptyView.setVisibility(View.GONE);
        List<LiveAndTitleEntity> items = buildItems(listResp);
        // An empty result sets the adapter's empty layout and clears the earlier rows.
        if (items.isEmpty()) {
            adapter.setEmptyView(R.layout.live_list_empty);
            adapter.setNewData(items);
        } else {
            adapter.setNewData(items);
        }
    }

    /**
     * Keeps the footer's single clickable row, found by id in the inflated footer view.
     */
    static class FooterHolder {
        RelativeLayout checkAllLiveLessonLayout;

        FooterHolder(View view) {
            checkAllLiveLessonLayout = (RelativeLayout) view.findViewById(R.id.check_all_live_lesson_layout);
        }
    }

    @Override
    public void onClick(View v) {
        // Back closes the screen, refresh_tx repeats the list request, and to_setting_tx calls
        // AppUtils.goToSettings.
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.refresh_tx:
                requestLessons();
                break;
            case R.id.to_setting_tx:
                AppUtils.goToSettings(this);
                break;
            default:

                break;
        }
    }

}
