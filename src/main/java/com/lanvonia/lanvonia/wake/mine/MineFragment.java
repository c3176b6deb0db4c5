/*
 * Drives the user's own home tab, a pull-to-refresh screen built from header, data, task, menu and
 * bottom sub-views. refreshData turns the spinner on and asks MinePresenter, which holds this
 * fragment and the refresh layout, for three loads. onDataLoaded takes a MineResp, stores the
 * account, caches the home data under "mineOther" and updates the sub-views. EventBus events
 * either update one sub-view at once or only set needsReload, which defers a full reload until the
 * fragment is resumed or shown again. The fragment is registered with EventBus from onCreate until
 * onDestroy.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.user.MineHome;
import com.lanvonia.lanvonia.bean.user.MineResp;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.DownloadCountEvent;
import com.lanvonia.lanvonia.events.EnergyChangedEvent;
import com.lanvonia.lanvonia.events.MineBottomRefreshEvent;
import com.lanvonia.lanvonia.events.MineReloadEvent;
import com.lanvonia.lanvonia.events.UnreadCountChangedEvent;
import com.lanvonia.lanvonia.events.VipStatusChangedEvent;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.user.LoginResponseHandler;
import com.lanvonia.lanvonia.user.QrScanRouter;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.MyScrollView;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.liveyoga.homework.event.UnFinishedHomeworkChangedEvent;
import com.lanvonia.lanvonia.wake.mine.test.event.TestChangedEvent;
import com.lanvonia.lanvonia.wake.mine.views.MineBottomView;
import com.lanvonia.lanvonia.wake.mine.views.MineDataView;
import com.lanvonia.lanvonia.wake.mine.views.MineHeaderView;
import com.lanvonia.lanvonia.wake.mine.views.MineMenuView;
import com.lanvonia.lanvonia.wake.mine.views.MineTaskView;
import com.lanvonia.lanvonia.wake.practice.customized.event.RefreshCustomizedLessonEvent;
import com.lanvonia.lanvonia.wake.practice.event.RefreshFailedUpLoadDataEvent;

import de.greenrobot.event.EventBus;

public class MineFragment extends BaseFragment implements RecyclerRefreshLayout.OnRefreshListener {
    public static final String TAG = "MineFragment";

    @BindView(R.id.scrollView)
    MyScrollView scrollView;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.tv_zzxx)
    TextView tv_zzxx;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.mineHeaderView)
    MineHeaderView mineHeaderView;

    @BindView(R.id.mineDataView)
    MineDataView mineDataView;

    @BindView(R.id.mineTaskView)
    MineTaskView mineTaskView;

    @BindView(R.id.mineMenuView)
    MineMenuView mineMenuView;

    @BindView(R.id.mineBottomView)
    MineBottomView mineBottomView;

    /**
     * Set by events and cleared just before the reload it triggers in onResume or onHiddenChanged.
     */
    private boolean needsReload = false;
    /**
     * Only MineReloadEvent sets it, and only applyPendingRefresh clears it. That happens on the
     * onHiddenChanged path, so a reload through onResume leaves it set for the next show.
     */
    private boolean pendingHeaderRefresh;

    /**
     * Request code matched in onActivityResult, and the extra key that carries the scanned text.
     */
    private static final int REQUEST_SCAN = 0;
    private static final String EXTRA_CODED_CONTENT = "codedContent";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration covers the whole fragment lifetime, so events posted while the tab is
        // hidden are still recorded through the flags.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, v);
        setStatusBarMargin(topLayout);
        // Must run before refreshData, because it creates dataLoader.
        initViews();

        // pass the fragment down
        mineHeaderView.setFragment(this);
        mineTaskView.setFragment(this);
        mineMenuView.setFragment(this);
        refreshData();
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onHiddenChanged reloads only when this flag is false, so it must be cleared here once
        // the activity exists.
        isFirstExcute = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 界面显示再更新消息提示红点
        mineHeaderView.updateMessageHint();
        // isHidden is kept by onHiddenChanged. While hidden, a pending reload waits for the
        // fragment to be shown.
        if (isHidden) return;

        if (needsReload) {
            needsReload = false;
            refreshData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // Example: a MineReloadEvent while hidden sets both flags. On show, the flags are cleared,
        // the SVIP hint and energy are refreshed, user info is redrawn, and data reloads.
        if (!hidden && !isFirstExcute && needsReload) {
            needsReload = false;
            applyPendingRefresh();
            mineHeaderView.updateUserInfo();
            refreshData();
        }
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    public MinePresenter dataLoader;

    private MineHome mineHome;

    private void initViews() {
        // The presenter receives the refresh layout as well as the fragment; this class only ever
        // turns the spinner on.
        dataLoader = new MinePresenter(this, this.refresh);

        // Starts from the cached home data, or an empty MineHome on a cache miss, so the field is
        // not null before the first response.
        mineHome = loadCachedHome();
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);
        mineHeaderView.updateRightButton();
        tv_zzxx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                H5WithTitleActivity.start(getActivity(), UrlConstants.zhengzhaoUrl, "平台资质");
            }
        });

    }

    /**
     * Every full reload goes through here: pull-to-refresh, first view creation, and deferred
     * reloads.
     */
    private void refreshData() {
        refresh.setRefreshing(true);
        dataLoader.loadMemberStatus();
        dataLoader.loadMakeUpState();
        dataLoader.loadSignDays();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // results of qr scan
        if (requestCode == REQUEST_SCAN && resultCode == Activity.RESULT_OK) {
            // A RESULT_OK with no intent is ignored. A missing extra still reaches the router as
            // null.
            if (intent == null) return;
            String content = intent.getStringExtra(EXTRA_CODED_CONTENT);
            QrScanRouter.routeScanResult(getActivity(), content);
        }
    }

    private void applyPendingRefresh() {
        // One-shot: the flag is cleared before the header and energy refresh.
        if (!pendingHeaderRefresh) return;
        pendingHeaderRefresh = false;
        mineHeaderView.updateSvipHint();
        mineTaskView.refreshEnergy();
    }

    public void onDataLoaded(MineResp resp) {
        // save latest user data
        UserSession.getInstance().saveAccount(resp.user, resp.user_detail);
        mineHome = resp.home;
        if (mineHome == null) return;

        // initializing layout data
        mineTaskView.showEnergy(mineHome.energyValue);
        mineMenuView.updateCouponHint(mineHome);

        // Cached so the next creation of this fragment starts from it through loadCachedHome.
        saveMineHome(mineHome);

        // save unread max wake publish id
        mPreference.put("UNREAD_MAX_WAKE_PUBLISH_ID", resp.home.max_wake_publish_id);

        LoginResponseHandler handler = new LoginResponseHandler();
        handler.saveMessageCount(resp.home.new_message_count_map);


        // This fragment is itself subscribed, so the post also runs its own handler, which zeroes
        // UNREAD_COUNT_IM and updates the badge.
        EventBus.getDefault().post(new UnreadCountChangedEvent());
        mineHeaderView.setVipDays(resp.user_svip_expire_days, resp.user_vip_expire_days);
        mineHeaderView.updateUserInfo();
    }

    private void saveMineHome(MineHome home) {
        CacheManager.getInstance(Utils.getApp()).put("mineOther", home);
    }

    private MineHome loadCachedHome() {
        MineHome home = (MineHome) CacheManager.getInstance(Utils.getApp()).get("mineOther");
        if (home == null) {
            home = new MineHome();
        }
        return home;
    }

    /**
     * 当前线程：主线程
     */
    public void onEventMainThread(DownloadCountEvent event) {
        mineMenuView.updateDownloadHint();
    }

    public void onEventMainThread(MineReloadEvent event) {
        // Only flags are set; the work happens on the next resume or show.
        needsReload = true;
        pendingHeaderRefresh = true;
    }

    public void onEventMainThread(TestChangedEvent event) {
        needsReload = true;
    }

    public void onEventMainThread(EnergyChangedEvent event) {
        mineTaskView.refreshEnergy();
    }

    public void onEventMainThread(RefreshFailedUpLoadDataEvent refreshFailedUpLoadDataEvent) {
        mineTaskView.loadFailedUploads();
    }


    public void onEventMainThread(RefreshCustomizedLessonEvent event) {
        dataLoader.loadMakeUpState();
    }

    /**
     * The host activity must be MainActivity, or the cast below throws.
     */
    public void onEventMainThread(UnreadCountChangedEvent event) {
        //我的fragment消息已经读
        mPreference.put("UNREAD_COUNT_IM", 0);
        ((MainActivity) getActivity()).updateBadge();
        mineHeaderView.updateMessageHint();
    }

    public void onEventMainThread(MineBottomRefreshEvent event) {
        mineBottomView.getNz();
    }

    public void onEventMainThread(VipStatusChangedEvent event) {
        // With an SVIP expiry above 0 the header is redrawn at once; otherwise a full reload is
        // deferred.
        if (UserSession.getInstance().getUserAccount().u_svip_expire_at > 0) {
            mineHeaderView.updateUserInfo();
        } else {
            needsReload = true;
        }
    }

    public void onEventMainThread(UnFinishedHomeworkChangedEvent event) {
        // mineHome is null only after a response without home data; the count is then dropped.
        // Otherwise the cache is rewritten so a later loadCachedHome sees the new count.
        if (mineHome != null) {
            mineHome.un_finished_live2_mini_homework_amount = event.unfinishedLivesTotal;
            saveMineHome(mineHome);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The download listener is released before EventBus unregistration.
        mineMenuView.unregisterDownloadListener();
        EventBus.getDefault().unregister(this);
    }
}
