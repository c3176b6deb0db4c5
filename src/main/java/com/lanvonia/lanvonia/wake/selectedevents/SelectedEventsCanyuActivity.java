/*
 * Shows one selected event's progress screen: a banner, a countdown, achieved versus target
 * counts, a list of recommended lessons and a button for claiming the reward. All of this comes
 * from loadDetail, which fetches the event by actId and stores status, share data and name in
 * fields before redrawing. Pull-to-refresh, a SelectEventRefreshEvent on the EventBus and a
 * successful claim all run loadDetail again. Clicks go through onClick, where status 2 starts
 * receiveReward. Scrolling switches between a fixed top bar and floating back and share icons once
 * the participate section reaches the top of the content area.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.StatusBarHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ObservableScrollview.ScrollViewListener;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.mine.test.event.TestEvent;
import com.lanvonia.lanvonia.wake.selectedevents.bean.LessonAndActInfoDetail;
import com.lanvonia.lanvonia.wake.selectedevents.bean.SelectedDetailBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.ShareVOBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SelectedEventsCanyuActivity extends BaseActivity implements RecyclerRefreshLayout.OnRefreshListener, ScrollViewListener {
    @BindView(R.id.new_comer_banner_pic)
    ImageView newComerBannerPic;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.te_see_detail)
    TextView teSeeDetail;
    @BindView(R.id.te_countdown_day)
    TextView teCountdownDay;
    @BindView(R.id.te_countdown_hour)
    TextView teCountdownHour;
    @BindView(R.id.te_dacheng_aims)
    TextView teDachengAims;
    @BindView(R.id.te_all_aims)
    TextView teAllAims;
    @BindView(R.id.recy_recommend_class)
    RecyclerView recyRecommendClass;
    @BindView(R.id.line_canjia_participate)
    LinearLayout lineCanjiaParticipate;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;

    /**
     * Screen y, in pixels, of the top of the content area: the status bar height plus the content
     * view's top. onWindowFocusChanged sets it and onScrolled compares against it; it stays 0
     * until the window first gains or loses focus.
     */
    private int attendStatusOrOffset;
    private int actId;
    private SelectedEventLessonAdapter lessonAdapter;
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
    /**
     * Reward state from the server. 1 hides the status button, 2 means the reward can be claimed
     * and 3 means it was already claimed; other values change nothing in initUploadManager or
     * onClick.
     */
    private int status;
    private SelectedDetailBean detailBean;
    private ShareVOBean shareVO;
    private int attendStatus;
    private String actName;
    private int joinStatus;

    /**
     * The "actId" key here must match the one onCreate reads; if the extra is missing, onCreate
     * falls back to 0.
     */
    public static void start(Context context, int actId) {
        Intent intent = new Intent(context, SelectedEventsCanyuActivity.class);
        intent.putExtra("actId", actId);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_events_canyu);
        // Binding has to follow setContentView and come before any view field is used. Registering
        // on EventBus here pairs with the unregister in onDestroy.
        ButterKnife.bind(this);
        StatusBarHelper.with(this).apply();
        EventBus.getDefault().register(this);
        actId = getIntent().getIntExtra("actId", 0);
        setupRecyclerView();
        bindClickListeners();
        // The adapter and listeners are wired before the first fetch, so the response can fill the
        // list directly.
        loadDetail();
    }

    private void setupRecyclerView() {
        RefreshLayoutHelper.setup(this, refreshAll);
        lessonAdapter = new SelectedEventLessonAdapter(R.layout.item_selected_events_lesson);
        recyRecommendClass.setAdapter(lessonAdapter);
        refreshAll.setOnRefreshListener(this);
        recyRecommendClass.setLayoutManager(new LinearLayoutManager(this));

    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        backImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        rightShareImg.setOnClickListener(this);
        teSelectedStatus.setOnClickListener(this);
        teSeeDetail.setOnClickListener(this);
        obserScrollview.setScrollViewListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.back_img:
                finish();
                break;
            case R.id.share_img:
                // Sharing does nothing until a successful loadDetail has set shareVO. The top-bar
                // right_share_img button behaves the same way.
                if (shareVO != null) {
                    ShareBean shareBean = shareVO.getShareBean(actId);
                    new ShareDialog(this, new ShareHelper(this, shareBean));
                }
                break;
            case R.id.right_share_img:
                if (shareVO != null) {
                    ShareBean shareBean = shareVO.getShareBean(actId);
                    new ShareDialog(this, new ShareHelper(this, shareBean));
                }
                break;
            case R.id.te_see_detail:
                SelectedEventsDetailActivity.start(this, actId);
                break;
            case R.id.te_selected_status:
                // Only status 2 sends the claim request. Status 3 just shows a toast saying the
                // reward was already claimed, and other statuses ignore the tap.
                if (status == 2) {
                    receiveReward();
                } else if (status == 3) {
                    ToastUtils.show("你已经领取过这个奖励了");
                }

                break;
        }

    }

    private void loadDetail() {
        SelectedEventsApi.loadEventPrizes(actId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                // The refresh spinner is stopped on both success and error, so a pull-to-refresh
                // ends either way.
                refreshAll.setRefreshing(false);
                detailBean = GsonHolder.GSON.fromJson(res, SelectedDetailBean.class);
                shareVO = detailBean.getShareVO();
                status = detailBean.getStatus();
                attendStatus = detailBean.getAttendStatus();
                actName = detailBean.getActName();
                joinStatus = detailBean.getJoinStatus();
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(SelectedEventsCanyuActivity.this, detailBean.getDetailPicImg(), newComerBannerPic, R.drawable.head_default);
                // The status button is updated before the detail fields; both use the fields and
                // bean just stored above.
                initUploadManager();
                bindDetail(detailBean);

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                refreshAll.setRefreshing(false);
            }
        });
    }

    private void initUploadManager() {
        // Status 1 passes 8, which like any non-zero value removes the scroll view's bottom
        // margin. Statuses 2 and 3 pass 0, which keeps 42dp free at the bottom while the button is
        // visible.
        if (status == 1) {
            teSelectedStatus.setVisibility(View.GONE);
            updateBottomMargin(8);
        }else if (status == 2) {
            teSelectedStatus.setText("领取奖励");
            teSelectedStatus.setVisibility(View.VISIBLE);
            updateBottomMargin(0);
        }else if (status == 3) {
            teSelectedStatus.setText("已领取");
            teSelectedStatus.setVisibility(View.VISIBLE);
            updateBottomMargin(0);
        }

    }

    private void bindDetail(SelectedDetailBean data) {
        teCountdownDay.setText(data.getDays() + "");
        teCountdownHour.setText(data.getHours() + "");
        teDachengAims.setText(data.getQuantity() + "");
        teAllAims.setText(" / " + data.getStandard());
        List<LessonAndActInfoDetail> list = data.getGetLessonAndActInfoDetailVOS();
        // A null or empty list keeps the lessons already shown instead of clearing them.
        if (list != null && list.size() > 0) {
            lessonAdapter.setNewData(list);
        }

    }


    private void receiveReward() {
        // The claim is sent through SelectedEventsApi.loadEventUsers, and the response is read for
        // its "rewardName" key.
        SelectedEventsApi.loadEventUsers(actId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String res) {
                String rewardName = JsonUtils.getStringFromJson(res, "rewardName");
                // On success a TestEvent goes out to other subscribers and the detail is reloaded
                // so the button shows the server's new status. The reward dialog and the success
                // toast follow.
                EventBus.getDefault().post(new TestEvent());
                loadDetail();
                showRewardDialog(rewardName);
                ToastUtils.show("领取成功");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtils.show("领取失败，请检查网络后重试");

            }
        });
    }

    private void updateBottomMargin(int state) {
        // Each call builds new MATCH_PARENT params carrying only a bottom margin;
        // DisplayUtil.dp2px2 converts the 42dp to pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (state == 0) {
            layoutParams.setMargins(0, 0, 0, DisplayUtil.dp2px2(42));
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        obserScrollview.setLayoutParams(layoutParams);
    }

    private void showRewardDialog(String rewardName) {
        // The dialog closes with back, with a touch outside it or with img_close. Its window is
        // centred and sized to fit its content.
        final Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        View view = View.inflate(this, R.layout.layout_event_over_dialog, null);
        TextView teEventStatus = (TextView) view.findViewById(R.id.te_events_status);
        TextView teReward = (TextView) view.findViewById(R.id.te_reward);
        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        // The title joins actName with the current bean's quantity; for example, quantity 5 gives
        // actName followed by "累计达5次".
        teEventStatus.setText(actName + "累计达" + detailBean.getQuantity() + "次");
        teReward.setText("获得" + rewardName);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        window.setContentView(view);
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * EventBus delivers this on the main thread because of the onEventMainThread name, so the
     * reload can touch views directly.
     */
    public void onEventMainThread(SelectEventRefreshEvent barrageEvent) {
        loadDetail();
    }

    @Override
    public void onRefresh() {
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // When focus changes the window has been laid out, so the visible frame gives the status
        // bar height. For example, a 72px status bar and a content top of 0 give an offset of 72.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        int contenViewTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();
        attendStatusOrOffset = statusBarHeight + contenViewTop;
    }

    @Override
    public void onScrolled(ObservableScrollview scrollView, int x, int y, int oldX, int oldY) {
        int[] attendArray = new int[2];
        lineCanjiaParticipate.getLocationOnScreen(attendArray);
        int yLocation = attendArray[1];
        // The visibility guards make each branch act only when the section crosses the offset.
        // Once the participate section's screen top reaches it (y 72 with offset 72), the fixed
        // top bar appears and the floating back and share icons hide; moving back below reverses
        // this.
        if (yLocation <= attendStatusOrOffset && topLayout.getVisibility() == View.GONE) {
            topLayout.setVisibility(View.VISIBLE);
            shareImg.setVisibility(View.GONE);
            backImg.setVisibility(View.GONE);
        }
        if (yLocation > attendStatusOrOffset && topLayout.getVisibility() == View.VISIBLE) {
            topLayout.setVisibility(View.GONE);
            shareImg.setVisibility(View.VISIBLE);
            backImg.setVisibility(View.VISIBLE);
        }
    }
}
