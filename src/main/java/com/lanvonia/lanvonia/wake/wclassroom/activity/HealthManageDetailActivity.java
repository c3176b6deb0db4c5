/*
 * Detail screen for one health-management plan, keyed by the healthManagerId extra. loadDetail
 * fetches the plan, and onDetailLoaded caches its fields, sets the bottom bar through
 * initUploadManager, and posts EventBus events with the intro image and the lesson list for
 * subscribers. initUploadManager shows either the purchase state or the customized/join state,
 * depending on SVIP status and isBuy. Each bottom-bar action in onClick first requires a login,
 * then starts the next unpracticed lesson, buys, customizes days or quits. A RefreshHealthEvent
 * triggers a reload, and scrolling the app bar fades the top bar in.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.TabLayoutUtils;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.MyViewPager;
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

/**
 * Listens to app-bar offsets to fade layout1, and handles every button click in a single onClick
 * switch on view id.
 */
public class HealthManageDetailActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.return_img)
    ImageView returnImg;
    @BindView(R.id.te_health_title)
    TextView teHealthTitle;
    @BindView(R.id.te_health_btitle)
    TextView teHealthBtitle;
    @BindView(R.id.share_img)
    ImageView shareImg;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.health_layout)
    RelativeLayout healthLayout;
    @BindView(R.id.health_header_pic)
    ImageView healthHeaderPic;
    @BindView(R.id.health_practice_weeks)
    TextView healthPracticeWeeks;
    @BindView(R.id.health_practice_days)
    TextView healthPracticeDays;
    @BindView(R.id.add_health_layout)
    RelativeLayout addHealthLayout;
    @BindView(R.id.vp_lunbo)
    MyViewPager viewPager;
    @BindView(R.id.tb_column)
    TabLayout tbColumn;
    private int titleBottom;
    private HealthDetailPagerAdapter pagerAdapter;
    //维护一个healthManagerId，方便进入详情页获取信息
    private int healthManagerId;
    /**
     * Null until the first successful load, then replaced on every reload after a quit or a
     * RefreshHealthEvent.
     */
    private HealthManageResp detailResp;
    private ShareVOBean shareVo;
    private List<HealthManageLesson> lessons;
    private int unlockDay;
    private int sumDay;
    /**
     * Copied from isCantplay: 0 lets the start button play a lesson, and any other value shows the
     * VIP dialog instead.
     */
    private int cantPlay;
    @BindView(R.id.exit_lesson_img)
    ImageView exitLessonImg;
    @BindView(R.id.total_days)
    TextView totalDays;
    @BindView(R.id.lock_days_num)
    TextView lockDaysNum;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.add_lesson_tv)
    TextView addLessonTv;
    @BindView(R.id.start_practice_tv)
    TextView startPracticeTv;
    @BindView(R.id.line_customer)
    LinearLayout lineCustomer;
    @BindView(R.id.line_buy)
    LinearLayout lineBuy;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.buy_layout)
    LinearLayout buyLayout;

    public static void start(Context context, int healthManageId)
    {
        Intent intent = new Intent(context, HealthManageDetailActivity.class);
        // The extra key must match the one read in onCreate; a missing extra yields id 0.
        intent.putExtra("healthManagerId", healthManageId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_manage_detail);
        ButterKnife.bind(this);
        this.initStatusBar();
        setStatusBarPadding(titleLayout);
        //注册event
        EventBus.getDefault().register(this);

        // Id 0 means no plan was given; the buy action and the delete confirmation both return
        // early on it.
        healthManagerId = getIntent().getIntExtra("healthManagerId", 0);

        setupViewPager();
        setupViews();
        loadDetail();
    }

    private void setupViewPager()
    {
        appbarLayout.addOnOffsetChangedListener(this);
        pagerAdapter = new HealthDetailPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tbColumn.setupWithViewPager(viewPager);
        TabLayoutUtils.setIndicatorMargin(tbColumn, 60, 60);
    }

    private void setupViews()
    {
        ViewGroup.LayoutParams layoutParams = layout1.getLayoutParams();
        int statusBarHeight = DisplayUtil.getStatusBarHeight(this);
        // If the status-bar height reads as 0, the top_padding dimension is used instead, so the
        // bar is never sized without it.
        if (statusBarHeight == 0)
            statusBarHeight = this.getResources().getDimensionPixelSize(R.dimen.top_padding);
        // The bar height is the status bar plus 48dp. For example, a 72px status bar and 48dp at
        // density 3 (144px) give 216px.
        layoutParams.height = statusBarHeight + DisplayUtil.dp2px(this, 48);
        layout1.setLayoutParams(layoutParams);

        exitLessonImg.setOnClickListener(this);
        shareImg.setOnClickListener(this);
        returnImg.setOnClickListener(this);

        lineCustomer.setOnClickListener(this);
        lineBuy.setOnClickListener(this);
        addLessonTv.setOnClickListener(this);
        startPracticeTv.setOnClickListener(this);
    }

    /**
     * Fills the header texts from detailResp and picks the bottom-bar state. An SVIP user, or a
     * plan with isBuy == 1, gets the customized state; anyone else gets the purchase state.
     */
    private void initUploadManager()
    {
        healthPracticeWeeks.setText(String.format("%s周", detailResp.practiceWeek));
        healthPracticeDays.setText(String.format("%s天", detailResp.practiceDay));
        // A null or empty name keeps whatever text the layout already shows; secondName follows
        // the same rule.
        if (detailResp.name != null && !detailResp.name.equals("")) {
            teHealthTitle.setText(detailResp.name);
        }
        if (detailResp.secondName != null && !detailResp.secondName.equals("")) {
            teHealthBtitle.setText(detailResp.secondName);
        }
        if (UserSession.getInstance().getUser().isSVip()) {
            showCustomizedState();//我的课
        } else {
            if (detailResp.isBuy == 1) {
                showCustomizedState();//我的课
            } else {
                showPurchaseState();//购买
            }
        }

    }

    /**
     * 已经购买，定制或加入
     */
    private void showCustomizedState()
    {
        // A customized plan shows progress as countIsPractice over sumDay (for example "3" and
        // "/21"), along with the start and exit buttons. A plan that is not customized offers the
        // generate button instead.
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
            // This reads the sumDay field, which onDetailLoaded sets before it calls
            // initUploadManager.
            addLessonTv.setText("生成" + sumDay + "天" + detailResp.name);
            healthLayout.setVisibility(View.VISIBLE);
            addHealthLayout.setVisibility(View.INVISIBLE);
            buyLayout.setVisibility(View.GONE);
            addLessonTv.setVisibility(View.VISIBLE);
            startPracticeTv.setVisibility(View.GONE);
            exitLessonImg.setVisibility(View.GONE);
        }
    }

    /**
     * 未购买显示
     */
    private void showPurchaseState()
    {
        // The buy bar shows svipPrice followed by the action text; the progress header and the
        // other buttons are hidden.
        priceTv.setText(detailResp.svipPrice + "立即获取");
        healthLayout.setVisibility(View.VISIBLE);
        addHealthLayout.setVisibility(View.INVISIBLE);
        buyLayout.setVisibility(View.VISIBLE);
        addLessonTv.setVisibility(View.GONE);
        startPracticeTv.setVisibility(View.GONE);
        exitLessonImg.setVisibility(View.GONE);
    }

    private void loadDetail()
    {
        // The loading dialog is hidden here on error, and in onDetailLoaded when the body parses
        // to null.
        LoadingDialog2.showLoading(this);
        YogaApi.loadHealthManager(healthManagerId, this, new ApiNewCallback()
        {
            @Override
            protected void onSuccess(String result)
            {
                onDetailLoaded(result);
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                LoadingDialog2.hideLoading(HealthManageDetailActivity.this);
            }
        });
    }

    private void onDetailLoaded(String result)
    {
        detailResp = GsonHolder.GSON.fromJson(result, HealthManageResp.class);
        if (detailResp != null) {
            shareVo = detailResp.shareVO;
            bottomLayout.setVisibility(View.VISIBLE);
            lessons = detailResp.healthManagers;
            unlockDay = detailResp.unloakDay;
            sumDay = detailResp.sumDay;
            cantPlay = detailResp.isCantplay;
            // A customized plan opens on the pager's second tab, index 1.
            if (detailResp.isCustomized == 1)
                viewPager.setCurrentItem(1);
            // Runs after the fields above are cached, because showCustomizedState reads sumDay.
            initUploadManager();
            // Posts the first image only when imgUrls has at least one entry.
            if (!detailResp.imgUrls.isEmpty())
                EventBus.getDefault().post(new HealthIntroEvent(detailResp.imgUrls.get(0)));
            // Carries the lesson list with its play, buy, customize and day state, so the
            // subscribers can render it without their own request.
            EventBus.getDefault().post(new HealthLessonListEvent(detailResp.healthManagers, cantPlay, detailResp.name, unlockDay, detailResp.isBuy, detailResp.isCustomized, detailResp.practiceDay));
        } else {
            LoadingDialog2.hideLoading(this);
        }
    }

    private void quitLesson()
    {
        LoadingDialog2.showLoading(this);
        // On success a toast is shown and the whole detail is reloaded so that the screen reflects
        // the server's state.
        YogaApi.loadHealthManagerInfo(healthManagerId, "HealthManageDetailActivity", new ApiNewCallback()
        {
            @Override
            protected void onSuccess(String result)
            {
                ToastUtils.show("退出课程成功");
                loadDetail();
            }

            @Override
            public void onError(Exception e)
            {
                super.onError(e);
                LoadingDialog2.hideLoading(HealthManageDetailActivity.this);
            }
        });
    }

    /**
     * 开始练习
     */
    private void startNextLesson()
    {
        // Scans the lessons in order for the first one that has isPractice == 0, isCanPlay set and
        // a non-zero healthDetailId, and posts its index. For example, with [practiced,
        // playable-unpracticed] it posts index 1. If no lesson matches, the toast fires at the
        // last index. Every branch makes the button clickable again, since onClick disabled it
        // before the call.
        if (lessons != null && lessons.size() > 0) {
            for (int i = 0; i < lessons.size(); i++) {
                HealthManageLesson lessoon = lessons.get(i);
                if (lessoon.isPractice == 0 && lessoon.isCanPlay && lessoon.healthDetailId != 0) {
                    //发送event开始播放课程
                    EventBus.getDefault().post(new PlayHealthEvent(i));
                    startPracticeTv.setClickable(true);
                    break;
                } else if (i == lessons.size() - 1) {
                    ToastUtils.show("已完成当天计划，找一节喜欢的课程复习吧");
                    startPracticeTv.setClickable(true);
                }
            }
        } else {
            startPracticeTv.setClickable(true);
        }

    }

    private void showDeleteDialog()
    {
        // If canLoadImage returns false for this activity, no dialog is shown.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setCancelable(false);
        dialog.setTip("是否删除该健康管理？");
        dialog.setButtonTexts("取消", "确定");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener()
        {
            @Override
            public void onConfirm(int selectedId)
            {
                // With no plan id there is nothing to quit, so confirming does nothing.
                if (healthManagerId == 0) return;
                quitLesson();
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);// 勿在onCreate()中调用，否则获取的数值不对。
        int top = getWindow().findViewById(android.R.id.content).getTop();//状态栏+标题栏的高度
        if (titleLayout != null) {
            int viewTop = top + 0;//titlebar即将离开顶部top+垂直偏移Y
            titleBottom = viewTop + titleLayout.getHeight();//titlebar离开顶部后的点
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // The top bar's alpha is the fraction of the app bar scrolled away. For example, a range
        // of 600 and an offset of -300 give 0.5, and a fully collapsed bar gives 1.
        float uptodownDistance = Math.abs(verticalOffset);
        float alpha = uptodownDistance / appBarLayout.getTotalScrollRange();
        layout1.setAlpha(alpha);
    }

    /**
     * EventBus delivers this on the main thread, so loadDetail can show its dialog and update
     * views directly.
     */
    public void onEventMainThread(RefreshHealthEvent event)
    {
        this.loadDetail();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId()) {
            case R.id.return_img://返回
                this.finish();
                break;
            case R.id.start_practice_tv://开始练习
                // This check opens the login page and stops here when no user is signed in; the
                // other bar actions apply the same check.
                if (!showVipDialog2())
                    return;
                if (cantPlay == 0) {
                    // The button is disabled first so that repeated taps cannot post several play
                    // events; startNextLesson enables it again.
                    startPracticeTv.setClickable(false);
                    startNextLesson();
                } else {
                    showVipDialog();
                }

                break;
            case R.id.line_customer://联系客服
                MeiqiaUtils.startChat(this, MeiqiaUtils.HEALTH_MANAGEMENT_DETAIL);
                break;
            case R.id.line_buy://购买
                if (!showVipDialog2())
                    return;
                if (healthManagerId == 0) return;
                // An order needs a real plan id, so a screen opened without the extra cannot buy.
                OrderApi.prepareOrder(5, healthManagerId, this, this, this);
                break;
            case R.id.add_lesson_tv://定制课程
                if (!showVipDialog2())
                    return;
                // The dialog receives the plan id and the plan's practiceDay value.
                PickHealthPracticeDaysDialog pickHealthPracticeDaysDialog = new PickHealthPracticeDaysDialog(this, healthManagerId, detailResp.practiceDay);
                pickHealthPracticeDaysDialog.show();
                break;
            case R.id.exit_lesson_img://退出课程
                if (!showVipDialog2())
                    return;
                showDeleteDialog();
                break;
            case R.id.share_img://分享
                // shareVo comes from the loaded response, so a tap before the load succeeds does
                // nothing.
                if (shareVo != null) {
                    ShareBean shareBean = shareVo.getShareBean(healthManagerId);
                    new ShareDialog(this, new ShareHelper(this, shareBean));
                }
                break;
        }
    }

    /**
     * Gate of the plan's actions: true when a user is signed in, else the login page opens.
     */
    private boolean showVipDialog2()
    {
        return checkLogin();
    }

    /**
     * Shown when cantPlay is non-zero; confirming opens the VIP page.
     */
    public void showVipDialog()
    {
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        dialog.setButtonTexts("取消", "去续费");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener()
        {
            @Override
            public void onConfirm(int selectedId)
            {
                VipDetailActivity.startActivity2(HealthManageDetailActivity.this);
            }
        });
    }
}
