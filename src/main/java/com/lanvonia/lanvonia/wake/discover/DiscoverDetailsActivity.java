/*
 * Shows one published post with its photos and comments in a single list, and handles commenting,
 * replying, favouring, following, deleting, reporting and sharing it. loadDetails fetches page 1
 * to rebuild all rows from the parsed PublishBean and fetches later pages to append comments; an
 * idle scroll that reaches the last row asks for the next page. The row list discoverItems is
 * shared with UserCommentAdapter, so changes to it or to publishBean are followed by
 * notifyDataSetChanged. Tapping a comment row sets the reply fields, which sendComment reads and
 * its callback clears; EventBus events can reload the post or act on a comment row.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.adapter.UserCommentAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.find.DiscoverDetailsBean;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishComment;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.CommentActionEvent;
import com.lanvonia.lanvonia.events.DeleteDiscoverEvent;
import com.lanvonia.lanvonia.events.LoginStateEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.session.UserManager;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.utils.ScreenshotUtils;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.ShareDTDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Acts as the list's scroll listener for paging, its item click listener for photo preview and
 * reply targeting, and the adapter's CommentActionListener for the follow, favour, share and
 * delete buttons on the rows.
 */
@NBSInstrumented
public class DiscoverDetailsActivity extends BaseActivity implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, UserCommentAdapter.CommentActionListener {

    @BindView(R.id.left_button)
    ImageButton leftButton;//返回键

    @BindView(R.id.inputComment)
    EditText inputComment;

    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;
    @BindView(R.id.showCommend)
    ListView showCommend;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    /**
     * Row model shared by reference with commentAdapter: a header row built from publishBean with
     * 0, one row per detail photo, a row built from publishBean with 2, then comment rows;
     * findCommentStartIndex treats rows of type 3 as comments.
     */
    private List<DiscoverDetailsBean> discoverItems = new ArrayList<>();

    private UserCommentAdapter commentAdapter = null;

    /**
     * 1-based comment page most recently requested; reset to 1 for a full reload, raised by the
     * scroll listener and lowered again in onAfter when a later page fails.
     */
    private int page = 1;


    /**
     * Null until page 1 has loaded; sendComment and the paging check test for null, while the row
     * and share handlers dereference it directly.
     */
    private PublishBean publishBean;

    /**
     * The post id travels as the "pulsi" extra, and loadDetails reads it back from the intent on
     * every request, including later pages.
     */
    public static void start(Context context, String article) {
        Intent intent = new Intent();
        intent.setClass(context, DiscoverDetailsActivity.class);
        intent.putExtra("pulsi", article);
        context.startActivity(intent);
    }

    @BindView(R.id.tv_send)
    TextView tvSend;

    private String shareTitle;
    private String shareText;
    private String sharePicUrl;
    /**
     * Replaced once page 1 loads; each share channel appends its own query suffix, such as
     * "&pt=a&chl=wx", to this value.
     */
    private String shareUrl = "http://app.example/";

    /**
     * The scroll view captured as a bitmap for the WB and PYQ shares; the head, picture and name
     * views inside it are filled before capture.
     */
    private ScrollView shareView;
    private CircleImageView userHeadView;
    private RatioImageView showImageView;
    private TextView userNameView;
    /**
     * Keeps the pending share picture target reachable, since the image loader holds it weakly.
     */
    private Target shareTarget;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden on entry and resizes the window when it opens, so the bottom
        // comment bar stays visible above it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        setContentView(R.layout.activity_discover_details);
        // Registers before the first load so LoginStateEvent and CommentActionEvent reach the
        // onEventMainThread handlers; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // The account is read once here; its id goes to the adapter and its icon and nickname fill
        // the share card.
        UserAccount userAccount = UserManager.getInstance().getAccount();
        shareView = (ScrollView) findViewById(R.id.get_cache_view);
        userHeadView = (CircleImageView) shareView.findViewById(R.id.user_head_share);
        showImageView = (RatioImageView) shareView.findViewById(R.id.show_img_share);
        userNameView = (TextView) shareView.findViewById(R.id.user_name_share);
        if (!TextUtils.isEmpty(userAccount.u_icon_url)) {
            Picasso.with(this).load(userAccount.u_icon_url).fit().centerCrop().into(userHeadView);
        }
        userNameView.setText(userAccount.nickname);


        // The @BindView fields stay null until this call, which must follow setContentView; the
        // share card views above are looked up by hand instead.
        ButterKnife.bind(this);
        tvSend.setOnClickListener(this);// 发送评论


        commentAdapter = new UserCommentAdapter(this, discoverItems, userAccount.id);
        commentAdapter.setListener(this);
        showCommend.setAdapter(commentAdapter);
        showCommend.setOnScrollListener(this);
        showCommend.setOnItemClickListener(this);

        leftButton.setOnClickListener(this);

        refresh.setColorSchemeResources(R.color.appgreen);

        // Pull-to-refresh sets page back to 1 so the response takes the rebuild branch instead of
        // appending.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                loadDetails();
            }
        });
        loadDetails();
    }

    /**
     * Posts the page number and post id; the response either rebuilds the list (page 1) or appends
     * comments (later pages), and onAfter stops the refresh spinner.
     */
    private void loadDetails() {
        Map<String, String> postData = getBaseParams();

        // Captures the page at request time, since scrolling or refreshing may change page before
        // the response arrives, and the callbacks must know which page this response is.
        final int requestPage = page;
        postData.put("pg", page + "");
        postData.put("pulsi", getIntent().getStringExtra("pulsi"));

        HttpClient.request().url(ApiUrls.PUBLISH_DETAILS).params(ApiParams.toRequestParams(postData)).build().execute(new ApiCallback() {
            // Per-request flag set only by onSuccess, so onAfter can tell a failed load from a
            // good one.
            private boolean loaded;

            @Override
            protected void onSuccess(String data) {
                loaded = true;
                // Example: a post with 3 photos and 10 comments on the first page yields 1 header
                // + 3 photo rows + 1 row built with 2 + 10 comment rows = 15 rows.
                if (requestPage == 1) {
                    publishBean = gson.fromJson(data, PublishBean.class);
                    discoverItems.clear();
                    discoverItems.add(new DiscoverDetailsBean(publishBean, 0));
                    for (PhotoItem item : publishBean.getDetailPhotoItems()) {
                        discoverItems.add(new DiscoverDetailsBean(item));
                    }
                    discoverItems.add(new DiscoverDetailsBean(publishBean, 2));
                    if (publishBean.comments != null && publishBean.comments.list != null) {
                        for (PublishComment comment : publishBean.comments.list) {
                            discoverItems.add(new DiscoverDetailsBean(comment));
                        }
                    }
                    commentAdapter.notifyDataSetChanged();

                    // Share texts come from page-1 data only; an empty post text falls back to the
                    // fixed sentence.
                    shareTitle = String.format("快来围观%s在 Aster 的瑜伽记录吧", publishBean.getNickname());
                    shareText = TextUtils.isEmpty(publishBean.getPublish_content()) ? "一起 Aster 一下吧 @Aster " : publishBean.getPublish_content();
                    sharePicUrl = publishBean.getPublish_pic_url();
                    shareUrl = String.format(ApiUrls.SHARE_PUBLISH_URL, publishBean.getId());

                } else {
                    // Later pages add only their comments and are ignored if page 1 has not loaded
                    // or the response has no comment list.
                    PublishBean bean = gson.fromJson(data, PublishBean.class);
                    if (publishBean != null && publishBean.comments != null && bean != null && bean.comments != null && bean.comments.list != null) {
                        for (PublishComment comment : bean.comments.list) {
                            discoverItems.add(new DiscoverDetailsBean(comment));
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // A later page that did not load is asked for again on the next scroll.
                if (!loaded && requestPage > 1 && page == requestPage) {
                    page = requestPage - 1;
                }
                // Runs whether or not the request succeeded, so the pull-to-refresh spinner always
                // stops.
                if (refresh.isRefreshing()) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_send: //发布评论
                sendComment();
                // The event is tracked on every send tap, even when sendComment rejects empty
                // input.
                trackEvent("attentiontrendstootherID");
                break;

        }
    }

    /**
     * Only type 2 reloads from page 1; other types, such as the 1 posted by onFollowChanged, are
     * ignored here.
     */
    public void onEventMainThread(LoginStateEvent event) {
        if (event.getType() == 2) {
            page = 1;
            loadDetails();
        }
    }

    public void onEventMainThread(final CommentActionEvent event) {
        // The event position indexes discoverItems directly; a row with no comment ends the
        // handler.
        final PublishComment comment = discoverItems.get(event.getPosition()).comment;
        if (comment == null) {
            return;
        }
        switch (event.getAction()) {
            // Action 0 deletes the comment; the comment count is lowered and the row removed only
            // after the server confirms.
            case 0:
                Map<String, String> params = getBaseParams();
                params.put("commti", comment.getId() + "");
                params.put("pulsi", publishBean.getId() + "");
                HttpClient.request().url(ApiUrls.DELETE_COMMENT).params(ApiParams.toRequestParams(params)).build().execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("删除评论成功");
                        // The stored count is decremented locally so the header shows the new
                        // total without a reload.
                        long commentCount = publishBean.getPublish_comments_amount() - 1;
                        publishBean.publish_comments_amount = commentCount;
                        // Removes the row that holds the deleted comment, wherever it sits now.
                        for (int i = 0; i < discoverItems.size(); i++) {
                            // Matching is by object identity, so if a reload rebuilt the list
                            // before the response arrived, no row matches and none is removed.
                            if (discoverItems.get(i).comment == comment) {
                                discoverItems.remove(i);
                                break;
                            }
                        }
                        commentAdapter.notifyDataSetChanged();
                    }
                });
                break;
            case 1://举报动态评论
                Map<String, String> param = getBaseParams();
                // The report uses the comment's own post id rather than publishBean's.
                param.put("pulsi", comment.getPublish_id() + "");
                param.put("commti", comment.getId() + "");
                HttpClient.request().url(ApiUrls.REPORT_COMMENT).params(ApiParams.toRequestParams(param)).build().execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        showToast("举报成功");
                    }
                });
                break;
        }
    }

    /**
     * Reply target state: onItemClick fills it for another user's comment; onCommentClicked,
     * tapping one's own comment and sendComment's onAfter clear replyUserId and replyComment.
     * replyUserId not 0 marks the next send as a reply, so replyContent and replyCommentId are
     * sent only then.
     */
    private String replyContent;
    private long replyUserId;
    private long replyCommentId;
    private PublishComment replyComment;

    private void sendComment() {
        // Trimmed first, so input made only of spaces counts as empty and is rejected.
        final String content = inputComment.getText().toString().trim();


        if (content.equals("")) {

            showToast("输入内容不能为空");
        } else {
            // Sending does nothing until page 1 has loaded, since the post id comes from
            // publishBean.
            if (publishBean != null) {
                Map<String, String> params = getBaseParams();
                Logger.log(publishBean.getId() + "====");
                params.put("pulsi", publishBean.getId() + "");
                // Reply fields are added only when a reply target is set; a plain comment sends
                // just the post id and text.
                if (replyUserId != 0) {
                    params.put("ubid", replyUserId + "");
                    params.put("commctt", replyContent);
                    params.put("commti", replyCommentId + "");
                }
                params.put("ctt", content);
                HttpClient.request().url(ApiUrls.PUBLISH_COMMENT).params(ApiParams.toRequestParams(params)).build().execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {

                        inputComment.setText("");

                        // Stays 0 if the response has no numeric "id" or is not JSON; the row is
                        // still inserted with that id.
                        long commentId = 0;
                        try {
                            commentId = NBSJSONObjectInstrumentation.init(data).getLong("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reads replyComment when the response arrives; onAfter clears it only
                        // after this, so the new row keeps the reply target.
                        DiscoverDetailsBean sendBean = buildReplyComment(publishBean.getId(), commentId, content, replyComment);

                        // The new comment goes before the first existing comment row, at the top
                        // of the comments. Example: with 15 rows whose first comment sits at 5, it
                        // is inserted at 5; with no comments it is appended at the end.
                        int startIndex = findCommentStartIndex();
                        discoverItems.add(startIndex, sendBean);
                        commentAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        replyComment = null;
                        replyUserId = 0;
                    }
                });
                // Keyboard and hint reset as soon as the request is sent, without waiting for the
                // response.
                KeyboardUtils.hideSoftInput(this, inputComment);
                inputComment.setHint("说点什么吧...");
            }
        }
    }

    /**
     * Returns the index of the first row of type 3, or the list size when there is none, so an
     * insert there appends.
     */
    private int findCommentStartIndex() {
        int index = discoverItems.size();
        for (int i = 0; i < discoverItems.size(); i++) {
            if (discoverItems.get(i).type == 3) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * Builds a local comment from the server id, the text and the current account, so the new row
     * can be shown without reloading; reply fields are filled only when a target is given.
     */
    private DiscoverDetailsBean buildReplyComment(long publishId, long commentId, String replyContent, PublishComment replyComment) {

        PublishComment createComment = new PublishComment();
        createComment.id = commentId;
        createComment.publish_id = publishId;
        // Stored in seconds; example: 12,345 ms since the epoch becomes 12.
        createComment.publish_comment_create_at = System.currentTimeMillis() / 1000;

        UserAccount userAccount = UserManager.getInstance().getAccount();
        createComment.user_id = userAccount.id;
        createComment.nickname = userAccount.nickname;
        createComment.u_icon_url = userAccount.u_icon_url;
        createComment.coach_v_status = userAccount.coach_v_status;
        createComment.publish_comment_content = replyContent;
        createComment.is_svip = userAccount.is_svip;
        createComment.has_been_svip = userAccount.has_been_svip;
        createComment.u_svip_expire_at = userAccount.u_svip_expire_at;

        if (replyComment != null) {
            createComment.publish_comment_reply_cmmid = replyComment.id;
            createComment.userb_id = replyComment.user_id;
            createComment.userb_nickname = replyComment.nickname;
        }

        return new DiscoverDetailsBean(createComment);
    }

    @Override
    @Instrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSEventTraceEngine.onItemClickEnter(view, position, this);
        VdsAgent.onItemClick(this, parent, view, position, id);
        // Branches on the adapter's view type for the tapped row; types other than 1 and 3 do
        // nothing.
        switch (commentAdapter.getItemViewType(position)) {
            case 1:
                List<PhotoItem> photoItems = publishBean.getDetailPhotoItems();
                // The header row sits at position 0, so photo k is at position k + 1; tapping
                // position 2 opens the preview at photo index 1.
                int current = position - 1;
                ArrayList<String> urlList = new ArrayList<>();
                for (PhotoItem item : photoItems) {
                    urlList.add(item.url);
                }
                me.iwf.photopicker.PhotoPreview.builder().setPhotos(urlList).setCurrentItem(current).setShowDeleteButton(false).start(this);
                break;

            case 3:
                PublishComment comment = discoverItems.get(position).comment;
                replyComment = comment;
                // Tapping one's own comment clears any reply target and returns the input to a
                // plain comment.
                if (comment.isMe()) {
                    replyUserId = 0;
                    replyComment = null;
                    inputComment.setHint("说点什么吧...");
                    break;
                }
                // Stores the target's user, id and text, which sendComment adds to its request.
                replyUserId = comment.user_id;

                replyCommentId = comment.getId();
                replyContent = comment.getPublish_comment_content();
                inputComment.setHint("回复" + comment.getNickname() + "...");
                InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Forces the keyboard open on the comment input so the reply can be typed at once.
                inputMethodManager.showSoftInput(inputComment, InputMethodManager.SHOW_FORCED);
                break;
        }
        NBSEventTraceEngine.onItemClickExit();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            // Acts only when scrolling stops with the last row visible.
            case SCROLL_STATE_IDLE:
                int lastVisiblePosition = view.getLastVisiblePosition();
                if (lastVisiblePosition == view.getCount() - 1) {
                    // page is raised before the limit check. Example: with pages = 3 and page 3
                    // loaded, page becomes 4 > 3 and nothing loads; page stays above the limit, so
                    // later bottom scrolls also stop here.
                    page += 1;
                    if (publishBean == null || publishBean.comments == null || page > publishBean.comments.pages) {
                        return;
                    }
                    loadDetails();
                }
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                break;
            case SCROLL_STATE_FLING:
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Switches the input back to a plain comment on the post and opens the keyboard.
     */
    @Override
    public void onCommentClicked() {
        replyUserId = 0;
        replyComment = null;
        inputComment.setHint("说点什么吧...");
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(inputComment, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Opens the share dialog and acts on the chosen channel: WB and PYQ load the picture into the
     * share card and send a capture of it, while WX, QQ and QZONE send the picture URL, the title
     * and the text. COPY puts the link on the clipboard and JB reports the post.
     */
    @Override
    public void onShareClicked() {
        new ShareDTDialog(this, new ShareDialogListener() {
            @Override
            public void onShareTypeSelected(ShareDTDialog.SHATE_TYPE shate_type) {
                if (shate_type == ShareDTDialog.SHATE_TYPE.WB) {
                    // Without a picture URL nothing is shared on this channel.
                    if (TextUtils.isEmpty(sharePicUrl)) {
                        return;
                    }
                    BaseApplication.picasso.load(sharePicUrl).error(R.mipmap.guanzhuye_moren).into(shareTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap != null) {
                                // Sizes the share card picture to the bitmap's aspect ratio before
                                // capture.
                                showImageView.setRatio(bitmap.getWidth(), bitmap.getHeight());
                                showImageView.setImageBitmap(bitmap);
                                // Posted so the capture runs after the view has laid out with the
                                // new bitmap and ratio; capturing at once could miss them.
                                showImageView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        UMImage image = new UMImage(DiscoverDetailsActivity.this, ScreenshotUtils.captureView(shareView));
                                        new ShareAction(DiscoverDetailsActivity.this).setPlatform(SHARE_MEDIA.SINA)
                                                .setCallback(ShareActionListener.getInstance())
                                                .withText(shareText + shareUrl + "&pt=a&chl=wb")
                                                .withMedia(image)
                                                .share();
                                    }
                                });
                            }
                        }

                        // No share happens when the picture fails to load.
                        @Override
                        public void onBitmapFailed(Drawable drawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    });
                }

                if (shate_type == ShareDTDialog.SHATE_TYPE.WX) {
                    // The picture is passed as a URL here, so no card capture is needed.
                    UMImage image = new UMImage(DiscoverDetailsActivity.this, sharePicUrl);
                    new ShareAction(DiscoverDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN)
                            .setCallback(ShareActionListener.getInstance())
                            .withTitle(shareTitle).withText(shareText)
                            .withMedia(image)
                            .withTargetUrl(shareUrl + "&pt=a&chl=wx").share();
                }

                if (shate_type == ShareDTDialog.SHATE_TYPE.PYQ) {
                    if (TextUtils.isEmpty(sharePicUrl)) {
                        return;
                    }
                    BaseApplication.picasso.load(sharePicUrl).error(R.mipmap.guanzhuye_moren).into(shareTarget = new Target() {
                        @Override
                        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                            if (bitmap != null) {
                                showImageView.setRatio(bitmap.getWidth(), bitmap.getHeight());
                                showImageView.setImageBitmap(bitmap);
                                showImageView.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        // One capture of the card feeds both the shared image and
                                        // its thumbnail.
                                        Bitmap bt = ScreenshotUtils.captureView(shareView);
                                        UMImage image = new UMImage(DiscoverDetailsActivity.this, bt);
                                        UMImage thumb = new UMImage(DiscoverDetailsActivity.this, com.umeng.socialize.utils.a_2.a(bt, 30));
                                        image.setThumb(thumb);
                                        new ShareAction(DiscoverDetailsActivity.this).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                                .setCallback(ShareActionListener.getInstance())
                                                .withMedia(image)
                                                .share();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onBitmapFailed(Drawable drawable) {

                        }

                        @Override
                        public void onPrepareLoad(Drawable drawable) {

                        }
                    });
                }

                if (shate_type == ShareDTDialog.SHATE_TYPE.QQ) {
                    UMImage image = new UMImage(DiscoverDetailsActivity.this, sharePicUrl);
                    new ShareAction(DiscoverDetailsActivity.this).setPlatform(SHARE_MEDIA.QQ)
                            .setCallback(ShareActionListener.getInstance())
                            .withTitle(shareTitle).withText(shareText).withMedia(image).withTargetUrl(shareUrl + "&pt=a&chl=q").share();
                }

                if (shate_type == ShareDTDialog.SHATE_TYPE.QZONE) {
                    UMImage image = new UMImage(DiscoverDetailsActivity.this, sharePicUrl);
                    new ShareAction(DiscoverDetailsActivity.this).setPlatform(SHARE_MEDIA.QZONE)
                            .setCallback(ShareActionListener.getInstance())
                            .withTitle(shareTitle).withText(shareText).withMedia(image).withTargetUrl(shareUrl + "&pt=a&chl=qkj").share();
                }

                if (shate_type == ShareDTDialog.SHATE_TYPE.COPY) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the share link with only the "&pt=a" suffix.
                    clipboardManager.setText(shareUrl + "&pt=a");
                    showToast("已复制到剪贴板");
                }

                if (shate_type == ShareDTDialog.SHATE_TYPE.JB) {
                    Map<String, String> postData = getBaseParams();

                    // Reports the post for the current user; onSuccess only shows a toast.
                    postData.put("uid", UserManager.getInstance().getUserId() + "");
                    postData.put("pulsi", publishBean.getId() + "");

                    HttpClient.request().url(ApiUrls.REPORT_PUBLISH).params(ApiParams.toRequestParams(postData)).build().execute(new ApiCallback() {
                        @Override
                        public void onSuccess(String data) {
                            showToast("举报成功");
                        }
                    });
                }
            }
        });
    }

    /**
     * Follows or unfollows the post author; on success posts LoginStateEvent type 1, which this
     * activity's own handler ignores.
     */
    @Override
    public void onFollowChanged(boolean isFollowed) {
        long uid = publishBean.getUser_id();
        String url = isFollowed ? ApiUrls.FOLLOW_USER : ApiUrls.UNFOLLOW_USER;
        Map<String, String> postData = getBaseParams();
        postData.put("ubid", uid + "");
        HttpClient.request().url(url).params(ApiParams.toRequestParams(postData)).build().execute(new ApiCallback() {

            @Override
            public void onSuccess(String data) {
                EventBus.getDefault().post(new LoginStateEvent(1));
            }
        });
    }

    @Override
    public void onDeleteSelf() {
        // Asks for confirmation; only the positive button deletes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("是否要删除该条动态");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int i) {
                VdsAgent.onClick(this, dialog, i);
                Logger.log(publishBean.getId() + "====");
                // The delete event is posted before the request is sent, whatever its result; the
                // screen closes only when the server confirms.
                EventBus.getDefault().post(new DeleteDiscoverEvent(publishBean.getId()));
                Map<String, String> postData = getBaseParams();
                postData.put("pulsi", publishBean.getId() + "");
                HttpClient.request().url(ApiUrls.DELETE_PUBLISH).params(ApiParams.toRequestParams(postData)).build().execute(new ApiCallback() {
                    @Override
                    public void onSuccess(String data) {
                        finish();
                    }
                });
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int i) {
                VdsAgent.onClick(this, dialog, i);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Updates the favour state locally and redraws before the request, then sends it with the
     * shared default callback, whose result leaves the local changes as they are.
     */
    @Override
    public void onFavourChanged(boolean isFavour) {
        String url;
        if (isFavour) {
            url = ApiUrls.FAVOUR_PUBLISH;

            // Puts the current user's avatar first, ahead of the existing favour avatars, and
            // raises the count by 1.
            List<PublishBean.PartFavour> favourList = new ArrayList<>();
            PublishBean.PartFavour partFavour = new PublishBean.PartFavour();
            UserAccount accunt = UserManager.getInstance().getAccount();
            partFavour.u_icon_url = accunt.u_icon_url;
            partFavour.user_id = accunt.id;
            partFavour.coach_v_status = accunt.coach_v_status;
            favourList.add(partFavour);
            favourList.addAll(publishBean.getPartFavours());
            publishBean.partFavours = favourList;
            publishBean.favour_flag = 1;
            long favourCount = publishBean.publish_favours_amount + 1;
            publishBean.publish_favours_amount = favourCount;
        } else {
            url = ApiUrls.CANCEL_FAVOUR_PUBLISH;

            List<PublishBean.PartFavour> favours = publishBean.getPartFavours();
            // Removes the current user's avatar entry by user id before lowering the count and
            // clearing the flag.
            for (int i = 0; i < favours.size(); i++) {
                if (favours.get(i).getUser_id() == UserManager.getInstance().getUserId()) {
                    favours.remove(i);
                    publishBean.partFavours = favours;
                }
            }
            long reduceCount = publishBean.publish_favours_amount - 1;
            publishBean.publish_favours_amount = reduceCount;
            publishBean.favour_flag = 0;
        }
        commentAdapter.notifyDataSetChanged();


        Map<String, String> postData = getBaseParams();
        postData.put("pulsi", publishBean.getId() + "");

        HttpClient.request().url(url).params(ApiParams.toRequestParams(postData)).build().execute(ApiCallback.DefaultApiCallback);
    }
}
