/*
 * Shows a live course page: a RecyclerView whose header holds the banner, teacher and tab bar,
 * whose rows are either one intro item or the list of sub-lives (clives), and whose footer is run
 * by CommonPLiveDetailFooterViewHolder. onCreate reads the intent first, because detail and live
 * feed the header, footer, adapter and list built after it. The shared fields detail, live,
 * distMarketing and currentLiveId are replaced whenever a status request succeeds, and the header,
 * catalog and footer are then redrawn from them. EventBus events drive purchases, closing of older
 * detail pages, load-more completion and a reload when the user returns.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.LiveEvent;
import com.lanvonia.lanvonia.events.MarkerEventTwenty;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.recycler.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RespAppLiveBean;
import com.lanvonia.lanvonia.wake.liveyoga.event.CloseDetailEvent;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommonPLiveCatalogAdapter;
import com.lanvonia.lanvonia.wake.liveyoga.live.view.CommonPLiveDetailFooterViewHolder;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles all button clicks, catalog row taps and load-more requests, so every view
 * registered in bindClicks reports to onClick here.
 */
public class CommonPLiveCatalogActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.img_watch_live)
    ImageView imgWatchLive;
    @BindView(R.id.tv_live_price)
    TextView tvLivePrice;
    /**
     * Shown and hidden together with layout and layoutBuy in refreshHeader, depending on whether
     * the live can be played.
     */
    @BindView(R.id.view)
    View view;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;

    @BindView(R.id.recycle_common_live)
    RecyclerView recycleCommonLive;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    /**
     * Second copy of the intro and catalog tabs, pinned under the top bar. The scroll listener
     * shows it once the header's own tab bar scrolls up past the top bar.
     */
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;
    @BindView(R.id.tv_plive_dist_share)
    TextView tvDistShare;
    @BindView(R.id.lesson_intro_tv)
    TextView lessonIntroTv;
    @BindView(R.id.lesson_intro_line)
    View lessonIntroLine;
    @BindView(R.id.lesson_intro_btn)
    RelativeLayout lessonIntroBtn;
    @BindView(R.id.lesson_content_tv)
    TextView lessonContentTv;
    @BindView(R.id.lesson_content_line)
    View lessonContentLine;
    @BindView(R.id.lesson_content_btn)
    RelativeLayout lessonContentBtn;

    /**
     * Inflated in initRefresh and initFooter. Both must exist before initAdapter attaches them to
     * the adapter.
     */
    private View headerView, footerView;

    private CommonPLiveCatalogAdapter adapter;
    /**
     * Holds at most the first three sub-lives when the adapter is created. refreshCatalog later
     * hands the adapter a different list.
     */
    private List<AppLive> catalogLives = new ArrayList<>();
    /**
     * Set by LiveEvent and MarkerEventTwenty handlers; onRestart consumes it.
     */
    private boolean needRefresh = false; // 是否需要重新刷新
    private RespAppLiveBean detail;
    private com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive live;
    private ViewHolder headerHolder;
    CommonPLiveDetailFooterViewHolder footerHolder;
    /**
     * Defaults to 0, so the page opens on the intro tab.
     */
    private int tabIndex; // 标签 index，0：直播简介   1：直播目录
    private DistMarketing distMarketing; // 分销营销链接
    /**
     * Id of the sub-live whose detail is shown. A row tap with another id fetches that detail, and
     * a tap with this id may open the room.
     */
    private long currentLiveId;
    /**
     * Screen y of the top bar's lower edge, set in onWindowFocusChanged. It stays 0 until the
     * window first gets a focus change.
     */
    private int toolbarBottom;
    private long startTime; // 页面可见时的时间，用来区分多个详情页重叠时，判断关闭栈中其他的页面

    /**
     * The detail goes through the intent as a Serializable extra; readIntent reads it back under
     * the same "detail" key.
     */
    public static void start(Context context, RespAppLiveBean detail) {
        Intent starter = new Intent(context, CommonPLiveCatalogActivity.class);
        starter.putExtra("detail", detail);
        context.startActivity(starter);
    }


    /**
     * Order matters: readIntent fills detail and live; initRefresh creates headerView and
     * headerHolder, which refreshHeader then fills; the footer must exist before initAdapter adds
     * both views; bindClicks needs headerHolder; refreshCatalog needs the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_plive_catalog);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);

        readIntent();
        initRefresh();
        refreshHeader();
        initFooter();
        initAdapter();
        bindClicks();
        refreshCatalog();

        // Registered after setup and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * The header tab buttons and the pinned toolbar buttons map to the same switchTab index, so
     * the two tab bars stay in step.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buy_svip_tips_text:
                VipDetailActivity.startActivity2(this);
                break;
            case R.id.left_button:
                finish();
                break;
            case R.id.image_share:
                new ShareDialog(this, new ShareHelper(this, live.getLiveShareBean()));
                break;
            case R.id.tv_plive_dist_share:
                CommonLiveShareActivity.startForLive(this, live, distMarketing);
                break;
            case R.id.img_watch_live:
                // Loads the first sub-live that reports isLive. refreshHeader only makes this
                // button visible when such a sub-live exists.
                for (AppLive cLive : detail.clives) {
                    if (cLive.isLive()) {
                        loadLiveDetail(cLive);
                        break;
                    }
                }
                break;
            case R.id.layout_buy:
                if (detail != null && live != null) {
                    // The event is received by onEventMainThread(BuyElseEvent) on this page, which
                    // places the order.
                    EventBus.getDefault().post(new BuyElseEvent(4));
                }
                break;
            case R.id.img_live_user_head:
                // A coach id of 0 counts as no coach and the tap is ignored. The URL template is
                // filled with the coach id and the current user id, in that order.
                if (detail != null && detail.live != null && detail.live.coach_id != 0) {
                    CoachDetailActivity.start(this, String.format(UrlConstants.coachDetailUrl, detail.live.coach_id, UserSession.getInstance().getUserId()), detail.live.getCoachBean());
                }
                break;
            case R.id.lesson_intro_btn:
                switchTab(0);
                break;
            case R.id.lesson_intro_header_btn:
                switchTab(0);
                break;
            case R.id.lesson_content_btn:
                switchTab(1);
                break;
            case R.id.lesson_content_header_btn:
                switchTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each detail page stamps its own start time and broadcasts it. Every registered page
        // whose start time differs finishes, so only the page started last stays open.
        startTime = System.currentTimeMillis();
        EventBus.getDefault().post(new CloseDetailEvent(startTime));
    }

    /**
     * Seeds the adapter with at most three sub-lives: five clives give the first three, two give
     * both. refreshCatalog, run right after in onCreate, then replaces this data with the list for
     * the current tab.
     */
    private void initAdapter() {
        if (detail != null && detail.clives != null) {
            catalogLives.clear();
            if (detail.clives.size() > 3) {
                catalogLives.addAll(detail.clives.subList(0, 3));
            } else {
                catalogLives.addAll(detail.clives);
            }
        }
        adapter = new CommonPLiveCatalogAdapter(R.layout.item_liveyoga_common_plive_catalog, catalogLives);
        // The selection is set before the adapter is attached, so the first bind already
        // highlights the default sub-live.
        currentLiveId = getDefaultLiveId();
        adapter.setSelectedId(currentLiveId);

        adapter.addHeaderView(headerView);
        adapter.addFooterView(footerView);
        adapter.setOnItemClickListener(this);
        // Tying load-more to the RecyclerView makes the adapter call onLoadMoreRequested as the
        // list end comes into view.
        adapter.setOnLoadMoreListener(this, recycleCommonLive);
        recycleCommonLive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleCommonLive.setAdapter(adapter);

        // The scroll listener reads headerHolder and footerHolder, so it is added only after both
        // exist.
        initScrollListener();
    }

    /**
     * Pull-to-refresh reloads the page's live through loadData. The header is also inflated here,
     * which refreshHeader in onCreate relies on.
     */
    private void initRefresh() {
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // 刷新直播间详情
                loadData();
            }
        });

        // Inflated without a parent, so the root's layout attributes are not applied until the
        // adapter adds it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_common_plive_catalog_topview, null); // 系列课头部
        headerHolder = new ViewHolder(headerView);
    }

    private void initFooter() {
        footerView = LayoutInflater.from(this).inflate(R.layout.footerview_common_plive_detail, null);
        footerHolder = new CommonPLiveDetailFooterViewHolder(footerView, this);

        initUploadManager();
    }

    /**
     * Pushes the current detail into the footer holder. It runs again after each successful reload
     * and after a switch to a not-yet-started sub-live, so the footer matches the new detail.
     */
    private void initUploadManager() {
        footerHolder.setDetail(detail);
    }


    /**
     * Redraws the header and bottom bar from live and detail. It returns early when live is null,
     * but otherwise also reads detail.clives, so detail must be set whenever live is.
     */
    private void refreshHeader() {
        if (live == null) return;

        if (live.isPLive()) {
            headerHolder.headerToolbar.setVisibility(View.VISIBLE);
        } else {
            headerHolder.headerToolbar.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(live.live2_anchor_icon_url)) {
            ImageLoader.getInstance().
                    loadUrlWithPlaceholderAndError(this, live.live2_anchor_icon_url, headerHolder.imgLiveUserHead, R.mipmap.user_head);
        }
        if (!TextUtils.isEmpty(live.live2_detail_top_pic_url)) {
            ImageLoader.getInstance().
                    loadUrlWithPlaceholderAndError(this, live.live2_detail_top_pic_url, headerHolder.imgLiveDetailTopPic, R.drawable.ic_liveyoga_detail_place_hold);
        }


        headerHolder.tvLiveTeacherName.setText(live.live2_anchor_name);
        headerHolder.tvLiveTeacherLevel.setText(live.live2_anchor_intro);

        // SVIP users do not see the upgrade tip.
        if (UserSession.getInstance().getUserAccount().isSVip()) {
            headerHolder.buySvipTipsText.setVisibility(View.GONE);
        } else {
            headerHolder.buySvipTipsText.setVisibility(View.VISIBLE);
        }

        // If canPlayLive is true, the buy bar, its container and the view above them are hidden;
        // otherwise all three are shown.
        if (LiveApiHelper.canPlayLive(live)) {
            layoutBuy.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutBuy.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }

        // The distribution share text replaces the share icon only when distribution is not hidden
        // in the app info and a marketing link exists.
        if (!AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && distMarketing != null) {
            tvDistShare.setText("分享有赏");
            tvDistShare.setVisibility(View.VISIBLE);
            imageShare.setVisibility(View.GONE);
        } else {
            tvDistShare.setVisibility(View.GONE);
            imageShare.setVisibility(View.VISIBLE);
        }

        // The watch button shows if any sub-live is on air: clives of not-live, live gives
        // visible; null or empty clives gives hidden.
        boolean isLive = false;
        if (detail.clives != null) {
            for (AppLive cLive : detail.clives) {
                if (cLive.isLive()) {
                    isLive = true;
                    break;

                }
            }
        }
        if (isLive) {
            imgWatchLive.setVisibility(View.VISIBLE);
        } else {
            imgWatchLive.setVisibility(View.GONE);
        }

        // With %s the price is printed by its string form, so a sale price of 99 shows as ¥99.
        tvLivePrice.setText(String.format("¥%s", live.live2_sale_price));

        if (detail.clives != null && detail.clives.size() > 0) {
            headerHolder.lessonListLine.setVisibility(View.VISIBLE);
        } else {
            headerHolder.lessonListLine.setVisibility(View.GONE);
        }

        headerHolder.buyLessonStatusView.setLiveStatusInfo(live);
    }

    /**
     * 切换点击不同的tab
     *
     * @param index
     */
    private void switchTab(int index) {
        // Both the header tab bar and the pinned toolbar are restyled together, so they always
        // show the same tab. An index other than 0 or 1 only stores tabIndex, and refreshCatalog
        // then leaves the list unchanged.
        this.tabIndex = index;

        if (index == 0) {
            headerHolder.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            headerHolder.lessonIntroHeaderLine.setVisibility(View.VISIBLE);
            headerHolder.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            headerHolder.lessonContentHeaderLine.setVisibility(View.GONE);
            headerHolder.lessonListTv.setVisibility(View.VISIBLE);
            headerHolder.lessonListTv.setText("直播简介");

            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);
        } else if (index == 1) {
            headerHolder.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            headerHolder.lessonIntroHeaderLine.setVisibility(View.GONE);
            headerHolder.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            headerHolder.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            headerHolder.lessonListTv.setVisibility(View.VISIBLE);
            headerHolder.lessonListTv.setText("直播目录");

            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);
        }

        // The list content depends on tabIndex, so it is rebuilt on every switch, even when the
        // same tab is tapped again.
        refreshCatalog();
    }

    /**
     * 发起购买
     *
     * @param orderEvent
     */
    public void onEventMainThread(BuyElseEvent orderEvent) {
        // Only type 4 is handled. Without svip, a live whose parent id is 0 is ordered by its own
        // id and any other live by its parent id, both as order type 3. A sub-live with id 12 and
        // parent 5 orders id 5. With svip, the SVIP product id is ordered as type 1.
        if (orderEvent.type == 4) {
            long id;
            int type;
            if (orderEvent.svip == null) {
                if (live.live2_parent_id == 0) {
                    // 系列课
                    id = this.live.id;
                } else {
                    // 直播课
                    id = this.live.live2_parent_id;
                }
                type = 3;
            } else {
                // 超级VIP
                id = orderEvent.svip.id;
                type = 1;
            }

            OrderApi.prepareOrder(type, id, this, this, this);
        }
    }

    /**
     * 刷新直播间详情
     */
    private void loadData() {
        // Reloads the detail for this.live.id, not for currentLiveId. detail, live and
        // distMarketing are replaced before anything is redrawn.
        LiveApiHelper.requestLiveStatus(this.live.id, this, new ApiNewCallback() {

            @Override
            public void onSuccess(String res) {
                detail = GsonHolder.GSON.fromJson(res, RespAppLiveBean.class);
                live = detail.live;
                distMarketing = detail.distributionMarketingLink;

                // The catalog is refreshed only when sub-lives came back, while the header and
                // footer are redrawn either way.
                if (detail != null && detail.clives != null) {
                    refreshCatalog();
                }
                refreshHeader();

                initUploadManager();
            }

            @Override
            public void onAfter() {
                super.onAfter();

                if (refresh != null) {
                    // The spinner is stopped in onAfter rather than in onSuccess.
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 刷新课程目录
     */
    private void refreshCatalog() {
        // 根据不同选中状态显示不同目录
        if (tabIndex == 0) {
            // 直播简介
            List<AppLive> items = new ArrayList<>();
            // Intro tab: one row built from detail.live in display mode 0. Catalog tab:
            // detail.clives in display mode 1. Both scroll back to the top, and any other tabIndex
            // leaves the list as it is.
            items.add(detail.live); // 冗余一条简介数据
            adapter.setDisplayMode(0);
            adapter.setNewData(items);
            recycleCommonLive.scrollToPosition(0);
        } else if (tabIndex == 1) {
            // 直播目录
            List<AppLive> items = detail.clives;
            adapter.setDisplayMode(1);
            adapter.setNewData(items);
            recycleCommonLive.scrollToPosition(0);
        }
    }

    /**
     * All listeners point at onClick. The header buttons come from headerHolder, so this runs only
     * after initRefresh.
     */
    private void bindClicks() {
        imageShare.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        tvDistShare.setOnClickListener(this);

        imgWatchLive.setOnClickListener(this);
        layoutBuy.setOnClickListener(this);
        headerHolder.imgLiveUserHead.setOnClickListener(this);
        headerHolder.buySvipTipsText.setOnClickListener(this);

        headerHolder.lessonIntroHeaderBtn.setOnClickListener(this);
        headerHolder.lessonContentHeaderBtn.setOnClickListener(this);
        lessonContentBtn.setOnClickListener(this);
        lessonIntroBtn.setOnClickListener(this);
    }

    private void readIntent() {
        if (getIntent() != null) {
            // Reads back the extra put by start.
            detail = (RespAppLiveBean) getIntent().getSerializableExtra("detail");
        }

        live = detail.live;
        distMarketing = detail.distributionMarketingLink;

        if (live == null) {
            showToast("数据加载失败，请稍后重试");
            // finish() does not end onCreate, so the remaining setup steps still run after it.
            finish();
        }
    }

    /**
     * 目录点击切换直播间详情
     *
     * @param cLive
     */
    private void loadLiveDetail(final AppLive cLive) {
        // Fetches the status of the given sub-live and passes the JSON and the sub-live id to
        // applyLiveDetail. The loading indicator is dismissed in onAfter.
        LiveApiHelper.requestLiveStatus(cLive.id, this, new ApiNewCallback() {

            @Override
            public void onSuccess(String res) {
                applyLiveDetail(res, cLive.id);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissLoading();
            }
        });
    }

    /**
     * 通过目录切换直播间详情，如切换至另一个直播
     *
     * @param res
     * @param id
     */
    private void applyLiveDetail(String res, long id) {
        // detail, live, distMarketing and currentLiveId are replaced before branching, so even when
        // the dialog is shown the page now refers to the tapped lesson.
        detail = GsonHolder.GSON.fromJson(res, RespAppLiveBean.class);
        live = detail.live;
        distMarketing = detail.distributionMarketingLink;
        currentLiveId = id;

        // live2_3rd_type chooses the action. 1 or 3 opens the room in mode 1 if the live can be
        // played, and otherwise offers SVIP. 2 keeps the page, redraws it for the new sub-live and
        // moves the selection to it. 4 opens the room in mode 2 with no permission check. Other
        // values only change the stored fields.
        if (live.live2_3rd_type == 1 || live.live2_3rd_type == 3) {
            if (LiveApiHelper.canPlayLive(live)) {
                // 有权限看
                LiveApiHelper.openLiveWatch(this, 1, detail);
                // Finishing after opening the room takes this page off the back stack, so going
                // back from the room does not land here.
                finish();
            } else {
                // When canLoadImage reports false for this activity, no dialog is shown.
                if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
                // 没权限看
                CommonTipsDialog tipsDialog = CommonTipsDialog.show(this);
                tipsDialog.setTip("开通超级VIP之后，免费观看所有直播课程。");
                tipsDialog.setButtonTexts("暂缓开通", "立即开通");
                // Only the confirm callback opens the SVIP page, and it does not look at which.
                tipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int which) {
                        VipDetailActivity.startActivity2(CommonPLiveCatalogActivity.this);
                    }
                });
            }

        } else if (live.live2_3rd_type == 2) {
            refreshHeader();
            initUploadManager();
            // The selection moves to the new sub-live, and a full rebind redraws the highlight.
            adapter.setSelectedId(id);
            adapter.notifyDataSetChanged();
            showToast("直播还没开始哦~");
        } else if (live.live2_3rd_type == 4) {
            // 直接进入直播间
            LiveApiHelper.openLiveWatch(CommonPLiveCatalogActivity.this, 2, detail);
            finish();
        }
    }

    /**
     * 点击目录条目，切换直播间详情
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The intro tab shows only the single intro row, so its taps are ignored. On the catalog
        // tab, a different sub-live loads its detail behind a cancelable spinner. A tap on the
        // already selected one opens its room only if it is live, with the same permission check
        // and SVIP dialog as applyLiveDetail.
        if (this.tabIndex == 0) {
            // 直播简介不处理
            return;
        }

        final AppLive cLive = (AppLive) adapter.getData().get(position);
        if (cLive.id != currentLiveId) {
            showCancelableLoading();
            loadLiveDetail(cLive);
        } else if (cLive.isLive()) {
            // 进入直播间
            if (LiveApiHelper.canPlayLive(live)) {
                LiveApiHelper.openLiveWatch(this, 1, detail);
                finish();
            } else {
                if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;

                CommonTipsDialog tipsDialog = CommonTipsDialog.show(this);
                tipsDialog.setTip("开通超级VIP之后，免费观看所有直播课程。");
                tipsDialog.setButtonTexts("暂缓开通", "立即开通");
                tipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int which) {
                        VipDetailActivity.startActivity2(CommonPLiveCatalogActivity.this);
                    }
                });
            }
        }
    }

    /**
     * 获取默认选中的直播ID
     *
     * @return
     */
    private long getDefaultLiveId() {
        // A live with a non-zero parent id is itself a sub-live and is selected. A parent (parent
        // id 0) selects its first sub-live, so clives [7, 9] give 7. The result is 0 when detail,
        // live or clives is missing, or when a parent has no sub-lives.
        long id = 0;
        if (detail != null && detail.live != null && detail.clives != null) {
            if (detail.live.live2_parent_id != 0) {
                id = detail.live.id;
            } else if (!detail.clives.isEmpty()) {
                id = detail.clives.get(0).id;
            }
        }
        return id;
    }

    public void onEventMainThread(LiveEvent event) {
        // Only status events for this page's live mark a reload, which onRestart performs.
        if (event.live.id == live.id) {
            needRefresh = true;
        }
    }

    public void onEventMainThread(MarkerEventTwenty event) {
        // Any such event marks a reload, whatever it carries.
        needRefresh = true;
    }

    /**
     * 关闭详情页
     *
     * @param event
     */
    public void onEventMainThread(CloseDetailEvent event) {
        // The page's own broadcast carries its own time and is ignored. A page stamped 1000 closes
        // on another page's event stamped 2000.
        if (event.time != startTime) {
            finish();
        }
    }

    public void onEventMainThread(CountFlag floorComment) {
        // count 1 only ends the current load-more. count 2 first sets, from flag, whether more
        // pages may be requested, then ends it. Other counts are ignored.
        if (floorComment.count == 1) {
            adapter.loadMoreComplete();
        }
        if (floorComment.count == 2) {
            adapter.setEnableLoadMore(floorComment.flag);
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared first, so several events before one return still cause a single
        // enterLive call.
        if (needRefresh) {
            needRefresh = false;
            LiveApiHelper.enterLive(live, this, this);
        }
    }

    /**
     * 计算顶部栏底部在屏幕上的位置
     *
     * @param hasFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // toolbarBottom is the content view top plus the visible frame top plus the top bar
        // height. With 0, 72 and 144 px it is 216. It is recomputed on every focus change, gained
        // or lost.
        super.onWindowFocusChanged(hasFocus);
        Rect r = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int top = r.top;
        int contentTop = getWindow().findViewById(Window.ID_ANDROID_CONTENT).getTop();

        if (topLayout != null) {
            int top1 = topLayout.getHeight();
            toolbarBottom = contentTop + top + top1;
        }
    }

    /**
     * On each scroll, and only for isPLive lives, the pinned toolBar shows once the header tab bar
     * is at or above toolbarBottom and hides while it is below. When headerY is 0, the footer's
     * homework layout decides instead, with the reverse rule: the toolbar shows while that layout
     * is below toolbarBottom and hides once it is at or above.
     */
    private void initScrollListener() {
        recycleCommonLive.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                int[] location = new int[2];
                headerHolder.headerToolbar.getLocationOnScreen(location);
                int headerY = location[1];

                int[] footerLocation = new int[2];
                footerHolder.miniHomeworksLayout.getLocationOnScreen(footerLocation);
                int footerY = footerLocation[1];

                if (!live.isPLive()) return;
                if (headerY != 0) {
                    if (headerY > toolbarBottom) {
                        // 详情
                        if (toolBar.getVisibility() == View.VISIBLE) {
                            toolBar.setVisibility(View.GONE);
                        }
                    } else {
                        // 上
                        if (toolBar.getVisibility() == View.GONE) {
                            toolBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (footerY != 0) {
                    if (footerY > toolbarBottom) {
                        // 详情
                        toolBar.setVisibility(View.VISIBLE);
                    } else {
                        // 上
                        toolBar.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onStateChanged(int newState) {
            }

            @Override
            public void onScrollFinished() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // The footer holder does the loading. The end of a load is signalled through CountFlag
        // events, which call loadMoreComplete.
        footerHolder.loadMore();
    }

    /**
     * Header views found in headerView. ButterKnife.bind resolves to
     * CommonPLiveCatalogActivity$ViewHolder_ViewBinding, whose constructor fails if an id is
     * missing from the header layout.
     */
    static class ViewHolder {
        @BindView(R.id.coachLayout)
        RelativeLayout coachLayout;
        @BindView(R.id.img_live_detail_top_pic)
        ImageView imgLiveDetailTopPic;
        @BindView(R.id.tv_lesson_lv)
        TextView tvLessonLv;
        @BindView(R.id.tv_lesson_jie)
        TextView tvLessonJie;
        @BindView(R.id.tv_lesson_participants)
        TextView tvLessonParticipants;
        @BindView(R.id.buy_lesson_status_layout)
        BuyLessonStatusView buyLessonStatusView;
        @BindView(R.id.buy_svip_tips_text)
        TextView buySvipTipsText;
        @BindView(R.id.lesson_intro_header_tv)
        TextView lessonIntroHeaderTv;
        @BindView(R.id.lesson_intro_header_line)
        View lessonIntroHeaderLine;
        @BindView(R.id.lesson_intro_header_btn)
        RelativeLayout lessonIntroHeaderBtn;
        @BindView(R.id.lesson_content_header_tv)
        TextView lessonContentHeaderTv;
        @BindView(R.id.lesson_content_header_btn)
        RelativeLayout lessonContentHeaderBtn;
        @BindView(R.id.lesson_content_header_line)
        View lessonContentHeaderLine;
        @BindView(R.id.lesson_list_tv)
        TextView lessonListTv;
        @BindView(R.id.header_toolbar)
        LinearLayout headerToolbar;
        @BindView(R.id.img_live_user_head)
        CircleImageView imgLiveUserHead;
        @BindView(R.id.tv_live_teacher_name)
        TextView tvLiveTeacherName;
        @BindView(R.id.tv_live_teacher_level)
        TextView tvLiveTeacherLevel;
        @BindView(R.id.lesson_listLine)
        View lessonListLine;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
