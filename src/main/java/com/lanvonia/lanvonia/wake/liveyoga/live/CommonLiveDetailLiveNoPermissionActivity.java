/*
 * Shows a live session's detail: a header with title, host, time, place and summary sits above a
 * paged list of homework comments, with buy, VIP, share and customer-service entries around it.
 * onCreate reads the live, the first homework page and optional marketing data from the intent,
 * inflates the header, fills it from the live, builds the list adapter and routes the buttons to
 * onClick. Pull-to-refresh and load-more both go through loadLiveDetail, which replaces the live
 * field and fills or extends the adapter. EventBus events either start a payment or set
 * needReload, which onRestart acts on by reopening the detail and finishing.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.session.AccountManager;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.events.LiveUpdateEvent;
import com.lanvonia.lanvonia.events.VipStatusEvent;
import com.lanvonia.lanvonia.manager.PaymentManager;
import com.lanvonia.lanvonia.manager.SVipSalesManager;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.manager.api.ApiCallbacks;
import com.lanvonia.lanvonia.manager.api.ApiJsonParser;
import com.lanvonia.lanvonia.utils.CustomerServiceUtils;
import com.lanvonia.lanvonia.utils.DateUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.IconDrawable;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.buy.BuyDialogFragment;
import com.lanvonia.lanvonia.wake.buy.BuyElseEvent;
import com.lanvonia.lanvonia.wake.buy.SVipSalesResp;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApi;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive2BaseCommentAndHomeworkBean;
import com.lanvonia.lanvonia.wake.liveyoga.bean.resp.RepsAppLive2MiniHomeWork;
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.LiveHomeworkAdapter;
import com.lanvonia.lanvonia.wake.mine.dist.DistGuideActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

import de.greenrobot.event.EventBus;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

//无权限观看的直播详情
@NBSInstrumented
public class CommonLiveDetailLiveNoPermissionActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Passed as the request tag to every LiveApi call made here.
     */
    public static String TAG = CommonLiveDetailLiveNoPermissionActivity.class.getSimpleName();

    /**
     * Keys for the three intent extras written by start and read back by loadIntentExtras.
     */
    private static final String APP_LIVE = "appLive";
    private static final String DATE_MINI_HOME_WORK = "dateMiniHomeWork";
    private static final String DIST = "distributionMarketingLink";
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.img_buy_vip1)
    ImageView imgBuyLiveVip;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.tvLivePrice)
    TextView tvLivePrice;
    /**
     * First homework page handed in by start; used only to seed the adapter in initHomeworkList,
     * while later pages go straight into the adapter.
     */
    private RepsAppLive2MiniHomeWork homework;
    /**
     * Replaced by each successful loadLiveDetail response, so onClick, the payment handler and
     * onRestart see the latest copy rather than the intent's.
     */
    private AppLive live;
    /**
     * In state 1 a toggle click shows location and summary and moves to 2; in state 2 a click
     * hides them and moves back to 1.
     */
    private int infoState = 1;
    @BindView(R.id.recycleCommonLive)
    RecyclerView recycleCommonLive;
    private View headerView;
    private ViewHolder_header headerHolder;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    private LiveHomeworkAdapter homeworkAdapter;
    /**
     * Page number of the last successful loadLiveDetail; it stays 0 until one succeeds, and
     * load-more asks for currentPage + 1.
     */
    private int currentPage;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_plive_dist_share)
    TextView tvDistShare;
    /**
     * Optional; when null the plain share icon is shown instead of tvDistShare, and it is
     * forwarded as is to CommonLiveShareActivity.
     */
    private DistMarketing distMarketing;
    @BindView(R.id.lesson_customer_service)
    TextView tvLessonCustomerService;
    @BindView(R.id.img_live_detail_top_pic)
    ImageView imgLiveDetailTopPic;
    /**
     * Bottom purchase bar bound to layout_live_buy_vip; it is separate from the header holder's
     * layoutLiveBuyVip, which is bound to layout_live_buy_livevip and opens the VIP page instead.
     */
    @BindView(R.id.layout_live_buy_vip)
    LinearLayout layoutLiveBuyVip;

    /**
     * Packs the live, its first homework page and the optional marketing data as extras and starts
     * this screen from the given context.
     */
    public static void start(Context context, AppLive live, RepsAppLive2MiniHomeWork homework, DistMarketing marketing) {

        Intent intent = new Intent(context, CommonLiveDetailLiveNoPermissionActivity.class);
        intent.putExtra(APP_LIVE, live);
        intent.putExtra(DATE_MINI_HOME_WORK, homework);
        intent.putExtra(DIST, marketing);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_live_detail_live_no_permission);
        // Binds the activity's @BindView fields; the header views belong to a separately inflated
        // layout and are bound by ViewHolder_header.
        ButterKnife.bind(this);
        // Order matters: live must be loaded before bindLiveInfo, headerView and headerHolder must
        // exist before bindLiveInfo, initHomeworkList and bindClickListeners use them, and
        // homework must be loaded before initHomeworkList.
        loadIntentExtras();
        initHeader();
        bindLiveInfo();
        initHomeworkList();
        bindClickListeners();
    }

    private void loadIntentExtras() {

        live = (AppLive) getIntent().getSerializableExtra(APP_LIVE);
        homework = (RepsAppLive2MiniHomeWork) getIntent().getSerializableExtra(DATE_MINI_HOME_WORK);
        distMarketing = (DistMarketing) getIntent().getSerializableExtra(DIST);
    }

    private void initHeader() {

        // Inflated without a parent and later passed to the adapter in initHomeworkList rather
        // than added to the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_common_detail_live_no_permission_topview, null);
        headerHolder = new ViewHolder_header(headerView);
        refresh.setColorSchemeResources(R.color.appgreen);
        // Pull-to-refresh always reloads page 1; the spinner is stopped in loadLiveDetail's
        // finally block or in onError.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLiveDetail(1);
            }
        });
        // Registers for the onEventMainThread handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    /**
     * Fetches one page of the live's detail. The response message is a JSON array whose element 0
     * holds a live object and element 1 a homework page under minihomeworks. Whether the data
     * replaces or extends the list follows the response's isFirstPage, while the page argument
     * only decides which loading indicator is ended.
     */
    private void loadLiveDetail(final int page) {
        LiveApi.getLiveDetail(this, live.id, page, TAG, new ApiCallback() {
            @Override
            public void onSuccess(String msg, ApiResp success) {

                try {
                    JSONArray jsonArray = NBSJSONArrayInstrumentation.init(success.message);
                    String liveValue = jsonArray.getJSONObject(0).getString("live");
                    // Overwrites the live field with the server's copy.
                    live = ApiJsonParser.INSTANCE.fromJson(liveValue, AppLive.class);
                    String homeworkValue = jsonArray.getJSONObject(1).getString("minihomeworks");
                    RepsAppLive2MiniHomeWork clonedHomwork = ApiJsonParser.INSTANCE.fromJson(homeworkValue, RepsAppLive2MiniHomeWork.class);
                    // Recorded before the list is updated so the next load-more asks for page + 1;
                    // for example, after page 2 loads, the next request is for page 3.
                    currentPage = page;
                    // A first page with a null list leaves the current rows in place.
                    if (clonedHomwork.isFirstPage()) {
                        if (clonedHomwork.list != null) {
                            homeworkAdapter.setNewData(clonedHomwork.list);
                        }
                    } else {
                        homeworkAdapter.addData((Collection) clonedHomwork.list);
                    }
                    // Turns load-more on or off from the response's hasMore.
                    homeworkAdapter.setEnableLoadMore(clonedHomwork.hasMore());
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // Runs after both success and JSONException: page 1 stops the swipe spinner,
                    // and any other page ends the load-more footer.
                    if (page == 1) {
                        refresh.setRefreshing(false);
                    } else {
                        homeworkAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (page == 1) {
                    refresh.setRefreshing(false);
                } else {
                    homeworkAdapter.loadMoreFail();
                }
            }
        });
    }


    /**
     * Fills the header and bottom bar from live and from the current user and account; called once
     * from onCreate.
     */
    private void bindLiveInfo() {
        // The title goes into the view named for the time; the actual time range is set from
        // formatLiveTime below.
        headerHolder.tvLiveCommonTime.setText(live.live2_title);
        // 用户头像
        if (!TextUtils.isEmpty(live.live2_anchor_icon_url))
            BaseApplication.imageLoader.a(live.live2_anchor_icon_url)
                    .a(R.mipmap.user_head)
                    .b(R.mipmap.user_head)
                    .a(headerHolder.imgLiveUserHead);
        // Like the avatar above, the top picture is requested only when its URL is non-empty;
        // otherwise the view keeps what the layout gives it.
        if (!TextUtils.isEmpty(live.live2_detail_top_pic_url)) {
            BaseApplication.imageLoader.a(live.live2_detail_top_pic_url)
                    .a(R.drawable.ic_liveyoga_detail_place_hold)
                    .b(R.drawable.ic_liveyoga_detail_place_hold)
                    .a(imgLiveDetailTopPic);
        }

        headerHolder.tvLiveTeacherName.setText(live.live2_anchor_name);
        headerHolder.tvLiveTeacherLevel.setText(live.live2_anchor_intro);
        headerHolder.tvLiveTime.setText(formatLiveTime());
        // 直播地点
        headerHolder.tvLiveLocation.setText(live.live2_at);
        // 直播简介
        headerHolder.tvLiveIntroduce.setText(live.live2_summary_content);
        // With permission, all four purchase-area views (bar, customer-service link, layout and
        // view) are hidden; without it, all four are shown.
        if (LiveApi.hasPermission(live)) {
            layoutLiveBuyVip.setVisibility(View.GONE);
            tvLessonCustomerService.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutLiveBuyVip.setVisibility(View.VISIBLE);
            tvLessonCustomerService.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        // %s uses the price's string form, prefixed with ￥.
        tvLivePrice.setText(String.format("￥%s",live.live2_sale_price));
        // SVip users see neither VIP purchase entry: the header one and the bottom image are
        // hidden together.
        if (UserManager.getInstance().getUser().isSVip()) {
            headerHolder.layoutLiveBuyVip.setVisibility(View.GONE);
            imgBuyLiveVip.setVisibility(View.GONE);
        } else {
            headerHolder.layoutLiveBuyVip.setVisibility(View.VISIBLE);
            imgBuyLiveVip.setVisibility(View.VISIBLE);
        }

        // The header distribution entry follows isDistHide alone.
        if (AccountManager.getInstance().getAccount().isDistHide()) {
            headerHolder.layoutLiveDistribution.setVisibility(View.GONE);
        } else {
            headerHolder.layoutLiveDistribution.setVisibility(View.VISIBLE);
        }
        // Exactly one of tvDistShare and imageShare is visible: the text needs distribution not
        // hidden and marketing data present; otherwise the share icon is used.
        if (!AccountManager.getInstance().getAccount().isDistHide() && distMarketing != null) {
            tvDistShare.setText("分享有赏");
            tvDistShare.setVisibility(View.VISIBLE);
            imageShare.setVisibility(View.GONE);
        } else {
            tvDistShare.setVisibility(View.GONE);
            imageShare.setVisibility(View.VISIBLE);
        }
    }

    private void initHomeworkList() {

        // Starts from the homework list passed through the intent.
        homeworkAdapter = new LiveHomeworkAdapter(R.layout.item_liveyoga_common_detail_live_no_permission_homework, homework.list);
        homeworkAdapter.b(headerView);
        // Load-more asks for the page after currentPage; results and indicator handling go through
        // loadLiveDetail.
        homeworkAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadLiveDetail(currentPage + 1);
            }
        }, recycleCommonLive);
        // Child clicks inside rows go to onItemChildClick.
        homeworkAdapter.setOnItemChildClickListener(this);
        recycleCommonLive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleCommonLive.setAdapter(homeworkAdapter);
    }

    private void bindClickListeners() {
        // Every clickable view, in the header and in the activity layout, reports to this
        // activity's onClick, which dispatches on view id.
        headerHolder.imgLiveInfoToggle.setOnClickListener(this);
        headerHolder.layoutLiveBuyVip.setOnClickListener(this);
        headerHolder.layoutLiveDistribution.setOnClickListener(this);
        headerHolder.layoutLiveBuyVip.setOnClickListener(this);
        headerHolder.imgBuyVip.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        layoutLiveBuyVip.setOnClickListener(this);
        imgBuyLiveVip.setOnClickListener(this);
        tvDistShare.setOnClickListener(this);
        tvLessonCustomerService.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this, v);
        // Each case matches one of the ids registered in bindClickListeners; any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.left_button:

                finish();
                break;
            case R.id.image_share:
                // Builds the share dialog with the live's share bean.
                new ShareDialog(this, new ShareActionListener(this, live.getLiveShareBean()));
                break;

            case R.id.tv_plive_dist_share:
                // Distribution sharing passes the live and marketing data on to
                // CommonLiveShareActivity.
                CommonLiveShareActivity.start(this, live, distMarketing);
                break;
            // The bottom VIP image and the header's VIP image and VIP layout all open the VIP
            // purchase page.
            case R.id.img_buy_vip1:
            case R.id.layout_live_buy_livevip:
            case R.id.img_buy_vip:
                BuyVipActivity.start(this);
                break;
            case R.id.lesson_customer_service:
                // Opens a customer-service chat with a message built from LIVE_CONSULT_FORMAT and
                // the live's title.
                CustomerServiceUtils.openChat(this, String.format(CustomerServiceUtils.LIVE_CONSULT_FORMAT, live.live2_title));
                break;
            // The bottom purchase bar first loads SVip sales data, then shows the buy dialog with
            // the live's title, price and a fixed caption; the dialog is skipped if the response
            // or live is null. The 6 passed here is the value onEventMainThread(BuyElseEvent)
            // checks for.
            case R.id.layout_live_buy_vip:
                SVipSalesManager.loadSVipSales(this, new ApiCallbacks<SVipSalesResp>(this, SVipSalesResp.class) {
                    @Override
                    public void onResult(SVipSalesResp resp) {
                        if (resp != null && live != null) {
                            BuyDialogFragment.BuyParams buyParams = new BuyDialogFragment.BuyParams(
                                    live.live2_title,
                                    "购买后享有该直播永久观看权",
                                    String.valueOf(live.live2_sale_price));
                            BuyDialogFragment.newInstance(buyParams, resp, 6).show(getSupportFragmentManager(), "buy");
                        }
                    }
                });
                break;
            case R.id.img_live_info_toggle:
                // Any infoState other than 1 or 2 is left unchanged.
                switch (infoState) {
                    case 1:
                        infoState = 2;
                        headerHolder.imgLiveInfoToggle.setImageResource(R.drawable.ic_liveyoga_info_close);
                        headerHolder.tvLiveLocation.setVisibility(View.VISIBLE);
                        headerHolder.tvLiveIntroduce.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        infoState = 1;
                        headerHolder.imgLiveInfoToggle.setImageResource(R.drawable.ic_liveyoga_info_open);
                        headerHolder.tvLiveLocation.setVisibility(View.GONE);
                        headerHolder.tvLiveIntroduce.setVisibility(View.GONE);
                        break;
                }
                break;
            case R.id.layout_live_distribution:
                // The header distribution entry opens the distribution guide.
                DistGuideActivity.start(this);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Only events with type 6 start a payment. Without an svip in the event, the live itself is
     * paid for with type 3 and live.id; with one, type 1 and the svip's id are used.
     */
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type == 6) {
            int type;
            long prodId;
            if (event.svip == null) {
                type = 3;
                prodId = live.id;
            } else {
                type = 1;
                prodId = event.svip.id;
            }

            PaymentManager.pay(type, prodId, this, this, this);
        }
    }

    /**
     * Builds the start time, plus '~' and the end time when live2_expire_at is non-zero. Both
     * fields are multiplied by 1000L in long arithmetic before formatting; with expire_at 0 the
     * result is only the full start date and time, otherwise the start is followed by ~HH:mm:ss of
     * the end. trim removes any surrounding whitespace.
     */
    public String formatLiveTime() {

        return (DateUtils.format(live.live2_start_at * 1000L
                , "yyyy年MM月dd日 HH:mm:ss")
                + (live.live2_expire_at == 0L ? "" : "~" + (DateUtils.format(live.live2_expire_at * 1000L
                , "HH:mm:ss")))).trim();
    }

    /**
     * position indexes adapter.getData() directly, and the item is cast to
     * AppLive2BaseCommentAndHomeworkBean.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        final AppLive2BaseCommentAndHomeworkBean bean = (AppLive2BaseCommentAndHomeworkBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.img_preview_homework_more:

                showMoreMenu(bean);
                break;
            case R.id.tv_live_playback_homework_delete:
                // Removes the row from the adapter's list only; no server request is made here,
                // unlike the confirmed delete in showMoreMenu.
                adapter.getData().remove(bean);
                adapter.notifyDataSetChanged();
                break;
        }

    }

    //显示更多评论拦
    private void showMoreMenu(final AppLive2BaseCommentAndHomeworkBean bean) {
        // Bottom action sheet for a single comment. Reply and delete are hidden before the
        // own-comment check runs, and the user's own comments lose report and show delete.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        // Inflated without a parent and set as the dialog's window content.
        View view = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_comment_more_function, null, false);
        dialog.getWindow().setContentView(view);

        TextView tv_reply = (TextView) view.findViewById(R.id.tv_live_comment_reply);
        TextView tv_report = (TextView) view.findViewById(R.id.tv_live_comment_report);
        TextView tv_exit = (TextView) view.findViewById(R.id.tv_live_comment_exit);
        TextView tv_delete = (TextView) view.findViewById(R.id.tv_live_comment_delete);
        tv_delete.setVisibility(View.GONE);
        tv_reply.setVisibility(View.GONE);

        if (bean.isMe()) {
            tv_delete.setVisibility(View.VISIBLE);
            tv_report.setVisibility(View.GONE);
            tv_reply.setVisibility(View.GONE);
        }

        tv_report.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                // The sheet is closed first, then the report is sent with the live id and comment
                // id as strings; a toast appears only on success.
                LiveApi.reportComment(String.valueOf(live.id), String.valueOf(bean.id), TAG, new ApiCallback() {
                    @Override
                    protected void onSuccess(String msg) {
                        CommonLiveDetailLiveNoPermissionActivity.this.showToast("举报成功");
                    }
                });
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_delete.setOnClickListener(new View.OnClickListener() {
            //删除本人回复回答的评论
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // Asks for confirmation before deleting; on confirm the sheet is dismissed and the
                // server delete runs, and the row is removed from the adapter only when the
                // request succeeds.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        CommonLiveDetailLiveNoPermissionActivity.this);
                builder.b("是否删除该评论").a("是", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialogInterface, int which) {
                        VdsAgent.onClick(this, dialogInterface, which);
                        dialog.dismiss();
                        LiveApi.deleteComment(String.valueOf(live.id), String.valueOf(bean.id), TAG, new ApiCallback() {
                            @Override
                            protected void onSuccess(String msg) {

                                // Removes the bean by equality from the adapter's list and redraws
                                // all rows.
                                homeworkAdapter.getData().remove(bean);
                                homeworkAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                }).b("否", null);

                builder.c();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        tv_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                VdsAgent.onClick(this, v);
                // Closes the sheet without sending any request.
                dialog.dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Anchors the sheet to the bottom at full width and content height.
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        VdsAgent.showDialog(dialog);
    }

    /**
     * Holds the header views from headerView; ButterKnife.bind fills the fields through the
     * matching ViewBinding class, and the constructor adds the summary icon.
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

        ViewHolder_header(View view) {
            ButterKnife.bind(this, view);
            // setCompoundDrawables draws a drawable only within its bounds, so both the icon and
            // its wrapper get the intrinsic size of ic_liveyoga_introduce before being set on the
            // left of tvLiveIntroduce.
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_liveyoga_introduce);
            IconDrawable iconDrawable = new IconDrawable(drawable);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            iconDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvLiveIntroduce.setCompoundDrawables(iconDrawable, null, null, null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initHeader.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Marks for reload only when the update concerns the live shown here, compared by id.
     */
    public void onEventMainThread(LiveUpdateEvent event) {
        if (event.live.id == live.id) {
            needReload = true;
        }
    }

    /**
     * Set by the LiveUpdateEvent and VipStatusEvent handlers and consumed by onRestart.
     */
    private boolean needReload = false;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Cleared before acting so several events cause one reload; the detail is reopened through
        // LiveApi.openLiveDetail with the current live, and this screen finishes instead of
        // updating in place.
        if (needReload) {
            needReload = false;
            LiveApi.openLiveDetail(live, this, TAG);
            finish();
        }
    }

    /**
     * Any VIP status change marks the screen for reload, whatever the live.
     */
    public void onEventMainThread(VipStatusEvent event) {
        needReload = true;
    }

}
