/*
 * Shows an activity's detail page: a WebView header loads the activity content for the given
 * source id, and a paged comment list sits below it with an input bar for comments and replies.
 * `start` passes the source id and share data as extras, and `onCreate` reads them, wires the
 * views and requests page 1. `pageIndex` is shared state for every load: refresh, the refresh
 * button and a successful send reset it to 1, reaching the bottom of the list raises it, and a
 * failed later-page load lowers it again. Tapping a comment sets the reply target that
 * `sendComment` reads. Delete and report actions arrive as `CommentActionEvent`s on EventBus,
 * registered in `onCreate` and unregistered in `onDestroy`.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.adapter.DiscoverCommentAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.DiscoverCommentBean;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.BottomMenuDialog;
import com.lanvonia.lanvonia.events.CommentActionEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UrlRouter;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.SoftInputResizer;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.ShareDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Listens to its own list: scroll-state changes drive paging and item clicks pick a reply target.
 */
public class ActivitiesActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener {
    @BindView(R.id.show_commend)
    ListView showCommend;

    /**
     * Backing list handed to the adapter, and always changed in place so `notifyDataSetChanged`
     * reflects it. List positions are one higher than indexes here because of the header row.
     */
    private List<DiscoverCommentBean.ListEntity> comments = new ArrayList<>();

    private View headerView;
    private WebView activityWebView;

    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.input_comment)
    EditText inputComment;
    @BindView(R.id.tv_send)
    TextView tvSend;

    private DiscoverCommentAdapter commentAdapter;

    /**
     * 1-based page number sent as "pg".
     */
    private int pageIndex = 1;
    /**
     * True from the start of a comment request until its `onAfter`; the scroll handler checks it
     * so that only one paging load runs at a time.
     */
    private boolean loadingComments;
    /**
     * Last parsed response, and null until the first success. Its `pages` value bounds paging and
     * its `total` feeds the count label; `deleteComment` decrements `total` in place.
     */
    private DiscoverCommentBean commentData;
    private String sourceId;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    private String activityUrl;
    private String  replyContent;
    private BottomMenuDialog  reportDialog;
    private CommentActionEvent reportEvent;
    @BindView(R.id.button_share)
    ImageButton butShare;
    @BindView(R.id.left_button)
    ImageButton leftButton;

    private ShareBean shareBean;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    /**
     * Reply target. It is only sent while `replyUserId` is non-zero.
     */
    private long replyCommentId;
    @BindView(R.id.title)
    TextView title;

    /**
     * 活动详情
     */
    public static void start(Context context, String sourceId, ShareBean shareBean) {

        // The extra keys must match the ones read back in `onCreate`.
        Intent intent = new Intent();
        intent.setClass(context, ActivitiesActivity.class);
        intent.putExtra("sourceID", sourceId);
        intent.putExtra("sharebean", shareBean);
        context.startActivity(intent);
    }

    public static String TAG = "ActivitiesActivity";
    /**
     * Zero means a top-level comment; any other value makes `sendComment` post a reply.
     */
    private long replyUserId;
    private TextView commentCountView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities);

        SoftInputResizer.attach(this);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(topLayout);
        // Needed for `onEventMainThread` to receive comment actions; undone in `onDestroy`.
        EventBus.getDefault().register(this);
        leftButton.setOnClickListener(this);
        sourceId = getIntent().getStringExtra("sourceID");
        shareBean = getIntent().getParcelableExtra("sharebean");
        activityUrl = String.format(UrlConstants.activityContentDetailUrl, sourceId);

        // Inflated against the list with attachToRoot false so it gets list layout params. Once
        // added as a header it occupies list position 0, which shifts every comment by one.
        headerView = LayoutInflater.from(this).inflate(R.layout.top_activities_layout, showCommend, false);
        activityWebView = (WebView) headerView.findViewById(R.id.load_activities);
        WebSettings mWebSettings = activityWebView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21. Compatibility mode keeps an HTTPS page from
        // loading active HTTP content such as scripts.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        butShare.setOnClickListener(this);
        commentCountView = (TextView) headerView.findViewById(R.id.pinglun_number);
        tvSend.setOnClickListener(this);
        showCommend.addHeaderView(headerView);
        showCommend.setOnItemClickListener(this);
        RefreshLayoutHelper.setup(this, refresh);
        showCommend.setOnScrollListener(this);
        commentAdapter = new DiscoverCommentAdapter(this, comments);
        showCommend.setAdapter(commentAdapter);

        loadComments(sourceId, false);
        headerView.setVisibility(View.VISIBLE);
        commentCountView.setVisibility(View.VISIBLE);
        butShare.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 sends the response down the clear-and-replace branch rather than
                // appending.
                pageIndex = 1;

                loadComments(sourceId, false);
            }
        });

        if (activityUrl != null) {
            activityWebView.loadUrl(activityUrl);

        }
        activityWebView.setFocusable(false);
        activityWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 站内无法处理的链接用外链页打开
                if (!UrlRouter.handleLink(ActivitiesActivity.this, activityWebView, url, null)) {
                    OutLinkActivity.openUrl(ActivitiesActivity.this, url);
                }
                // Returning true stops the WebView from navigating itself. Each tapped link goes
                // either to the in-app router or to `OutLinkActivity`.
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        activityWebView.requestFocus();

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Posts a request for the page at `pageIndex`. With `smoothScroll` true and a non-empty first
     * page, the list scrolls to position 1, the first comment below the header. `requestedPage`
     * captures the page asked for so that `onAfter` can tell whether another load has since
     * changed `pageIndex`.
     */
    private void loadComments(String sourceId, final boolean smoothScroll) {
        final Map map = getBaseParams();
        final int requestedPage = pageIndex;
        loadingComments = true;

        map.put("pg", "" + pageIndex);
        map.put("acti", sourceId);
        HttpClient.post().url(ApiEndpoints2.getActivityCommentsUrl).content(RequestParams.encodeSignedBody(map)).build().execute(new
                ApiCallback() {
            // Per-request flag: set in `onSuccess` and read in `onAfter` to tell a load that
            // failed from one that succeeded.
            private boolean loaded;

            @Override
            public void onAfter() {
                super.onAfter();
                refresh.setRefreshing(false);
                loadingComments = false;
                // Rolls back a later page that failed, unless `pageIndex` has moved on. For
                // example, scrolling raises it from 2 to 3 and the request fails, so it returns to
                // 2 and the next scroll asks for 3 again. If a refresh has set it to 1 in the
                // meantime, 1 ≠ 3 and it is left alone.
                if (!loaded && requestedPage > 1 && pageIndex == requestedPage) {
                    pageIndex -= 1;
                }
            }

            @Override
            public void onSuccess(String json) {
                loaded = true;
                cacheString(ApiEndpoints2.getActivityCommentsUrl, json);
                com.orhanobut.logger.Logger.d(json);
                // Reads the current `pageIndex` rather than `requestedPage`. Page 1 replaces the
                // list and any later page appends.
                if (pageIndex == 1) {
                    comments.clear();

                    commentData = GsonHolder.GSON.fromJson(json, DiscoverCommentBean.class);
                    if (commentData.getList() != null) {
                        comments.addAll(commentData.getList());
                    }
                    // Jumps back to the header after a full reload.
                    showCommend.setSelection(0);
                    commentAdapter.notifyDataSetChanged();
                    if (commentData.getList() != null && commentData.getList().size() > 0) {
                        if (smoothScroll)
                            showCommend.smoothScrollToPosition(1);
                    }
                } else {
                    commentData = GsonHolder.GSON.fromJson(json, DiscoverCommentBean.class);
                    if (commentData.getList() != null) {
                        comments.addAll(commentData.getList());
                        commentAdapter.notifyDataSetChanged();
                    }
                }
                // An empty list hides the count label. Otherwise it shows the server total, e.g.
                // total 12 gives "全部评论(12)".
                if (commentData != null && comments.isEmpty()) {
                    commentCountView.setVisibility(View.GONE);
                } else {
                    commentCountView.setVisibility(View.VISIBLE);
                    commentCountView.setText("全部评论(" + commentData.getTotal() + ")");
                }


            }

        });
    }

    /**
     * Receives the clicks from the back, send and share buttons, which were given `this` as their
     * listener in `onCreate`.
     */
    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_send:
                sendComment();
                break;
            case R.id.button_share:
                openShare();
                break;
        }
    }

    private void openShare() {
        if (shareBean != null) {
            ShareDialog sd = new ShareDialog(this, new ShareHelper(this, shareBean));

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 减去列表头部视图
        int commentPos = position - 1;
        if (commentPos < 0) {
            return;
        }
        // Tapping your own comment clears the reply target, so the next send is a plain comment.
        // The old `replyCommentId` and `replyContent` stay set but are ignored, because
        // `sendComment` checks only `replyUserId`.
        if (comments.get(commentPos).getUser_id() == UserSession.getInstance().getUserId()) {
            replyUserId = 0;

            inputComment.setHint("说点什么吧...");
            return;
        }


        // Stores who and what is being replied to, and sends these with the next comment.
        replyUserId = comments.get(commentPos).getUser_id();
        replyCommentId = comments.get(commentPos).getId();
        replyContent = comments.get(commentPos).getActivity_carousel_detail_comment_content();
        inputComment.setHint("回复" + comments.get(commentPos).getNickname() + "...");
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(inputComment, InputMethodManager.SHOW_FORCED);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                // Acts only when scrolling stops on the last row; getCount includes the header.
                // pageIndex is incremented only when no load is running and a further page exists
                // in the page count from the last response; a failed load steps it back.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    com.orhanobut.logger.Logger.d("滚动到底部");
                    if (!loadingComments && commentData != null && pageIndex < commentData.getPages()) {
                        pageIndex += 1;
                        loadComments(sourceId, false);
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Wrapped so that a failure tearing down the WebView still lets `super.onDestroy` and the
        // EventBus unregister run.
        try {
            ViewUtils.destroyWebView(activityWebView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers to this method on the main thread, so it can touch views directly. Type 0
     * deletes, type 1 opens the report menu, and any other type is ignored.
     */
    public void onEventMainThread(CommentActionEvent event) {
        Log.d(TAG, event.getType() + "类型");
        switch (event.getType()) {
            case 0:
                deleteComment(event);
                break;
            case 1:
                showReportDialog(event);
                break;

        }
    }

    /**
     * Updates the screen before the request is sent: the count drops and the row disappears at
     * once. `event.getPosition()` indexes `comments` directly, with no header offset. The id must
     * be read before the `remove`, which shifts later rows down.
     */
    private void deleteComment(CommentActionEvent event) {
        Map params = getBaseParams();
        int countPlus = --commentData.total;
        commentCountView.setText("全部评论(" + (countPlus) + ")");
        params.put("commti", "" + comments.get(event.getPosition()).getId());
        params.put("uid","" + UserSession.getInstance().getUserId());
        comments.remove(event.getPosition());
        comments.size();
        showCommend.setSelection(0);
        commentAdapter.notifyDataSetChanged();


        HttpClient.post().url(ApiEndpoints2.deleteActivityCommentUrl).content(RequestParams.encodeSignedBody(params)).build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                showToast("删除评论成功");

            }

        });
    }

    /**
     * The dialog and its listener are built only once, so the listener reads the `reportEvent`
     * field rather than this call's event. Otherwise every later report would target the first
     * comment reported.
     */
    private void showReportDialog(final CommentActionEvent event) {
        reportEvent = event;
        if (reportDialog == null) {
            String[] itmes;
            itmes = getResources().getStringArray(R.array.reportTypes);

            reportDialog = new BottomMenuDialog(this, itmes);

            reportDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
                @Override
                public void onItemClick(String item, int position) {
                    // "其他"对应举报类型 0
                    if ("其他".equals(item)) {
                        reportComment(reportEvent, 0);
                    } else {
                        // Every item except "其他" maps to its position plus one; for example, the
                        // third item (position 2) sends reportType 3.
                        reportComment(reportEvent, position + 1);
                    }
                }
            });
        }
        reportDialog.showMenu(getWindow().getDecorView());
    }
    /**
     * Sends the activity id, report type, current user and the id of the reported comment.
     */
    private void reportComment(CommentActionEvent event, int reportType) {
        Map params = getBaseParams();
        params.put("acti", ""+sourceId);
        params.put("reportType", String.valueOf(reportType));
        params.put("uid", ""+UserSession.getInstance().getUserId());
        params.put("commti", ""+comments.get(event.getPosition()).getId());
        HttpClient.post().url(ApiEndpoints2.reportActivityCommentUrl).content(RequestParams.encodeSignedBody(params)).build().execute(new ApiCallback() {
            @Override
            public void onSuccess(String json) {
                showToast("举报成功");
            }
        });
    }

    /**
     * The empty-input check runs before the login check, so blank text gets the empty-content
     * toast whether or not the user is logged in.
     */
    private void sendComment() {
        String content = inputComment.getText().toString().trim();
        if (content.equals("")) {
            showToast("输入内容不能为空");
            return;
        }
        if (!checkLogin())
            return;
        Map params = getBaseParams();

        params.put("acti", sourceId);
        params.put("ctt", content);
        if (replyUserId != 0) {
            params.put("ubid", "" + replyUserId);
            params.put("commctt",replyContent);
            params.put("commti", ""+replyCommentId);
        }

        HttpClient.post().url(ApiEndpoints2.addActivityCommentUrl).content(RequestParams.encodeSignedBody(params)).build().execute(new CommentSendCallback());
    }

    /**
     * Bound through the view binding. It reloads both the WebView page and page 1 of the comments.
     */
    @OnClick(R.id.button_refresh)
    public void onRefreshClick(View v) {
        if (activityWebView != null) {
            activityWebView.reload();
        }
        pageIndex = 1;
        loadComments(sourceId, false);
    }

    /**
     * An inner class so that it can reach the activity's views and paging state. A successful send
     * clears the input, hides the keyboard and reloads page 1 with `smoothScroll` set, so the list
     * lands on the first comment.
     */
    class CommentSendCallback extends ApiCallback {
        @Override
        public void onSuccess(String json) {
            hideSoftInput();
            inputComment.setText("");
            pageIndex = 1;
            loadComments(sourceId, true);
        }
    }
}
