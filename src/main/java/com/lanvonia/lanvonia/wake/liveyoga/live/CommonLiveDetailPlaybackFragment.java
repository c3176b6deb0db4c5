/*
 * Shows a live lesson's playback detail page. A header with lesson, teacher and purchase info sits
 * above one list, which holds either comments or micro-homework entries depending on the selected
 * tab. The arguments give the starting lesson, comment and homework data; refresh and load-more
 * pull further pages from LiveApi, and each successful page also replaces liveInfo. Clicks on the
 * header, list rows, the more-actions sheet and the two bottom input bars all go through onClick,
 * onItemClick and onItemChildClick. These handlers share replyTarget and homeworkTarget to know
 * which entry a reply, report or delete acts on. A BuyElseEvent of type 5 starts payment.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.manager.SVipSalesManager;
import com.lanvonia.lanvonia.manager.PaymentManager;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiCallbacks;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.AccountManager;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.CustomerServiceUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.IconDrawable;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.SimpleTextWatcher;
import com.lanvonia.lanvonia.wake.buy.BuyDialogFragment;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.buy.SVipSalesResp;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApi;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RepsAppLive2CommentBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RepsAppLive2MiniHomeWork;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommonLiveAdapter;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.dist.DistGuideActivity;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The fragment is itself the listener for tab changes, view clicks and both adapter item
 * callbacks, so each handler switches on a view id or on the selected tab position.
 */
@NBSInstrumented
public class CommonLiveDetailPlaybackFragment extends BaseFragment implements TabLayout.OnTabSelectedListener,View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Tag attached to every LiveApi request sent from here; onDestroy cancels requests by this
     * tag.
     */
    public static String TAG = "CommonLiveDetailPlaybackActivity";

    /**
     * Bottom input bar for comments and replies. It starts hidden and opens from the header entry,
     * from a list row or from the sheet's reply action.
     */
    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.text_send)
    TextView textSendComment;
    @BindView(R.id.lesson_customer_service)
    TextView tvLessonCustomerService;
    @BindView(R.id.txt_buy_price)
    TextView tvLivePrice;

    /**
     * Bottom input bar for micro-homework. It opens from the header's homework button and closes
     * on a tab change or after a successful submit.
     */
    @BindView(R.id.layout_homework)
    RelativeLayout layoutHomework;
    @BindView(R.id.edit_homework)
    EditText editHomework;
    @BindView(R.id.text_send_homework)
    TextView textSendHomework;

    /**
     * One list serves both tabs; onTabSelected swaps the adapter's data between the comment list
     * and the homework list.
     */
    @BindView(R.id.recycle_common_live)
    RecyclerView recycleCommonLive;
    private CommonLiveAdapter adapter;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    /**
     * Purchase bar at the bottom of the page. Clicking it loads SVip sales before the buy dialog
     * opens. bindLiveInfo shows it only for lessons without access where isPLive() is false.
     */
    @BindView(R.id.layout_live_buy_vip)
    LinearLayout layoutLiveBuyVip;
    /**
     * layout and view are shown and hidden together with the purchase bar in bindLiveInfo.
     */
    @BindView(R.id.layout_buy_land)
    LinearLayout layout;


    @BindView(R.id.v_line)
    View view;

    /**
     * One dialog is reused for every entry; showMoreDialog sets moreView as its content and picks
     * which actions are visible.
     */
    private Dialog moreDialog; // 评论item更多-对话框

    /**
     * Replaced by the live object inside every successfully parsed comment or homework page, so
     * bindLiveInfo in onResume reads the latest copy.
     */
    private AppLive liveInfo;
    /**
     * Set in readArguments. Homework loads, submits, reports and deletes use this id, while
     * comment calls use liveInfo.id.
     */
    private long liveId; // 视频父ID
    private View headerView;
    private View moreView;
    private ViewHolder_header headerHolder;
    private ViewHolder_dialog dialogHolder;
    /**
     * The lists inside these beans back the adapter. A first page replaces the list, later pages
     * append to it, and deletes remove entries from it.
     */
    private RepsAppLive2CommentBean commentBean;
    private RepsAppLive2MiniHomeWork homeworkBean;
    private Unbinder unbinder;

    /**
     * In state 1, location and introduction are collapsed, so the next toggle tap shows them and
     * sets 2. State 2 reverses that.
     */
    private int infoState = 1; // 信息栏折叠状态
    /**
     * null means the next send posts a new comment; otherwise it posts a reply to this entry.
     * Delete and report on the comment tab also act on this entry.
     */
    private AppLive2BaseCommentAndHomeworkBean replyTarget; // 点击评论item,需要回复的bean(给自己的评论,就是删除的bean...)
    /**
     * Set when a homework entry's more button is tapped; the sheet's report action uses it while
     * the homework tab is selected.
     */
    private AppLive2BaseCommentAndHomeworkBean homeworkTarget; // 点击作业item--,

    /**
     * Last page loaded successfully for each tab. Load-more asks for the page after it, and
     * refresh asks for page 1.
     */
    private int commentPage;
    private int homeworkPage;

    public CommonLiveDetailPlaybackFragment() {
    }

    /**
     * The three beans travel in the arguments bundle under the keys that readArguments reads back,
     * so a recreated fragment gets them again.
     */
    public static CommonLiveDetailPlaybackFragment newInstance(AppLive appLive, RepsAppLive2CommentBean commentBean, RepsAppLive2MiniHomeWork dateMiniHomeWork){
        CommonLiveDetailPlaybackFragment fragment = new CommonLiveDetailPlaybackFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("appLive",appLive);
        bundle.putSerializable("commentBean",commentBean);
        bundle.putSerializable("dateMiniHomeWork",dateMiniHomeWork);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same layout hosts the list, the purchase bar, customer service and both input bars.
        View view = inflater.inflate(R.layout.activity_common_live_detail_playback, container, false);
        // Binding comes first because initViews and every call after it use the bound fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        // readArguments must run before bindLiveInfo, initRecycler and any load, because they all
        // read liveInfo, liveId or the beans.
        readArguments();
        initViews();
        bindLiveInfo();
        // initTabs inflates a fresh moreView and dialogHolder. bindListeners runs after it, so the
        // click listeners land on the same sheet views that showMoreDialog displays.
        initTabs();
        initRecycler();
        bindListeners();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    /**
     * Adds tab 0 for comments and tab 1 for micro-homework. Refresh, load-more, report and row
     * clicks all switch on these positions. This fragment becomes the tab listener only later, in
     * bindListeners.
     */
    private void initTabs() {
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_liveyoga_comment_more_function, null);
        dialogHolder = new ViewHolder_dialog(moreView);
        // init tabs
        headerHolder.tabLayout.addTab(headerHolder.tabLayout.newTab().setText("评论"));
        headerHolder.tabLayout.addTab(headerHolder.tabLayout.newTab().setText("微作业"));


    }

    /**
     * Needs the arguments set by newInstance, with a non-null appLive. liveId takes
     * live2_parent_id when isPLive() is true and the lesson's own id otherwise.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        liveInfo = (AppLive) arguments.getSerializable("appLive");
        commentBean = (RepsAppLive2CommentBean) arguments.getSerializable("commentBean");
        homeworkBean = (RepsAppLive2MiniHomeWork) arguments.getSerializable("dateMiniHomeWork");
        liveId = liveInfo.isPLive() ? liveInfo.live2_parent_id : liveInfo.id;
    }

    /**
     * Inflates the header and the sheet content without a parent, because the header is handed to
     * the adapter and the sheet goes into moreDialog's window. It also wires pull-to-refresh and
     * how the two input bars close.
     */
    private void initViews() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_liveyoga_common_detail_playback_topview, null);
        moreView = LayoutInflater.from(getActivity()).inflate(R.layout.view_liveyoga_comment_more_function, null);
        headerHolder = new ViewHolder_header(headerView);
        dialogHolder = new ViewHolder_dialog(moreView);

        // ------------------------------ refresh layout --------------------------------
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads page 1 of the selected tab. With no tab selected the position is
                // -1 and nothing loads.
                switch (headerHolder.tabLayout.getSelectedTabPosition()){
                    case 0:
                        loadComments(1);
                        break;

                    case 1:
                        loadHomeworks(1);
                        break;
                }
            }
        });
        layoutComment.setVisibility(View.GONE);
        layoutHomework.setVisibility(View.GONE);

        // Tapping the comment bar itself closes it and clears replyTarget and the text, so the
        // next send is a new comment rather than a reply.
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                KeyboardUtils.hideKeyboard(getActivity());
                layoutComment.setVisibility(View.GONE);
                replyTarget = null;
                editComment.setText("");
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // The homework bar closes the same way but keeps the typed text.
        layoutHomework.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                KeyboardUtils.hideKeyboard(getActivity());
                layoutHomework.setVisibility(View.GONE);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Send is enabled only while the field has text; the send handler still checks for empty
        // text itself.
        editComment.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                textSendComment.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        // ActionSheetDialogStyle is applied here; showMoreDialog sets the content and window
        // layout on each call.
        moreDialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);

    }

    /**
     * Fetches one page of comments for liveInfo.id. Page 1 replaces the shown list and stops the
     * pull-to-refresh spinner. Higher pages append to the list and settle the adapter's load-more
     * footer.
     */
    private void loadComments(final int page){

        LiveApi.getComments(getActivity(), liveInfo.id, page, TAG, new ApiCallback() {
            @Override
            public void onSuccess(String code, ApiResp resp) {
                try{

                    // The message is a JSON array: element 0 holds the updated live under "live",
                    // and element 1 holds the comment page under "comments".
                    JSONArray array = NBSJSONArrayInstrumentation.init(resp.message);
                    String liveParsed = array.getJSONObject(0).getString("live");
                    liveInfo = ApiJsonParser.JsonParser.fromJson(liveParsed, AppLive.class);
                    String commentsParsed = array.getJSONObject(1).getString("comments");
                    RepsAppLive2CommentBean commentBean = ApiJsonParser.JsonParser.fromJson(commentsParsed, RepsAppLive2CommentBean.class);
                    // The page is recorded only after both parts parse, so a malformed response
                    // leaves the page counter unchanged.
                    commentPage=page;
                    // On a first page the held bean is kept, or adopted if none was passed in, and
                    // only its list is replaced. Type 1 marks entries from the comment list, and
                    // type 2 marks those from the homework list.
                    if (commentBean.isFirstPage()) {
                        // first page
                        if (CommonLiveDetailPlaybackFragment.this.commentBean == null) {
                            CommonLiveDetailPlaybackFragment.this.commentBean = commentBean;
                        }
                        if (commentBean.list != null) {
                            for (AppLive2BaseCommentAndHomeworkBean bean : commentBean.list) {
                                bean.type = 1;
                            }
                            CommonLiveDetailPlaybackFragment.this.commentBean.list = commentBean.list;
                        }
                    } else {
                        // add to list
                        for (AppLive2BaseCommentAndHomeworkBean bean : commentBean.list) {
                            bean.type = 1;
                        }
                        CommonLiveDetailPlaybackFragment.this.commentBean.list.addAll(commentBean.list);
                    }
                    // The whole held list goes to the adapter, so the comments tab shows every
                    // page loaded so far.
                    adapter.setNewData(CommonLiveDetailPlaybackFragment.this.commentBean.list);
                    // Load-more stays enabled only while the response reports more pages.
                    adapter.setEnableLoadMore(commentBean.hasMore());
                }catch (JSONException e){
                    e.printStackTrace();
                }finally {
                    // finally also runs after a JSONException, so the spinner or load-more footer
                    // settles whether or not parsing worked.
                    if (page == 1) {
                        // refresh
                        if (refresh != null && refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    } else {
                        // loadmore
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                // A failed page 1 only stops the spinner and keeps the list as it was. A failed
                // load-more marks the footer failed and leaves the page counter unchanged, so the
                // next attempt asks for the same page.
                if (page == 1) {
                    // refresh
                    if (refresh != null) {
                        if (refresh.isRefreshing()) {
                            refresh.setRefreshing(false);
                        }
                    }
                } else {
                    // loadmore
                    adapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Homework counterpart of loadComments. It uses liveId, reads the page from "minihomeworks",
     * tags entries with type 2 and writes into the homeworkBean passed in the arguments.
     */
    private void loadHomeworks(final int page){
        LiveApi.getHomeworks(getActivity(), liveId, page, TAG, new ApiCallback() {
            @Override
            public void onSuccess(String code, ApiResp resp) {
                try {

                    JSONArray array = NBSJSONArrayInstrumentation.init(resp.message);
                    String liveParsed = array.getJSONObject(0).getString("live");
                    liveInfo = ApiJsonParser.JsonParser.fromJson(liveParsed, AppLive.class);
                    String homeworksParsed = array.getJSONObject(1).getString("minihomeworks");
                    // Homework pages are parsed into the comment response type, so isFirstPage and
                    // hasMore drive paging the same way for both tabs.
                    RepsAppLive2CommentBean homeworkbean = ApiJsonParser.JsonParser.fromJson(homeworksParsed, RepsAppLive2CommentBean.class);
                    homeworkPage=page;
                    // On a first page only the list inside homeworkBean is replaced. Unlike
                    // comments, the fetched bean itself is never adopted.
                    if (homeworkbean.isFirstPage()) {
                        // first page
                        if (homeworkbean.list != null) {
                            for (AppLive2BaseCommentAndHomeworkBean bean : homeworkbean.list) {
                                bean.type = 2;
                            }
                            CommonLiveDetailPlaybackFragment.this.homeworkBean.list = homeworkbean.list;
                        }
                    } else {
                        // add to list
                        for (AppLive2BaseCommentAndHomeworkBean bean : homeworkbean.list) {
                            bean.type = 2;
                        }
                        CommonLiveDetailPlaybackFragment.this.homeworkBean.list.addAll(homeworkbean.list);
                    }
                    adapter.setNewData(CommonLiveDetailPlaybackFragment.this.homeworkBean.list);
                    adapter.setEnableLoadMore(homeworkbean.hasMore());


                }catch (JSONException e){
                    e.printStackTrace();
                } finally {
                    // Settles the spinner or footer just as for comments, and this also runs when
                    // parsing failed.
                    if (page == 1) {
                        // refresh
                        refresh.setRefreshing(false);
                    } else {
                        // loadmore
                        adapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);
                if (page == 1) {
                    // refresh
                    refresh.setRefreshing(false);
                } else {
                    // loadmore
                    adapter.loadMoreFail();
                }
            }
        });

    }




    /**
     * Fills the header from liveInfo and decides which purchase and homework views are shown. It
     * runs in onCreateView and again in every onResume, so access, SVip and distribution state are
     * reapplied each time the page comes back.
     */
    private void bindLiveInfo() {

        headerHolder.tvLiveCommonTime.setText(liveInfo.live2_title);
        BaseApplication.imageLoader.a(liveInfo.live2_anchor_icon_url).a(R.mipmap.user_head).b(R.mipmap.user_head).a(headerHolder.imgLiveUserHead);
        headerHolder.tvLiveTeacherName.setText(liveInfo.live2_anchor_name);
        headerHolder.tvLiveTeacherLevel.setText(liveInfo.live2_anchor_intro);
        headerHolder.tvLiveTime.setText(getLiveTimeText());
        headerHolder.tvLiveLocation.setText(liveInfo.live2_at);
        headerHolder.tvLiveIntroduce.setText(liveInfo.live2_summary_content);

        // With access, the purchase bar, customer service and their companion views hide. The
        // homework tip, the homework button and the comment entry show, and layoutDoHomework stays
        // hidden until the homework tab is selected.
        if (LiveApi.hasAccess(liveInfo)){
            layoutLiveBuyVip.setVisibility(View.GONE);
            tvLessonCustomerService.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);

            headerHolder.tvDoHomeworkTips.setVisibility(View.VISIBLE);
            headerHolder.imageButtonLiveDoHomework.setVisibility(View.VISIBLE);
            headerHolder.layoutDoHomework.setVisibility(View.GONE);
            headerHolder.tvReplay.setVisibility(View.VISIBLE);
        } else {
            // Without access, no homework controls and no comment entry are shown. The purchase
            // bar appears only when isPLive() is false.
            headerHolder.tvDoHomeworkTips.setVisibility(View.GONE);
            headerHolder.imageButtonLiveDoHomework.setVisibility(View.GONE);
            headerHolder.layoutDoHomework.setVisibility(View.GONE);

            if (liveInfo.isPLive()){
                layoutLiveBuyVip.setVisibility(View.GONE);
                tvLessonCustomerService.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                layout.setVisibility(View.GONE);
            } else {
                layoutLiveBuyVip.setVisibility(View.VISIBLE);
                tvLessonCustomerService.setVisibility(View.VISIBLE);
                view.setVisibility(View.VISIBLE);
                layout.setVisibility(View.VISIBLE);
            }
            headerHolder.tvReplay.setVisibility(View.GONE);
        }


        // The price is prefixed with the currency sign, so a live2_sale_price of 99 shows as ￥99.
        tvLivePrice.setText(String.format("￥%s",liveInfo.live2_sale_price));

        // The header VIP entry shows only for users who are not SVip.
        if (UserManager.getInstance().getUser().isSVip()){
            headerHolder.layoutLiveBuyVip.setVisibility(View.GONE);
        }  else {
            headerHolder.layoutLiveBuyVip.setVisibility(View.VISIBLE);
        }

        // Distribution is only ever hidden; nothing in this fragment shows it again once hidden.
        if (AccountManager.getInstance().getAppConfig().isDistHide()){
            headerHolder.layoutLiveDistribution.setVisibility(View.GONE);
        }

        // The tip's string resource is a format that takes the anchor name.
        headerHolder.tvDoHomeworkTips.setText(String.format(getResources().getString(R.string.liveyoga_do_homework_tips), liveInfo.live2_anchor_name));
    }



    /**
     * Times are stored in seconds, and multiplying by 1000L gives milliseconds in long arithmetic.
     * With live2_expire_at at 0, only the full start date and time is returned. Otherwise the end
     * clock time follows a tilde, giving start~HH:mm:ss.
     */
    public String getLiveTimeText() {
        String startString = DateUtils.format(liveInfo.live2_start_at * 1000L, "yyyy年MM月dd日 HH:mm:ss");
        String endString = "";
        if (liveInfo.live2_expire_at != 0) {
            endString = DateUtils.format(liveInfo.live2_expire_at * 1000L, "HH:mm:ss");
            endString = "~" + endString;
        }
        return (startString + endString).trim();
    }

    /**
     * Tags both initial lists, then builds the adapter on the comment list because tab 0 is shown
     * first. When no comment bean was passed in, the adapter starts with null data.
     */
    private void initRecycler() {
        if (commentBean != null && commentBean.list != null) {
            for (AppLive2BaseCommentAndHomeworkBean bean : commentBean.list) {
                bean.type = 1;
            }
        }
        if (homeworkBean != null && homeworkBean.list != null) {
            for (AppLive2BaseCommentAndHomeworkBean bean : homeworkBean.list) {
                bean.type = 2;
            }
        }
        if (commentBean == null) {
            adapter = new CommonLiveAdapter(null);
        } else {
            adapter = new CommonLiveAdapter(commentBean.list);
        }
        adapter.b(headerView);
        adapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        adapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
        // Load-more asks for the page after the last one loaded on the selected tab. For example,
        // with commentPage at 2 the comments tab requests page 3.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                switch (headerHolder.tabLayout.getSelectedTabPosition()){
                    case 0:
                        loadComments(commentPage+1);
                        break;
                    case 1:
                        loadHomeworks(homeworkPage+1);
                        break;
                }
            }
        }, recycleCommonLive);
        recycleCommonLive.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleCommonLive.setAdapter(adapter);
    }

    /**
     * Routes every header, bottom-bar and sheet click into onClick, and makes this fragment the
     * tab listener. It must run after initTabs, which replaced dialogHolder.
     */
    private void bindListeners() {
        headerHolder.imgLiveInfoToggle.setOnClickListener(this);
        headerHolder.layoutLiveBuyVip.setOnClickListener(this);
        headerHolder.layoutLiveDistribution.setOnClickListener(this);
        headerHolder.tvReplay.setOnClickListener(this);
        headerHolder.layoutLiveBuyVip.setOnClickListener(this);
        headerHolder.tabLayout.a(this);
        headerHolder.imgBuyVip.setOnClickListener(this);
        layoutLiveBuyVip.setOnClickListener(this);

        textSendComment.setOnClickListener(this);
        headerHolder.imageButtonLiveDoHomework.setOnClickListener(this);
        textSendHomework.setOnClickListener(this);

        dialogHolder.tvLiveCommentDelete.setOnClickListener(this);
        dialogHolder.tvLiveCommentExit.setOnClickListener(this);
        dialogHolder.tvLiveCommentReply.setOnClickListener(this);
        dialogHolder.tvLiveCommentReport.setOnClickListener(this);

        tvLessonCustomerService.setOnClickListener(this);

    }

    /**
     * Handles taps on views inside a list row. The row's bean comes from the adapter's current
     * data at position, so it belongs to whichever tab is shown.
     */
    @Override
    public void onItemChildClick(final BaseQuickAdapter baseAdapter, View view, int position) {
        final AppLive2BaseCommentAndHomeworkBean item = (AppLive2BaseCommentAndHomeworkBean) baseAdapter.getData().get(position);
        switch (view.getId()) {
            case R.id.img_preview_live_comment_uer_head:
                // start userdetails page.
                UserDetailsActivity.start(getActivity(), item.user_id);
                break;
            // The more buttons record which entry the sheet acts on, comments in replyTarget and
            // homework in homeworkTarget, then open the sheet in the matching mode.
            case R.id.img_preview_comment_more:
                replyTarget = item;
                showMoreDialog(0);
                break;
            case R.id.img_preview_homework_more:
                homeworkTarget = item;
                showMoreDialog(1);
                break;
            // Deleting a homework entry first asks for confirmation. On success the entry is
            // removed from homeworkBean.list and from the adapter's data before the list is
            // redrawn.
            case R.id.tv_live_playback_homework_delete:
                // 作业-delete : show dialog
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity());
                deleteDialog.b("是否删除该微作业").a("是", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        LiveApi.deleteHomework(liveId, item.id, TAG, new ApiCallback() {
                            @Override
                            public void onSuccess(String code, ApiResp resp) {
                                homeworkBean.list.remove(item);
                                baseAdapter.getData().remove(item);
                                baseAdapter.notifyDataSetChanged();
                                showToast("删除成功");
                            }
                        });
                    }
                }).b("否", null);
                deleteDialog.c();
        }

    }

    /**
     * Type 0 sets up the sheet for replyTarget, and type 1 for homeworkTarget. For your own
     * comment only delete shows; for someone else's, report shows, plus reply when the user has
     * access. Homework entries get only report.
     */
    private void showMoreDialog(int type) {
        moreDialog.getWindow().setContentView(moreView);
        switch (type) {
            case 0:
                if (replyTarget.isMe()) {
                    // 自己-显示删除
                    dialogHolder.tvLiveCommentReport.setVisibility(View.GONE);
                    dialogHolder.tvLiveCommentReply.setVisibility(View.GONE);
                    dialogHolder.tvLiveCommentDelete.setVisibility(View.VISIBLE);
                } else {
                    // 他人-显示举报
                    dialogHolder.tvLiveCommentReport.setVisibility(View.VISIBLE);
                    dialogHolder.tvLiveCommentReply.setVisibility(View.GONE);
                    dialogHolder.tvLiveCommentDelete.setVisibility(View.GONE);

                    if (LiveApi.hasAccess(liveInfo)){
                        dialogHolder.tvLiveCommentReply.setVisibility(View.VISIBLE);
                    } else {
                        dialogHolder.tvLiveCommentReply.setVisibility(View.GONE);
                    }
                }
                break;
            case 1:
                dialogHolder.tvLiveCommentReport.setVisibility(View.VISIBLE);
                dialogHolder.tvLiveCommentDelete.setVisibility(View.GONE);
                dialogHolder.tvLiveCommentReply.setVisibility(View.GONE);
                break;
        }
        // 对话框从底部显示
        Window dialogWindow = moreDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 宽度全屏, 高度自适应布局
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Dialog dialog = moreDialog;
        if (!(dialog instanceof Dialog)) {
            dialog.show();
        } else {
            VdsAgent.showDialog(dialog);
        }
    }

    /**
     * Every path pairs the trace enter call with onClickEventExit; the early return for empty
     * comments calls exit itself before returning so the pair stays matched.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.image_share: // 分享
                new ShareDialog(getActivity(), new ShareActionListener(getActivity(), liveInfo.getLiveShareBean()));
                break;
            case R.id.lesson_customer_service:
                // Opens customer chat with a message formatted from the lesson title.
                CustomerServiceUtils.openChat(getActivity(), String.format(CustomerServiceUtils.LESSON_CONSULT_FORMAT, liveInfo.live2_title));
                break;

            case R.id.layout_live_buy_vip:
                // Sales data loads first. The buy dialog opens only if a response arrived and
                // liveInfo is set, and it is created with 5, the event type onEventMainThread
                // reacts to.
                SVipSalesManager.loadSales(this, new ApiCallbacks<SVipSalesResp>(this, SVipSalesResp.class) {
                    @Override
                    public void onResult(SVipSalesResp response) {
                        if (response != null) {
                            if (liveInfo !=null) {
                                BuyDialogFragment.newInstance(new BuyDialogFragment.BuyParams(liveInfo.live2_title,"购买后享有该直播永久观看权", String.valueOf(liveInfo.live2_sale_price)), response, 5).show(getActivity().getSupportFragmentManager(), "buy");
                            }
                        }
                    }
                });
                break;
            case R.id.text_send: // 发送评论

                //判断edittext是否为空,
                if (TextUtils.isEmpty(editComment.getText().toString())) {
                    showToast("请输入回复内容");
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                final String content = editComment.getText().toString();
                // A set replyTarget sends a reply to that entry; otherwise a new top-level comment
                // is posted.
                if (replyTarget != null) {
                    // 回复
                    final AppLive2BaseCommentAndHomeworkBean target = replyTarget;
                    LiveApi.replyComment(liveInfo.id+"",content,  replyTarget, TAG,new ApiCallback() {
                        @Override
                        protected void onSuccess(String code) {
                            showToast("评论成功");
                            long commentId = 0;

                            try {
                                // The response body carries the new entry's id; a missing or
                                // unparsable id leaves 0.
                                commentId = NBSJSONObjectInstrumentation.init(code).getLong("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // Only with a non-zero id is a local bean built from the current
                            // account and inserted at the top of the list, and the bar closed.
                            // With 0, the text stays in the field.
                            if (commentId != 0) {
                                AppLive2BaseCommentAndHomeworkBean replyBean = new AppLive2BaseCommentAndHomeworkBean();
                                replyBean.live2_id = liveInfo.id;
                                replyBean.id = commentId;
                                replyBean.live2_comment_content = content;
                                replyBean.live2_comment_create_at = System.currentTimeMillis() / 1000;

                                UserAccount account = UserManager.getInstance().getUser();
                                replyBean.user_id = account.id;
                                replyBean.nickname = account.nickname;
                                replyBean.u_icon_url = account.u_icon_url;
                                replyBean.coach_v_status = account.coach_v_status;
                                replyBean.is_svip = account.is_svip;
                                replyBean.has_been_svip = account.has_been_svip;

                                replyBean.live2_comment_reply_cmmid = target.id;
                                replyBean.userb_id = target.user_id;
                                replyBean.userb_nickname = target.nickname;
                                adapter.a(0, replyBean);

                                editComment.setText("");
                                layoutComment.setVisibility(View.GONE);
                                KeyboardUtils.hideKeyboardFrom(getActivity(), editComment);
                            }
                            // replyTarget is cleared after any successful reply, whether or not
                            // the entry could be inserted.
                            replyTarget = null;
                        }
                    });
                } else {
                    // 评论
                    LiveApi.addComment(liveInfo.id+"", content,  TAG, new ApiCallback() {
                        @Override
                        protected void onSuccess(String code) {
                            showToast("评论成功");
                            long commentId = 0;

                            try {
                                commentId = NBSJSONObjectInstrumentation.init(code).getLong("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (commentId != 0) {
                                AppLive2BaseCommentAndHomeworkBean replyBean = new AppLive2BaseCommentAndHomeworkBean();
                                replyBean.id = commentId;
                                replyBean.live2_id = liveInfo.id;
                                replyBean.live2_comment_content = content;
                                replyBean.live2_comment_create_at = System.currentTimeMillis() / 1000;

                                UserAccount account = UserManager.getInstance().getUser();
                                replyBean.user_id = account.id;
                                replyBean.nickname = account.nickname;
                                replyBean.u_icon_url = account.u_icon_url;
                                replyBean.coach_v_status = account.coach_v_status;
                                replyBean.is_svip = account.is_svip;
                                replyBean.has_been_svip = account.has_been_svip;

                                adapter.a(0, replyBean);

                                editComment.setText("");
                                layoutComment.setVisibility(View.GONE);
                                KeyboardUtils.hideKeyboardFrom(getActivity(), editComment);
                            }

                        }
                    });
                }

                break;


            case R.id.img_live_do_homework: // 做作业
                // Opening the homework bar closes the comment bar, so only one input bar is
                // visible.
                layoutComment.setVisibility(View.GONE);
                KeyboardUtils.showKeyboard(editHomework);
                layoutHomework.setVisibility(View.VISIBLE);
                break;
            case R.id.text_send_homework: // 提交作业



                final String homework = editHomework.getText().toString();
                // Homework needs at least 30 characters: 29 shows a toast and sends nothing, while
                // 30 submits.
                if (homework.length() >= 30) {


                    LiveApi.submitHomework(String.valueOf(liveId), homework, TAG, new ApiCallback() {
                        @Override
                        protected void onSuccess(String code) {
                            showToast("作业完成");
                            long commentId = 0;

                            try {
                                commentId = NBSJSONObjectInstrumentation.init(code).getLong("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // 成功以后--
                            AppLive2BaseCommentAndHomeworkBean replyBean = new AppLive2BaseCommentAndHomeworkBean();
                            // Only a positive id inserts the local entry, tagged type 2, and
                            // closes the bar. The share card opens after any successful submit.
                            if (commentId > 0) {
                                UserAccount account = UserManager.getInstance().getUser();
                                replyBean.type = 2;
                                replyBean.id = commentId;
                                replyBean.live2_mini_homework_content = homework;
                                replyBean.live2_mini_homework_create_at = System.currentTimeMillis() / 1000;
                                replyBean.nickname = account.nickname;
                                replyBean.u_icon_url = account.u_icon_url;
                                replyBean.has_been_svip = account.has_been_svip;
                                replyBean.is_svip = account.is_svip;
                                replyBean.user_id = account.id;

                                adapter.a(0, replyBean);

                                editHomework.setText("");
                                layoutHomework.setVisibility(View.GONE);
                                KeyboardUtils.hideKeyboardFrom(getActivity(), editHomework);
                            }

                            ShareCardAfterDoHomework.show(getActivity(), liveInfo, homework);
                        }
                    });

                } else {
                    showToast("字数不少于30");
                }

                break;

            case R.id.tv_edit_text:
                // The header's comment entry opens the bar for a new comment, clearing replyTarget
                // and hiding the homework bar.
                layoutComment.setVisibility(View.VISIBLE);
                KeyboardUtils.showKeyboard(editComment);
                layoutHomework.setVisibility(View.GONE);
                editComment.setHint("说点什么吧...");
                replyTarget = null;
                break;

            case R.id.img_buy_vip:
            case R.id.layout_live_buy_livevip:
                // Both VIP entries open the same VIP purchase screen.
                BuyVipActivity.start(getActivity());
                break;
            case R.id.layout_live_distribution:
                DistGuideActivity.start(getActivity());
                break;
            case R.id.img_live_info_toggle: // 信息-折叠-事件
                // Each tap flips infoState and the arrow icon, and shows or hides location and
                // introduction together.
                switch (infoState) {
                    case 1: // 下翻
                        infoState = 2;
                        headerHolder.imgLiveInfoToggle.setImageResource(R.drawable.ic_liveyoga_info_close);
                        headerHolder.tvLiveLocation.setVisibility(View.VISIBLE);
                        headerHolder.tvLiveIntroduce.setVisibility(View.VISIBLE);
                        break;
                    case 2: // 上拉
                        infoState = 1;
                        headerHolder.imgLiveInfoToggle.setImageResource(R.drawable.ic_liveyoga_info_open);
                        headerHolder.tvLiveLocation.setVisibility(View.GONE);
                        headerHolder.tvLiveIntroduce.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.tv_live_comment_reply: // 回复
                // 弹出评论栏
                moreDialog.dismiss();
                layoutComment.setVisibility(View.VISIBLE);
                // replyTarget was set when the sheet opened from the comment's more button, so the
                // hint names that comment's author.
                editComment.setHint("回复：" + replyTarget.nickname);
                // The keyboard is requested 300 ms later, after the dialog is dismissed and the
                // bar made visible.
                editComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(editComment);
                    }
                }, 300);
                break;
            case R.id.tv_live_comment_report: // 举报
                // report api
                moreDialog.dismiss();
                // Which entry is reported depends on the selected tab: comments use liveInfo.id
                // and replyTarget, and homework uses liveId and homeworkTarget.
                switch (headerHolder.tabLayout.getSelectedTabPosition()){
                    case 0:
                        LiveApi.reportComment(liveInfo.id+"", replyTarget.id+"", TAG, new ApiCallback() {
                            @Override
                            protected void onSuccess(String code) {
                                showToast("举报成功");
                            }
                        });
                        break;

                    case 1:
                        LiveApi.reportHomework(liveId+"", homeworkTarget.id+"", TAG, new ApiCallback() {
                            @Override
                            protected void onSuccess(String code) {
                                showToast("举报成功");
                            }
                        });
                        break;
                }


                break;
            case R.id.tv_live_comment_exit: // 退出
                moreDialog.dismiss();
                break;
            case R.id.tv_live_comment_delete: // 删除
                // 弹出提示框,删除(api)
                AlertDialog.Builder deleteDialog = new AlertDialog.Builder(getActivity());
                deleteDialog.b("是否删除该评论").a("是", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        // The sheet closes once deletion is confirmed. replyTarget is read when
                        // the response arrives, to remove the entry from commentBean.list and the
                        // adapter's data.
                        moreDialog.dismiss();

                        LiveApi.deleteComment(liveInfo.id+"", replyTarget.id+"", TAG,new ApiCallback() {
                            @Override
                            protected void onSuccess(String code) {
                                showToast("删除成功");
                                commentBean.list.remove(replyTarget);
                                adapter.getData().remove(replyTarget);
                                adapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).b("否", null);
                deleteDialog.c();
                break;



        }

        NBSEventTraceEngine.onClickEventExit();

    }

    /**
     * EventBus calls this on the main thread for each posted BuyElseEvent. Only type 5, the type
     * given to the buy dialog, starts payment. Without an svip choice it pays with order type 3
     * for this lesson's id; otherwise it pays with order type 1 for the chosen svip's id.
     */
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type == 5) {
            int orderType;
            long goodsId;
            if (event.svip == null) {
                orderType = 3;
                goodsId = liveInfo.id;
            } else {
                orderType = 1;
                goodsId = event.svip.id;
            }
            PaymentManager.pay(orderType, goodsId,this,getContext(),this);
        }
    }

    /**
     * A tab change closes both input bars and the keyboard, shows the matching entry control and
     * swaps the adapter to that tab's list. The comment entry shows on tab 0 and the homework row
     * on tab 1, each only with access.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        layoutHomework.setVisibility(View.GONE);
        layoutComment.setVisibility(View.GONE);
        KeyboardUtils.hideKeyboard(getActivity());
        switch (position) {
            case 0: // 0 is评论
                if (LiveApi.hasAccess(liveInfo)) {
                    headerHolder.tvReplay.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.tvReplay.setVisibility(View.GONE);
                }
                headerHolder.layoutDoHomework.setVisibility(View.GONE);
                adapter.setNewData(commentBean == null ? null : commentBean.list);
                break;

            case 1: // 1 is作业
                headerHolder.tvReplay.setVisibility(View.GONE);
                if (LiveApi.hasAccess(liveInfo)) {
                    headerHolder.layoutDoHomework.setVisibility(View.VISIBLE);
                } else {
                    headerHolder.layoutDoHomework.setVisibility(View.GONE);
                }
                adapter.setNewData(homeworkBean.list);
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Cancels requests tagged TAG before the views are unbound, then ends the event subscription.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        HttpClient.getInstance().cancelTag(TAG);
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Row taps matter only on the comments tab. Your own comment opens the bar for a new comment,
     * and someone else's opens it as a reply to that entry. Homework rows ignore taps.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
        AppLive2BaseCommentAndHomeworkBean bean = (AppLive2BaseCommentAndHomeworkBean) baseAdapter.getData().get(position);
        switch (headerHolder.tabLayout.getSelectedTabPosition()) {
            case 0: // 点击评论
                if (bean.isMe()) {
                    // 点击自己  --- 回复
                    layoutComment.setVisibility(View.VISIBLE);
                    KeyboardUtils.showKeyboard(editComment);
                    layoutHomework.setVisibility(View.GONE);
                    editComment.setHint("说点什么吧...");
                    replyTarget = null;
                } else {
                    // 点击他人 -- 回复
                    replyTarget = bean;
                    layoutComment.setVisibility(View.VISIBLE);
                    editComment.setHint("回复：" + replyTarget.nickname);
                    editComment.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(editComment);
                        }
                    }, 300);
                }


                break;
            case 1: // 点击作业----- 什么都不做
                break;
            default:
                break;
        }
    }

    /**
     * Reapplies header state each time the page returns to the foreground, since loads may have
     * replaced liveInfo.
     */
    @Override
    public void onResume() {
        super.onResume();
        bindLiveInfo();
    }

    /**
     * Holds the header views; ButterKnife fills the fields from the inflated header layout.
     */
    static class ViewHolder_header {
        @BindView(R.id.tv_live_common_time)
        TextView tvLiveCommonTime;
        @BindView(R.id.img_live_user_head)
        CircleImageView imgLiveUserHead;
        @BindView(R.id.tv_live_teacher_name)
        TextView tvLiveTeacherName;
        @BindView(R.id.tv_live_teacher_level)
        TextView tvLiveTeacherLevel;
        @BindView(R.id.tv_live_time)
        TextView tvLiveTime;
        @BindView(R.id.tv_live_location)
        TextView tvLiveLocation;
        @BindView(R.id.tv_live_introduce)
        TextView tvLiveIntroduce;
        @BindView(R.id.layout_live_info)
        RelativeLayout layoutLiveInfo;
        @BindView(R.id.img_live_info_toggle)
        ImageView imgLiveInfoToggle;
        @BindView(R.id.layout_live_distribution)
        RelativeLayout layoutLiveDistribution;
        @BindView(R.id.img_buy_vip)
        ImageView imgBuyVip;
        @BindView(R.id.layout_live_buy_livevip)
        RelativeLayout layoutLiveBuyVip;
        @BindView(R.id.tv_edit_text)
        TextView tvReplay;
        @BindView(R.id.tablayout)
        TabLayout tabLayout;
        @BindView(R.id.layout_live_do_homework)
        LinearLayout layoutDoHomework;
        @BindView(R.id.tv_do_homework_tips)
        TextView tvDoHomeworkTips;
        @BindView(R.id.img_live_do_homework)
        ImageButton imageButtonLiveDoHomework;

        /**
         * After binding, places the introduction icon, wrapped in IconDrawable, at the left of the
         * introduction text.
         */
        ViewHolder_header(View view) {
            ButterKnife.bind(this, view);
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_liveyoga_introduce);
            IconDrawable iconDrawable = new IconDrawable(drawable);

            // Must set bounds for IconDrawable to be rendered
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            iconDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

            // Set the drawable
            tvLiveIntroduce.setCompoundDrawables(iconDrawable, null, null, null);
        }
    }

    /**
     * Holds the four action views of the more-actions sheet; showMoreDialog decides which are
     * visible and onClick handles their taps.
     */
    static class ViewHolder_dialog {
        @BindView(R.id.tv_live_comment_reply)
        TextView tvLiveCommentReply;
        @BindView(R.id.tv_live_comment_report)
        TextView tvLiveCommentReport;
        @BindView(R.id.tv_live_comment_delete)
        TextView tvLiveCommentDelete;
        @BindView(R.id.tv_live_comment_exit)
        TextView tvLiveCommentExit;

        ViewHolder_dialog(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
