/*
 * Shows a user's SVIP practice-encouragement progress and lets them withdraw the refund once
 * allowed. The user id arrives as an intent extra read in onCreate. Each onResume and each
 * pull-to-refresh fetches the detail through SvipApi and parses it into encouragement and
 * practiceLog. initUploadManager then fills the texts, bottom bar, progress bar and goal image
 * from those two fields. The click handlers read the same fields and the canWithdraw flag set
 * during rendering, so the withdraw and goal-picture taps depend on a load having finished first;
 * the rotate animator and reminder dialog are kept in fields so onDestroy can stop and dismiss
 * them.
 */
package com.lanvonia.lanvonia.wake.mine.vip;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.vipDto.SvipEncouragement;
import com.lanvonia.lanvonia.api.SvipApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.MyScrollView;
import com.lanvonia.lanvonia.wake.mine.vip.bean.PracticeLog;
import com.lanvonia.lanvonia.wake.mine.vip.bean.SvipEncouragementDetailResp;
import com.lanvonia.lanvonia.wake.mine.vip.dialog.PracticeGoalDialog;

/**
 * 已购svip打卡退款界面
 */
public class VipRefundDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.scroll_view)
    MyScrollView scrollView;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.standard_days_tv)
    TextView standardDaysTv;
    @BindView(R.id.practice_times_every_day)
    TextView practiceTimesEveryDay;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.reach_goal_pic_anim)
    ImageView reachGoalPicAnim;
    @BindView(R.id.practice_goal_pic)
    ImageView practiceGoalPic;
    @BindView(R.id.top_view_layout)
    RelativeLayout topViewLayout;
    @BindView(R.id.practice_days1)
    TextView practiceDays1;
    @BindView(R.id.yestday_practice_times)
    TextView yestdayPracticeTimes;
    @BindView(R.id.practice_rest_days)
    TextView practiceRestDays;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.practice_days2)
    TextView practiceDays2;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.progress_tx)
    TextView progressTx;
    /**
     * The id of this layout is also the constraint anchor for progressTx's left and right edges in
     * initUploadManager.
     */
    @BindView(R.id.parent)
    ConstraintLayout parent;
    @BindView(R.id.goal_days)
    TextView goalDays;
    @BindView(R.id.practice_progress_layout)
    RelativeLayout practiceProgressLayout;
    @BindView(R.id.withdraw_cash_btn)
    TextView withdrawCashBtn;
    @BindView(R.id.encourage_text)
    TextView encourageText;
    @BindView(R.id.svip_encouragement_intro)
    TextView sVipEncouragementIntro;
    @BindView(R.id.bottom_btn_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.practice_detail_layout)
    RelativeLayout practiceDetailLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * 启动界面
     *
     * @param context 上下文
     * @param userID  id
     */
    public static void start(Context context, long userID) {
        // The extra key must match the one read in loadIntentExtras; a launch without this extra
        // leaves userId at 0.
        Intent intent = new Intent(context, VipRefundDetailActivity.class);
        intent.putExtra("activity_svip_encouragement2user_id", userID);
        context.startActivity(intent);
    }

    /**
     * Taken from the intent, 0 when the extra is missing, and sent unchanged with every detail
     * request.
     */
    private long userId;
    /**
     * Null until the first successful load; rendering and the click handlers both read it.
     */
    private SvipEncouragement encouragement;
    /**
     * May be null after a load, in which case yesterday's practice time is shown as 0.
     */
    private PracticeLog practiceLog;
    /**
     * Created on the first startRotateAnimation call and reused after that, so stopRotateAnimation
     * can cancel the same instance.
     */
    ObjectAnimator rotateAnimator;
    /**
     * Holds at most one reminder dialog; each new reminder replaces the previous one, and
     * onDestroy dismisses it if it is still showing.
     */
    private Dialog goalDialog = null;
    /**
     * Set to true only by the status-2 / status-6 branch of initUploadManager and to false only by
     * the status-1 branch; the other branches keep whatever value an earlier load left.
     */
    private boolean canWithdraw = false;// 记录当前是否可以提现

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_refund_detail);
        // Binding must come after setContentView, because the views are looked up by id in the
        // content that was just set.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        // userId has to be read here, before the first loadDetail, which onResume runs after
        // onCreate returns.
        loadIntentExtras();
        setupListeners();
        setupScrollListener();
    }

    private void loadIntentExtras() {
        Intent data = getIntent();
        if (null != data) {
            userId = data.getLongExtra("activity_svip_encouragement2user_id", 0L);
        }
    }

    /**
     * 将 ToolBar 联动 ScrollView 的滚动
     */
    private void setupScrollListener() {
        scrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {
            @Override
            public void onScroll(int y) {
                // A negative offset (overscroll past the top) keeps the toolbar fully transparent.
                if (y < 0) {
                    toolbar.setAlpha(0);
                    return;
                }
                int absY = Math.abs(y);
                // Alpha rises linearly over the first 70dp of scroll: if 70dp is 140px, y = 70
                // gives 0.5, y = 140 gives 1, and any larger y stays at 1.
                int totalHeight = DisplayUtil.dp2px2(70);
                if (absY <= totalHeight) {
                    // 完全透明(alpha:0) -> 完全不透明(alpha:1)
                    float alpha = absY * 1.0f / totalHeight;
                    toolbar.setAlpha(alpha);
                } else {
                    toolbar.setAlpha(1);
                }
            }
        });
    }

    private void setupListeners() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The toolbar shows only its back button on this screen.
        toolbar.setRightButtonVisible(false);
        toolbar.setRightActionVisible(false);
        RefreshLayoutHelper.setup(this, refreshLayout);
        // Pull-to-refresh reruns the same request that onResume sends.
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        // All three views route to this activity's onClick, which chooses the action by view id.
        leftButton.setOnClickListener(this);
        withdrawCashBtn.setOnClickListener(this);
        practiceGoalPic.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The detail is reloaded on every return to the foreground, not only on first creation.
        loadDetail();
    }

    /**
     * 加载详细信息
     */
    private void loadDetail() {
        SvipApi.submitSvipEnc(this, userId, new ApiCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh spinner when the request ends; the null check guards
                // against a null view field.
                if (refreshLayout != null) refreshLayout.setRefreshing(false);
            }

            @Override
            protected void onSuccess(String data) {
                // The response is parsed from the raw JSON string. The rendering below needs
                // svipEncouragement to be present, while practiceLog may be absent.
                SvipEncouragementDetailResp resp = GsonHolder.GSON.fromJson(data, SvipEncouragementDetailResp.class);
                encouragement = resp.svipEncouragement;
                practiceLog = resp.practiceLog;
                initUploadManager();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    private void initUploadManager() {
        // condition_1 is the target day count; it is shown twice and also used as the progress bar
        // maximum.
        standardDaysTv.setText(String.valueOf(encouragement.activity_svip_encouragement_condition_1));
        // condition_2 is divided by 60 with integer division before the minutes label, so 1800
        // shows 30 and 90 shows 1.
        practiceTimesEveryDay.setText("天达标，每天不少于" + encouragement.activity_svip_encouragement_condition_2 / 60 + "分钟");
        goalDays.setText(String.valueOf(encouragement.activity_svip_encouragement_condition_1));
        sVipEncouragementIntro.setText("活动日期：" + DateUtils.formatDate(encouragement.activity_svip_encouragement2user_start_at) + "~" + DateUtils.formatDate(encouragement.activity_svip_encouragement2user_end_at)
                + "\n*注：在TV，PC等Wake其他平台的打卡数据也会同步显示");
        practiceRestDays.setText(encouragement.restDays);

        // && binds tighter than ||, so status 2 alone allows withdrawal while status 6 also needs
        // auto_renew == 2. Statuses 8, 1 and 7 below also require auto_renew == 2, and any other
        // combination hides the whole bottom bar.
        if (encouragement.activity_svip_encouragement2user_status == 2
                || encouragement.activity_svip_encouragement2user_status == 6
                && encouragement.activity_svip_encouragement2user_auto_renew == 2) {
            // 显示底部，可以提现
            bottomLayout.setVisibility(View.VISIBLE);
            withdrawCashBtn.setVisibility(View.VISIBLE);
            encourageText.setVisibility(View.GONE);
            canWithdraw = true;
        } else if (encouragement.activity_svip_encouragement2user_status == 8
                && encouragement.activity_svip_encouragement2user_auto_renew == 2) {
            // 显示底部鼓励文案，提现按钮不显示
            bottomLayout.setVisibility(View.VISIBLE);
            withdrawCashBtn.setVisibility(View.GONE);
            encourageText.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(encouragement.activity_svip_encouragement_chicken_soup_desc)) {
                // 判断为空时，用本地默认文案
                encourageText.setText(encouragement.activity_svip_encouragement_chicken_soup_desc);
            } else {
                encourageText.setText("加油，继续努力");
            }
        } else if (encouragement.activity_svip_encouragement2user_status == 1
                && encouragement.activity_svip_encouragement2user_auto_renew == 2) {
            // 显示底部，还不能提现
            bottomLayout.setVisibility(View.VISIBLE);
            // The button stays visible but canWithdraw is false, so a tap opens the remaining-days
            // reminder instead of the withdrawal screen.
            withdrawCashBtn.setVisibility(View.VISIBLE);
            encourageText.setVisibility(View.GONE);
            canWithdraw = false;
        } else if (encouragement.activity_svip_encouragement2user_status == 7
                && encouragement.activity_svip_encouragement2user_auto_renew == 2) {
            // 显示底部，提现按钮不显示，已自动延期
            bottomLayout.setVisibility(View.VISIBLE);
            withdrawCashBtn.setVisibility(View.GONE);
            encourageText.setVisibility(View.VISIBLE);
            encourageText.setText("恭喜达标，已自动延期！");
        } else {
            // 不显示底部
            bottomLayout.setVisibility(View.GONE);
            withdrawCashBtn.setVisibility(View.GONE);
            encourageText.setVisibility(View.GONE);
        }

        if (practiceLog == null) {
            yestdayPracticeTimes.setText("0");
        } else {
            yestdayPracticeTimes.setText(String.valueOf(practiceLog.lastDayPracticeTimeAmount));
        }

        // The finished day count feeds both day labels, the progress bar and the progress label
        // below.
        practiceDays1.setText(String.valueOf(encouragement.activity_svip_encouragement2user_finish));
        practiceDays2.setText(String.valueOf(encouragement.activity_svip_encouragement2user_finish));

        progressBar.setMax(encouragement.activity_svip_encouragement_condition_1);
        // The 40dp by 20dp size set below replaces the MATCH_PARENT width. Pinning both edges to
        // the parent lets horizontalBias slide the label from the left end (0) to the right end
        // (1).
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, DisplayUtil.dp2px2(20));
        params.rightToRight = R.id.parent;
        params.leftToLeft = R.id.parent;
        params.width = DisplayUtil.dp2px2(40);
        params.height = DisplayUtil.dp2px2(20);

        // Integer division gives 1 or more once finish reaches the target: finish 25 of 21 gives
        // 1, so the bar is capped at full and the label sits at the right end, while finish 10 of
        // 21 gives 0 and the else branch applies.
        if (encouragement.activity_svip_encouragement2user_finish / encouragement.activity_svip_encouragement_condition_1 >= 1) {
            progressBar.setProgress(encouragement.activity_svip_encouragement_condition_1);
            progressBar.setMax(encouragement.activity_svip_encouragement_condition_1);
            params.horizontalBias = 1f;
        } else {
            progressBar.setMax(encouragement.activity_svip_encouragement_condition_1);
            progressBar.setProgress(encouragement.activity_svip_encouragement2user_finish);
            // Float division here: finish 10 of 21 puts the label at a bias of about 0.48, near
            // the bar's filled end.
            params.horizontalBias = encouragement.activity_svip_encouragement2user_finish / (float) encouragement.activity_svip_encouragement_condition_1;
        }

        progressTx.setLayoutParams(params);
        progressTx.setText(String.valueOf(encouragement.activity_svip_encouragement2user_finish));

        // Statuses 1, 3 and 8 count as goal not reached and get the plain image with no spinning
        // overlay. Every other status shows the reached image with the rotating overlay;
        // showPracticeGoalDialog uses the same split for needChangeIcon.
        if (encouragement.activity_svip_encouragement2user_status == 1
                || encouragement.activity_svip_encouragement2user_status == 3
                || encouragement.activity_svip_encouragement2user_status == 8) {
            reachGoalPicAnim.setVisibility(View.GONE);
            practiceGoalPic.setVisibility(View.VISIBLE);
            practiceGoalPic.setImageResource(R.drawable.un_reach_goal_pic);
            // 停止图片动画
            stopRotateAnimation();
        } else {
            reachGoalPicAnim.setVisibility(View.VISIBLE);
            practiceGoalPic.setVisibility(View.VISIBLE);
            practiceGoalPic.setImageResource(R.drawable.reach_goal_pic);
            // 开始图片动画
            startRotateAnimation();
        }
    }

    /**
     * 显示目标内容弹窗
     */
    private void showPracticeGoalDialog() {
        // Taps before the first successful load do nothing.
        if (encouragement == null) return;
        int clockDays = encouragement.activity_svip_encouragement2user_finish;
        boolean needChangeIcon = (encouragement.activity_svip_encouragement2user_status != 1
                && encouragement.activity_svip_encouragement2user_status != 3
                && encouragement.activity_svip_encouragement2user_status != 8);
        // Passes the days done, the target days and the icon flag; the dismiss listener does
        // nothing.
        new PracticeGoalDialog(this,
                clockDays,
                encouragement.activity_svip_encouragement_condition_1,
                needChangeIcon,
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                    }
                });
    }


    /**
     * Builds a new dialog stating the days left, for example targetDays 21 and clockDays 15 give 6
     * more days. It does nothing once the activity is finishing, and any earlier dialog is
     * dismissed and released first.
     */
    private void showReminderDialog(int targetDays, int clockDays) {
        if (!this.isFinishing()) {
            try {
                if (goalDialog != null) {
                    if (goalDialog.isShowing())
                        goalDialog.dismiss();
                    goalDialog = null;
                }

                goalDialog = new Dialog(this, R.style.loadingDialogStyle);
                View view = LayoutInflater.from(this).inflate(R.layout.dialog_vipencourage, null);
                ((TextView) view.findViewById(R.id.dialog_title)).setText("您的达标目标天数是" + targetDays + "天，再坚持" + (targetDays - clockDays) + "天就可以达标啦！");
                // This button only cancels the dialog; outside touches are turned off below, so
                // this button or Back closes it.
                Button button = (Button)view.findViewById(R.id.btn_login);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != goalDialog) {
                            goalDialog.cancel();
                        }
                    }
                });
                goalDialog.setCanceledOnTouchOutside(false);
                goalDialog.setContentView(view);
                goalDialog.show();
                // The window size is applied after show(), which fixes the dialog at 250dp by
                // 150dp.
                WindowManager.LayoutParams params = goalDialog.getWindow().getAttributes();
                params.width = (int) DisplayUtil.dp2pxFloat(this, 250);
                params.height = (int) DisplayUtil.dp2pxFloat(this, 150);
                goalDialog.getWindow().setAttributes(params);

            } catch (Exception e) {
            }
        }
    }

    /**
     * 显示剩余天数弹窗
     */
    private void showRemainingDialog() {
        // When the target is already met, 0 is passed as clockDays, so the remaining count in the
        // message equals the whole target (21 for a 21-day goal).
        if (encouragement.activity_svip_encouragement2user_finish < encouragement.activity_svip_encouragement_condition_1) {
            showReminderDialog(encouragement.activity_svip_encouragement_condition_1, encouragement.activity_svip_encouragement2user_finish);
        } else {
            showReminderDialog(encouragement.activity_svip_encouragement_condition_1, 0);
        }
    }

    /**
     * 开启图片动画 围绕圆心旋转
     */
    private void startRotateAnimation() {
        // The animator is bound to reachGoalPicAnim and turns it once every 10 seconds until
        // stopRotateAnimation cancels it.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(reachGoalPicAnim, "rotation", 0, 359f);
        }
        rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);//无限重复
        rotateAnimator.setInterpolator(new LinearInterpolator());//动画的过程中匀速进行
        rotateAnimator.setDuration(10000);// 动画的duration
        rotateAnimator.start();
    }

    // 关闭图片动画
    private void stopRotateAnimation() {
        // Does nothing if the animator was never created, for example when every load so far
        // showed a goal not reached.
        if (rotateAnimator != null) {
            rotateAnimator.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.withdraw_cash_btn:
                // canWithdraw can only become true after a successful load. Taps before any data
                // has loaded do nothing.
                if (encouragement == null) return;
                // Before withdrawal is allowed, the tap shows the remaining-days reminder instead.
                if (!canWithdraw) {
                    showRemainingDialog();
                    return;
                }
                if (encouragement == null) return;
                // Passes the order amount and the enrollment record id to the withdrawal screen.
                SvipEncouragementWithDrawActivity.start(this,
                        encouragement.order_amount,
                        encouragement.activity_svip_encouragement2user_id);
                break;
            case R.id.practice_goal_pic:
                showPracticeGoalDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the endlessly repeating animator and dismisses a reminder that is still showing,
        // so neither outlives the activity.
        stopRotateAnimation();
        if (goalDialog != null && goalDialog.isShowing()) {
            goalDialog.dismiss();
        }
    }
}
