/*
 * Shows the detail page of a live session: a header with session info, booking, VIP and
 * distribution controls sits above a paged comment list, and a hidden bottom box is used to write
 * comments. onCreate keeps a fixed order. readIntent fills appLive, commentBean and distMarketing,
 * initViews inflates the header and builds headerHolder, bindData fills the header, initRecycler
 * attaches the adapter, and then listeners are wired, so each step relies on fields set by the
 * ones before it. The replyTarget field is shared state: row taps and the more-options sheet set
 * it, the send button reads it to choose between a reply and a top-level comment, and several
 * paths clear it. Bus events raise needRefresh, which onRestart consumes to reload the live.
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
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.events.ConfirmDialog;
import com.lanvonia.lanvonia.events.LiveUpdateEvent;
import com.lanvonia.lanvonia.events.VipStatusEvent;
import com.lanvonia.lanvonia.manager.PaymentManager;
import com.lanvonia.lanvonia.manager.SVipSalesManager;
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
import com.lanvonia.lanvonia.wake.liveyoga.live.adapter.CommentListAdapter;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;
import com.lanvonia.lanvonia.wake.mine.dist.DistGuideActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementing the adapter's item and child click listeners lets comment-row taps come straight
 * back into this activity, where they set replyTarget.
 */
public class CommonLiveDetailPreviewActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.recycle_common_live)
    RecyclerView recycleCommonLive;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.edit)
    EditText editComment;
    @BindView(R.id.text_send)
    TextView textSend;
    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;
    @BindView(R.id.layout_live_buy_vip)
    LinearLayout layoutLiveBuyVip;
    @BindView(R.id.tv_plive_detail_price)
    TextView tvLivePrice;
    @BindView(R.id.lesson_customer_service)
    TextView tvCustomerService;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.img_live_detail_toppic)
    ImageView imgLiveDetailTopPic;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_plive_dist_share)
    TextView tvDistShare;

    /**
     * Built in initViews. bindData, bindClickListeners and the click cases all dereference it, so
     * they must run after initViews.
     */
    private ViewHolder_header headerHolder;

    private CommentListAdapter commentAdapter;

    /**
     * 顶部view
     */
    private View topView;
    /**
     * Read from the intent at first and replaced with a freshly parsed copy after every successful
     * loadComments, so later handlers see the newest server data.
     */
    private AppLive appLive;
    private RepsAppLive2CommentBean commentBean;
    /**
     * 目标回复的评论
     */
    private AppLive2BaseCommentAndHomeworkBean replyTarget;
    /**
     * The info toggle treats 1 as location and introduction hidden and 2 as shown. Each tap flips
     * between the two, and any other value makes the tap do nothing.
     */
    private int infoState = 1;
    /**
     * One builder is shared by the book and cancel-booking dialogs. Each case resets the message
     * and both buttons before show, so a button left by the previous dialog does not carry over.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * Raised by bus events while the page may be in the background. onRestart reads it and clears
     * it, so several events in a row still cause only one reload.
     */
    private boolean needRefresh = false;//是否需要重新请求数据
    /** 当前页码 */
    private int currentPage = 1;
    private DistMarketing distMarketing;

    /**
     * The extra keys must match those read in readIntent, and the values are read back with
     * getSerializableExtra, so all three must be Serializable. distMarketing may be null, which
     * only hides the distribution share button.
     */
    public static void start(Context context, AppLive appLive, RepsAppLive2CommentBean commentBean, DistMarketing distMarketing) {
        Intent intent = new Intent(context, CommonLiveDetailPreviewActivity.class);
        intent.putExtra("appLive", appLive);
        intent.putExtra("commentBean", commentBean);
        intent.putExtra("distributionMarketingLink", distMarketing);
        context.startActivity(intent);
    }

    /**
     * Every request from this page is sent with this tag, so onDestroy can cancel all of them in
     * one call.
     */
    public static String tag = CommonLiveDetailPreviewActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window flags are set before setContentView so the layout is built full screen from
        // the start.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_common_live_detail_preview);
        ButterKnife.bind(this);
        // readIntent must come first: bindData reads appLive and initRecycler reads
        // commentBean.list, and a null extra would fail there.
        readIntent();
        initViews();
        bindData();
        initRecycler();
        bindClickListeners(); // bind最晚
        // Registered after every view is ready and unregistered in onDestroy, so the event
        // handlers, which read appLive, run only while the page exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.image_share:
                // The share dialog is built from the current appLive, which loadComments may have
                // refreshed since the page opened.
                new ShareDialog(this, new ShareActionListener(this, appLive.getLiveShareBean()));
                break;
            case R.id.tv_plive_dist_share:
                //跳转分享Activity
                CommonLiveShareActivity.start(this, appLive, distMarketing);
                break;
            case R.id.img_buy_vip1:
            case R.id.layout_live_buy_livevip:
            case R.id.img_buy_vip:
                BuyVipActivity.start(this);
                break;
            case R.id.lesson_customer_service:
                CustomerServiceUtils.contact(this, String.format(CustomerServiceUtils.CUSTOMER_SERVICE_FORMAT, appLive.live2_title));
                break;
            case R.id.layout_live_buy_vip:
                // Sale info is fetched first, and the buy sheet opens only if both the response
                // and appLive are present. The 3 passed here is the same type value that
                // onEventMainThread(BuyElseEvent) reacts to.
                SVipSalesManager.loadSales(this, new ApiCallbacks<SVipSalesResp>(this, SVipSalesResp.class) {
                    @Override
                    public void onResult(SVipSalesResp resp) {
                        if (resp != null && appLive != null) {
                            BuyDialogFragment.newInstance(new BuyDialogFragment.BuyParams(appLive.live2_title, "购买后享有该直播永久观看权", String.valueOf(appLive.live2_sale_price)), resp, 3)
                                    .show(getSupportFragmentManager(), "buy");
                        }
                    }
                });
                break;
            case R.id.text_send:
                // The text watcher already disables send on empty text; this check still stops an
                // empty post from being sent.
                if (TextUtils.isEmpty(editComment.getText().toString())) {//评论为空;
                    showToast("请输入回复内容");
                    break;
                }
                // The text is copied into a final local now because the callback runs later, after
                // the box may have been edited or cleared.
                final String content = editComment.getText().toString();
                // A non-null replyTarget sends a reply to that comment. Otherwise the text is
                // posted as a top-level comment on the live.
                if (replyTarget != null) {//二级评论
                    LiveApi.replyComment(String.valueOf(appLive.id), content, replyTarget, tag, new ApiCallback() {
                        @Override
                        protected void onSuccess(String data) {
                            showToast("评论成功");
                            long id = 0;
                            try {
                                // The new comment id is read from the response JSON. If parsing
                                // fails, id stays 0 and the local insert below is skipped, though
                                // the success toast has already shown.
                                id = NBSJSONObjectInstrumentation.init(data).getLong("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // replyTarget is checked again because dismissing the box while the
                            // request is in flight clears it. In that case the reply is not
                            // inserted locally.
                            if (id != 0l && replyTarget != null) {
                                AppLive2BaseCommentAndHomeworkBean newComment = new AppLive2BaseCommentAndHomeworkBean();
                                newComment.live2_id = appLive.id;
                                newComment.id = id;
                                newComment.live2_comment_content = content;
                                // Stored in seconds, as the division by 1000 gives, the same unit
                                // formatLiveTime expects for its server times.
                                newComment.live2_comment_create_at = System.currentTimeMillis() / 1000;
                                UserAccount account = UserManager.getInstance().getAccount();
                                newComment.user_id = account.id;
                                newComment.nickname = account.nickname;
                                newComment.u_icon_url = account.u_icon_url;
                                newComment.coach_v_status = account.coach_v_status;
                                newComment.is_svip = account.is_svip;
                                newComment.has_been_svip = account.has_been_svip;
                                // These three fields link the reply to the comment it answers and
                                // to that comment's author, taken from replyTarget.
                                newComment.live2_comment_reply_cmmid = replyTarget.id;
                                newComment.userb_id = replyTarget.user_id;
                                newComment.userb_nickname = replyTarget.nickname;
                                // Inserting at data index 0 shows the new comment at the top of
                                // the list, under the header, without another request.
                                commentAdapter.addData(0, newComment);
                                editComment.setText("");
                                layoutComment.setVisibility(View.GONE);
                                KeyboardUtils.hideKeyboard(CommonLiveDetailPreviewActivity.this, editComment);
                            }
                            // Cleared whether or not the insert happened, so the next send
                            // defaults to a top-level comment.
                            replyTarget = null;
                        }
                    });
                } else {//一级评论
                    LiveApi.postComment(String.valueOf(appLive.id), content, tag, new ApiCallback() {
                        @Override
                        protected void onSuccess(String data) {
                            showToast("评论成功");
                            long id = 0;
                            try {
                                id = NBSJSONObjectInstrumentation.init(data).getLong("id");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The same local insert as for replies, without the reply-link fields,
                            // and done only when the server returned a non-zero id.
                            if (id != 0l) {
                                AppLive2BaseCommentAndHomeworkBean newComment = new AppLive2BaseCommentAndHomeworkBean();
                                newComment.id = id;
                                newComment.live2_id = appLive.id;
                                newComment.live2_comment_content = content;
                                newComment.live2_comment_create_at = System.currentTimeMillis() / 1000;
                                UserAccount account = UserManager.getInstance().getAccount();
                                newComment.user_id = account.id;
                                newComment.nickname = account.nickname;
                                newComment.u_icon_url = account.u_icon_url;
                                newComment.coach_v_status = account.coach_v_status;
                                newComment.is_svip = account.is_svip;
                                newComment.has_been_svip = account.has_been_svip;
                                commentAdapter.addData(0, newComment);
                                editComment.setText("");
                                layoutComment.setVisibility(View.GONE);
                                KeyboardUtils.hideKeyboard(CommonLiveDetailPreviewActivity.this, editComment);
                            }
                        }
                    });
                }
                break;
            case R.id.img_live_common_booked:
                // Cancel flow: the user confirms first, then the request is sent. Only on success
                // is the saved booked state removed and the icons swapped to show the book button
                // again.
                alertBuilder.setMessage("这么棒的直播确定要取消预约吗？");
                alertBuilder.setPositiveButton("不预约了", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LiveApi.cancelBook(CommonLiveDetailPreviewActivity.this, String.valueOf(appLive.id), tag, new ApiCallback() {
                            @Override
                            protected void onSuccess(String data) {
                                LiveApi.removeBooked(appLive.id);
                                headerHolder.imgLiveCommonUNbook.setVisibility(View.VISIBLE);
                                headerHolder.imgLiveCommonBooked.setVisibility(View.GONE);
                                EventBus.getDefault().post(new ConfirmDialog());
                            }
                        });
                    }
                });
                alertBuilder.setNegativeButton("容我想想", null);
                alertBuilder.show();
                break;
            case R.id.img_live_common_UNbook:
                // Book flow: the message is shown before the request is sent, and pressing the
                // positive button triggers the booking.
                alertBuilder.setMessage("您已成功预约此直播，开播后我们会发消息通知您");
                alertBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        LiveApi.book(CommonLiveDetailPreviewActivity.this, String.valueOf(appLive.id), tag, new ApiCallback() {
                            @Override
                            protected void onSuccess(String data) {
                                // The booked id is saved through LiveApi so bindData on a later
                                // visit shows the booked icon through LiveApi.isBooked.
                                LiveApi.saveBooked(appLive.id);
                                headerHolder.imgLiveCommonUNbook.setVisibility(View.GONE);
                                headerHolder.imgLiveCommonBooked.setVisibility(View.VISIBLE);
                                EventBus.getDefault().post(new ConfirmDialog());
                            }
                        });
                    }
                });
                // Clears the negative button that the cancel case may have left on the shared
                // builder, so this dialog has only one button.
                alertBuilder.setNegativeButton(null, null);
                alertBuilder.show();
                break;
            case R.id.img_live_info_toggle:
                // State 1 expands the section and state 2 collapses it. The icon is swapped so it
                // always points to the next action.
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
                DistGuideActivity.start(this);
                break;
            // Tapping the header's reply entry opens the box for a new top-level comment, so any
            // earlier reply target is dropped.
            case R.id.tv_edit_text:
                //显示评论布局
                layoutComment.setVisibility(View.VISIBLE);
                //弹出键盘
                KeyboardUtils.showKeyboard(editComment);
                //设置提示文字
                editComment.setHint("说点什么吧...");
                //清空操作的评论Bean
                replyTarget = null;
                break;
        }
    }

    /**
     * Handles purchase choices of type 3. With no svip in the event, it pays for this live, with
     * payType 3 and the live id. Otherwise it buys the svip product, with payType 1 and that
     * product's id. For example, an event with svip id 7 calls pay(1, 7, ...).
     */
    public void onEventMainThread(BuyElseEvent event) {
        if (event.type == 3) {
            long id = 0;
            int payType = 3;
            if (event.svip == null) {
                id = appLive.id;
            } else {
                id = event.svip.id;
                payType = 1;
            }
            PaymentManager.pay(payType, id, this, this, this);
        }
    }

    /**
     * 初始化控件及头部view
     */
    private void initViews() {
        // Pull-to-refresh always reloads page 1, and loadComments then stops the spinner.
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadComments(1);
            }
        });
        layoutComment.setVisibility(View.GONE);
        // Tapping the open box dismisses it and throws away both the draft and the reply target,
        // so a later send can't reply to a stale comment.
        layoutComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.hideSoftInput(CommonLiveDetailPreviewActivity.this);
                layoutComment.setVisibility(View.GONE);
                replyTarget = null;
                editComment.setText("");
            }
        });
        editComment.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // Send is enabled only while there is text, so both empty and cleared input
                // disable it.
                textSend.setEnabled(!TextUtils.isEmpty(s.toString()));
            }
        });
        // Inflated with no parent because the adapter adds it as its header view in initRecycler.
        topView = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_common_detail_preview_topview, null);
        headerHolder = new ViewHolder_header(topView);
        alertBuilder = new AlertDialog.Builder(this);
    }

    private void initRecycler() {
        // The first page of comments comes from the intent's commentBean, so the list shows
        // without a network call on open.
        commentAdapter = new CommentListAdapter(R.layout.item_liveyoga_common_detail_preview, commentBean.list);
        //添加头部view
        commentAdapter.addHeaderView(topView);
        commentAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        commentAdapter.setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) this);
        // Load-more requests the page after the last one loaded. loadComments then calls
        // loadMoreComplete or loadMoreFail to end the request.
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadComments(currentPage + 1);
            }
        }, recycleCommonLive);
        recycleCommonLive.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recycleCommonLive.setAdapter(commentAdapter);
    }

    /**
     * 已知intent中传递的数据，绑定数据到view中
     */
    private void bindData() {
        headerHolder.tvLiveCommonTime.setText(appLive.live2_title);
        // The avatar is loaded only when a URL is present. Otherwise the view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(appLive.live2_anchor_icon_url)) {
            BaseApplication.imageLoader.load(appLive.live2_anchor_icon_url)
                    .placeholder(R.mipmap.user_head)
                    .error(R.mipmap.user_head)
                    .into(headerHolder.imgLiveUserHead);
        }
        if (!TextUtils.isEmpty(appLive.live2_detail_top_pic_url)) {
            BaseApplication.imageLoader.load(appLive.live2_detail_top_pic_url)
                    .placeholder(R.drawable.ic_liveyoga_detail_place_hold)
                    .error(R.drawable.ic_liveyoga_detail_place_hold)
                    .into(imgLiveDetailTopPic);
        }
        headerHolder.tvLiveTeacherName.setText(appLive.live2_anchor_name);
        headerHolder.tvLiveTeacherLevel.setText(appLive.live2_anchor_intro);
        headerHolder.tvLiveTime.setText(formatLiveTime());
        headerHolder.tvLiveLocation.setText(appLive.live2_at);
        headerHolder.tvLiveIntroduce.setText(appLive.live2_summary_content);
        // With access to the live, the purchase bar, customer service entry and their container
        // are hidden. Without access, all of them are shown.
        if (LiveApi.hasAccess(appLive)) {
            layoutLiveBuyVip.setVisibility(View.GONE);
            tvCustomerService.setVisibility(View.GONE);
            layout.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
        } else {
            layoutLiveBuyVip.setVisibility(View.VISIBLE);
            tvCustomerService.setVisibility(View.VISIBLE);
            layout.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        }
        //  设置价格
        tvLivePrice.setText(String.format("￥%s", appLive.live2_sale_price));
        //如果是svip，隐藏livevip购买按钮
        if (UserManager.getInstance().getAccount().isSVip())
            headerHolder.layoutLiveBuyVip.setVisibility(View.GONE);
        else headerHolder.layoutLiveBuyVip.setVisibility(View.VISIBLE);
        //切换分销按钮
        if (AccountManager.getInstance().getSettings().isDistHide()) {
            headerHolder.layoutLiveDistribution.setVisibility(View.GONE);
        } else headerHolder.layoutLiveDistribution.setVisibility(View.VISIBLE);
        //显示隐藏分销分享按钮
        if (!AccountManager.getInstance().getSettings().isDistHide() && distMarketing != null) {
            tvDistShare.setText("分享有赏");
            tvDistShare.setVisibility(View.VISIBLE);
            imageShare.setVisibility(View.GONE);
        } else {
            tvDistShare.setVisibility(View.GONE);
            imageShare.setVisibility(View.VISIBLE);
        }
        //是否为预告,预约按钮
        if (appLive.isPreview()) {
            //判断是否预约
            boolean isBooked = LiveApi.isBooked(appLive.id);
            if (isBooked) {
                headerHolder.imgLiveCommonBooked.setVisibility(View.VISIBLE);
                headerHolder.imgLiveCommonUNbook.setVisibility(View.GONE);
            } else {
                headerHolder.imgLiveCommonBooked.setVisibility(View.GONE);
                headerHolder.imgLiveCommonUNbook.setVisibility(View.VISIBLE);
            }
        } else {
            headerHolder.imgLiveCommonBooked.setVisibility(View.GONE);
            headerHolder.imgLiveCommonUNbook.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open comment box and leaves the page only when the box is already
        // hidden. The draft text and reply target are kept.
        if (layoutComment.getVisibility() == View.VISIBLE) {
            layoutComment.setVisibility(View.GONE);
        } else {
            super.onBackPressed();

        }
    }

    private void readIntent() {
        // A missing extra comes back as null. appLive and commentBean are dereferenced later,
        // while distMarketing may be null.
        appLive = (AppLive) getIntent().getSerializableExtra("appLive");
        commentBean = (RepsAppLive2CommentBean) getIntent().getSerializableExtra("commentBean");
        distMarketing = (DistMarketing) getIntent().getSerializableExtra("distributionMarketingLink");
    }

    private void bindClickListeners() {
        // Header views are registered here because they live in topView, which the activity-level
        // view binding did not cover.
        headerHolder.imgLiveCommonUNbook.setOnClickListener(this);
        headerHolder.imgLiveCommonBooked.setOnClickListener(this);
        headerHolder.imgLiveInfoToggle.setOnClickListener(this);
        headerHolder.layoutLiveBuyVip.setOnClickListener(this);
        headerHolder.layoutLiveDistribution.setOnClickListener(this);
        headerHolder.tvReplay.setOnClickListener(this);
        headerHolder.layoutLiveBuyVip.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        imageShare.setOnClickListener(this);
        layoutLiveBuyVip.setOnClickListener(this);
        textSend.setOnClickListener(this);
        tvDistShare.setOnClickListener(this);
        tvCustomerService.setOnClickListener(this);
    }

    /**
     * 加载评论数据
     */
    public void loadComments(final int pagerNumber) {
        // The response message is a JSON array. Element 0 holds the "live" object and element 1
        // holds the "comments" page. appLive is replaced before the comments are applied, so
        // header-driven actions use the fresh data.
        LiveApi.loadLiveDetail(this, appLive.id, pagerNumber, tag, new ApiCallback() {
            @Override
            public void onSuccess(String data, ApiResp resp) {
                try {
                    JSONArray array = NBSJSONArrayInstrumentation.init(resp.message);
                    JSONObject json = array.getJSONObject(0);
                    String liveJson = json.getString("live");
                    appLive = ApiJsonParser.DEFAULT.parse(liveJson, AppLive.class);

                    String commentsJson = array.getJSONObject(1).getString("comments");
                    RepsAppLive2CommentBean commentBean = ApiJsonParser.DEFAULT.parse(commentsJson, RepsAppLive2CommentBean.class);
                    //设置当前页码
                    currentPage = pagerNumber;
                    // A first page with no rows leaves the current rows in place, so a refresh
                    // that returns nothing does not empty the list.
                    if (commentBean.isFirstPage()) {//如果是第一页
                        if (commentBean.list != null && commentBean.list.size() > 0)
                            commentAdapter.setNewData(commentBean.list);
                    } else {
                        commentAdapter.addData(commentBean.list);
                    }
                    // The page's hasMore flag turns load-more on or off. On the last page,
                    // scrolling stops requesting further pages.
                    commentAdapter.setEnableLoadMore(commentBean.hasMore());
                } catch (JSONException e) {
                    e.printStackTrace();
                } finally {
                    // The finally block stops the right spinner even when parsing throws: the
                    // refresh indicator for page 1, or the load-more footer for later pages.
                    if (pagerNumber == 1) {
                        refresh.setRefreshing(false);
                    } else {
                        commentAdapter.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (pagerNumber == 1) {
                    refresh.setRefreshing(false);
                } else {
                    commentAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * adapter中view的点击事件(头像 ,查看更多)
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child tap sets replyTarget, so tapping an avatar also replaces the current reply
        // target. The index is into the adapter's data list.
        replyTarget = (AppLive2BaseCommentAndHomeworkBean) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.img_preview_live_comment_uer_head://用户头像
                UserDetailsActivity.start(this, replyTarget.user_id);
                break;
            case R.id.img_preview_comment_more://查看更多
                showCommentMoreDialog();
                break;
        }
    }

    /**
     * 查看评论更多功能的弹出框（回复，举报，删除，退出）
     */
    private void showCommentMoreDialog() {
        // Bottom sheet of comment actions. For your own comment it offers delete and exit; for
        // someone else's it offers reply, report and exit.
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_liveyoga_comment_more_function, null, false);
        dialog.getWindow().setContentView(contentView);
        TextView tvReply = (TextView) contentView.findViewById(R.id.tv_live_comment_reply);
        TextView tvReport = (TextView) contentView.findViewById(R.id.tv_live_comment_report);
        TextView tvExit = (TextView) contentView.findViewById(R.id.tv_live_comment_exit);
        TextView tvDeleteComment = (TextView) contentView.findViewById(R.id.tv_live_comment_delete);
        //设置是否可见
        if (replyTarget.isMe()) {//如果是自己的评论
            tvReport.setVisibility(View.GONE);
            tvReply.setVisibility(View.GONE);
        } else {//别人的评论
            tvDeleteComment.setVisibility(View.GONE);
        }
        //设置点击事件
        tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reply keeps replyTarget as set by the child click, so the next send becomes a
                // reply to this comment.
                dialog.dismiss();
                //显示评论布局
                layoutComment.setVisibility(View.VISIBLE);
                //设置提示文字
                editComment.setHint("回复：" + replyTarget.nickname);
                //延迟弹出键盘
                editComment.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(editComment);
                    }
                }, 300);
            }
        });
        //举报
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Report sends the live id and comment id. Nothing on the page changes beyond the
                // toast.
                LiveApi.reportComment(String.valueOf(appLive.id), String.valueOf(replyTarget.id), tag,
                        new ApiCallback() {
                            @Override
                            protected void onSuccess(String data) {
                                showToast("举报成功");
                            }
                        });
            }
        });
        //删除
        tvDeleteComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(CommonLiveDetailPreviewActivity.this);
                alert.setMessage("是否删除该评论").setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        //关闭查看更多弹出框
                        dialog.dismiss();
                        //发送删除评论请求
                        final AppLive2BaseCommentAndHomeworkBean deleteTarget = replyTarget;
                        LiveApi.deleteComment(String.valueOf(appLive.id), String.valueOf(deleteTarget.id),
                                tag, new ApiCallback() {
                                    @Override
                                    protected void onSuccess(String data) {
                                        // Removes the comment from the adapter's data and
                                        // refreshes the whole list. Nothing is reloaded from the
                                        // server.
                                        commentAdapter.getData().remove(deleteTarget);
                                        commentAdapter.notifyDataSetChanged();//更新adapter
                                    }
                                });
                    }
                }).setNegativeButton("否", null);
                alert.show();
            }
        });
        //退出
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //设置展示效果
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    /**
     * 格式化直播时间字符串。如果没有结束时间，也就没有~和结束时间
     */
    public String formatLiveTime() {
        // Server times are in seconds, so they are multiplied by 1000L to get milliseconds. With
        // live2_expire_at equal to 0 only the start date and time are shown. Otherwise "~" and the
        // end time in HH:mm:ss are added after it. trim drops stray spaces at either end.
        return (DateUtils.format(appLive.live2_start_at * 1000L, "yyyy年MM月dd日 HH:mm:ss") +
                (appLive.live2_expire_at == 0L ? "" : ("~" + DateUtils.format(appLive.live2_expire_at * 1000L, "HH:mm:ss")))
        ).trim();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops pending callbacks from touching views after the page is gone. It
        // is balanced with the unregister below.
        HttpClient.getInstance().cancel((Object) tag);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 点击回复评论
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLive2BaseCommentAndHomeworkBean commentBean = (AppLive2BaseCommentAndHomeworkBean) adapter.getData().get(position);
        // Tapping someone else's comment starts a reply to it. Tapping your own opens the box for
        // a new top-level comment instead.
        if (!commentBean.isMe()) {//不是自己评论，回复评论
            replyTarget = commentBean;
            //展示评论布局
            layoutComment.setVisibility(View.VISIBLE);
            //设置提示回复
            editComment.setHint("回复：" + replyTarget.nickname);
            //弹出键盘
            editComment.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils.showKeyboard(editComment);
                }
            }, 300);
        } else {//点击自己的评论，发表评论
            //显示评论布局
            layoutComment.setVisibility(View.VISIBLE);
            //弹出键盘
            KeyboardUtils.showKeyboard(editComment);
            //设置提示文字
            editComment.setHint("说点什么吧...");
            //清空操作的评论Bean
            replyTarget = null;
        }
    }

    /**
     * Only updates for the live shown here raise the refresh flag. Updates for other lives are
     * ignored.
     */
    public void onEventMainThread(LiveUpdateEvent event) {
        if (event.live.id == appLive.id)
            needRefresh = true;
    }

    /**
     * Any change in VIP status can change access and pricing, so it always marks the page for a
     * reload.
     */
    public void onEventMainThread(VipStatusEvent event) {
        needRefresh = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The flag is cleared before reloading so the next restart does not reload again unless a
        // new event has arrived.
        if (needRefresh) {
            needRefresh = false;
            LiveApi.reloadLive(appLive, this, tag);
        }
    }

    /**
     * View holder for the header inflated in initViews. Its fields are filled by the binding class
     * when the constructor runs.
     */
    static class ViewHolder_header {
        @BindView(R.id.tv_live_common_time)
        TextView tvLiveCommonTime;
        @BindView(R.id.img_live_common_booked)
        ImageView imgLiveCommonBooked;
        @BindView(R.id.img_live_common_UNbook)
        ImageView imgLiveCommonUNbook;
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

        ViewHolder_header(View view) {
            ButterKnife.bind(this, view);
            // The introduction icon is wrapped in IconDrawable and set as the text's left
            // drawable. setCompoundDrawables uses the bounds as given, so both drawables get the
            // intrinsic size first.
            Drawable drawable = ContextCompat.getDrawable(view.getContext(), R.drawable.ic_liveyoga_introduce);
            IconDrawable iconDrawable = new IconDrawable(drawable);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            iconDrawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvLiveIntroduce.setCompoundDrawables(iconDrawable, null, null, null);
        }
    }
}
