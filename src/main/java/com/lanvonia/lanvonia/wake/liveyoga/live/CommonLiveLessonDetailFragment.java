/*
 * Shows the detail screen for a live lesson: a header with coach, price and purchase state, a list
 * that switches between an intro tab and a catalog tab, a buy bar, and a footer managed by its own
 * holder. All data comes from a RespAppLiveBean passed in the arguments, and every later load
 * replaces it together with live. onViewCreated builds the header, then the footer, then the list,
 * because the list adapter attaches the header and footer views made by the earlier steps.
 * Pull-to-refresh reloads the same live. Tapping another catalog row loads that live and routes by
 * its third-party type to a watch screen, a catalog screen or a VIP dialog. EventBus events start
 * orders and end paging; the fragment registers in onViewCreated and unregisters in onDestroy.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.pelvador.uilibs.watch.WatchActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.h5.CoachDetailActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RespAppLiveBean;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommonPLiveCatalogAdapter;
import com.lanvonia.lanvonia.wake.liveyoga.live.view.CommonPLiveDetailFooterViewHolder;
import com.lanvonia.lanvonia.wake.liveyoga.player.LivePreviewPlayerActivity;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

/**
 * 直播课程详情通用界面
 */
public class CommonLiveLessonDetailFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    /**
     * Doubles as the request tag for YogaApi calls, so onDestroy can cancel every pending detail
     * request by it.
     */
    public static final String TAG = "CommonLiveLessonDetailFragment";

    /**
     * Created in setupFooter. Its loadMore is fired from the scroll view, and its
     * miniHomeworksLayout position is read when toggling the toolbar.
     */
    CommonPLiveDetailFooterViewHolder footerViewHolder;

    private View topView; //包含课程介绍等信息

    /**
     * Wraps the views inside topView; because topView becomes the adapter header, these views
     * scroll with the list.
     */
    private ViewHolder topViewHolder;
    /**
     * Reaching the bottom of this scroll view is what starts loading more into the footer.
     */
    @BindView(R.id.obser_scrollview)
    ObservableScrollview observableScrollview;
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

    @BindView(R.id.rl_all)
    RelativeLayout rlAll;

    /**
     * Shown or hidden by the list scroll listener, depending on where the header's own tab bar
     * sits relative to the activity's topHeight.
     */
    @BindView(R.id.tool_bar)
    LinearLayout toolBar;

    /**
     * Hidden together with layout when the live can already be played, and shown otherwise.
     */
    @BindView(R.id.layout_buy)
    LinearLayout layoutBuy;
    @BindView(R.id.tv_live_price)
    TextView tvLivePrice;
    @BindView(R.id.lesson_try)
    TextView tvTry;

    @BindView(R.id.layout)
    LinearLayout layout;

    @BindView(R.id.recycle_common_live)
    RecyclerView recycleCommonLive;//目录列表
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    /**
     * Shown while a footer load is running and hidden again when a CountFlag event arrives.
     */
    @BindView(R.id.recy_footer)
    View recy_footer;

    /**
     * Starts at 0, so the first refreshCatalogData call shows the intro view.
     */
    private int selectedTab; //0课程简介，1课程目录

    private CommonPLiveCatalogAdapter catalogAdapter;
    private View footerView;
    /**
     * Only the adapter's first data; refreshCatalogData, which onViewCreated calls right after,
     * swaps in new data through setNewData.
     */
    private List<AppLive> catalogLives = new ArrayList<>(); //目录列表

    /**
     * hasMore and loadingMore gate the bottom-of-scroll trigger; a CountFlag event sets hasMore
     * and clears loadingMore.
     */
    private boolean hasMore = true;
    private boolean loadingMore = false;

    /**
     * Kept equal to respDetail.live: each place that assigns respDetail also assigns live.
     */
    private AppLive live;
    private RespAppLiveBean respDetail;
    /**
     * Set in setupCatalogList and again whenever a tapped live's detail is loaded. Tapping the row
     * with this id opens playback, tapping any other row loads that live.
     */
    private long currentLiveId;//当前选中的直播id
    /**
     * Read from the arguments, defaulting to 1; with value 1 catalog rows ignore taps.
     */
    private int liveType;//直播类型

    public CommonLiveLessonDetailFragment() {
    }

    /**
     * The bean goes in as Serializable, and the keys "respdetail" and "type" must match those read
     * in readArguments.
     */
    public static CommonLiveLessonDetailFragment newInstance(RespAppLiveBean respDetail, int type) {
        CommonLiveLessonDetailFragment fragment = new CommonLiveLessonDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable("respdetail", respDetail);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View v = inflater.inflate(R.layout.fragment_common_play_back, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The order matters: readArguments sets respDetail and live, setupRefresh creates topView
        // and topViewHolder for bindLiveInfo, setupFooter creates footerView for setupCatalogList,
        // and bindClickListeners needs topViewHolder.
        readArguments();
        setupRefresh();
        bindLiveInfo(); //绑定头信息
        setupFooter();
        setupCatalogList();
        bindClickListeners();
        refreshCatalogData();
        // EventBus delivers BuyElseEvent and CountFlag to the onEventMainThread methods on the
        // main thread.
        EventBus.getDefault().register(this);
    }

    //初始化目录列表，最多先展示3条
    private void setupCatalogList() {

        // If respDetail has five clives, only the first three are copied; with two, both are. With
        // no data the list stays empty.
        if (respDetail != null && respDetail.clives != null) {
            catalogLives.clear();
            if (respDetail.clives.size() > 3) {
                catalogLives.addAll(respDetail.clives.subList(0, 3));
            } else {
                catalogLives.addAll(respDetail.clives);
            }
        }
        catalogAdapter = new CommonPLiveCatalogAdapter(R.layout.item_liveyoga_common_plive_catalog, catalogLives);

        // The selected id is set before the first render so the adapter can mark that row.
        currentLiveId = getDefaultLiveId();
        catalogAdapter.setSelectedId(currentLiveId);

        // The header and footer views come from setupRefresh and setupFooter, which must run
        // earlier.
        catalogAdapter.addHeaderView(topView);
        catalogAdapter.addFooterView(footerView);
        catalogAdapter.setOnItemClickListener(this);

        recycleCommonLive.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleCommonLive.setAdapter(catalogAdapter);
        // Added after the adapter because the listener reads topViewHolder and footerViewHolder,
        // both set by now.
        setupScrollListener();
    }

    //初始化下拉刷新、头部视图和滑动到底部加载
    private void setupRefresh() {
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the current live and rebinds the header and footer.
                requestDetail();
            }
        });
        // Inflated with a null parent, so the root's layout params from XML are not applied until
        // the adapter adds it as a header.
        topView = LayoutInflater.from(getActivity()).inflate(
                R.layout.view_liveyoga_common_plive_catalog_topview, null);

        topViewHolder = new ViewHolder(topView);

        observableScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                //这是滑动到最底部
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Paging stops for third-party types 1 and 3, when nothing more remains, or
                    // while a load is already running.
                    if (!isNotThirdPartyLive()) return;
                    if (!hasMore) return;
                    if (loadingMore) return;
                    // Passing the check above means loadingMore was false, so this sets it to true
                    // until a CountFlag event clears it.
                    loadingMore = !loadingMore;
                    recy_footer.setVisibility(View.VISIBLE);
                    footerViewHolder.loadMore();
                }
            }
        });

    }

    //初始化底部信息
    private void setupFooter() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footerview_common_plive_detail, null);
        footerViewHolder = new CommonPLiveDetailFooterViewHolder(footerView, getActivity());
        bindFooter();
    }

    //绑定底部信息
    private void bindFooter() {
        // Marks a load as running, which keeps the bottom-of-scroll trigger blocked until a
        // CountFlag event resets it.
        loadingMore = true;
        footerViewHolder.setDetail(respDetail);
    }

    /**
     * Returns false when there is no detail or when the live's third-party type is 1 or 3, and
     * true for every other type; respDetail.live must be non-null.
     */
    private boolean isNotThirdPartyLive() {
        if (respDetail == null) return false;
        if (respDetail.live.live2_3rd_type == 1 || respDetail.live.live2_3rd_type == 3) {
            return false;
        }
        return true;
    }

    private void setupScrollListener() {
        recycleCommonLive.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onStateChanged(int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // getLocationOnScreen fills x then y, so index 1 is the view's top edge on screen.
                int[] location = new int[2];
                topViewHolder.headerToolbar.getLocationOnScreen(location);
                final int headerTopInWindow = location[1];

                int[] subml = new int[2];
                footerViewHolder.miniHomeworksLayout.getLocationOnScreen(subml);
                final int submTopInWindow = subml[1];

                // Both positions are read before this check, but only PLive lessons toggle the
                // toolbar.
                if (!live.isPLive()) return;
                // With a topHeight of 200, a header tab bar at y 350 hides the toolbar and one at
                // y 150 shows it. getActivity() must be a WatchActivity, or the cast throws.
                if (headerTopInWindow != 0) {
                    //根据头部位置切换顶部工具栏的显示
                    if (headerTopInWindow > ((WatchActivity) getActivity()).topHeight) {
                        if (toolBar.getVisibility() == View.VISIBLE) {
                            toolBar.setVisibility(View.GONE);
                        }
                    } else {
                        if (toolBar.getVisibility() == View.GONE) {
                            toolBar.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (submTopInWindow != 0) {
                    if (submTopInWindow <= ((WatchActivity) getActivity()).topHeight) {
                        toolBar.setVisibility(View.GONE);
                    } else {
                        toolBar.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    /**
     * Called on creation and after each refresh. It reads both live and respDetail, so respDetail
     * must be set whenever live is.
     */
    private void bindLiveInfo() {
        // The top picture is hidden whether or not a live is present.
        topViewHolder.imgLiveDetailTopPic.setVisibility(View.GONE);
        if (live != null) {
            //标题位置
            if (live.isPLive()) {
                topViewHolder.headerToolbar.setVisibility(View.VISIBLE);
            } else {
                topViewHolder.headerToolbar.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(live.live2_anchor_icon_url)) {
                if (topViewHolder.imgLiveUserHead != null) {
                    ImageLoader.getInstance().loadUrlPlaceholderFragment(this, live.live2_anchor_icon_url,
                            topViewHolder.imgLiveUserHead,
                            R.mipmap.user_head);
                }
            }
            topViewHolder.tvLiveTeacherName.setText(live.live2_anchor_name);
            topViewHolder.tvLiveTeacherLevel.setText(live.live2_anchor_intro);

            // A playable live needs no purchase, so both buy areas are hidden.
            boolean canPlay = LiveApiHelper.canPlayLive(live);
            if (canPlay) {
                layoutBuy.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            } else {
                layoutBuy.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            }

            // Uses %s, so the price's text form is used as is: a price of 99 shows as ¥99.
            tvLivePrice.setText(String.format("¥%s", live.live2_sale_price));

            // The list divider shows when there are child lives, and the PLive check below forces
            // it visible regardless.
            if (respDetail.clives != null && respDetail.clives.size() > 0) {
                topViewHolder.lessonListLine.setVisibility(View.VISIBLE);
            } else {
                topViewHolder.lessonListLine.setVisibility(View.GONE);
            }

            if (live.isPLive()) {
                topViewHolder.lessonListLine.setVisibility(View.VISIBLE);
            }
        }

        if (UserSession.getInstance().getUserAccount().isSVip()) {
            topViewHolder.buySvipTipsText.setVisibility(View.GONE);
        } else {
            topViewHolder.buySvipTipsText.setVisibility(View.VISIBLE);
        }

        // Runs even when live is null, leaving that case to BuyLessonStatusView.
        topViewHolder.buyLessonStatusView.setLiveStatusInfo(live);
    }

    /**
     * The header tab buttons and the toolbar tab buttons share cases, so both sets switch tabs the
     * same way.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_live_user_head: //跳转教练详情
                if (getActivity() == null) break;
                // A coach_id of 0 means there is no coach page to open.
                if (respDetail != null && respDetail.live != null && respDetail.live.coach_id != 0) {
                    // The URL template is filled with the coach id and then the current user id,
                    // in that order.
                    String h5Url = String.format(UrlConstants.coachDetailUrl, respDetail.live.coach_id, UserSession.getInstance().getUserId());
                    CoachDetailActivity.start(getActivity(), h5Url, respDetail.live.getCoachBean());
                }
                break;
            case R.id.lesson_intro_header_btn:
            case R.id.lesson_intro_btn:
                //课程介绍
                selectTab(0);
                break;
            case R.id.lesson_content_header_btn:
            case R.id.lesson_content_btn:
                //课程目录
                selectTab(1);
                break;
            case R.id.buy_svip_tips_text:
                VipDetailActivity.startActivity2(getActivity());
                break;
            case R.id.image_share: //直播分享
                ShareDialog shareDialog = new ShareDialog(getActivity(), new ShareHelper(getActivity(), live.getLiveShareBean()));

                break;

            case R.id.layout_buy:

                if (respDetail == null || live == null) {
                    break;
                }
                // This fragment receives its own BuyElseEvent in onEventMainThread and turns it
                // into an order there.
                EventBus.getDefault().post(new BuyElseEvent(4));
                break;
            case R.id.lesson_customer_service://跳转在线客服

                MeiqiaUtils.openEncodedH5(getActivity(), String.format(MeiqiaUtils.LIVE_TEACHER_TOPIC_FORMAT, live.live2_title));
                break;
            case R.id.lesson_try:
                // return and break have the same effect here, since nothing follows the switch.
                if (live == null) return;
                if (NetworkUtils2.isNetworkAvailable(getActivity())) {
                    LivePreviewPlayerActivity.start(getActivity(), live.live2_title, live.live2_preview_vedio_url, false);
                } else {
                    showToast("当前网络不可用，请检查网络设置");
                }
                break;
            default:
                break;
        }
    }

    //切换课程简介/课程目录两大tab
    private void selectTab(int position) {
        // Both tab sets, the one in the header and the one in the toolbar, are recoloured so they
        // stay in step; the list is then rebuilt for the chosen tab.
        this.selectedTab = position;
        if (position == 0) {
            topViewHolder.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            topViewHolder.lessonIntroHeaderLine.setVisibility(View.VISIBLE);

            topViewHolder.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            topViewHolder.lessonContentHeaderLine.setVisibility(View.GONE);
            topViewHolder.lessonListTv.setVisibility(View.VISIBLE);
            topViewHolder.lessonListTv.setText("直播简介");


            lessonIntroTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonIntroLine.setVisibility(View.VISIBLE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonContentLine.setVisibility(View.GONE);
        } else if (position == 1) {
            topViewHolder.lessonIntroHeaderTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            topViewHolder.lessonIntroHeaderLine.setVisibility(View.GONE);
            topViewHolder.lessonContentHeaderTv.setTextColor(getResources().getColor(R.color.appgreen));
            topViewHolder.lessonContentHeaderLine.setVisibility(View.VISIBLE);
            topViewHolder.lessonListTv.setVisibility(View.VISIBLE);
            topViewHolder.lessonListTv.setText("直播目录");

            lessonIntroTv.setTextColor(getResources().getColor(R.color.app_text_5a7183));
            lessonIntroLine.setVisibility(View.GONE);
            lessonContentTv.setTextColor(getResources().getColor(R.color.appgreen));
            lessonContentLine.setVisibility(View.VISIBLE);
        }
        refreshCatalogData();
    }

    private void requestDetail() {
        // Reloads by the current live's id, so live must be non-null when pull-to-refresh fires.
        YogaApi.loadLiveDetail(live.id, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String msg) {
                respDetail = GsonHolder.GSON.fromJson(msg, RespAppLiveBean.class);
                live = respDetail.live;
                // The list is rebuilt only when the new detail has clives; the header and footer
                // are rebound either way.
                if (respDetail != null && respDetail.clives != null) {
                    refreshCatalogData();
                }
                bindLiveInfo(); //绑定头信息
                bindFooter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // The view may be gone by the time the response arrives, hence the null check
                // before stopping the spinner.
                if (refresh!=null){
                    refresh.setRefreshing(false);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (refresh!=null){
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    //刷新目录列表
    private void refreshCatalogData() {
        // Display mode follows the tab number. The intro tab shows a one-item list holding the
        // main live; the catalog tab shows every clive, not only the first three. respDetail must
        // be non-null.
        if (selectedTab == 0) {
            List<AppLive> list = new ArrayList<>();
            list.add(respDetail.live);
            catalogAdapter.setDisplayMode(0);
            catalogAdapter.setNewData(list);
            // Scrolls to the top after each swap so a new tab starts at its beginning.
            recycleCommonLive.scrollToPosition(0);

        } else if (selectedTab == 1) {
            List<AppLive> clivesList = respDetail.clives;
            catalogAdapter.setDisplayMode(1);
            catalogAdapter.setNewData(clivesList);
            recycleCommonLive.scrollToPosition(0);

        }
    }

    //绑定监听器
    private void bindClickListeners() {
        // Only these views forward clicks to onClick, so other cases there fire only for views
        // registered with this fragment elsewhere.
        layoutBuy.setOnClickListener(this);

        topViewHolder.imgLiveUserHead.setOnClickListener(this);
        topViewHolder.buySvipTipsText.setOnClickListener(this);

        topViewHolder.lessonIntroHeaderBtn.setOnClickListener(this);
        topViewHolder.lessonContentHeaderBtn.setOnClickListener(this);

        lessonContentBtn.setOnClickListener(this);
        lessonIntroBtn.setOnClickListener(this);
        tvTry.setOnClickListener(this);
    }

    private void readArguments() {
        // newInstance always sets arguments; a fragment made any other way would fail here.
        Bundle args = getArguments();
        respDetail = (RespAppLiveBean) args.getSerializable("respdetail");
        liveType = args.getInt("type", 1);
        // live stays null when no detail was passed, which bindLiveInfo checks for.
        if (respDetail != null)
            live = respDetail.live;
    }

    /**
     * 加载所选直播的详情
     */
    private void requestLiveDetail(AppLive live) {
        // onItemClick shows the progress dialog before this call; both onError and onAfter dismiss
        // it.
        YogaApi.loadLiveDetail(live.id, TAG, new ApiNewCallback() {
            @Override
            protected void onSuccess(String msg) {
                onLiveDetailLoaded(msg);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissProgressDialog();
            }

            @Override
            public void onAfter() {
                super.onAfter();
                dismissProgressDialog();

            }
        });
    }

    /**
     * 处理{@link #requestLiveDetail(AppLive)}返回的详情，按第三方类型进入对应界面
     *
     * @param msg 详情json
     */
    private void onLiveDetailLoaded(String msg) {
        // respDetail, live and currentLiveId switch to the tapped live before routing, so later
        // taps compare against it even when nothing opens. The header is not rebound here.
        respDetail = GsonHolder.GSON.fromJson(msg, RespAppLiveBean.class);

        live = respDetail.live;
        currentLiveId = live.id;
        // Types 1 and 3 open the watch screen in mode 1 when playable, else offer VIP; type 2
        // opens the catalog screen; type 4 opens the watch screen in mode 2; any other type does
        // nothing.
        if (live.live2_3rd_type == 1 || live.live2_3rd_type == 3) {
            if (LiveApiHelper.canPlayLive(live)) {
                LiveApiHelper.openLiveWatch(getActivity(), 1, respDetail);
            } else {
                // The dialog is shown only while the activity is still usable.
                if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) {
                    return;
                }
                CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(getActivity());
                commonTipsDialog.setTip("开通超级VIP之后，免费观看所有直播课程。");
                commonTipsDialog.setButtonTexts("暂缓开通", "立即开通");
                commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int result) {
                        // The result code is ignored; confirming always opens the VIP page.
                        VipDetailActivity.startActivity2(getActivity());
                    }
                });
            }
        } else if (live.live2_3rd_type == 2) {
            CommonPLiveCatalogActivity.start(getActivity(), respDetail);
            // The current activity is finished after the new one starts, so Back does not return
            // to this detail.
            getActivity().finish();
        } else if (live.live2_3rd_type == 4) {
            LiveApiHelper.openLiveWatch(getActivity(), 2, respDetail);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Row taps are ignored when the type is 1 or while the intro tab shows a single live.
        if (liveType == 1 || selectedTab == 0) { //类型为1或在简介tab时不能切换直播
            return;
        }

        AppLive live1 = (AppLive) adapter.getData().get(position);
        // A tap on the row already selected plays it instead of reloading it.
        if (live1.id == currentLiveId) { //如果选中本条
            if (!live1.isLive()) { //只有直播才进入播放
                return;
            }
            // Playability is checked on the current detail's live, which for this row has the same
            // id.
            boolean canPlay = LiveApiHelper.canPlayLive(live);
            if (canPlay) { //可以播放，直接传递respDetail
                LiveApiHelper.openLiveWatch(getActivity(), 1, respDetail);
            } else { //不能播放时弹窗提示开通超级VIP
                if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) return;
                CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(getActivity());
                commonTipsDialog.setTip("开通超级VIP之后，免费观看所有直播课程。");
                commonTipsDialog.setButtonTexts("暂缓开通", "立即开通");
                commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
                    @Override
                    public void onConfirm(int result) {
                        VipDetailActivity.startActivity2(getActivity());
                    }
                });
            }
        } else { //选中不同直播，加载其详情
            // Any other row loads that live's detail; onLiveDetailLoaded then decides where to go.
            showProgressDialog();
            requestLiveDetail(live1);
        }
    }


    //获取默认选中id
    private long getDefaultLiveId() {
        // A live whose parent id is 0 defaults to its first child; for example, with clives
        // starting at id 42 the default is 42. A child live defaults to itself. Without full data
        // the id is 0.
        if (respDetail != null && respDetail.live != null && respDetail.clives != null) {
            AppLive defaultLive = respDetail.live.live2_parent_id == 0 ? respDetail.clives.get(0) : respDetail.live;
            return defaultLive.id;
        }
        return 0;
    }

    public void onEventMainThread(BuyElseEvent event) {
        // Type 4 is what the buy bar posts. Without an SVIP the course is ordered as type 3: a
        // live with id 7 and parent 3 orders id 3, and a top-level live orders its own id. With an
        // SVIP the order is type 1 for that SVIP's id.
        if (event.type == 4) {
            long id1 = 0;
            int at = 0;
            if (event.svip == null) {
                id1 = live.live2_parent_id == 0 ? live.id : live.live2_parent_id;
                at = 3;
            } else {
                at = 1;
                id1 = event.svip.id;
            }
            OrderApi.prepareOrder(at, id1,
                    this, getContext(),this);
        }
    }


    public void onEventMainThread(CountFlag countFlag) {
        // flag tells whether more items remain; the running load ends in every case and the
        // loading footer hides.
        hasMore = countFlag.flag;
        loadingMore = false;
        recy_footer.setVisibility(View.GONE);

        // Count 1 only completes the load, while count 2 also sets whether the adapter may load
        // more.
        if (countFlag.count == 1) {
            catalogAdapter.loadMoreComplete();
        }

        if (countFlag.count == 2) {
            catalogAdapter.setEnableLoadMore(countFlag.flag);
            catalogAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending detail requests are cancelled first, so no callback reaches a fragment that is
        // being destroyed.
        HttpClient.getInstance().cancelByTag(TAG);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holds the views inside topView, the list header; the generated binding fills these fields in
     * the constructor.
     */
    static
    class ViewHolder {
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
            // Filling the fields here means each field can be read as soon as the holder exists.
            ButterKnife.bind(this, view);
        }
    }
}
