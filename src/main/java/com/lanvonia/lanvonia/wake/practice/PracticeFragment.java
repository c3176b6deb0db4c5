/*
 * Practice home screen: a pull-to-refresh list of subject sections with a header holder on top, a
 * draggable group-booking entry and shortcut buttons. A PracticePresenter, built with this
 * fragment and the header holder, runs the requests and calls back into updateHome and
 * updateSubjects. EventBus events set needsReload and reloadOnResume, and onResume and
 * onHiddenChanged read these flags to decide whether to fetch again. Lesson add and remove events
 * instead patch the list in place. onCreateView registers on the bus and onDestroy unregisters.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.lesson.PracticeResp;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.user.EnergyNotifyCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.events.LessonStatusEvent;
import com.lanvonia.lanvonia.events.EnergyChangedEvent;
import com.lanvonia.lanvonia.events.PracticeDataChangedEvent;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.groupbook.GroupBookingLayout;
import com.lanvonia.lanvonia.views.groupbook.GroupBookingView;
import com.lanvonia.lanvonia.wake.mine.test.event.TestResultEvent;
import com.lanvonia.lanvonia.wake.practice.event.RefreashPraticeDataMsg;
import com.lanvonia.lanvonia.wake.practice.groupbooking.GroupBookingListActivity;
import com.lanvonia.lanvonia.wake.practice.helper.GroupBookingTips;
import com.lanvonia.lanvonia.wake.practice.history.HistoryActivity;
import com.lanvonia.lanvonia.wake.practice.live.list.LiveYoGaLessonActivity;
import com.lanvonia.lanvonia.wake.taskcenter.activity.TaskCenterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.SubjectCommonAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectItemBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectMultiItemEntity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.WellChooseResp;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PracticeFragment extends BaseFragment {
    public static final String TAG = "PracticeFragment";

    /**
     * Inflated without a parent in initHeader and added to the adapter as its header, so adapter
     * positions run one ahead of subjectItems indexes.
     */
    private View headerView;

    private PracticeHeaderViewHolder headerHolder;

    @BindView(R.id.refresh)
    public RecyclerRefreshLayout refresh;
    @BindView(R.id.group_booking_view)
    GroupBookingView groupBookingView;
    @BindView(R.id.group_booking_tips_image)
    ImageView groupBookingTipsImage;
    @BindView(R.id.group_booking_layout)
    GroupBookingLayout groupBookingLayout;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    @BindView(R.id.iv_punch_sign)
    TextView ivPunchSign;
    @BindView(R.id.iv_video_live)
    ImageButton ivVideoLive;
    @BindView(R.id.iv_novice_see)
    TextView ivNoviceSee;
    @BindView(R.id.rl_practice_title)
    RelativeLayout rl_practice_title;

    private SubjectCommonAdapter adapter;
    /**
     * The adapter is given this same list instance; updateSubjects refills it, and
     * updateLessonAdded walks it by index.
     */
    private List<SubjectMultiItemEntity> subjectItems = new ArrayList<>();

    /**
     * Last home payload from the presenter; it is null until the first updateHome, and
     * bindHomeViews does nothing while it is null.
     */
    private PracticeHome home;
    public LinearLayoutManager layoutManager;
    public PracticePresenter presenter;

    /**
     * Set by data-changed events and cleared whenever a reload starts; onHiddenChanged checks only
     * this flag.
     */
    private boolean needsReload = false;
    /**
     * onResume requires this flag too, so an event that sets only needsReload reloads when the
     * fragment is next shown, not on resume.
     */
    public boolean reloadOnResume = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        ButterKnife.bind(this, view);
        // Guarded because the view can be recreated for the same fragment instance, while the
        // single unregister happens in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setStatusBarPadding(rl_practice_title);

        // Order matters: initHeader creates the header view and the presenter, initRecyclerView
        // attaches that header, and refreshData calls the presenter.
        initHeader();
        initRecyclerView();
        // When home is still null this returns at once; it only redraws if a payload was kept from
        // an earlier view of this fragment.
        bindHomeViews();
        refreshData(true);
        isFirstExcute = false;

        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        // isFirstExcute is cleared at the end of onCreateView. A reload here also resets
        // reloadOnResume so that onResume does not fetch a second time.
        if (!hidden && !isFirstExcute) { // 隐藏状态变化
            if (needsReload) { // 需要重新加载数据
                needsReload = false;
                reloadOnResume = false;
                refreshData(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both flags must be set and the fragment shown, as after a TestResultEvent while this
        // fragment is not hidden.
        if (needsReload && reloadOnResume && !isHidden) { // 需要重新加载数据
            reloadOnResume = false;
            needsReload = false;
            refreshData(true);
        }
    }

    /**
     * Scrolls to the top and shows the spinner, then starts the home, subject and banner requests
     * independently. Only loadHome receives showLoding.
     */
    private void refreshData(boolean showLoding) {
        recyclerView.scrollToPosition(0);
        refresh.setRefreshing(true);
        presenter.load(showLoding);
        presenter.loadWellChoose();
        presenter.loadBanner();
    }

    private void initHeader() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_practice_list_header, null);
        headerHolder = new PracticeHeaderViewHolder(headerView, this);
        // The presenter takes both the fragment and headerHolder, so it can be built only after
        // the holder exists.
        presenter = new PracticePresenter(this, headerHolder);
    }

    private void initRecyclerView() {
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData(true);
            }
        });

        adapter = new SubjectCommonAdapter(subjectItems);
        adapter.addHeaderView(headerView);
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void updateHome(PracticeResp resp, boolean isReloadRecommendLesson) {
        home = resp.home;
        headerHolder.practiceLesson.updateFromResponse(resp, isReloadRecommendLesson);
        // With false, only the lesson section is refreshed; home is still replaced, but the stats
        // and home views wait for a later call with true.
        if (isReloadRecommendLesson == false) {
            return;
        }
        headerHolder.practiceHeader.setPracticeStats(resp.user_detail, home.logPracticeTime);
        bindHomeViews();
    }

    public void updateSubjects(WellChooseResp wellChooseResp) {
        subjectItems.clear();
        // A null or empty list leaves the section empty after the clear above.
        if (wellChooseResp.wPositionLessonTypeList != null && wellChooseResp.wPositionLessonTypeList.isEmpty() == false) {
            for (SubjectBean subjectBean : wellChooseResp.wPositionLessonTypeList) {
                subjectItems.add(new SubjectMultiItemEntity(subjectBean));
            }
        }
        adapter.setNewData(subjectItems);
    }

    /**
     * 更新首页相关信息
     */
    private void bindHomeViews() {
        if (home == null) { // 数据为空
            return;
        }

        // Runs on every home bind and stores the energy bonus notice from the latest payload.
        EnergyNotifyCache.saveEnergyNotify(home.energyTriggerBonusNotify);

        headerHolder.updateUnreadBadge(home);

        setGroupBookingVisible(home.showGroupBooking());

        headerHolder.showHome(home);

        headerHolder.practiceHeader.setSvipGuide(home.svipGuide);
    }

    @OnClick({R.id.group_booking_tips_image, R.id.iv_novice_see, R.id.iv_punch_sign, R.id.iv_video_live})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_punch_sign: // 任务中心
                TaskCenterActivity.startTaskCenter(getActivity());
                break;
            case R.id.iv_video_live: // 视频直播
                LiveYoGaLessonActivity.start(getActivity());
                break;
            case R.id.iv_novice_see: // 历史记录
                HistoryActivity.start(getActivity());
                break;
            case R.id.group_booking_tips_image: // 拼团提醒
                groupBookingTipsImage.setVisibility(View.GONE);
                GroupBookingTips.markTipsRead(getContext());
                break;
        }
    }

    private void setGroupBookingVisible(boolean visible) {
        if (!visible) {
            groupBookingLayout.setVisibility(View.GONE);
            return;
        }

        groupBookingLayout.setVisibility(View.VISIBLE);

        // Checked after the layout is already visible, so a detached fragment shows the entry with
        // no listeners and no tip.
        if (getContext() == null) {
            return;
        }

        // Each bind replaces these listeners, so repeated home updates do not stack handlers.
        groupBookingLayout.setDragListener(new GroupBookingLayout.DragListener() {
            @Override
            public void onDragStart() {
                groupBookingView.pauseAnimation();

                // 关闭拼团提醒
                GroupBookingTips.markTipsRead(getContext());
                groupBookingTipsImage.setVisibility(View.GONE);
            }

            @Override
            public void onDragEnd() {
                groupBookingView.resumeAnimation();
            }
        });

        // 显示拼团提醒
        GroupBookingTips.runIfTipsUnread(getContext(), new Runnable() {
            @Override
            public void run() {
                groupBookingTipsImage.setVisibility(View.VISIBLE);
            }
        });

        // 跳转到拼团页面
        groupBookingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GroupBookingListActivity.start(getActivity());
                // 关闭拼团提醒
                GroupBookingTips.markTipsRead(getContext());
                groupBookingTipsImage.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 更新课程状态，收藏or取消
     */
    private void updateLessonAdded(int status, long lessonId) {
        if (subjectItems.size() == 0) {
            return;
        }
        for (int i = 0; i < subjectItems.size(); i++) {
            SubjectMultiItemEntity subjectMultiItemEntity = subjectItems.get(i);
            // Only entities of item type 10 that carry a subjectBean are searched for lessons.
            if (subjectMultiItemEntity.getItemType() != 10 || subjectMultiItemEntity.subjectBean == null) {
                continue;
            }

            List<SubjectItemBean> itemBeans = subjectMultiItemEntity.subjectBean.positionLessonVOList;

            if (itemBeans == null || itemBeans.size() == 0) {
                continue;
            }

            for (SubjectItemBean positionLessonItem : itemBeans) {
                LessonInfoBean lessonInfoBean = positionLessonItem.lesson;
                // Stops at the first matching lesson id. A match in subjectItems index 2 updates
                // adapter row 3 because of the header; if that row is past the adapter's item
                // count, isAdd is left unchanged.
                if (lessonInfoBean != null && positionLessonItem.lessonId == lessonId) {
                    // adapter position is shifted by the header view
                    if (++i >= adapter.getItemCount()) {
                        return;
                    }
                    lessonInfoBean.isAdd = status;
                    // Passing a payload lets the adapter apply a partial update to that row
                    // instead of a full rebind.
                    adapter.notifyItemChanged(i, Integer.valueOf(520));
                    return;
                }
            }
        }
    }

    /**
     * EventBus delivers onEventMainThread methods on the main thread, so these handlers may touch
     * views directly.
     */
    public void onEventMainThread(TestResultEvent event) {
        needsReload = true;
        reloadOnResume = true;
    }

    public void onEventMainThread(RefreashPraticeDataMsg msg) {
        needsReload = true;
        reloadOnResume = true;
    }

    /**
     * Sets only needsReload, so the fetch waits until the fragment is unhidden rather than
     * happening on resume.
     */
    public void onEventMainThread(PracticeDataChangedEvent event) {
        needsReload = true;
    }

    public void onEventMainThread(LessonStatusEvent lessonEvent) {
        // Events that arrive before onCreateView has built the adapter are ignored.
        if (adapter == null) return;
        if (lessonEvent.getType() == LessonStatusEvent.TYPE_REMOVED) {
            // Removal is applied locally to the header and the list, and cancels any pending
            // reload.
            needsReload = false;
            headerHolder.practiceLesson.removeLessonById(lessonEvent.getLessonId());
            updateLessonAdded(0, lessonEvent.getLessonId());
        } else if (lessonEvent.getType() == LessonStatusEvent.TYPE_ADDED) {
            updateLessonAdded(1, lessonEvent.getLessonId());
            // When shown, reload at once without the loading indicator; when hidden, defer to the
            // next onHiddenChanged.
            if (!isHidden) {
                needsReload = false;
                presenter.load(false);
            } else {
                needsReload = true;
            }
        } else {
            UserAccountDetail userAccountDetail = UserSession.getInstance().getUserAccountDetail();
            // Zero or negative energy and practiced amounts keep the stored values, while the
            // last-practice time is always stamped in seconds.
            if (lessonEvent.getEnergy() > 0) {
                userAccountDetail.ud_energy_value = lessonEvent.getEnergy();
            }
            if (lessonEvent.practicedAmount > 0) {
                userAccountDetail.ud_practiced_amount = lessonEvent.practicedAmount;
            }
            userAccountDetail.ud_lastpractice_at = System.currentTimeMillis() / 1000;
            UserSession.getInstance().setUserAccountDetail(userAccountDetail);

            // Only energy-type events with positive energy notify other listeners through
            // EnergyChangedEvent.
            if (lessonEvent.getType() == LessonStatusEvent.TYPE_ENERGY && lessonEvent.getEnergy() > 0) {
                UserAccountDetail detail = UserSession.getInstance().getUserAccountDetail();
                detail.ud_energy_value = lessonEvent.getEnergy();
                UserSession.getInstance().setUserAccountDetail(detail);
                EventBus.getDefault().post(new EnergyChangedEvent());
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register in onCreateView.
        EventBus.getDefault().unregister(this);
    }
}
