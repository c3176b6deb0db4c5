/*
 * Drives a screen for one series of daily video items: a player fragment on top, then the current
 * item's title, date, play count, labels, HTML introduction and recommendations, a horizontal item
 * list with a full-list slide-up panel, a paged tips panel and a paged comment list. Startup runs
 * onCreate, then initViews, which builds the presenter and adapters and asks for the detail.
 * showDailyInfo then fetches the item list if none is held, and showDailyList fills both item
 * adapters from the same dailyList. Tapping an item calls playDaily, which loads the definitions
 * and comments and asks for a play URL; onQualitySelected later marks the item current and binds
 * the stream. Replies and new comments share one bottom dialog, whose target is chosen by
 * isReplying, replyToId, parentComment and replyComment, set just before showCommentDialog runs.
 */
package com.lanvonia.lanvonia.wake.everydayidea.activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.pelvador.uilibs.util.ActivityUtils;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaAllMuluListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaMuluListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaPinglunListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaTieshiListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.adapter.EveryDayideaTuijianListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailySimpleVO;
import com.lanvonia.lanvonia.wake.everydayidea.bean.DailyTipVO;
import com.lanvonia.lanvonia.wake.everydayidea.bean.EveryDayideaInfoBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.EveryDayideaTuijianBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetDailyListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetDailyTipListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetUserCommentListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.PositionContentVOListBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.everydayidea.fragment.EveryDayideaWatchPlayFragment;
import com.lanvonia.lanvonia.wake.everydayidea.model.DayIdeaHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 小贴士详情页
 */
public class EveryDayIdeaClassDetailActivity extends BaseActivity implements ObservableScrollview.ScrollViewListener, TextWatcher {

    @BindView(R.id.img_down)
    ImageView imgDown;
    @BindView(R.id.tieshi_footer)
    View tieshiFooter;
    @BindView(R.id.recycle_tieshi)
    RecyclerView recycleTieshi;
    @BindView(R.id.line_tieshi)
    LinearLayout linetieshi;
    @BindView(R.id.ll2)
    RelativeLayout ll2;
    @BindView(R.id.img_mulu_down)
    ImageView imgMuluDown;
    @BindView(R.id.recycle_all_mulu)
    RecyclerView recycleAllMulu;
    @BindView(R.id.line_mulu_all_detail)
    RelativeLayout lineMuluAllDetail;
    @BindView(R.id.transaction_one)
    View transactionOne;
    @BindView(R.id.transaction_two)
    View transactionTwo;
    @BindView(R.id.rl2send)
    RelativeLayout rl2send;
    @BindView(R.id.rl1)
    RelativeLayout rl1;
    @BindView(R.id.te_pinglun_title_size)
    TextView tePinglunTitleSize;
    @BindView(R.id.recycle_pinlun)
    RecyclerView recyclePinlun;
    @BindView(R.id.footer)
    View footer;
    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.line_all)
    LinearLayout lineAll;
    @BindView(R.id.line_all_detail)
    LinearLayout lineAllDetail;
    @BindView(R.id.te_date)
    TextView teDate;
    @BindView(R.id.te_start_num)
    TextView teStartNum;
    @BindView(R.id.te_title)
    TextView teTitle;
    @BindView(R.id.line_tag)
    LinearLayout lineTag;
    @BindView(R.id.te_jianjie)
    TextView teJianjie;
    @BindView(R.id.img_jianjie)
    ImageView imgJianjie;
    @BindView(R.id.rl_jianjie)
    RelativeLayout rlJianjie;
    @BindView(R.id.scro_all_detail)
    ObservableScrollview scroAllDetail;
    @BindView(R.id.te_all_jianjie)
    TextView teAlljianjie;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;
    @BindView(R.id.te_pinlun_size)
    TextView tePinlunSize;
    @BindView(R.id.te_xiaotie_shi)
    TextView teXiaotieShi;
    @BindView(R.id.te_seeall)
    TextView teSeeall;
    @BindView(R.id.pull_refresh_all)
    RecyclerRefreshLayout pullRefreshall;
    @BindView(R.id.rl_all)
    public RelativeLayout rlAll;
    @BindView(R.id.recycle_mulu)
    RecyclerView recycleMulu;
    @BindView(R.id.te_jianjie_title)
    TextView teJianjieTitle;
    @BindView(R.id.te_jianjie_detail)
    TextView teJianjieDetail;
    @BindView(R.id.line_tuijian)
    LinearLayout lineTuijian;
    @BindView(R.id.recycle_tuijian)
    RecyclerView recycleTuijian;
    @BindView(R.id.contentVideo)
    FrameLayout contentVideo;
    /**
     * Kept in step with rlAll's visibility by showRlAll and hideRlAll.
     */
    public boolean rlAllHidden;
    /**
     * Set to true once onQualitySelected has bound a stream to the player fragment.
     */
    public boolean playStarted;
    /**
     * The video container's height before onFullScreen switched it to MATCH_PARENT; onSmallScreen
     * puts it back.
     */
    private int smallVideoHeight;
    /**
     * Index in dailyList of the item flagged current. It changes only in onQualitySelected, when a
     * play URL arrives, not when the item is tapped.
     */
    public int currentIndex = 0;
    /**
     * 0 until an item is played. onEventMainThread ignores share events while it is 0, and
     * playDaily returns early when asked to play the id that is already current.
     */
    public int currentDailyId = 0;
    private Dialog commentDialog;        // 发表评论抽屉
    private EditText commentEdit;
    private TextView wordCountText;      // 字数限制提示
    private boolean isReplying;          // 是否回复评论/回复
    /**
     * Id sent to submitComment as the reply target. The non-reply branch of showCommentDialog and
     * the dialog's dismiss listener both reset it to 0, which posts a top-level comment.
     */
    private int replyToId;               // 被回复的评论Id
    /**
     * Adapter position that onCommentAdded refreshes after a reply succeeds.
     */
    private int replyPosition;
    private String replyToName;
    private int commentType = 2;         // 评论类型 1:勾选  2:未勾选
    private ClassDetailRequest presenter;
    private Context activityContext;

    /**
     * Definition names of currentDaily, in playInfoList order. switchQuality reads it by index and
     * pickDefinition searches it by value.
     */
    private List<String> qualityList = new ArrayList<>();

    private EveryDayideaWatchPlayFragment playerFragment;
    private List<DailySimpleVO> dailyList = new ArrayList<>();
    private EveryDayideaMuluListAdapter muluAdapter;
    private EveryDayideaPinglunListAdapter commentAdapter;
    private EveryDayideaTieshiListAdapter tipAdapter;
    private EveryDayideaTuijianListAdapter recommendAdapter;
    private LinearLayoutManager muluLayoutManager;
    private EveryDayideaAllMuluListAdapter allMuluAdapter;
    private LinearLayoutManager commentLayoutManager;
    /**
     * The item whose video is playing; switchQuality reads its videoId.
     */
    private DailySimpleVO currentDaily;
    private EveryDayideaInfoBean detailInfo;

    /**
     * Holds only the most recent tip page, because showTipList replaces it with each response.
     */
    private List<DailyTipVO> tipList;                                 // 小贴士列表
    /**
     * Replaced by each comment page response, so it holds the last page fetched, not everything
     * shown. The te_pinlun_size click handler tests it for emptiness.
     */
    private List<UserCommentVO> commentList = new ArrayList<>();      // 评论列表
    private List<EveryDayideaTuijianBean> recommendList = new ArrayList<>();

    /**
     * showDailyList sets both item adapters only while this is 1.
     */
    private int dailyPage = 1;
    private int tipPage = 1;
    /**
     * Page size passed with every tip request.
     */
    private int tipPageSize = 5;
    /**
     * 1-based page for loadComments, ten comments per page. At 1 the response replaces the adapter
     * data and the refresh spinner is stopped; higher pages append.
     */
    private int commentPage = 1;
    private int commentTotal;
    /**
     * Set when replying inside a thread through the adapter's onReply. onCommentAdded then updates
     * only this comment's reply count.
     */
    private UserCommentVO parentComment;    // 父评论对象
    /**
     * Set when replying directly to a top-level comment. onCommentAdded then replaces this
     * comment's child list and count with the server's.
     */
    private UserCommentVO replyComment;

    /**
     * Text typed for a top-level comment, restored when the dialog reopens in comment mode.
     */
    private String draftComment = "";       // 草稿评论内容
    /**
     * Text typed for a reply, restored only when the next reply targets the same id (lastReplyId).
     */
    private String draftReply = "";         // 草稿回复内容
    private int lastReplyId;                // 上一次回复的评论Id
    private BottomMenuDialog<String> optionDialog;
    private ShareBean shareBean;

    /**
     * Whether the comment behind the open CommentPopup is the user's own; passed to the popup so
     * it can offer delete or report.
     */
    private boolean isOwnComment = true;                     // 是否是自己的评论
    private CommentPopup commentActionPopup;                 // 点击评论项时弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_every_day_idea_class_detail);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        activityContext = this;
        // Binding must come before initViews and initUploadManager, which use the bound views
        // straight away.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy. Registration lets onEventMainThread receive
        // DayIdeaHolder events.
        EventBus.getDefault().register(this);
        initViews();
        initUploadManager();
    }

    private void initViews() {
        presenter = new ClassDetailRequest(this);
        LayoutInflater.from(this).inflate(R.layout.recycleview_load_more_layout, null);
        // The player fragment is placed in the contentVideo container. Callbacks such as
        // onFullScreen and onSmallScreen resize that container.
        playerFragment = EveryDayideaWatchPlayFragment.newInstance();
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), playerFragment, R.id.contentVideo);

        RefreshLayoutHelper.setup(this, pullRefreshall);
        muluAdapter = new EveryDayideaMuluListAdapter(R.layout.everydayidea_mulu_listitem);
        commentAdapter = new EveryDayideaPinglunListAdapter(R.layout.everydayidea_pinglun_item);
        tipAdapter = new EveryDayideaTieshiListAdapter(R.layout.everydayidea_xiaotieshi_listitem);
        recommendAdapter = new EveryDayideaTuijianListAdapter(R.layout.everydayidea_tuijian_listitem);
        allMuluAdapter = new EveryDayideaAllMuluListAdapter(R.layout.everydayidea_muluall_listitem);

        commentLayoutManager = new LinearLayoutManager(this);
        muluLayoutManager = new LinearLayoutManager(this);
        muluLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(this);
        recommendLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Item and recommendation lists scroll horizontally; comments, tips and the full item
        // panel scroll vertically.
        recyclePinlun.setLayoutManager(commentLayoutManager);
        recyclePinlun.setAdapter(commentAdapter);
        commentAdapter.setShowReplies(true);
        recycleMulu.setLayoutManager(muluLayoutManager);
        recycleMulu.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleMulu.setAdapter(muluAdapter);
        recycleTieshi.setLayoutManager(new LinearLayoutManager(this));
        recycleTieshi.setAdapter(tipAdapter);
        recycleAllMulu.setLayoutManager(new LinearLayoutManager(this));
        recycleAllMulu.addItemDecoration(new ListSpaceItemDecoration(true, 7));
        recycleAllMulu.setAdapter(allMuluAdapter);
        recycleTuijian.setLayoutManager(recommendLayoutManager);
        recycleTuijian.addItemDecoration(new ListSpaceItemDecoration(false, 5));
        recycleTuijian.setAdapter(recommendAdapter);


        // Starts the load chain; the detail response reaches showDailyInfo. Pull-to-refresh calls
        // the same method with true.
        presenter.loadDetail(false);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initUploadManager() {

        obserScrollview.setScrollViewListener(this);
        // These views share the activity's onClick, which switches on the view id.
        rl2send.setOnClickListener(this);
        teSeeall.setOnClickListener(this);
        rlJianjie.setOnClickListener(this);
        imgDown.setOnClickListener(this);
        tePinlunSize.setOnClickListener(this);
        imgMuluDown.setOnClickListener(this);

        //刷新监听
        pullRefreshall.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes loadComments replace, not append, and lets its
                // callbacks stop the refresh spinner.
                commentPage = 1;
                // 重新加载微课详情
                presenter.loadDetail(true);
                // 重新加载评论
                loadComments();
            }
        });



        //目录，切换视频
        muluAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Cancels any pending play URL request tagged "playurl" first, so a late response
                // for an earlier item cannot bind. This happens even when the current item is
                // tapped again.
                HttpClient.getInstance().cancelByTag("playurl");
                if (currentIndex == position) {
                    return;
                }
                // Both item adapters hold dailyList, so an adapter position is also an index into
                // dailyList.
                DailySimpleVO daily = dailyList.get(position);
                int dailyItemId = daily.getDailyItemId();
                shareBean = daily.getShareBean(dailyItemId);
                // 播放新视频之前删除原有的评论
                final List data = commentAdapter.getData();
                if (data != null && data.size() > 0) {
                    data.clear();
                    commentAdapter.replaceData(data);       // 清除原有评论
                }
                // playDaily reloads comments from page 1 for the new item, so the rows cleared
                // just above are only removed for the wait.
                playDaily(daily, position);
            }
        });
        allMuluAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same steps as the horizontal list's handler; the full panel shows the same
                // dailyList.
                HttpClient.getInstance().cancelByTag("playurl");
                if (currentIndex == position) {
                    return;
                }
                DailySimpleVO daily = dailyList.get(position);
                int dailyItemId = daily.getDailyItemId();
                shareBean = daily.getShareBean(dailyItemId);
                // 播放新视频之前删除原有的评论
                final List data = commentAdapter.getData();
                if (data != null && data.size() > 0) {
                    data.clear();
                    commentAdapter.replaceData(data);       // 清除原有评论
                }
                playDaily(daily, position);
            }
        });


        // 当前微课回复监听
        recyclePinlun.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommentVO comment = (UserCommentVO) commentAdapter.getItem(position);
                int viewId = view.getId();
                if (viewId == R.id.delete_or_jubao) {
                    if (!checkLogin()) {
                        return;
                    }
                    showCommentMenu(comment, position);
                } else if (viewId == R.id.te_pinglun_detail || viewId == R.id.rl_all) {
                    if (!checkLogin()) {
                        return;
                    }
                    // Replies have a non-zero pUserId and are ignored here; only top-level rows
                    // open the dialog.
                    if (comment.getpUserId() != 0) {
                        return;       // 不响应子评论相关操作
                    }
                    // Tapping one's own comment opens the dialog in plain comment mode, which
                    // posts a new top-level comment, not a reply.
                    if (comment.getIsOwn() == 1) {
                        isReplying = false;
                        replyComment = null;
                        parentComment = null;
                    } else {
                        isReplying = true;
                        replyToId = comment.getId();
                        replyToName = comment.getNickname();
                        replyPosition = position;
                        parentComment = null;
                        // replyComment makes onCommentAdded replace this comment's replies with
                        // the server's list.
                        replyComment = comment;
                    }
                    showCommentDialog();
                }
            }
        });
        // 评论条目内的操作监听
        commentAdapter.setListener(new EveryDayideaPinglunListAdapter.PinglunActionListener() {
            /**
             * 回复评论
             * @param parent 回复评论的目标对象
             * @param comment 当前评论条目
             * @param position 当前评论的位置
             */
            @Override
            public void onReply(UserCommentVO parent, UserCommentVO comment, int position) {
                if (!checkLogin()) {
                    return;
                }
                isReplying = true;
                replyPosition = position;
                replyToId = comment.getId();
                replyToName = comment.getNickname();
                // A reply inside a thread keeps the parent, so onCommentAdded updates only the
                // parent's reply count.
                parentComment = parent;
                replyComment = null;
                showCommentDialog();
            }

            @Override
            public void onReport(UserCommentVO comment) {
                if (!checkLogin()) {
                    return;
                }
                showReportDialog(comment);
            }

            @Override
            public void onDelete(UserCommentVO comment, int position, int replyPos) {
                if (!checkLogin()) {
                    return;
                }
                // Delete passes the comment, its list position, true and the reply position to the
                // presenter.
                presenter.showComment(comment, position, true, replyPos);
            }

            @Override
            public void onShowAllReplies(UserCommentVO comment) {
                Intent intent = new Intent(EveryDayIdeaClassDetailActivity.this, EveryDayideaAllPinlunActivity.class);
                // The replies screen gets classtype 1, the comment itself and the current item id.
                intent.putExtra("classtype", 1);
                intent.putExtra("UserComment", comment);
                intent.putExtra("dailyId", currentDailyId);
                startActivity(intent);
            }
        });


        obserScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when scrollY is exactly the content height minus the viewport height.
                // For example, with 2400px of content in a 1600px viewport it fires at 800. Each
                // report at that offset loads one more comment page.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    footer.setVisibility(View.VISIBLE);
                    commentPage++;
                    loadComments();
                }
            }
        });
        scroAllDetail.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The same bottom check for the tips panel. Each hit asks the presenter for the
                // next tip page of tipPageSize items.
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    tieshiFooter.setVisibility(View.VISIBLE);
                    tipPage++;
                    presenter.loadCommentList(tipPage, tipPageSize);
                }
            }
        });
    }

    @Override
    public void onScrolled(ObservableScrollview scrollView, int x, int y, int oldx, int oldy) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl2send:
                if (!checkLogin()) {
                    return;
                }
                replyComment = null;
                parentComment = null;
                showCommentDialog();
                break;
            case R.id.te_pinlun_size:      // 滚动到评论区
                // The local copy shadows the field of the same name; both point to the latest
                // comment page.
                List<UserCommentVO> commentList = this.commentList;
                if (commentList == null || commentList.size() == 0) {
                    // Posted so the scroll runs after pending layout and reaches the real bottom.
                    obserScrollview.post(new Runnable() {
                        @Override
                        public void run() {
                            obserScrollview.fullScroll(ScrollView.FOCUS_DOWN);
                        }
                    });
                    break;
                }
                int[] wjgk_locaton = new int[2];
                rl1.getLocationOnScreen(wjgk_locaton);
                int[] pinglun_locaton = new int[2];
                tePinlunSize.getLocationOnScreen(pinglun_locaton);
                // The scroll target is rl1's screen Y minus tePinlunSize's screen Y, minus
                // DisplayUtil.dp2px2(90). For example, 1500 − 300 − 270 scrolls to 930.
                int result = wjgk_locaton[1] - pinglun_locaton[1] - DisplayUtil.dp2px2(90);
                obserScrollview.fling(result);
                obserScrollview.scrollTo(0, result);
                break;
            case R.id.rl_jianjie:              //小贴士
                // Clears the tips and reloads them from page 1.
                if (tipList != null) {
                    tipList.clear();
                }
                tipPage = 1;
                presenter.loadCommentList(tipPage, tipPageSize);
                // The panel slides up at once; showTipList fills it when the first page returns.
                ViewUtils.showSlideUp(this, linetieshi);
                break;
            case R.id.img_down:                //小贴士下拉收起
                ViewUtils.hideSlideDown(this, linetieshi);
                break;
            case R.id.te_seeall:               //显示全部课节
                ViewUtils.showSlideUp(this, lineMuluAllDetail);
                break;
            case R.id.img_mulu_down:                        //课节的列表下拉部分
                ViewUtils.hideSlideDown(this, lineMuluAllDetail);
                break;
            default:
                break;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Caps input at 300 characters. The same text goes into both drafts; showCommentDialog and
        // the dismiss listener decide which draft survives.
        if (s.length() <= 300) {
            // 刷新字数限制
            wordCountText.setText(s.length() + "/300");
            draftComment = s.toString();
            draftReply = s.toString();
        } else {
            showToast("最多输入300字");
            wordCountText.setText("300/300");
            // Pasting 305 characters keeps the first 300 and puts the cursor at the end. setText
            // fires this method again with 300 characters, which then takes the first branch.
            CharSequence cs = s.subSequence(0, 300);
            draftComment = cs.toString();
            draftReply = cs.toString();
            commentEdit.setText(cs);
            commentEdit.setSelection(cs.length());
        }
    }


    /**
     * 加载微课详情信息
     *
     * @param json String
     */
    public void showDailyInfo(String json) {
        // 没有微课时才去请求
        if (dailyList != null && dailyList.size() > 0) {
            dismissLoading();
        } else {
            presenter.loadDailyList(dailyPage);
        }

        detailInfo = GsonHolder.GSON.fromJson(json, EveryDayideaInfoBean.class);
        if (detailInfo == null) {
            return;
        }
        List<String> labels = detailInfo.getLabels();
        // Old tags are removed first, so a refresh does not add duplicates.
        lineTag.removeAllViews();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                addTagView(labels.get(i));
            }
        }
        teJianjie.setText(detailInfo.getRemind());
        String introduction = detailInfo.getIntroduction();
        // An empty introduction leaves the previous text in both views.
        if (!TextUtils.isEmpty(introduction)) {
            Spanned lessonDesc = Html.fromHtml(introduction);
            teJianjieDetail.setText(lessonDesc);
            teAlljianjie.setText(lessonDesc);
        }
        // This local list shadows the recommendList field; the section is hidden when the response
        // has no entries.
        List<PositionContentVOListBean> recommendList = detailInfo.getPositionContentVOList();
        if (recommendList != null && recommendList.size() > 0) {
            lineTuijian.setVisibility(View.VISIBLE);
            recommendAdapter.setNewData(recommendList);
        } else {
            lineTuijian.setVisibility(View.GONE);
        }
    }

    /**
     * 加载课程目录
     *
     * @param json
     */
    public void showDailyList(String json) {
        dismissLoading();
        // The list is cleared before parsing. An empty response therefore leaves dailyList empty
        // and the adapters unchanged.
        if (dailyList.size() > 0) {
            dailyList.clear();
        }
        GetDailyListRes res = GsonHolder.GSON.fromJson(json, GetDailyListRes.class);
        List<DailySimpleVO> newList = res.getDailyItemVOS();
        if (ListUtils.isEmpty(newList)) {
            return;
        }
        DailySimpleVO daily = newList.get(0);
        // The share data starts as the first item's; item clicks replace it.
        shareBean = daily.getShareBean(daily.getDailyItemId());
        dailyList.addAll(newList);
        List<DailySimpleVO> list = dailyList;
        if (list == null || list.size() == 0) {
            return;
        }
        if (dailyPage == 1) {
            // Both adapters get the same list instance, which keeps their positions aligned with
            // dailyList indices.
            muluAdapter.setNewData(dailyList);
            allMuluAdapter.setNewData(dailyList);
        }
    }

    public void playDaily(DailySimpleVO daily, int position) {
        if (currentDailyId == daily.getDailyItemId()) {
            return;
        }

        // Playback needs videoVO.videoBase for the video id; otherwise only a toast is shown and
        // no state changes.
        if (daily.videoVO != null && daily.videoVO.videoBase != null) {
            currentDailyId = daily.getDailyItemId();
            currentDaily = daily;
            teDate.setText(daily.getPhase());
            teTitle.setText(daily.getVedioName());
            teStartNum.setText(daily.getPlayNum() + "次播放");
            // 刷新清晰度列表,加载评论
            loadDefinitions();
            commentPage = 1;
            loadComments();
            String videoId = daily.videoVO.videoBase.videoId;
            String preferDefinition = pickDefinition();
            // Passes the stored qualityIndex and the tapped position along with the chosen
            // definition and video id.
            presenter.requestPlayUrl(preferDefinition, videoId, qualityIndex, position);
        } else {
            ToastUtils.show("播放错误");
        }
    }

    /**
     * 切换清晰度
     *
     * @param definition 清晰度
     */
    public void switchQuality(int definition) {
        // definition is an index into qualityList, and currentDaily must already be set by
        // playDaily.
        String quality = qualityList.get(definition);
        String videoId = currentDaily.videoVO.videoBase.videoId;
        presenter.requestPlayUrlSimple(quality, videoId, qualityIndex);
        playerFragment.setQualityText(quality);
    }

    private int qualityIndex;

    /**
     * Stores the index even when streamUrl is empty. Otherwise it moves the current flag from the
     * item at currentIndex to the one at position before updating currentIndex; both lists are
     * refreshed because they share the flags.
     */
    public void onQualitySelected(String streamUrl, int index, int position) {
        qualityIndex = index;
        if (streamUrl.isEmpty() || playerFragment == null) {
            return;
        }
        dailyList.get(currentIndex).setIsCurrent(0);
        dailyList.get(position).setIsCurrent(1);
        muluAdapter.notifyDataSetChanged();
        allMuluAdapter.notifyDataSetChanged();
        currentIndex = position;
        if (playerFragment != null && currentDaily != null) {
            playerFragment.bind(streamUrl, currentDaily);
            playStarted = true;
        }
    }

    /**
     * Used for a quality switch: it changes the source of the existing player instead of binding a
     * new item.
     */
    public void playVideoUrl(String streamUrl, int index) {
        qualityIndex = index;
        if (streamUrl.isEmpty()) {
            return;
        }
        if (playerFragment != null) {
            playerFragment.switchSource(streamUrl);
        }
    }

    /**
     * 加载小贴士信息
     *
     * @param json String
     */
    public void showTipList(String json) {
        // An empty response stops the footer from flowing with the list and leaves the data
        // unchanged.
        if (TextUtils.isEmpty(json)) {
            tipAdapter.setFooterViewAsFlow(false);
            return;
        }
        GetDailyTipListRes res = GsonHolder.GSON.fromJson(json, GetDailyTipListRes.class);
        tipList = res.getDailyTipVOS();
        if (tipList != null && tipList.size() > 0) {
            teXiaotieShi.setVisibility(View.VISIBLE);
        }
        // Page 1 replaces the tips and later pages append. When tipPage reaches res.getPages() the
        // footer is removed; with 3 pages, the third response removes it.
        if (tipPage == 1) {
            tipAdapter.setNewData(tipList);
        } else if(tipPage > 1) {
            if (tipList != null) {
                tipAdapter.addData(tipList);
            }
        }
        if (tipPage >= res.getPages()) {
            tipAdapter.removeAllFooterView();
        }
    }

    /**
     * 加载评论列表
     */
    private void loadComments() {
        // Requests comments for source type 1 and currentDailyId, ten per page, tagged
        // "getPinlunlist".
        EverydayIdeaApi.loadSourceComments(1, currentDailyId, commentPage, 10, "getPinlunlist", new ApiNewCallback() {
            @Override
            protected void onSuccess(String json) {
                GetUserCommentListRes res = GsonHolder.GSON.fromJson(json, GetUserCommentListRes.class);
                commentList = res.getUserCommentVOS();
                // An empty page changes no rows, so an empty first page leaves the old comments
                // shown.
                if (commentList != null && commentList.size() > 0) {
                    if (commentPage == 1) {
                        commentAdapter.setNewData(commentList);
                    } else {
                        commentAdapter.addData(commentList);
                    }
                }
                // The total shown is updated only from the first three pages.
                if (commentPage <= 3) {
                    commentTotal = res.getTotal();
                    tePinlunSize.setText(commentTotal + "条热评");
                    tePinglunTitleSize.setText("共" + commentTotal + "条评论");
                }
            }

            @Override
            public void onError(Exception e) {
                // onError and onAfter both stop the spinner on page 1 and hide the loading footer.
                super.onError(e);
                if (commentPage == 1) {
                    pullRefreshall.setRefreshing(false);
                }
                footer.setVisibility(View.GONE);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                if (commentPage == 1) {
                    pullRefreshall.setRefreshing(false);
                }
                footer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 评论添加成功后的回调
     *
     * @param json 评论信息
     */
    public void onCommentAdded(String json) {
        AddCommentBean addCommentBean = GsonHolder.GSON.fromJson(json, AddCommentBean.class);
        showToast("发送成功");
        // Clearing the field fires onTextChanged with empty text, which empties both drafts.
        commentEdit.setText("");
        // replyComment wins over parentComment, and a top-level comment is assumed only when both
        // are null.
        if (replyComment != null) {
            List<UserCommentVO> childComments = addCommentBean.commentVO.getCommentVOS();
            replyComment.setCommentVOS(childComments);
            replyComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
            commentAdapter.notifyItemChanged(replyPosition);
            return;
        }
        if (parentComment != null) {
            parentComment.setCommentNum(addCommentBean.commentVO.getCommentNum());
            commentAdapter.notifyItemChanged(replyPosition);
            return;
        }
        // A new top-level comment goes to the top of the list and the total goes up by one in both
        // labels.
        commentTotal++;
        tePinlunSize.setText(commentTotal + "条热评");
        tePinglunTitleSize.setText("共" + commentTotal + "条评论");
        commentAdapter.addData(0, addCommentBean.commentVO);
    }

    /**
     * 评论删除成功后的回调
     */
    public void onCommentDeleted(UserCommentVO ma, boolean isChildComment, int position) {
        showToast("删除成功！");
        if (isChildComment) {
            // The loaded replies are dropped and the count goes down by one. A count that goes
            // from 2 to 1 sets isdeleteone; one that goes from 3 to 2 does not.
            ma.getCommentVOS().clear();
            int size = ma.getCommentNum() - 1;
            if (size == 1) {
                ma.setIsdeleteone(true);
            }
            ma.setCommentNum(size);
            commentAdapter.notifyItemChanged(position);
        } else {
            // Deleting a top-level comment lowers the total in both labels and removes its row.
            commentTotal--;
            tePinlunSize.setText(commentTotal + "条热评");
            tePinglunTitleSize.setText("共" + commentTotal + "条评论");
            commentAdapter.remove(position);
        }

    }

    /**
     * 举报评论时弹窗
     *
     * @param ma 当前举报的评论
     */
    private void showReportDialog(final UserCommentVO ma) {
        // The menu is built once from the reportTypes array, but its listener is replaced on every
        // call so it captures the comment being reported.
        if (optionDialog == null) {
            String[] menu = getResources().getStringArray(R.array.reportTypes);
            optionDialog = new BottomMenuDialog<>(this, menu);
        }
        optionDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2() {
            @Override
            public void onItemClick(Object item, int position) {
                onMenuItemClick((String) item, position);
            }

            public void onMenuItemClick(String menu, int position) {
                // "其他" is sent as reason 0; every other entry sends its position plus one, so the
                // third entry sends 3.
                if ("其他".equals(menu)) {
                    presenter.reportComment(ma, 0);
                } else {
                    presenter.reportComment(ma, position + 1);
                }
            }
        });
        optionDialog.showMenu((this.getWindow().getDecorView()));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Lets the player adjust its layout whenever window focus changes.
        playerFragment.updateLayoutForOrientation();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so share flows started from ShareDialog can finish.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the player's toggleScreenMode and is consumed. Other keys get the default
        // handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            playerFragment.toggleScreenMode();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy, pairing with onCreate's register.
        EventBus.getDefault().unregister(this);
    }


    private void loadDefinitions() {
        // The list is cleared first, so stale definitions are dropped even when the new item has
        // no playInfoList.
        if (qualityList != null) {
            qualityList.clear();
        }
        if (currentDaily == null || currentDaily.videoVO == null || currentDaily.videoVO.playInfoList == null) {
            return;
        }
        for (int i = 0; i < currentDaily.videoVO.playInfoList.size(); i++) {
            qualityList.add(currentDaily.videoVO.playInfoList.get(i).definition);
        }
    }

    /**
     * Prefers LD, then FD, then SD, then HD. ["HD","SD"] gives "SD", and an empty list or one with
     * none of these gives "".
     */
    private String pickDefinition() {
        String definition = "";
        if (qualityList == null || qualityList.size() <= 0) {
            return definition;
        }
        if (qualityList.contains("LD")) {
            definition = "LD";
        } else if (qualityList.contains("FD")) {
            definition = "FD";
        } else if (qualityList.contains("SD")) {
            definition = "SD";
        } else if (qualityList.contains("HD")) {
            definition = "HD";
        }

        return definition;
    }

    /**
     * EventBus calls this on the main thread for each posted DayIdeaHolder. It does nothing until
     * an item list exists and an item has played.
     */
    public void onEventMainThread(DayIdeaHolder everyDayIdeaHolder) {
        if (dailyList == null || dailyList.size() == 0 || currentDailyId == 0) {
            return;
        }
        if (shareBean != null) {
            // The mini-program path carries the current item id, so item 42 gives
            // "...trickDayDetail?dailyItemId=42".
            String wxPath = "/pages/trickDay/trickDayDetail/trickDayDetail?dailyItemId=" + currentDailyId;
            new ShareDialog(this, new ShareHelper(this, shareBean, wxPath), false);
        }
    }

    private void addTagView(String tagText) {
        // Inflates one tag view per label and appends it to lineTag.
        View view = LayoutInflater.from(this).inflate(R.layout.everydayidea_tag_itemlist, null);
        TextView tag = (TextView) view.findViewById(R.id.te_tag);
        tag.setText(tagText);
        lineTag.addView(view);
    }

    private void showCommentMenu(final UserCommentVO comment, final int position) {
        // replyPosition is stored here so that a reply chosen from the popup refreshes the right
        // row.
        isOwnComment = comment.getIsOwn() == 1;
        replyPosition = position;
        KeyboardUtils.hideKeyboard(this);
        commentActionPopup = new CommentPopup(rlAll, this, isOwnComment, true, new CommentPopup.OnActionListener() {
            @Override
            public void onAction(String action) {
                // The popup reports actions as strings, compared as they stand: "REPLY", "REPORT",
                // "DELETE", "CANCLE", "hide" and "show".
                if ("REPLY".equals(action)) {
                    isReplying = true;
                    replyToName = comment.getNickname();
                    replyToId = comment.getId();
                    parentComment = null;
                    replyComment = comment;
                    showCommentDialog();
                } else if ("REPORT".equals(action)) {
                    showReportDialog(comment);
                } else if ("DELETE".equals(action)) {
                    confirmDeleteComment(comment, position);
                } else if ("CANCLE".equals(action)) {
                }
                // Every action, including "hide" and "show", dismisses the popup.
                if (commentActionPopup != null) {
                    commentActionPopup.dismiss();
                }
                // "hide" and "show" toggle the two overlay views that go with the popup.
                if (action.equals("hide")) {
                    transactionOne.setVisibility(View.GONE);
                    transactionTwo.setVisibility(View.GONE);
                }
                if (action.equals("show")) {
                    transactionOne.setVisibility(View.VISIBLE);
                    transactionTwo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void confirmDeleteComment(final UserCommentVO comment, final int position) {
        // Nothing is shown when AndroidLifecycleUtils.canLoadImage returns false for the stored
        // context.
        if (activityContext == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(activityContext)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(activityContext);
        dialog.setTip("确认删除评论？");
        dialog.setButtonTexts("取消", "确认");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int buttonIndex) {
                // 删除评论
                presenter.showComment(null, comment.getId(), false, position);
            }
        });
    }

    /**
     * 弹出评论框
     */
    private void showCommentDialog() {
        // A new dialog and edit field are made on each call, so commentEdit and wordCountText
        // always point to the newest dialog for onTextChanged.
        commentDialog = new Dialog(this, R.style.dialog_bottom_full);
        commentDialog.setCanceledOnTouchOutside(true);
        commentDialog.setCancelable(true);
        Window window = commentDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View dialogView = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);

        commentEdit = (EditText) dialogView.findViewById(R.id.ed_pinglun);
        commentEdit.addTextChangedListener(this);             // 监听字数限制
        wordCountText = (TextView) dialogView.findViewById(R.id.te_pinglun_size);

        final CheckBox cbCall = (CheckBox) dialogView.findViewById(R.id.cb_call);
        TextView commentButton = (TextView) dialogView.findViewById(R.id.te_pinglun);
        // 区分添加评论与回复评论
        if (isReplying) {
            // A reply draft is restored only when the target matches the last reply target; any
            // other target starts empty.
            if (lastReplyId == replyToId && draftReply != null && !draftReply.equals("")) {
                commentEdit.setText(draftReply);
                commentEdit.setSelection(commentEdit.getText().length());
            } else {
                draftReply = "";
            }
            draftComment = "";
            commentType = 2;
            commentEdit.setHint("回复" + replyToName + "...");
            cbCall.setVisibility(View.GONE);
            // Recorded so the next reply to the same comment can restore its draft.
            lastReplyId = replyToId;
        } else {
            draftReply = "";
            // Plain comment mode forces replyToId to 0, so submitComment posts at the top level.
            replyToId = 0;
            commentEdit.setHint("说点什么吧...");
            if (draftComment != null && !draftComment.equals("")) {
                commentEdit.setText(draftComment);
                commentEdit.setSelection(commentEdit.getText().length());
            }
            // The checkbox is restored from commentType, which keeps the last choice until a send
            // or a reply resets it to 2.
            if (commentType == 1) {
                cbCall.setChecked(true);
                cbCall.setBackgroundResource(R.drawable.new_xing_selected);
            } else {
                cbCall.setChecked(false);
                cbCall.setBackgroundResource(R.drawable.new_xing_normal);
            }
            cbCall.setVisibility(View.VISIBLE);

        }
        // 评论时复选框开关监听
        cbCall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    commentType = 1;
                    cbCall.setBackgroundResource(R.drawable.new_xing_selected);

                } else {
                    commentType = 2;
                    cbCall.setBackgroundResource(R.drawable.new_xing_normal);
                }
            }
        });
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending does nothing unless isClickAllowed() returns true.
                if (!isClickAllowed()) {
                    return;
                }
                String comment = commentEdit.getText().toString().trim();
                if (!comment.isEmpty()) {
                    // The trimmed text goes through StringUtils3.filter; when the filter returns
                    // empty text, the unfiltered text is sent.
                    String appComment = StringUtils3.filter(comment);
                    if (appComment.isEmpty()) {
                        appComment = comment;
                    }
                    KeyboardUtils.hideKeyboard(EveryDayIdeaClassDetailActivity.this);
                    // The dialog is dismissed before submitting; the result comes back through
                    // onCommentAdded.
                    commentDialog.dismiss();
                    presenter.submitComment(replyToId, currentDailyId, commentType, appComment);
                    // After a send the next comment starts with the checkbox off.
                    commentType = 2;             // 重置评论类型
                } else {
                    showToast("请输入评论内容");
                }
            }
        });

        commentDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                commentEdit.setFocusable(true);
                commentEdit.setFocusableInTouchMode(true);
                commentEdit.requestFocus();
                // 显示键盘
                commentEdit.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentEdit);
                    }
                }, 200);
            }
        });
        commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                toggleKeyboardState();
                // Only the draft for the other mode is dropped, so a half-written text of the
                // current mode survives. The reply target is then cleared.
                if (isReplying) {
                    draftComment = "";
                } else {
                    draftReply = "";
                }
                isReplying = false;
                replyToId = 0;
                replyToName = "";
            }
        });
        window.setContentView(dialogView);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentDialog.show();
    }


    public void onFullScreen() {
        ViewGroup.LayoutParams params = contentVideo.getLayoutParams();
        // The small height is saved before it is set to MATCH_PARENT so onSmallScreen can restore
        // it; the scroll content and send bar are hidden.
        smallVideoHeight = params.height;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentVideo.setLayoutParams(params);
        obserScrollview.setVisibility(View.GONE);
        rl2send.setVisibility(View.GONE);
    }

    public void onSmallScreen() {
        ViewGroup.LayoutParams params = contentVideo.getLayoutParams();
        // The height is restored only while it is MATCH_PARENT, so a call when already small
        // changes no height.
        if (params.height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = smallVideoHeight;
            contentVideo.setLayoutParams(params);
        }
        obserScrollview.setVisibility(View.VISIBLE);
        rl2send.setVisibility(View.VISIBLE);
    }

    private void toggleKeyboardState() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // commentEdit is null until the first dialog is opened, hence the null check.
        if (imm != null && commentEdit != null) {
            imm.hideSoftInputFromWindow(commentEdit.getWindowToken(), 0);
        }
    }

    public void showRlAll() {
        rlAll.setVisibility(View.VISIBLE);
        rlAllHidden = false;
    }

    public void hideRlAll() {
        rlAll.setVisibility(View.GONE);
        rlAllHidden = true;
    }
}
