/*
 * Shows one health-management plan: a header, a buy or customize bar, and a pager whose pages
 * include the lesson list fragment. onCreate reads the plan id from the intent, then sets up the
 * pager, tabs and scroll listener, then calls loadDetail. loadDetail fetches the plan and fills
 * the fields. refreshHeader chooses the buy or customized layout, and EventBus posts feed the
 * intro and lesson list pages. Leaving the plan and a RefreshHealthEvent both reload through
 * loadDetail. The start-practice button finds the next row to play and posts a PlayHealthEvent,
 * which the fragment plays.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareDialogListener;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.d.UserManager;
import com.lanvonia.lanvonia.e.LessonApi;
import com.lanvonia.lanvonia.e.PayHelper;
import com.lanvonia.lanvonia.e.a.GsonProvider;
import com.lanvonia.lanvonia.e.a.JsonCallback;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.TabLayoutUtil;
import com.lanvonia.lanvonia.utils.ToastUtil;
import com.lanvonia.lanvonia.utils.WebLauncher;
import com.lanvonia.lanvonia.views.CustomViewpager;
import com.lanvonia.lanvonia.views.LoadingDialog;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.HealthDetailPagerAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageLesson;
import com.lanvonia.lanvonia.wake.wclassroom.bean.HealthManageResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.ShareVOBean;
import com.lanvonia.lanvonia.wake.wclassroom.dialog.PickHealthPracticeDaysDialog;
import com.lanvonia.lanvonia.wake.wclassroom.event.HealthIntroEvent;
import com.lanvonia.lanvonia.wake.wclassroom.event.HealthLessonListEvent;
import com.lanvonia.lanvonia.wake.wclassroom.event.PlayHealthEvent;
import com.lanvonia.lanvonia.wake.wclassroom.event.RefreshHealthEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HealthManageDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.layout1)
    RelativeLayout layout1;

    @BindView(R.id.exit_lesson_img)
    ImageView exitLessonImg;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.tb_column)
    TabLayout tbColumn;
    @BindView(R.id.tb_column_top)
    TabLayout tbColumnTop;
    @BindView(R.id.vp_lunbo)
    CustomViewpager viewPager;

    private HealthDetailPagerAdapter pagerAdapter;
    private int currentPage = 0;

    @BindView(R.id.return_img)
    ImageView returnImg;

    @BindView(R.id.line_customer)
    LinearLayout lineCustomer;
    @BindView(R.id.line_buy)
    LinearLayout lineBuy;

    @BindView(R.id.te_health_title)
    TextView teHealthTitle;
    @BindView(R.id.te_health_btitle)
    TextView teHealthBtitle;
    @BindView(R.id.health_practice_weeks)
    TextView healthPracticeWeeks;
    @BindView(R.id.health_practice_days)
    TextView healthPracticeDays;
    @BindView(R.id.health_header_pic)
    ImageView healthHeaderPic;
    @BindView(R.id.start_practice_tv)
    TextView startPracticeTv;
    @BindView(R.id.scroll_view)
    ObservableScrollview scrollView;
    @BindView(R.id.add_lesson_tv)
    TextView addLessonTv;
    @BindView(R.id.health_layout)
    RelativeLayout healthLayout;
    @BindView(R.id.add_health_layout)
    RelativeLayout addHealthLayout;
    @BindView(R.id.buy_layout)
    LinearLayout buyLayout;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.lock_days_num)
    TextView lockDaysNum;
    @BindView(R.id.total_days)
    TextView totalDays;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;

    /**
     * Stays 0 when the intent lacks the extra; buying and deleting are skipped in that case.
     */
    private int managerId;
    private HealthManageResp detailResp;

    /**
     * The same list object posted to the fragment, whose showLessons sets isCanPlay on these
     * items; startPractice reads those flags.
     */
    private List<HealthManageLesson> lessons;
    private int sumDay;
    private int unlockDay;
    /**
     * Non-zero makes the start-practice button show the VIP dialog instead of playing.
     */
    private int cantPlayFlag;
    private ShareVOBean shareInfo;
    /**
     * Screen height covered by the status bar and title bar, computed in onWindowFocusChanged; it
     * is 0 until the first focus change.
     */
    private int titleHeight;

    /**
     * The extra key must match the one onCreate reads, or managerId falls back to 0.
     */
    public static void start(Context context, int managerId) {
        Intent starter = new Intent(context, HealthManageDetailActivity.class);
        starter.putExtra("healthManagerId", managerId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_manage_detail);
        ButterKnife.bind(this);
        // Registered before loadDetail so RefreshHealthEvent is delivered; onDestroy unregisters.
        EventBus.getDefault().register(this);
        managerId = getIntent().getIntExtra("healthManagerId", 0);
        initViewPager();
        bindClicks();
        loadDetail();
    }

    private void initViewPager() {
        pagerAdapter = new HealthDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tbColumn.setupWithViewPager(viewPager);
        // Both tab bars follow the same pager; tbColumnTop is the pinned copy that the scroll
        // listener shows or hides.
        tbColumnTop.setupWithViewPager(viewPager);
        TabLayoutUtil.setTabMargin(tbColumn, 60, 60);
        TabLayoutUtil.setTabMargin(tbColumnTop, 60, 60);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                viewPager.setPagingPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        initScrollListener();

    }

    private void bindClicks() {
        exitLessonImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        returnImg.setOnClickListener(this);
        lineCustomer.setOnClickListener(this);
        lineBuy.setOnClickListener(this);
        addLessonTv.setOnClickListener(this);
        startPracticeTv.setOnClickListener(this);
    }

    /**
     * Needs a non-null detailResp, so it is called only from loadDetail's success path. SVIP users
     * and buyers get the customized layout, everyone else the buy bar; for example, a non-SVIP
     * user with isBuy 0 sees the price button.
     */
    private void refreshHeader() {
        healthPracticeWeeks.setText(detailResp.practiceWeek + "周");
        healthPracticeDays.setText(detailResp.practiceDay + "天");

        if (null != detailResp.name && !detailResp.name.equals("")) {
            teHealthTitle.setText(detailResp.name);
        }
        if (null != detailResp.secondName && !detailResp.secondName.equals("")) {
            teHealthBtitle.setText(detailResp.secondName);
        }
        if (UserManager.getInstance().getUser().isSVip()) {
            showCustomizedState();
        } else {
            if (detailResp.isBuy == 1) {
                showCustomizedState();
            } else {
                showBuyState();
            }
        }
    }


    /**
     * For a customized plan it shows progress as countIsPractice over sumDay, for example "3" and
     * "/21", plus the start and exit buttons. Otherwise it shows the button that generates the
     * plan.
     */
    private void showCustomizedState() {
        if (detailResp.isCustomized == 1) {
            lockDaysNum.setText(String.valueOf(detailResp.countIsPractice));
            totalDays.setText("/" + detailResp.sumDay);

            healthLayout.setVisibility(View.INVISIBLE);
            addHealthLayout.setVisibility(View.VISIBLE);
            buyLayout.setVisibility(View.GONE);
            addLessonTv.setVisibility(View.GONE);
            startPracticeTv.setVisibility(View.VISIBLE);
            exitLessonImg.setVisibility(View.VISIBLE);
        } else {
            // Uses the sumDay field, which loadDetail sets before calling refreshHeader; with the
            // order reversed this would show the previous load's value.
            addLessonTv.setText("生成" + sumDay + "天" + detailResp.name);

            healthLayout.setVisibility(View.VISIBLE);
            addHealthLayout.setVisibility(View.INVISIBLE);
            buyLayout.setVisibility(View.GONE);
            addLessonTv.setVisibility(View.VISIBLE);
            startPracticeTv.setVisibility(View.GONE);
            exitLessonImg.setVisibility(View.GONE);
        }
    }

    private void showBuyState() {
        priceTv.setText(detailResp.svipPrice + "立即获取");

        healthLayout.setVisibility(View.VISIBLE);
        addHealthLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.VISIBLE);
        addLessonTv.setVisibility(View.GONE);
        startPracticeTv.setVisibility(View.GONE);
        exitLessonImg.setVisibility(View.GONE);
    }

    /**
     * Opens the loading dialog. On success the lesson list fragment dismisses it once it handles
     * the posted event; a null parse result or an error dismisses it here instead.
     */
    private void loadDetail() {
        LoadingDialog.show(this);
        LessonApi.getHealthManageDetail(managerId, "HealthManageDetailActivity", new JsonCallback() {
            @Override
            protected void onSuccess(String body) {
                detailResp = GsonProvider.GsonHolder.fromJson(body, HealthManageResp.class);
                if (detailResp != null) {
                    shareInfo = detailResp.shareVO;
                    bottomLayout.setVisibility(View.VISIBLE);

                    lessons = detailResp.healthManagers;
                    unlockDay = detailResp.unloakDay;
                    sumDay = detailResp.sumDay;
                    cantPlayFlag = detailResp.isCantplay;

                    // A customized plan opens on page 1, the lesson list.
                    if (detailResp.isCustomized == 1) {
                        viewPager.setCurrentItem(1);
                    }
                    refreshHeader();

                    // Only the first image URL goes to the intro page.
                    if (!detailResp.imgUrls.isEmpty())
                        EventBus.getDefault().post(new HealthIntroEvent(detailResp.imgUrls.get(0)));
                    // The same list and flags feed the fragment's playability rules; unlockDay and
                    // cantPlayFlag were stored above, so the activity and fragment agree.
                    EventBus.getDefault().post(new HealthLessonListEvent(detailResp.healthManagers, cantPlayFlag,
                            detailResp.name, unlockDay, detailResp.isBuy, detailResp.isCustomized, detailResp.practiceDay));
                } else
                    LoadingDialog.dismiss(HealthManageDetailActivity.this);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog.dismiss(HealthManageDetailActivity.this);
            }
        });
    }

    /**
     * A successful exit reloads the detail, which reopens the loading dialog and redraws the
     * header in its new state.
     */
    private void deleteLesson() {
        LoadingDialog.show(this);
        LessonApi.exitHealthManage(managerId, "HealthManageDetailActivity", new JsonCallback() {
            @Override
            protected void onSuccess(String body) {
                ToastUtil.show("退出课程成功");
                loadDetail();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                LoadingDialog.dismiss(HealthManageDetailActivity.this);
            }
        });
    }

    /**
     * Posts a play event for the first row that is unpracticed, unlocked and has a non-zero
     * healthDetailId. If no row qualifies, the toast shows when the last index is reached. An
     * empty or null list only makes the button clickable again.
     */
    private void startPractice() {
        if (lessons != null && lessons.size() > 0) {
            for (int i = 0; i < lessons.size(); i++) {
                HealthManageLesson lesson = lessons.get(i);
                // isCanPlay is set on these shared objects by the fragment's showLessons, so rows
                // stay unplayable until the list event has been handled. Example: with row 0
                // already practiced and row 1 unlocked, PlayHealthEvent(1) is posted.
                if (lesson.isPractice == 0 && lesson.isCanPlay && lesson.healthDetailId != 0) {
                    EventBus.getDefault().post(new PlayHealthEvent(i));
                    // onClick disabled the button before calling; every path in this method
                    // enables it again.
                    startPracticeTv.setClickable(true);
                    break;
                } else {
                    if (i == (lessons.size() - 1)) {
                        ToastUtil.show("已完成当天计划，找一节喜欢的课程复习吧");
                        startPracticeTv.setClickable(true);
                    }
                }
            }
        } else {
            startPracticeTv.setClickable(true);
        }
    }

    /**
     * The positive button only closes the dialog; the negative button runs the delete when
     * managerId is non-zero. The dialog is not cancelable, so one of the two must be chosen.
     */
    private void confirmDelete() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage("是否删除该健康管理?")
                .setCancelable(false)
                .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (managerId != 0)
                            deleteLesson();
                    }
                });
        // Skips showing when the activity is already destroyed, since a dialog needs a live
        // window.
        if (!ViewUtils.isActivityDestroyed(this)) {
            builder.show();
        }
    }

    /**
     * Runs on every focus change, so titleHeight is refreshed once layout has real sizes. Example:
     * status bar top 60, content offset 0 and title height 120 give 180 px.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect1 = new Rect();
        this.getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);
        //状态栏高度
        int top = outRect1.top;
        //内容区域距窗口顶部的距离
        int offect = getWindow().findViewById(android.R.id.content).getTop();
        if (titleLayout != null) {
            titleHeight = top + offect + titleLayout.getHeight();
        }
    }

    //滑动监听
    private void initScrollListener() {
        // The header alpha ramps as y divided by titleHeight; with titleHeight 180 and y 90 the
        // alpha is 0.5. When titleHeight is still 0, any positive y falls through to full opacity,
        // so there is no division by zero.
        scrollView.setScrollViewListener(new ObservableScrollview.ScrollListener() {
            @Override
            public void onScrollChanged(ObservableScrollview scrollView, int x, int y,
                                        int oldx, int oldy) {
                int dryHeight = titleHeight;
                if (y <= 0) {   //标题背景完全透明
                    layout1.setAlpha(0);
                } else if (y > 0 && y <= dryHeight) { //滑动距离不超过标题栏高度时，透明度渐变
                    float scale = (float) Math.abs(y) / dryHeight;
                    layout1.setAlpha(1 * scale);
                } else {    //超过标题栏高度后完全不透明
                    layout1.setAlpha(1);
                }
                int[] location = new int[2];
                // The inline tab bar's screen y decides pinning: when it reaches the title bar,
                // the top copy appears, and when it moves back below, the copy is hidden.
                tbColumn.getLocationOnScreen(location);
                int y1 = location[1];

                if (y1 <= titleHeight) {
                    if (tbColumnTop.getVisibility() == View.GONE || tbColumnTop.getVisibility() == View.INVISIBLE) {
                        tbColumnTop.setVisibility(View.VISIBLE);
                    }
                }

                if ((y1 > titleHeight) && (tbColumnTop.getVisibility() == View.VISIBLE)) {
                    tbColumnTop.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Reloads the whole plan, header and lesson list included.
     */
    public void onEventMainThread(RefreshHealthEvent event) {
        loadDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_img:
                finish();
                break;
            case R.id.exit_lesson_img:    //退出健康管理
                confirmDelete();
                break;
            case R.id.share_img:     //分享
                if (null != shareInfo) {
                    ShareBean shareBean = shareInfo.getShareBean(managerId);
                    new ShareDialog(this, new ShareDialogListener(this, shareBean));
                }
                break;
            case R.id.line_customer: //跳转到在线客服
                WebLauncher.open(this, WebLauncher.CUSTOMER_URL);
                break;
            case R.id.line_buy:  //购买健康管理
                // Payment is attempted only for a known plan id.
                if (managerId != 0)
                    PayHelper.pay(5, managerId, this, this, this);
                break;
            case R.id.start_practice_tv:
                // Disabling the button first stops repeated taps from posting more play events
                // while startPractice runs.
                if (cantPlayFlag == 0) {
                    startPracticeTv.setClickable(false);
                    startPractice();
                } else {
                    showVipDialog();
                }
                break;
            case R.id.add_lesson_tv://定制
                // The dialog gets the plan's practiceDay from the last loaded detail.
                new PickHealthPracticeDaysDialog(this, managerId, detailResp.practiceDay).show();
                break;
        }
    }

    /**
     * Same prompt as the fragment's: renew opens VipDetailActivity, and the other button only
     * closes the dialog.
     */
    public void showVipDialog() {
        new android.app.AlertDialog.Builder(this)
                .setMessage("您目前不是VIP会员，请续费会员或购买该课程。")
                .setPositiveButton("去续费", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        VipDetailActivity.start(HealthManageDetailActivity.this);
                    }
                }).setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).create().show();
    }

}
