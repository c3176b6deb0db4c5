/*
 * Shows one event's detail page for the id passed in the launching intent. loadDetail fetches the
 * detail and copies the status flags, user list and share data into fields, then fills the banner,
 * avatars, date, count and text sections and sets the bottom action button. While sign-up is open
 * and the user list is non-empty, a java.util.Timer fires after 5 seconds and then every 7
 * seconds, posting the activity itself as a Runnable to a main-thread Handler, so run shows the
 * next user's sign-up toast. onStop tears the timer down, and onResume restarts it when
 * timerStarted is set. Scroll callbacks swap the floating back and share icons for a top bar.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.StringUtils;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.SelectedEventJoinedEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.utils.toast.ToastBuilder;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.selectedevents.bean.ActUserListVO;
import com.lanvonia.lanvonia.wake.selectedevents.bean.BoutiqueDetailsVOSBean;
import com.lanvonia.lanvonia.wake.selectedevents.bean.SelectedDetailBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.ShareVOBean;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implementing Runnable lets the activity itself be posted to handler and removed from it, so one
 * removeCallbacks(this) cancels any pending announcement.
 */
public class SelectedEventsDetailActivity extends BaseActivity
        implements RecyclerRefreshLayout.OnRefreshListener, ObservableScrollview.ScrollViewListener, Runnable {

    @BindView(R.id.new_comer_banner_pic)
    ImageView newComerBannerPic;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_canyu_people)
    RelativeLayout rlCanyuPeople;
    @BindView(R.id.te_events_date)
    TextView teEventsDate;
    @BindView(R.id.te_participat_people)
    TextView teParticipatPeople;
    @BindView(R.id.img_user_1)
    CircleImageView imgUser1;
    @BindView(R.id.img_user_2)
    CircleImageView imgUser2;
    @BindView(R.id.img_user_3)
    CircleImageView imgUser3;
    @BindView(R.id.img_user_4)
    CircleImageView imgUser4;
    @BindView(R.id.te_events_intro)
    TextView teEventsIntro;
    @BindView(R.id.te_events_column_name)
    TextView teEventsColumnName;
    @BindView(R.id.te_events_column_intro)
    TextView teEventsColumnIntro;
    @BindView(R.id.te_events_rules_name)
    TextView teEventsRulesName;
    @BindView(R.id.te_events_rules_intro)
    TextView teEventsRulesIntro;
    @BindView(R.id.te_events_reward_name)
    TextView teEventsRewardName;
    @BindView(R.id.te_events_reward_intro)
    TextView teEventsRewardIntro;
    @BindView(R.id.line_not_participating)
    LinearLayout lineNotParticipating;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;
    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.right_share_img)
    ImageView rightShareImg;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.te_selected_status)
    TextView teSelectedStatus;
    @BindView(R.id.refresh_all)
    RecyclerRefreshLayout refreshAll;
    @BindView(R.id.line_intro)
    LinearLayout lineIntro;
    @BindView(R.id.line_column_intro)
    LinearLayout lineColumnIntro;
    @BindView(R.id.line_rules_intro)
    LinearLayout lineRulesIntro;
    @BindView(R.id.line_reward_intro)
    LinearLayout lineRewardIntro;
    @BindView(R.id.bar_layout)
    RelativeLayout barLayout;


    /**
     * Screen y coordinate that the top edge of lineNotParticipating is compared against in
     * onScrolled; at 0 the top bar appears once that edge reaches the top of the screen.
     */
    private int scrollThreshold = 0;
    /**
     * Event id from the launching intent, 0 when the extra is missing; the join branch of onClick
     * does nothing while it is 0.
     */
    private int actId;
    private int status;//状态
    private int attendStatus;  //参与状态
    private int joinStatus; //报名状态
    /**
     * Users cycled through by announceNextUser; replaced on every successful load, and null when
     * the detail has no nested details object.
     */
    private List<ActUserListVO> actUsers;
    private SelectedDetailBean detailBean;
    /**
     * Share data from the last successful load; both share buttons do nothing while it is null, as
     * they do before the first load finishes.
     */
    private ShareVOBean shareVO;

    /**
     * Puts the event id under the "actId" extra, the same key onCreate reads back.
     */
    public static void start(Context context, int actId) {
        Intent intent = new Intent(context, SelectedEventsDetailActivity.class);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_events_detail);
        // Binding must follow setContentView, and every later step touches the bound views.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(barLayout);
        setStatusBarPadding(topLayout);
        actId = getIntent().getIntExtra("actId", 0);
        initUploadManager();
        bindClickListeners();
        // Loading runs last, after the refresh listener and click listeners are in place.
        loadDetail();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the announcements only once a load has started them, since onStop tears the
        // timer down. timerStarted is cleared when a load finds no sign-up in progress or no users.
        if (timerStarted) {
            startAnnouncements();
        }
    }

    /**
     * stopAnnouncements does not clear this flag, which is what lets an onStop followed by
     * onResume bring the toasts back.
     */
    private boolean timerStarted;

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels the timer and any already posted run, so no toast appears while the screen is
        // hidden.
        stopAnnouncements();
    }

    @Override
    public void run() {
        announceNextUser();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing callbacks and nulling handler makes any AnnounceTask that still fires return
        // without posting.
        if (handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                if (shareVO != null) {
                    ShareBean shareBean = shareVO.getShareBean(actId);
                    new ShareDialog(this, new ShareHelper(this, shareBean));
                }
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.right_share_img:
                if (shareVO != null) {
                    ShareBean shareBean = shareVO.getShareBean(actId);
                    new ShareDialog(this, new ShareHelper(this, shareBean));
                }
                break;
            // The action button returns early when checkLogin reports false or when sign-up has
            // ended (joinStatus 3). A user who has not attended (attendStatus 0) joins, given a
            // nonzero actId. An attended user during sign-up (attendStatus 1, joinStatus 2) opens
            // the participation screen. Any other combination does nothing.
            case R.id.te_selected_status:
                if (!checkLogin()) {
                    return;
                }
                if (joinStatus == 3) {
                    // 状态已结束
                    return;
                }
                if (attendStatus == 0 && actId != 0) {
                    joinActivity();
                    return;
                }
                if (attendStatus == 1 && joinStatus == 2) {
                    SelectedEventsCanyuActivity.start(this, actId);
                    return;
                }
                break;
        }
    }

    private void loadDetail() {
        // Used for the first load and for pull-to-refresh; both callbacks clear the refresh
        // spinner.
        SelectedEventsApi.loadEventPrizes(actId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                refreshAll.setRefreshing(false);
                detailBean = GsonHolder.GSON.fromJson(result, SelectedDetailBean.class);
                // The user list sits inside the nested details object, so a missing object yields
                // null here rather than an exception.
                actUsers = detailBean.getBoutiqueDetailsVOS() != null ? detailBean.getBoutiqueDetailsVOS().getGetBActUserListVOS() : null;
                shareVO = detailBean.getShareVO();
                status = detailBean.getStatus();
                attendStatus = detailBean.getAttendStatus();
                joinStatus = detailBean.getJoinStatus();
                // 报名中才轮询
                if (actUsers != null && actUsers.size() > 0 && joinStatus == 2) {
                    // Example: joinStatus 2 with three users starts the timer, or keeps the
                    // running one because startAnnouncements returns early. joinStatus 3 or an
                    // empty list stops it and clears timerStarted, so onResume will not restart
                    // it.
                    startAnnouncements();
                } else {
                    stopAnnouncements();
                    timerStarted = false;
                }
                // The button is set from the flags just stored, so this call must come after their
                // assignment.
                updateStatusButton();
                ImageLoader.getInstance().loadImage(SelectedEventsDetailActivity.this, detailBean.getDetailPicImg(),
                        newComerBannerPic, R.drawable.head_default);
                BoutiqueDetailsVOSBean boutiqueDetailVO = detailBean.getBoutiqueDetailsVOS();
                // The nested details object can be null; bindActivityDetails then only hides the
                // participant row.
                bindActivityDetails(boutiqueDetailVO);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refreshAll.setRefreshing(false);
            }
        });
    }

    /**
     * Both are set together in startAnnouncements and nulled together in stopAnnouncements, so
     * they are non-null exactly while announcements run.
     */
    private AnnounceTask announceTask;
    private Timer announceTimer;

    private void startAnnouncements() {
        if (announceTimer != null && announceTask != null) {//已开启
            return;
        }
        timerStarted = true;
        announceTimer = new Timer();
        announceTask = new AnnounceTask();
        // The first announcement comes after 5000 ms and the rest every 7000 ms, e.g. toasts at 5
        // s, 12 s and 19 s after start.
        announceTimer.schedule(announceTask, 5000, 7000);
    }

    private void stopAnnouncements() {
        // Drops a run that is already posted but not yet executed, on top of stopping future
        // ticks.
        if (handler != null) {
            handler.removeCallbacks(this);
        }
        if (announceTask != null) {
            // A cancelled TimerTask or Timer cannot be scheduled again, so startAnnouncements
            // always builds new ones.
            announceTask.cancel();
            announceTask = null;
        }
        if (announceTimer != null) {
            announceTimer.cancel();
            announceTimer = null;
        }
    }

    /**
     * Status 0 gives the scroll view a 42dp bottom margin and any other value removes it;
     * updateStatusButton only ever passes 0.
     */
    private void updateScrollMargin(int status) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (status == 0) {
            params.setMargins(0, 0, 0, DisplayUtil.dp2px2(42));
        } else {
            params.setMargins(0, 0, 0, 0);
        }
        obserScrollview.setLayoutParams(params);
    }

    /**
     * Runs on the Timer's background thread, so it touches no views and only hands the activity to
     * the main-thread handler.
     */
    class AnnounceTask extends TimerTask {
        @Override
        public void run() {
            if (handler == null) {
                return;
            }
            handler.post(SelectedEventsDetailActivity.this);
        }
    }

    private void initUploadManager() {
        // Hands the refresh layout to RefreshLayoutHelper.setup and routes pulls to onRefresh.
        RefreshLayoutHelper.setup(this, refreshAll);
        refreshAll.setOnRefreshListener(this);
    }

    /**
     * Created with the activity on the main thread, so posted runs execute there; it is set to
     * null in onDestroy.
     */
    private Handler handler = new Handler();
    /**
     * Position of the next user to announce; it keeps counting across reloads and wraps in
     * announceNextUser.
     */
    private int announceIndex = 0;

    public void announceNextUser() {
        // Wrapping happens before the read, which also covers a reload that shortened the list:
        // with 3 users the index goes 0, 1, 2, then 3 resets to 0.
        if (announceIndex >= actUsers.size()) {
            announceIndex = 0;
        }
        ActUserListVO actUserVO = actUsers.get(announceIndex);
        String nickname = actUserVO.getNickname();
        // Users without a nickname show no toast but still advance the index.
        if (!StringUtils.isEmpty(nickname)) {
            showSignUpToast(nickname);
        }
        announceIndex++;
    }

    private void showSignUpToast(String nickname) {
        // The message is the nickname followed by a fixed sign-up text; the mode argument 2 is
        // passed to ToastBuilder unchanged.
        ToastBuilder toastBuilder = ToastBuilder.createWithMessageAndMode(this, nickname + " 报名成功", 2);
        toastBuilder.show();
    }

    /**
     * The checks run in order: ended sign-up first, then open sign-up without attendance, then any
     * nonzero status. For example, joinStatus 2, attendStatus 1 and status 1 show the third label.
     * When none matches, the button keeps its current text and visibility and the margin is left
     * alone.
     */
    private void updateStatusButton() {
        // 1.报名已结束
        if (joinStatus == 3) {
            teSelectedStatus.setText("活动已结束");
            teSelectedStatus.setVisibility(View.VISIBLE);
            updateScrollMargin(0);
        }
        // 2.未参加
        else if (joinStatus == 2 && attendStatus == 0) {
            teSelectedStatus.setText("立即参与");
            teSelectedStatus.setVisibility(View.VISIBLE);
            updateScrollMargin(0);
        }
        else if (status != 0) {
            teSelectedStatus.setText("立即习练");
            teSelectedStatus.setVisibility(View.VISIBLE);
            updateScrollMargin(0);
        }
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        backImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        rightShareImg.setOnClickListener(this);
        teSelectedStatus.setOnClickListener(this);
        rlCanyuPeople.setOnClickListener(this);
        // Scrolling feeds onScrolled, which swaps the floating icons for the top bar.
        obserScrollview.setScrollViewListener(this);
    }

    /**
     * 绑定活动详情信息
     */
    private void bindActivityDetails(BoutiqueDetailsVOSBean vo) {
        if (vo != null) {
            // 参与人头像设置
            List<String> list = vo.getList();
            if (list != null && list.size() > 0) {
                rlCanyuPeople.setVisibility(View.VISIBLE);
                showAvatars(list);
            } else {
                rlCanyuPeople.setVisibility(View.GONE);
            }
            // 日期
            String beginDateString = DateUtils.formatDate(vo.getBeginTime());
            String endDateString = DateUtils.formatDate(vo.getEndTime());
            teEventsDate.setText(beginDateString + "-" + endDateString);
            //参与人数
            teParticipatPeople.setText(vo.getParticipationNum() + "人报名");
            // 活动介绍
            String intro = vo.getActIntroduce();
            // Each text section is shown only with non-empty text and hidden otherwise, so a
            // section emptied between loads disappears on refresh.
            if (intro != null && !intro.equals("")) {
                teEventsIntro.setText(intro);
                lineIntro.setVisibility(View.VISIBLE);
            } else {
                lineIntro.setVisibility(View.GONE);
            }
            // 活动权益
            String columnIntro = vo.getActAdvantages();
            if (columnIntro != null && !columnIntro.equals("")) {
                teEventsColumnIntro.setText(columnIntro);
                lineColumnIntro.setVisibility(View.VISIBLE);
            } else {
                lineColumnIntro.setVisibility(View.GONE);
            }
            // 活动规则
            String rulesIntro = vo.getRuleDescription();
            if (rulesIntro != null && !rulesIntro.equals("")) {
                teEventsRulesIntro.setText(rulesIntro);
                lineRulesIntro.setVisibility(View.VISIBLE);
            } else {
                lineRulesIntro.setVisibility(View.GONE);
            }
            // 活动奖励
            String rewardIntro = vo.getRewardDesc();
            if (rewardIntro != null && !rewardIntro.equals("")) {
                teEventsRewardIntro.setText(rewardIntro);
                lineRewardIntro.setVisibility(View.VISIBLE);
            } else {
                lineRewardIntro.setVisibility(View.GONE);
            }
        } else {
            // Without details only the participant row is hidden; the text sections keep whatever
            // state they had.
            rlCanyuPeople.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the first size avatar views and hides the rest; a list of five or more matches no
     * branch and leaves the views as they were.
     */
    private void showAvatars(List<String> list) {
        int size = list.size();
        if (size == 1) {
            ImageLoader.getInstance().loadImage(this, list.get(0), imgUser1, R.mipmap.user_head);
            imgUser1.setVisibility(View.VISIBLE);
            imgUser2.setVisibility(View.GONE);
            imgUser3.setVisibility(View.GONE);
            imgUser4.setVisibility(View.GONE);
        } else if (size == 2) {
            ImageLoader.getInstance().loadImage(this, list.get(0), imgUser1, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, list.get(1), imgUser2, R.mipmap.user_head);
            imgUser1.setVisibility(View.VISIBLE);
            imgUser2.setVisibility(View.VISIBLE);
            imgUser3.setVisibility(View.GONE);
            imgUser4.setVisibility(View.GONE);
        } else if (size == 3) {
            ImageLoader.getInstance().loadImage(this, list.get(0), imgUser1, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, list.get(1), imgUser2, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, list.get(2), imgUser3, R.mipmap.user_head);
            imgUser1.setVisibility(View.VISIBLE);
            imgUser2.setVisibility(View.VISIBLE);
            imgUser3.setVisibility(View.VISIBLE);
            imgUser4.setVisibility(View.GONE);
        } else if (size == 4) {
            ImageLoader.getInstance().loadImage(this, list.get(0), imgUser1, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, list.get(1), imgUser2, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, list.get(2), imgUser3, R.mipmap.user_head);
            ImageLoader.getInstance().loadImage(this, list.get(3), imgUser4, R.mipmap.user_head);
            imgUser1.setVisibility(View.VISIBLE);
            imgUser2.setVisibility(View.VISIBLE);
            imgUser3.setVisibility(View.VISIBLE);
            imgUser4.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Calls SelectedEventsApi.loadEventDetail for this event and treats success as having joined.
     */
    private void joinActivity() {
        SelectedEventsApi.loadEventDetail(actId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                // Tells EventBus subscribers that an event was joined, then reloads so
                // attendStatus and the button reflect it, and opens the participation screen
                // without waiting for the reload.
                EventBus.getDefault().post(new SelectedEventJoinedEvent());
                ToastUtils.show("参加活动成功");
                loadDetail();
                SelectedEventsCanyuActivity.start(SelectedEventsDetailActivity.this, actId);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("参加活动失败，请检查网络后重试");
            }
        });
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    @Override
    public void onScrolled(ObservableScrollview scrollView, int x, int y, int oldx, int oldy) {
        // 获取控件在屏幕中的绝对坐标
        int location[] = new int[2];
        // Screen coordinates are used, so the check follows where the row actually is, whatever
        // offsets the callback reported.
        lineNotParticipating.getLocationOnScreen(location);
        int top = location[1];    //控件上边界的坐标
        // 什么条件改变"顶部功能栏"的出现与隐藏
        if (top <= scrollThreshold && topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            shareImg.setVisibility(View.GONE);
            backImg.setVisibility(View.GONE);
        }
        if (top > scrollThreshold && topLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.GONE);
            shareImg.setVisibility(View.VISIBLE);
            backImg.setVisibility(View.VISIBLE);
        }
    }
}
