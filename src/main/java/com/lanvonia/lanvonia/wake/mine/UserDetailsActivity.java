/*
 * Shows a user's profile page, either the signed-in user's own or another user's, chosen by
 * comparing the id from the launching intent with UserSession. onCreate binds the views, builds a
 * UserPublishTabSwitcher for the published-content tabs, restores or picks the first tab, and then
 * calls loadUserDetail, whose response fills userDetail and is bound to the header by
 * bindUserDetail. userDetail stays null until the first successful load, so the practice tab, the
 * avatar click and bindUserDetail all check it before use. Scrolling fades in the title bar and
 * pins a second copy of the tab row under it. EventBus is registered in onCreate and unregistered
 * in onDestroy, and the activity both posts events (refresh, scrolled to bottom) and reloads on
 * ReloadUserDetailEvent.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.user.UserDetailResp;
import com.lanvonia.lanvonia.events.ReloadUserDetailEvent;
import com.lanvonia.lanvonia.events.ScrollToBottomEvent;
import com.lanvonia.lanvonia.events.UserDetailRefreshEvent;
import com.lanvonia.lanvonia.events.UserStatsEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.VipStatusView;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.mine.message.MessageLikeActivity;
import com.lanvonia.lanvonia.wake.mine.settings.UserInfoSettingActivity;
import com.lanvonia.lanvonia.wake.mine.userpublish.UserPublishTabSwitcher;
import com.lanvonia.lanvonia.wake.user.ShowBitImgActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ObservableScrollview.ScrollViewListener so that onScrolled receives the positions of
 * obserScrollview, which initViews registers with setScrollViewListener.
 */
public class UserDetailsActivity extends BaseActivity implements ObservableScrollview.ScrollViewListener {
    public static final String TAG = "UserDetailsActivity";
    /**
     * Bundle key under which onSaveInstanceState stores currentTab and restoreTab reads it back.
     */
    public static final String TAB_INDEX_KEY = "index";

    /**
     * Stores the id under the "ubid" extra, the same key onCreate reads. Because onCreate reads it
     * with a default of 0, a launch that skips this method opens user id 0.
     */
    public static void start(Context context, long userId) {
        Intent intent = new Intent();
        intent.setClass(context, UserDetailsActivity.class);
        intent.putExtra("ubid", userId);
        context.startActivity(intent);
    }

    /**
     * Header counters filled by bindUserDetail: this one from getAFansNumber, fansAmount from
     * getBFansNumber and dianzan_amount from getFavourTotal. The follow callbacks then change
     * fansAmount in place.
     */
    @BindView(R.id.guanzhu_amount)
    TextView guanzhuAmount;
    @BindView(R.id.guanzhu_hint)
    TextView guanzhuHint;
    @BindView(R.id.fans_amount)
    TextView fansAmount;
    @BindView(R.id.fans_hint)
    TextView fansHint;
    @BindView(R.id.dianzan_amount)
    TextView dianzan_amount;
    @BindView(R.id.te_user_sex)
    TextView te_user_sex;
    @BindView(R.id.user_sex)
    ImageView userSex;
    @BindView(R.id.is_coache)
    ImageView isCoache;
    @BindView(R.id.right_button)
    ImageButton btnRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;
    @BindView(R.id.dongtai_tx)
    TextView dongtaiTx;
    /**
     * Each tab has two copies, one in lineTab inside the scroll content and one in lineTopTab,
     * which onScrolled shows once lineTab slides under the title bar. showTab styles both copies
     * alike, so switching from one row to the other shows no visible change.
     */
    @BindView(R.id.dongtai_btn_layout)
    RelativeLayout dongtaiBtnLayout;
    @BindView(R.id.class_tx)
    TextView classTx;
    @BindView(R.id.class_btn_layout)
    RelativeLayout classBtnLayout;
    @BindView(R.id.pratice_tx)
    TextView praticeTx;
    @BindView(R.id.pratice_btn_layout)
    RelativeLayout praticeBtnLayout;
    @BindView(R.id.dongtai_bottom_line)
    View dongtaiBottomLine;
    @BindView(R.id.class_bottom_line)
    View classBottomLine;
    @BindView(R.id.pratice_bottom_line)
    View praticeBottomLine;
    @BindView(R.id.line_tab)
    LinearLayout lineTab;
    @BindView(R.id.dongtai_top_bottom_line)
    View dongtaiTopBottomLine;
    @BindView(R.id.class_top_bottom_line)
    View classTopBottomLine;
    @BindView(R.id.pratice_top_bottom_line)
    View praticeTopBottomLine;
    @BindView(R.id.line_top_tab)
    LinearLayout lineTopTab;
    @BindView(R.id.dongtai_top_btn_layout)
    RelativeLayout dongtaiTopBtnLayout;
    @BindView(R.id.dongtai_top_tx)
    TextView dongtaiTopTx;//顶部TAB
    @BindView(R.id.class_top_tx)
    TextView classTopTx;
    @BindView(R.id.class_btn_top_layout)
    RelativeLayout classBtnTopLayout;
    @BindView(R.id.pratice_top_tx)
    TextView praticeTopTx;
    @BindView(R.id.pratice_top_btn_layout)
    RelativeLayout praticeTopBtnLayout;
    @BindView(R.id.cuser_head)
    CircleImageView cuserHead;
    @BindView(R.id.where_tv)
    TextView whereTv;
    @BindView(R.id.line_guanzhu)
    LinearLayout lineGuanzhu;
    @BindView(R.id.line_fans)
    LinearLayout lineFans;
    @BindView(R.id.line_dianzan)
    LinearLayout lineDianzan;
    @BindView(R.id.user_say)
    TextView userSay;
    @BindView(R.id.guanzhu_cb)
    CheckBox guanzhuCb;
    @BindView(R.id.te_chat)
    TextView teChat;
    @BindView(R.id.edit_userInfo)
    TextView editUserInfo;
    @BindView(R.id.te_create_time)
    TextView teCreateTime;
    @BindView(R.id.tv_shanchang)
    TextView tvShanchang;
    /**
     * topLayout1 is the title bar whose alpha onScrolled sets and whose height becomes
     * topBarHeight. topLayout2 is pushed down by the status bar height as a margin.
     */
    @BindView(R.id.top_layout1)
    RelativeLayout topLayout1;
    @BindView(R.id.top_layout2)
    RelativeLayout topLayout2;
    @BindView(R.id.fl_user)
    FrameLayout flUser;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.vip_status_view)
    VipStatusView vipStatusView;
    @BindView(R.id.rl_mine)
    RelativeLayout rlMine;
    @BindView(R.id.ivHeadBg)
    ImageView ivHeadBg;
    @BindView(R.id.layout_auth_info)
    RelativeLayout layoutAuthInfo;
    @BindView(R.id.tv_auth_info)
    TextView textAuthInfo;
    /**
     * Owns the tab content. It is created in onCreate before restoreTab first calls showTab, and
     * it is set to null in onDestroy.
     */
    private UserPublishTabSwitcher tabController;

    /**
     * Null until the first loadUserDetail succeeds; each load replaces it with a newly parsed
     * object.
     */
    UserDetailResp userDetail;
    private long userId;
    /**
     * Ids that isBlocked compares with the shown user's getWid(); an empty list counts as not
     * blocked.
     */
    private List<String> blockedUserIds = new ArrayList<>();
    /**
     * Set from topLayout1's height in onWindowFocusChanged. Until the window first gains focus it
     * is 0, so onScrolled compares lineTab's position against the screen top.
     */
    private int topBarHeight;
    /**
     * 132 dp converted to pixels: the scroll distance over which onScrolled fades the title bar
     * from transparent to opaque.
     */
    private int scrollThreshold = DisplayUtil.dp2px2(132);
    /**
     * -1 until showTab first runs. It is saved in onSaveInstanceState, and restoreTab treats a
     * saved -1 like 0.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View decorView = getWindow().getDecorView();
        // Keeps the layout size stable when system bars are shown or hidden; the status bar
        // offsets are applied by the setStatusBar* calls below.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        setContentView(R.layout.activity_user_details);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout2);
        setStatusBarPadding(topLayout1);
        setStatusBarPadding(ivHeadBg);
        EventBus.getDefault().register(this);
        userId = getIntent().getLongExtra("ubid", 0);
        // The switcher and the DiscoverApi calls take an int, so the long id is narrowed here and
        // in the other calls; an id outside int range would wrap to a different number.
        tabController = new UserPublishTabSwitcher(savedInstanceState,getSupportFragmentManager(), (int) userId);
        initViews();
        restoreTab(savedInstanceState);
        // The loading view stays up until onAfter in loadUserDetail dismisses it.
        showLoading(null);
        loadUserDetail();
    }

    private void initViews() {

        // On another user's profile the right button, which opens the block dialog, is shown and
        // the edit link is hidden. On your own profile the right button, the follow checkbox and
        // chat are hidden instead.
        if (userId != UserSession.getInstance().getUserId()) {
            editUserInfo.setVisibility(View.GONE);
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.GONE);
            guanzhuCb.setVisibility(View.GONE);
            teChat.setVisibility(View.GONE);
        }
        obserScrollview.setScrollViewListener(this);

        leftButton.setOnClickListener(this);

        dongtaiBtnLayout.setOnClickListener(this);
        dongtaiTopBtnLayout.setOnClickListener(this);

        classBtnLayout.setOnClickListener(this);
        classBtnTopLayout.setOnClickListener(this);

        praticeBtnLayout.setOnClickListener(this);
        praticeTopBtnLayout.setOnClickListener(this);

        lineFans.setOnClickListener(this);
        lineGuanzhu.setOnClickListener(this);
        lineDianzan.setOnClickListener(this);
        cuserHead.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        editUserInfo.setOnClickListener(this);
        teChat.setOnClickListener(this);
        RefreshLayoutHelper.setup(this, refresh);
        // Posts ScrollToBottomEvent when scrollY equals the content height minus the viewport
        // height, which is the largest possible offset. For example, with content 2400 px tall in
        // an 1800 px view, the event fires at scrollY 600. Only an exact match fires.
        obserScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    EventBus.getDefault().post(new ScrollToBottomEvent());
                }
            }
        });
        // Pull-to-refresh reloads the header and posts UserDetailRefreshEvent for listeners to
        // refresh too; the spinner is stopped in loadUserDetail's onAfter.
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadUserDetail();
                EventBus.getDefault().post(new UserDetailRefreshEvent());
            }
        });
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.dongtai_top_btn_layout:
                showTab(0);
                break;
            case R.id.class_btn_top_layout:
                showTab(1);
                break;
            case R.id.pratice_top_btn_layout:
                showTab(2);
                break;
            case R.id.dongtai_btn_layout:
                showTab(0);
                break;
            case R.id.class_btn_layout:
                showTab(1);
                break;
            case R.id.pratice_btn_layout:
                showTab(2);
                break;
            case R.id.edit_userInfo:
                //编辑个人资料
                UserInfoSettingActivity.start(this);
                break;
            case R.id.line_fans:
                //粉丝
                FlollowAndFansAct.start(this,0,userId);
                break;

            case R.id.line_guanzhu:
                //关注
                FlollowAndFansAct.start(this,1,userId);

                break;
            case R.id.line_dianzan:
                //点赞
                MessageLikeActivity.startWithUser(this,userId);
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.cuser_head:
                // The avatar URL comes from the loaded detail, so a tap before the first load
                // succeeds does nothing.
                if (userDetail == null) {
                    return;
                }
                ShowBitImgActivity.startActivity3(this, userDetail.getUIconUrl());
                break;
        }
    }


    private void restoreTab(Bundle savedInstanceState) {
        // On a fresh start another user's profile opens on tab 0, while your own profile opens on
        // 3, the layout that has no tab rows. After recreation the saved index is used, defaulting
        // to 0 if the key is absent. A saved -1 also shows tab 0, and any value outside -1..3
        // shows no tab.
        int currentTabIndex;
        if (savedInstanceState == null) {
            if (userId != UserSession.getInstance().getUserId()) {
                currentTabIndex = 0;
            } else {
                currentTabIndex = 3;
            }
        } else {
            currentTabIndex = savedInstanceState.getInt(TAB_INDEX_KEY, 0);
        }
        switch (currentTabIndex) {
            case -1:
            case 0:
                showTab(0);
                break;
            case 1:
                showTab(1);
                break;
            case 2:
                showTab(2);
                break;
            case 3:
                showTab(3);
                break;
        }

    }

    private void showTab(int index) {
        // The index is stored before any early return, so onSaveInstanceState and the success
        // check in loadUserDetail see the chosen tab even when the practice tab is still waiting
        // for data. In each branch the chosen tab gets color app_04cecc, 15 sp text and a visible
        // underline, and the other two get app_text_99, 13 sp and no underline.
        currentTab = index;
        if (index == 0) {
            dongtaiTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            dongtaiTx.setTextSize(15);
            dongtaiBottomLine.setVisibility(View.VISIBLE);

            dongtaiTopTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            dongtaiTopTx.setTextSize(15);
            dongtaiTopBottomLine.setVisibility(View.VISIBLE);

            classTopTx.setTextColor(getResources().getColor(R.color.app_text_99));
            classTopTx.setTextSize(13);
            classTopBottomLine.setVisibility(View.GONE);
            classTx.setTextColor(getResources().getColor(R.color.app_text_99));
            classTx.setTextSize(13);
            classBottomLine.setVisibility(View.GONE);

            praticeTopTx.setTextColor(getResources().getColor(R.color.app_text_99));
            praticeTopTx.setTextSize(13);
            praticeTopBottomLine.setVisibility(View.GONE);
            praticeTx.setTextColor(getResources().getColor(R.color.app_text_99));
            praticeTx.setTextSize(13);
            praticeBottomLine.setVisibility(View.GONE);

            tabController.showTab(index, null);
        } else if (index == 1) {
            dongtaiTx.setTextColor(getResources().getColor(R.color.app_text_99));
            dongtaiTx.setTextSize(13);
            dongtaiBottomLine.setVisibility(View.GONE);

            dongtaiTopTx.setTextColor(getResources().getColor(R.color.app_text_99));
            dongtaiTopTx.setTextSize(13);
            dongtaiTopBottomLine.setVisibility(View.GONE);

            classTopTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            classTopTx.setTextSize(15);
            classTopBottomLine.setVisibility(View.VISIBLE);
            classTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            classTx.setTextSize(15);
            classBottomLine.setVisibility(View.VISIBLE);

            praticeTopTx.setTextColor(getResources().getColor(R.color.app_text_99));
            praticeTopTx.setTextSize(13);
            praticeTopBottomLine.setVisibility(View.GONE);
            praticeTx.setTextColor(getResources().getColor(R.color.app_text_99));
            praticeTx.setTextSize(13);
            praticeBottomLine.setVisibility(View.GONE);

            tabController.showTab(index, null);
        } else if (index == 2) {
            dongtaiTx.setTextColor(getResources().getColor(R.color.app_text_99));
            dongtaiTx.setTextSize(13);
            dongtaiBottomLine.setVisibility(View.GONE);

            dongtaiTopTx.setTextColor(getResources().getColor(R.color.app_text_99));
            dongtaiTopTx.setTextSize(13);
            dongtaiTopBottomLine.setVisibility(View.GONE);

            classTopTx.setTextColor(getResources().getColor(R.color.app_text_99));
            classTopTx.setTextSize(13);
            classTopBottomLine.setVisibility(View.GONE);
            classTx.setTextColor(getResources().getColor(R.color.app_text_99));
            classTx.setTextSize(13);
            classBottomLine.setVisibility(View.GONE);

            praticeTopTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            praticeTopTx.setTextSize(15);
            praticeTopBottomLine.setVisibility(View.VISIBLE);
            praticeTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            praticeTx.setTextSize(15);
            praticeBottomLine.setVisibility(View.VISIBLE);

            // The practice tab needs stats from the loaded detail. Before the load it is only
            // styled, and loadUserDetail calls showTab(2) again once the detail arrives.
            if (userDetail == null) {
                return;
            }
            // Passes energy value, practiced amount, accumulated check-ins and continuous
            // check-ins to the practice tab.
            tabController.showTab(index, new UserStatsEvent(userDetail.getUdEnergyValue(), userDetail.getUdPracticedAmount(), userDetail.getUdPunchclockAccumulated(), userDetail.getUdPunchclockContinuous()));
        } else if (index == 3) {
            lineTab.setVisibility(View.GONE);
            lineTopTab.setVisibility(View.GONE);
            rlMine.setVisibility(View.VISIBLE);
            tabController.showTab(0, null);
        }
    }

    /**
     * Called from onCreate, from pull-to-refresh and on ReloadUserDetailEvent. Each success
     * overwrites userDetail and rebinds the header; onAfter stops the refresh spinner and
     * dismisses the loading view.
     */
    private void loadUserDetail() {
        DiscoverApi.userCore((int) userId, "getUserCore", new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                userDetail = GsonHolder.GSON.fromJson(response, UserDetailResp.class);
                //显示上课和实践
                if (userDetail.getIsCoachV() == 1) {
                    classBtnTopLayout.setVisibility(View.VISIBLE);
                    classBtnLayout.setVisibility(View.VISIBLE);
                    praticeBtnLayout.setVisibility(View.GONE);
                    praticeTopBtnLayout.setVisibility(View.GONE);
                } else {
                    classBtnTopLayout.setVisibility(View.GONE);
                    classBtnLayout.setVisibility(View.GONE);
                    praticeBtnLayout.setVisibility(View.VISIBLE);
                    praticeTopBtnLayout.setVisibility(View.VISIBLE);
                }
                bindUserDetail();
                // A practice tab chosen or restored before the detail came gets its content now.
                if (currentTab == 2) showTab(2);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                dismissLoading();
            }
        });
    }

    private void bindUserDetail() {
        // Also called from the follow and unfollow error callbacks. There it resets the checkbox
        // from userDetail, which a failed request left unchanged.
        if (userDetail == null) {
            return;
        }
        if (userDetail.getIsCoachV() == 1) {//老师
            isCoache.setVisibility(View.VISIBLE);
            layoutAuthInfo.setVisibility(View.VISIBLE);
            textAuthInfo.setText(userDetail.getCoachAuthenticationDescription());

            // coachGoodAt holds comma-separated codes "0" to "21", each mapped to a label appended
            // in order, and unknown codes are skipped. For example, "0,1" gives "哈他瑜伽 流瑜伽 " with a
            // trailing space.
            String coachGoodAt = userDetail.getCoachGoodAt();
            StringBuilder builder = new StringBuilder();
            String[] s1 = coachGoodAt.split(",");
            for (int i = 0; i < s1.length; i++) {
                String s = s1[i];
                if (s.equals("0")) {
                    builder.append("哈他瑜伽 ");
                } else if (s.equals("1")) {
                    builder.append("流瑜伽 ");
                } else if (s.equals("2")) {
                    builder.append("阿斯汤伽");
                } else if (s.equals("3")) {
                    builder.append("阴瑜伽");
                } else if (s.equals("4")) {
                    builder.append("阿奴撒拉 ");
                } else if (s.equals("5")) {
                    builder.append("艾扬格 ");
                } else if (s.equals("6")) {
                    builder.append("高温瑜伽 ");
                } else if (s.equals("7")) {
                    builder.append("孕妇瑜伽 ");
                } else if (s.equals("8")) {
                    builder.append("亲子瑜伽 ");
                } else if (s.equals("9")) {
                    builder.append("儿童瑜伽 ");
                } else if (s.equals("10")) {
                    builder.append("球瑜珈 ");
                } else if (s.equals("11")) {
                    builder.append("舞韵瑜伽 ");
                } else if (s.equals("12")) {
                    builder.append("颂钵疗愈 ");
                } else if (s.equals("13")) {
                    builder.append("瑜伽蔬食 ");
                } else if (s.equals("14")) {
                    builder.append("身心疗愈 ");
                } else if (s.equals("15")) {
                    builder.append("中医养生 ");
                } else if (s.equals("16")) {
                    builder.append("昆达里尼 ");
                } else if (s.equals("17")) {
                    builder.append("轮瑜伽 ");
                } else if (s.equals("18")) {
                    builder.append("寰宇瑜伽 ");
                } else if (s.equals("19")) {
                    builder.append("高空瑜伽 ");
                } else if (s.equals("20")) {
                    builder.append("女性瑜伽 ");
                } else if (s.equals("21")) {
                    builder.append("理疗养生 ");
                }
            }
            tvShanchang.setText(builder.toString());
        } else {
            isCoache.setVisibility(View.GONE);
            layoutAuthInfo.setVisibility(View.GONE);
        }

        //关注
        guanzhuCb.setOnCheckedChangeListener(null);
        if (userDetail.getIfFans() == 1) {
            guanzhuCb.setText("取消关注");
            guanzhuCb.setChecked(true);
        } else {
            guanzhuCb.setText("+ 关注");
            guanzhuCb.setChecked(false);
        }
        // A user toggle sends the request at once and sets the label ahead of the reply. Calling
        // setChecked with the value the box already has does not fire this listener again, because
        // CompoundButton only notifies on a change.
        guanzhuCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setFollowing(isChecked);
                if(isChecked){
                    guanzhuCb.setText("取消关注");
                    guanzhuCb.setChecked(true);
                }else{
                    guanzhuCb.setText("+ 关注");
                    guanzhuCb.setChecked(false);

                }
            }
        });

        teCreateTime.setText(DateUtils.formatDate(userDetail.getuCreateAt()) + " 加入wake");

        // Appending "" turns the count into a String; passing an int to setText would be read as a
        // string resource id.
        fansAmount.setText(userDetail.getBFansNumber() + "");
        guanzhuAmount.setText(userDetail.getAFansNumber() + "");
        dianzan_amount.setText(userDetail.getFavourTotal() + "");

        // Skips the loader only for an empty URL; a null URL fails this equality check and is
        // passed to the loader.
        if (!"".equals(userDetail.getUIconUrl())) {
            ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, userDetail.getUIconUrl(), cuserHead, R.mipmap.user_head);
        }
        title.setText(userDetail.getNickname());

        userSay.setText(userDetail.getuSignature());
        whereTv.setText(userDetail.getuArea());
        // Only 0 and 1 are handled; any other value leaves the icon and text as the layout defines
        // them.
        switch (userDetail.getSex()) {//性别 0=男 1=女
            case 0:
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.nan));
                te_user_sex.setText("男");
                break;
            case 1:
                te_user_sex.setText("女");
                userSex.setImageDrawable(getResources().getDrawable(R.mipmap.nv));
                break;
        }

        vipStatusView.setStatus(userDetail.getSVipStatus());
    }

    /**
     * Chooses the request from the new checkbox state.
     */
    private void setFollowing(boolean follow) {
        if (follow) {
            follow();
        } else {
            unfollow();
        }
    }

    private void follow() {
        // On success the fans count is raised by one locally instead of reloading, and ifFans is
        // set to 1 so a later bindUserDetail shows the followed state. On error, rebinding from
        // the unchanged userDetail turns the checkbox back.
        DiscoverApi.addFans((int)userId,this,new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                userDetail.setBFansNumber(userDetail.getBFansNumber()+1);
                fansAmount.setText(userDetail.getBFansNumber()+"");
                userDetail.setIfFans(1);
               ToastUtils.show("关注成功");
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                bindUserDetail();
            }
        });
    }


    private void unfollow() {
        // Mirrors follow: on success it lowers the local fans count by one and sets ifFans to 0;
        // on error it rebinds to undo the checkbox change.
        DiscoverApi.delFans((int)userId,this,new ApiNewCallback() {
            @Override
            protected void onSuccess(String response) {
                userDetail.setBFansNumber(userDetail.getBFansNumber()-1);
                fansAmount.setText(userDetail.getBFansNumber()+"");
                userDetail.setIfFans(0);
                ToastUtils.show("取消关注成功");

            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                bindUserDetail();
            }
        });
    }


    @OnClick(R.id.right_button)
    public void onBlockClick(View v) {
        Dialog dialog = new Dialog(this, R.style.dialog_bottom_full);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        Window w1 = dialog.getWindow();
        w1.setGravity(Gravity.BOTTOM);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_block_user, null);
        TextView teBlockUser = (TextView) inflate.findViewById(R.id.te_block_user);
        TextView teCancelBlockUser = (TextView) inflate.findViewById(R.id.te_cancel_block_user);
        TextView teJubao = (TextView) inflate.findViewById(R.id.te_jubao_user);
        TextView teCancel = (TextView) inflate.findViewById(R.id.te_cancel);
        View view1 = inflate.findViewById(R.id.view1);
        View view2 = inflate.findViewById(R.id.view2);
        // A blocked user gets the unblock item and its divider view2. Otherwise only the block
        // item is shown, with both dividers hidden.
        if (isBlocked()) {
            teBlockUser.setVisibility(View.GONE);
            view1.setVisibility(View.GONE);
            teCancelBlockUser.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
        } else {
            teBlockUser.setVisibility(View.VISIBLE);
            view1.setVisibility(View.GONE);
            teCancelBlockUser.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
        }
        teBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        teJubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        teCancelBlockUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        teCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The content view and the full-width, wrap-height layout are set on the window before
        // show, so the sheet opens at its final size.
        w1.setContentView(inflate);
        w1.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private boolean isBlocked() {
        // A null or empty list returns false without reading userDetail. Otherwise the ids are
        // compared as strings with getWid() in order, and the first match returns true.
        if (blockedUserIds == null || blockedUserIds.size() == 0) {
            return false;
        } else {
            for (String blockedUserId : blockedUserIds) {
                if (blockedUserId.equals(userDetail.getWid())) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        if (topLayout1 != null) {
            topBarHeight = topLayout1.getHeight();
        }
    }

    /**
     * The greenrobot EventBus calls a method with this name on the main thread, so the reload and
     * the view updates it leads to run on the UI thread.
     */
    public void onEventMainThread(ReloadUserDetailEvent event) {
        loadUserDetail();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores -1 if no tab has been shown yet; restoreTab maps that to tab 0.
        outState.putInt(TAB_INDEX_KEY, currentTab);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops the bus from delivering reload events to a destroyed activity,
        // which was registered in onCreate.
        super.onDestroy();
        tabController = null;
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onScrolled(ObservableScrollview view, int x, int y, int oldx, int oldy) {
        if (userId != UserSession.getInstance().getUserId()) {
            final int[] oa = new int[2];
            lineTab.getLocationOnScreen(oa);
            final int lineY = oa[1];
            if (lineY > topBarHeight && lineTopTab.getVisibility() == View.VISIBLE) {
                lineTopTab.setVisibility(View.GONE);
            } else if (lineY <= topBarHeight && lineTopTab.getVisibility() == View.GONE) {
                lineTopTab.setVisibility(View.VISIBLE);
            }
        }

        // Near the top, the bar fades in as y divided by the threshold. For example, with a 396 px
        // threshold, y = 198 gives alpha 0.5. Past threshold + 50 px, alpha is set to 1,
        // and the back icon switches to the black variant.
        if (y < 50 + scrollThreshold) {
            // y is cast to float before dividing; integer division would give only whole steps, so
            // the bar would not fade gradually.
            float progress = (y / (float) scrollThreshold);
            topLayout1.setAlpha(progress);
            leftButton.setImageResource(R.drawable.icon_white_back);
        } else {
            topLayout1.setAlpha(1f);
            leftButton.setImageResource(R.drawable.icon_black_back);
        }
    }
}
