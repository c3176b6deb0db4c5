/*
 * Shows one published post with its photos and a paged comment list, and lets the user comment,
 * reply, like, follow the author, report, delete and share. Each page request goes through
 * loadDetails and DetailLoadCallback, which rebuild the shared items list on page 1 and append
 * comments on later pages. The adapter always shows that same items list, and every local change
 * (new comment, deleted comment, like) edits items or publishBean in place and then pushes them
 * back into the adapter. The reply fields and the follow flag carry state between the input bar,
 * the popup menus, the network callbacks and the EventBus handlers. Sharing uses fields filled by
 * the first page load, so share actions before that use the initial values.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.adapter.DiscoverDetailsAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.DiscoverDetailsBean;
import com.lanvonia.lanvonia.bean.publish.PhotoItem;
import com.lanvonia.lanvonia.bean.publish.PublishBean;
import com.lanvonia.lanvonia.bean.publish.PublishComment;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.CommentActionEvent;
import com.lanvonia.lanvonia.events.LevelEvent;
import com.lanvonia.lanvonia.events.SecondsEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.BitmapUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.SoftInputResizer;
import com.lanvonia.lanvonia.utils.TaggedLog;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;
import com.lanvonia.lanvonia.views.ShareActionListener;
import com.lanvonia.lanvonia.views.ShareDTDialog;
import com.lanvonia.lanvonia.views.ShareDTDialog.SharePlatform;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.discover.widget.CommentPopup;
import com.lanvonia.lanvonia.wake.discover.widget.KeyboardWatcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.lanvonia.lanvonia.dialog.BottomMenuDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One screen that is its own RecyclerView child-click, load-more, pull-to-refresh and adapter
 * action listener, so every list event lands in a method of this class.
 */
public class DiscoverDetailsActivity extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerRefreshLayout.OnRefreshListener,
        DiscoverDetailsAdapter.OnDiscoverActionListener {

    @BindView(R.id.cuser_head_top)
    CircleImageView headPic;
    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.cbFav)
    CheckBox cbFav;
    @BindView(R.id.pinglun_layout)
    RelativeLayout commentLayout;
    @BindView(R.id.share_layout)
    RelativeLayout shareLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.show_commend)
    RecyclerView showCommend;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottomLayout;

    @BindView(R.id.guanzhu_cb_top)
    CheckBox guanzhuCb;
    @BindView(R.id.isCoach_top)
    ImageView topIsCoach;
    @BindView(R.id.showStatusLayout)
    LinearLayout showStatusLayout;
    @BindView(R.id.parent_layout)
    View mainView;
    @BindView(R.id.transparent)
    View transparentView;

    @BindView(R.id.input_comment)
    EditText inputComment;

    /**
     * Reply target for the next sendComment: a non-zero replyUserId makes the request a reply
     * carrying replyContent and replyCommentId, and 0 means a plain comment on the post.
     */
    private long replyUserId;
    private String replyContent;
    private long replyCommentId;
    /**
     * Comment being replied to, passed to buildCommentBean so the local copy of a new reply points
     * at it; cleared in the send callback's onAfter.
     */
    private PublishComment replyComment;
    /**
     * 是否关注
     */
    boolean following = false;
    /**
     * Backing rows for the adapter, in order: one header row, the photo rows, a second post row,
     * then the comments; positions from the adapter index straight into this list.
     */
    private List<DiscoverDetailsBean> items = new ArrayList<>();
    private DiscoverDetailsAdapter detailAdapter = null;
    /**
     * Comment page last requested; 1 means a full rebuild of items, higher values mean comments
     * are appended.
     */
    private int page = 1;


    /**
     * Post loaded by the first page; null until that response arrives, so handlers that read it
     * either check for null or run only after a successful load.
     */
    private PublishBean publishBean;
    InputMethodManager inputMethodManager;
    CommentPopup commentMenu;
    /**
     * Views of a separate share card that is filled with the current user's avatar and name and
     * later captured as a bitmap for image shares.
     */
    private ScrollView shareCaptureView;
    private CircleImageView shareHeadView;
    private RatioImageView shareImageView;
    private TextView shareNameView;
    /**
     * Share title, text and picture, filled from the post when page 1 loads.
     */
    private String shareTitle;
    private String shareText;
    private String sharePicUrl;
    /**
     * Starting value of the share link; replaced by the post-specific link once page 1 loads, and
     * each share channel appends its own query suffix to it.
     */
    private String shareBaseUrl = "http://flowly.example/";
    private static final String shareTitleFormat = "快来围观%s在 Flowly 的瑜伽记录吧";

    /**
     * Opens this screen for one post; the pulsi extra is read again on every loadDetails call, so
     * it must be present for the whole life of the activity.
     */
    public static void start(Context context, String pulsi){
        Intent intent = new Intent();
        intent.setClass(context, DiscoverDetailsActivity.class);
        intent.putExtra("pulsi",pulsi);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize mode lets the bottom comment bar move above the soft keyboard, and the hidden
        // state keeps the keyboard closed on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_discover_details);
        SoftInputResizer.attach(this);
        setupStatusBar();
        EventBus.getDefault().register(this);
        UserAccount userAccount = UserSession.getInstance().getUserAccount();

        // The share card is looked up with findViewById before ButterKnife binds, because it is
        // not among the bound fields.
        shareCaptureView = (ScrollView) findViewById(R.id.get_cache_view);
        shareHeadView = (CircleImageView) shareCaptureView.findViewById(R.id.user_head_share);
        shareImageView = (RatioImageView) shareCaptureView.findViewById(R.id.show_img_share);
        shareNameView = (TextView) shareCaptureView.findViewById(R.id.user_name_share);

        // The card uses the logged-in user's avatar and nickname, not the post author's.
        ImageLoader.getInstance().loadImage(this,userAccount.u_icon_url,shareHeadView);
        shareNameView.setText(userAccount.nickname);


        // Binding must come before the calls below, since they all use the bound views.
        ButterKnife.bind(this);
        setStatusBarPadding(mainView);
        initUploadManager();
        bindClickListeners();
        setupKeyboardListener();

        // Shows the spinner at once; DetailLoadCallback.onAfter turns it off whether the first
        // load succeeds or fails.
        refresh.setRefreshing(true);
        loadDetails();

    }


    /**
     * Sets up the input manager, refresh layout and adapter; the adapter starts with no data and
     * receives items through setNewData after each load.
     */
    private void initUploadManager() {
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        RefreshLayoutHelper.setup(this,refresh);
        refresh.setOnRefreshListener(this);
        detailAdapter = new DiscoverDetailsAdapter(this,null);
        detailAdapter.setListener(this);
        detailAdapter.setOnLoadMoreListener(this,showCommend);
        detailAdapter.setOnItemChildClickListener(this);
        showCommend.setLayoutManager(new LinearLayoutManager(this));
        showCommend.addItemDecoration(new ListSpaceItemDecoration(true,0));
        showCommend.setAdapter(detailAdapter);
        // Row taps go to handleItemClick, which picks the action from the row's type.
        showCommend.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                handleItemClick(adapter,view,position);
            }
        });
        initScrollListener();
    }


    /**
     * Resetting page to 1 before loading makes the callback clear and rebuild items instead of
     * appending.
     */
    @Override
    public void onRefresh() {
        page = 1;
        loadDetails();
    }

    /**
     * Only the keyboard-closed event is handled: the status bar comes back and the input bar
     * hides, so closing the keyboard by any route also closes the comment input.
     */
    private void setupKeyboardListener() {
        KeyboardWatcher keyboardWatcher = new KeyboardWatcher(this);
        keyboardWatcher.setListener(new KeyboardWatcher.KeyboardStateListener() {
            @Override
            public void onKeyboardStateChanged(boolean show, int height) {
                if (!show) {
                    showStatusLayout.setVisibility(View.VISIBLE);
                    bottomLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Fades the top bar with scroll position through the alpha set in each branch below.
     */
    private void initScrollListener() {

        showCommend.addOnScrollListener(new RecyclerScrollListener(){
            @Override
            public void onScrollTop() {
                topLayout.setAlpha(1.0f);
            }

            @Override
            public void onScrolled(int offset) {
                // A positive offset hides the top bar entirely.
                if (offset > 0) {
                    topLayout.setAlpha(0.0f);
                } else {
                    // Otherwise alpha grows with distance up to the pixel value of
                    // DisplayUtil.dp2px2(50); if that were 150, an offset of -75 gives alpha 0.5,
                    // and any distance past 150 gives 1.0.
                    int distance = Math.abs(offset);
                    int height = DisplayUtil.dp2px2(50);
                    if (distance <= height) {
                        float ratio =  ((float) distance) / height * 1.0f;
                        topLayout.setAlpha(ratio);
                    } else {
                        topLayout.setAlpha(1.0f);
                    }
                }
            }
        });
    }

    /**
     * Handles one detail request; a new instance is made per request so each keeps the page it was
     * made for.
     */
    class DetailLoadCallback extends ApiCallback {

        /**
         * Copied when the callback is constructed in loadDetails, so a later change to page does
         * not alter which branch this response takes.
         */
        private final int requestPage = page;

        @Override
        protected void onSuccess(String responseStr) {
            // Page 1 rebuilds the whole list from the response and sets up the header and share
            // data.
            if (requestPage == 1) {
                publishBean = GsonHolder.GSON.fromJson(responseStr, PublishBean.class);
                items.clear();
                // The post itself becomes row 0, followed by one row per photo.
                items.add(new DiscoverDetailsBean(publishBean, 0));
                // 内容图片
                for (PhotoItem photoItem : publishBean.getDetailPhotoItems()) {
                    items.add(new DiscoverDetailsBean(photoItem));
                }
                // A second post row follows the photos and comes before the comments.
                items.add(new DiscoverDetailsBean(publishBean, 2));
                // Comments are optional in the response; with none, the list ends at the second
                // post row.
                if (publishBean.comments != null && publishBean.comments.list != null) {
                    // add评论
                    for (PublishComment comment : publishBean.comments.list) {
                        items.add(new DiscoverDetailsBean(comment));
                    }
                }
                detailAdapter.setNewData(items);
                bindHeader();
                shareTitle = String.format(shareTitleFormat,publishBean.getNickname());
                shareText = TextUtils.isEmpty(publishBean.getPublish_content())?"一起 Flowly 一下吧 @Flowly ":publishBean.getPublish_content();
                sharePicUrl = publishBean.getPublish_pic_url();
                // From here on share links use this post-specific URL formatted with the post id.
                shareBaseUrl = String.format(UrlConstants.findShareUrl,publishBean.getId());
            } else {
                // Later pages only add their comments after the existing rows, so new comments
                // from sendComment stay above them.
                PublishBean tempBean = GsonHolder.GSON.fromJson(responseStr, PublishBean.class);
                // Appending needs the page-1 post, since the load-more check below reads its page
                // count.
                if (publishBean == null || publishBean.comments == null) return;
                //评论信息直接加在后面
                if(tempBean != null && tempBean.comments != null && tempBean.comments.list != null){
                    for (PublishComment comment : tempBean.comments.list) {
                        items.add(new DiscoverDetailsBean(comment));
                    }
                    detailAdapter.setNewData(items);
                }
            }
            // 处理页面追加逻辑
            if(publishBean.comments != null && requestPage < publishBean.comments.pages){
                // Load-more stays enabled while the page just loaded is below comments.pages; for
                // example page 2 of 3 enables it and page 3 of 3 disables it.
                detailAdapter.setEnableLoadMore(true);
            } else {
                detailAdapter.setEnableLoadMore(false);
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            // A failed load-more asks for the same page again next time.
            if (requestPage > 1 && page == requestPage) page--;
        }

        /**
         * Runs after success or error, so the spinner and the load-more footer are always reset.
         */
        @Override
        public void onAfter() {
            super.onAfter();
            refresh.setRefreshing(false);
            detailAdapter.loadMoreComplete();
        }

    }



    //构造参数，进行网络请求
    private void loadDetails(){
        // Builds the signed request from the base parameters plus the current page and the post id
        // from the launch intent.
        Map<String,String> map = getBaseParams();
        //加入页数参数
        map.put("pg",""+page);
        // Sends the pulsi extra from the launching intent on every page request.
        map.put("pulsi",getIntent().getStringExtra("pulsi"));
        HttpClient.post().url(ApiEndpoints2.getPublishDetailUrl)
                .content(RequestParams.encodeSignedBody(map))
                .build().execute(new DetailLoadCallback());
    }

    /**
     * The follow box gets its own click handler; the other views share this activity as listener
     * and arrive in onClickEvent.
     */
    private void bindClickListeners() {
        // Removes any checked-change listener so only clicks, not programmatic setChecked calls,
        // trigger follow requests.
        guanzhuCb.setOnCheckedChangeListener(null);
        guanzhuCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a login the handler returns before any request is made.
                if(!checkLogin()) return;
                // A CheckBox has already toggled when onClick runs, so isChecked is the state the
                // user wants: checked means follow.
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    checkBox.setText("已关注");
                    checkBox.setChecked(true);
                    checkBox.setBackgroundResource(R.drawable.guanzhu_background);
                } else {
                    checkBox.setText("+ 关注");
                    checkBox.setChecked(false);
                    checkBox.setBackgroundResource(R.drawable.add_guanzhu_background1);
                }
                // Sends follow when now checked and unfollow when now unchecked; the header is
                // updated first, before the server answers.
                requestFollow(checkBox.isChecked());
            }
        });
        // These views are routed to onClickEvent by their ids.
        leftButton.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        cbFav.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
    }

    /**
     * Follows or unfollows the post author by user id; on success only the adapter's follow state
     * is updated, since the header was already changed by the click.
     */
    private void requestFollow(final boolean isAttention) {
        long userId = publishBean.getUser_id();
        String url = isAttention ? ApiEndpoints2.addUserAttentionUrl : ApiEndpoints2.cancelUserAttentionUrl;
        Map<String, String> map = getBaseParams();
        map.put("ubid", userId + "");
        HttpClient.post().url(url).content(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        // Keeps the adapter's follow display in line with the header checkbox.
                        detailAdapter.updateFollowState(isAttention);
                    }
                });
    }

    /**
     * Fills the header from publishBean; also called after each like change so the count and
     * checked state follow the edited bean.
     */
    private void bindHeader() {
        long userId = publishBean.getUser_id();
        long selfId = UserSession.getInstance().getUserAccount().id;
        // The follow box is hidden when the post belongs to the logged-in user.
        if (userId == selfId) {
            guanzhuCb.setVisibility(View.GONE);
        } else {
            guanzhuCb.setVisibility(View.VISIBLE);
        }
        // Both fans_type 0 and 1 show the followed state; any other value shows the follow button.
        if (publishBean.getFans_type() == 0 || publishBean.getFans_type() == 1) {    // 已关注
            guanzhuCb.setText("已关注");
            guanzhuCb.setChecked(true);
            guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            guanzhuCb.setText("+ 关注");
            guanzhuCb.setChecked(false);
            guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background1);
        }

        // The badge icon shows only when coach_v_status is exactly 1.
        topIsCoach.setVisibility(publishBean.getCoach_v_status() == 1 ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(publishBean.getU_icon_url())) {
            ImageLoader.getInstance().loadImage(this, publishBean.getU_icon_url(), headPic, R.mipmap.user_head);
        } else {
            ImageLoader.getInstance().loadImage(this, R.mipmap.user_head, headPic);
        }

        // The like box text is the like count, e.g. a count of 12 shows "12".
        cbFav.setText(publishBean.getPublish_favours_amount() + "");
        // Clears the checked-change listener before setting the state so the rebind does not fire
        // a like request.
        cbFav.setOnCheckedChangeListener(null);
        cbFav.setChecked(publishBean.getFavour_flag() == 0 ? false : true);

    }

    /**
     * Dispatches clicks from the views registered in bindClickListeners by view id.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_send:
                if(!checkLogin()) return;
                sendComment();
                break;
            case R.id.cbFav:
                // A click has already toggled the like box, so it is unchecked again when the user
                // is not logged in.
                if(!checkLogin()) {
                    cbFav.setChecked(false);
                    return;
                }
                // The toggled state decides the request: checked adds a like and unchecked removes
                // it.
                if (cbFav.isChecked()) {
                    cbFav.setChecked(true);
                    updateFavour(true);
                } else {
                    cbFav.setChecked(false);
                    updateFavour(false);
                }
                break;
            case R.id.pinglun_layout:
                if(!checkLogin()) return;
                showCommentInput();
                break;
            case R.id.share_layout:
                showShareDialog();
                break;
        }
    }

    /**
     * 显示评论的输入框
     */
    private void showCommentInput(){
        // Swaps the status bar for the input bar and clears any reply target, so the next send is
        // a plain comment.
        showStatusLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
        replyUserId = 0;
        replyComment = null;
        // 显示输入框并聚焦
        inputComment.setHint("说点什么吧...");
        // The keyboard is requested 300 ms later, after the input bar's visibility change has been
        // posted.
        inputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(inputComment);
            }
        },300);
    }



    /**
     * 显示回复评论的输入框
     */
    private void showReplyInput(int position){
        // Prepares the input bar for replying to the comment at position in items; position must
        // point at a comment row, since its comment field is read directly.
        showStatusLayout.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);

        // The position comes from the adapter, and the adapter shows items, so the same index
        // picks the row here.
        DiscoverDetailsBean droDetail = items.get(position);
        PublishComment droplet = droDetail.comment;
        replyComment = droplet;
        // Replying to one's own comment is turned into a plain comment by clearing the reply
        // target.
        if (droplet.isMe()) {
            replyUserId = 0;
            replyComment = null;
            // 显示输入框并聚焦
            inputComment.setHint("说点什么吧...");
        } else {
            // These three fields make sendComment add the reply parameters.
            replyUserId = droplet.user_id;
            replyCommentId = droplet.getId();
            replyContent = droplet.getPublish_comment_content();
            // 显示输入框并聚焦
            inputComment.setHint("回复" + droplet.getNickname() + "...");
        }
        inputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(inputComment);
            }
        },300);
    }

    /**
     * 隐藏输入框
     */
    private void hideCommentInput(){
        // Restores the status bar, hides the input bar and clears replyUserId; replyComment is
        // cleared separately in the send callback's onAfter.
        showStatusLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.GONE);
        // Resetting this makes the next send a plain comment unless a reply is chosen again.
        replyUserId = 0;

        inputComment.setHint("说点什么吧...");
        inputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideKeyboard(DiscoverDetailsActivity.this);
            }
        },300);

    }

    /**
     * EventBus handler run on the main thread: type 2 reloads from page 1, and type 1, posted by
     * onFollowChanged, applies the saved follow flag to the header.
     */
    public void onEventMainThread(LevelEvent event) {
        // 页面刷新
        if (event.getType() == 2) {
            page = 1;
            loadDetails();
        } else if (event.getType() == 1) {    // 关注事件
            if(!checkLogin()){
                guanzhuCb.setChecked(false);
                return;
            }
            // following was set in onFollowChanged before its request, so the header shows the
            // state that request asked for.
            updateFollowState(following);
        }

    }

    /**
     * Sets the follow box text, checked state and background for followed or not followed.
     */
    public void updateFollowState(boolean attention) {
        if (attention) {
            guanzhuCb.setText("已关注");
            guanzhuCb.setChecked(true);
            guanzhuCb.setBackgroundResource(R.drawable.guanzhu_background);
        } else {
            guanzhuCb.setText("+ 关注");
            guanzhuCb.setChecked(false);
            guanzhuCb.setBackgroundResource(R.drawable.add_guanzhu_background1);
        }
    }

    /**
     * 对类型进行分发，实现各种功能
     */
    public void onCommentActionEvent(CommentActionEvent event) {
        // Dispatches a comment menu action: type 0 deletes and type 1 opens the report menu; rows
        // without a comment are ignored.
        PublishComment droplet = items.get(event.getPosition()).comment;
        if (droplet == null) {
            return;
        }
        if (event.getType() == 0) { // 删除
            deleteComment(droplet, event.getPosition());
        } else if (event.getType() == 1) {   //举报
            showCommentMenu(droplet);
        }
    }

    /**
     * Report menu for comments, built once and reused; its click listener is replaced on each show
     * so it reports the comment passed in last.
     */
    private BottomMenuDialog reportTypesDialog;

    private void showCommentMenu(final PublishComment droplet) {
        // The menu items come from the reportTypes string array and are loaded only on first use.
        if (reportTypesDialog == null) {
            String[] strs = getResources().getStringArray(R.array.reportTypes);
            reportTypesDialog = new BottomMenuDialog<>(this, strs);
        }
        // Replacing the listener makes each report apply to the comment passed to this call.
        reportTypesDialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(String item, int position) {
                // The item 其他 sends report type 0; every other item sends its position plus one,
                // so the first item sends 1.
                if ("其他".equals(item)) {
                    reportComment(droplet,0);
                } else {
                    reportComment(droplet,position + 1);
                }
            }
        });
        reportTypesDialog.showMenu(getWindow().getDecorView());
    }

    /**
     * Reports one comment by post id, comment id and report type; only success shows a toast.
     */
    private void reportComment(PublishComment droplet, int reportType) {
        Map<String, String> map = getBaseParams();
        map.put("pulsi", droplet.getPublish_id() + "");
        map.put("commti", droplet.getId() + "");
        map.put("reportType", String.valueOf(reportType));
        HttpClient.post().url(ApiEndpoints2.reportPublishCommentUrl)
                .content(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        showToast("举报成功");
                    }
                });
    }

    /**
     * Deletes the comment on the server, and after success removes it locally by its position in
     * items and updates the count.
     */
    private void deleteComment(final PublishComment droplet, final int position) {
        Map<String, String> map = getBaseParams();
        map.put("commti", droplet.getId() + "");
        map.put("pulsi",publishBean.getId()+"");

        HttpClient.post().url(ApiEndpoints2.deletePublishCommentUrl)
                .content(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        showToast("删除评论成功");
                        // 更新--statistics
                        long num = publishBean.getPublish_comments_amount() - 1;
                        // Writes the decremented comment count back into the shared post bean that
                        // the adapter rows read.
                        publishBean.publish_comments_amount = num;
                        publishBean.comments.pages = 0;
                        // Removes by the position captured when the menu opened; this matches the
                        // deleted comment only while items has not changed since then.
                        items.remove(position);
                        detailAdapter.setNewData(items);
                        if(page < publishBean.comments.pages){
                            detailAdapter.setEnableLoadMore(true);
                        } else {
                            detailAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // The load-more footer is reset after success or failure.
                        detailAdapter.loadMoreComplete();
                    }

                });
    }

    /**
     * Sends the text in the input bar as a comment or, when replyUserId is set, as a reply, then
     * adds a local copy above the loaded comments without reloading.
     */
    private void sendComment(){

        // 发送评论
        final String comment = inputComment.getText().toString().trim();;
        // Text is trimmed first, so whitespace-only input is rejected as empty.
        if (comment.equals("")) {
            showToast("输入内容不能为空");
            return;
        }

        // Sending needs the loaded post for its id and its comment page count.
        if (publishBean == null) return;


        Map<String, String> map = getBaseParams();
        TaggedLog.debugDefault(publishBean.getId()+"====");
        map.put("pulsi", publishBean.getId() + "");
        // Reply parameters are added only when a reply target was set by showReplyInput.
        if (replyUserId != 0) {    //回复评论
            map.put("ubid", replyUserId+"");
            map.put("commctt", replyContent);
            map.put("commti", replyCommentId+"");
        }
        map.put("ctt", comment);
        HttpClient.post().url(ApiEndpoints2.addPublishCommentUrl)
                .content(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        // The input is cleared only on success, so a failed send keeps the typed
                        // text.
                        inputComment.setText("");

                        // The new comment's id is read from the response's id field; if parsing
                        // fails it stays 0.
                        long id = 0;
                        try {
                            JSONObject json = new JSONObject(s);
                            id = json.getLong("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 刷新评论列表
                        DiscoverDetailsBean detailsBean = buildCommentBean(publishBean.getId(), id, comment,replyComment);
                        // The new row shares the same publishBean object, so raising the count
                        // here raises it for every row that reads that bean.
                        detailsBean.publishBean = publishBean;
                        detailsBean.publishBean.publish_comments_amount += 1;

                        if (detailsBean.publishBean.publish_comments_amount == 0){
                            detailsBean.publishBean.comments.pages = 1;
                        }
                        // The new comment goes in at the first comment row, so it appears at the
                        // top of the comments.
                        int position = findInsertPosition();
                        items.add(position,detailsBean);
                        detailAdapter.setNewData(items);
                        // Closes the input bar and clears replyUserId only after a successful
                        // send.
                        hideCommentInput();
                        if(page < publishBean.comments.pages){
                            detailAdapter.setEnableLoadMore(true);
                        } else {
                            detailAdapter.setEnableLoadMore(false);
                        }
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clearing the reply target in onAfter drops it after success and after
                        // failure alike.
                        replyComment = null;
                        detailAdapter.loadMoreComplete();
                    }

                });
        // The keyboard is hidden 300 ms after sending starts, whatever the result.
        inputComment.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideKeyboardForView(DiscoverDetailsActivity.this,inputComment);
            }
        },300);
        inputComment.setHint("说点什么吧...");
    }

    /**
     * Returns the index of the first row whose type is 3, or items.size() when there is none; for
     * example, with a header, two photos and the second post row, a first comment at index 4 gives
     * 4, and no comments gives 4 too.
     */
    private int findInsertPosition() {
        int position = items.size();
        for (int i=0; i<items.size();i++){
            int type = items.get(i).type;
            // 第一条评论的位置
            if(type == 3){
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Builds a local comment row from the logged-in user's profile so the new comment shows
     * without reloading the list.
     */
    private DiscoverDetailsBean buildCommentBean(long discoveryId, long commentId, String content, PublishComment replyComment) {

        PublishComment newComment = new PublishComment();
        newComment.id = commentId;
        newComment.publish_id = discoveryId;
        // The creation time is stored in seconds, as currentTimeMillis divided by 1000.
        newComment.publish_comment_create_at = System.currentTimeMillis() / 1000;
        UserAccount userAccount = UserSession.getInstance().getUserAccount();
        newComment.user_id = userAccount.id;
        newComment.nickname = userAccount.nickname;
        newComment.u_icon_url = userAccount.u_icon_url;
        newComment.coach_v_status = userAccount.coach_v_status;
        newComment.publish_comment_content = content;

        newComment.is_svip = userAccount.is_svip;
        newComment.has_been_svip = userAccount.has_been_svip;
        newComment.u_svip_expire_at = userAccount.u_svip_expire_at;

        // For a reply, the reply comment id, user id and nickname are copied so the row can show
        // whom it answers.
        if (replyComment != null) {
            newComment.publish_comment_reply_cmmid = replyComment.id;
            newComment.userb_id = replyComment.user_id;
            newComment.userb_nickname = replyComment.nickname;
        }

        return new DiscoverDetailsBean(newComment);
    }

    /**
     * Matches the register call in onCreate so the bus stops delivering events to this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * RecyclerView item的回复
     */
    @Override
    public void onCommentClick() {
        // A comment action in the list opens a plain comment input for logged-in users only.
        if(!checkLogin()) return;
        showCommentInput();
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // Each share target builds its own share from the title, text, picture and link filled by
        // the first load; the channel suffix added to the link differs per target.
        new ShareDTDialog(this, new ShareActionListener() {
            @Override
            public void onPlatformSelected(SharePlatform platform) {
                // This target needs a picture: with no picture URL nothing happens, otherwise the
                // bitmap is loaded and captured into the share card.
                if (platform == SharePlatform.WB) {
                    if(TextUtils.isEmpty(sharePicUrl)){
                        return;
                    }
                    // The share runs only after the image has loaded, inside the load target's
                    // callback.
                    ImageLoader.getInstance().loadBitmapTargetWithHead(DiscoverDetailsActivity.this, sharePicUrl, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource == null) return;
                            shareToWeibo(resource);
                        }
                    });

                }
                // This target shares a web page with a title, description and the picture as
                // thumbnail, with a channel suffix added to the link.
                if (platform == SharePlatform.WX) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(DiscoverDetailsActivity.this,sharePicUrl);
                    // The suffix is appended with &, so it relies on shareBaseUrl having a query
                    // string.
                    com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(shareBaseUrl + "&pt=a&chl=wx");
                    web.setTitle(shareTitle);
                    web.setThumb(image);
                    web.setDescription(shareText);
                    new ShareAction(DiscoverDetailsActivity.this)
                            .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN)
                            .setCallback(ShareHelper.createShareListener())
                            .withMedia(web)
                            .share();
                }
                if (platform == SharePlatform.PYQ) {
                    if(TextUtils.isEmpty(sharePicUrl)){
                        return;
                    }
                    ImageLoader.getInstance().loadBitmapTargetWithHead(DiscoverDetailsActivity.this, sharePicUrl, new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            if (resource== null) return;
                            shareToWeChatMoments(resource);
                        }
                    });

                }
                if (platform == SharePlatform.QQ) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(DiscoverDetailsActivity.this,sharePicUrl);
                    com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(shareBaseUrl + "&pt=a&chl=q");
                    web.setTitle(shareTitle);
                    web.setThumb(image);
                    web.setDescription(shareText);
                    new ShareAction(DiscoverDetailsActivity.this)
                            .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QQ)
                            .setCallback(ShareHelper.createShareListener())
                            .withMedia(web)
                            .share();
                }
                if (platform == SharePlatform.QZONE) {
                    com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(DiscoverDetailsActivity.this,sharePicUrl);
                    com.umeng.socialize.media.UMWeb web = new com.umeng.socialize.media.UMWeb(shareBaseUrl + "&pt=a&chl=qkj");
                    web.setTitle(shareTitle);
                    web.setThumb(image);
                    web.setDescription(shareText);
                    new ShareAction(DiscoverDetailsActivity.this)
                            .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.QZONE)
                            .setCallback(ShareHelper.createShareListener())
                            .withMedia(web)
                            .share();
                }
                // Copies the share link with only the pt parameter, with no channel suffix.
                if (platform == SharePlatform.COPY) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    clipboard.setText(shareBaseUrl + "&pt=a");
                    showToast("已复制到剪贴板");
                }
                // Reporting the post needs the loaded post for its id.
                if (platform == SharePlatform.JB) {
                    if(publishBean == null) return;
                    showReportDialog();
                }

            }
        });
    }

    /**
     * Builds a new report menu each time; the 其他 item sends 0 and the others their position plus
     * one.
     */
    private void showReportDialog() {
        String[] strs = getResources().getStringArray(R.array.reportTypes);
        final BottomMenuDialog dialog = new BottomMenuDialog<>(this, strs);
        dialog.setItemClickListener(new BottomMenuDialog.OnItemClickListener2<String>() {
            @Override
            public void onItemClick(String item, int position) {
                if ("其他".equals(item)) {
                    reportDetail(0);
                } else {
                    reportDetail(position + 1);
                }
            }
        });
        dialog.showMenu(getWindow().getDecorView());
    }

    /**
     * Reports the whole post with the current user id, the post id and the report type.
     */
    private void reportDetail(int reportType) {
        Map<String, String> map = getBaseParams();
        map.put("uid", UserSession.getInstance().getUserId() + "");
        map.put("pulsi", publishBean.getId() + "");
        map.put("reportType", String.valueOf(reportType));
        HttpClient.post().url(ApiEndpoints2.reportPublishUrl)
                .content(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        showToast("举报成功");
                    }
                });
    }

    /**
     * Puts the loaded bitmap into the share card at its own aspect ratio, then captures the card
     * as one image and shares it with text and link.
     */
    private void shareToWeibo(Bitmap bitmap) {
        shareImageView.setRatio(bitmap.getWidth(),bitmap.getHeight());
        shareImageView.setImageBitmap(bitmap);
        // Posting waits until the image view has taken the new bitmap and ratio before the card is
        // captured.
        shareImageView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.captureView(shareCaptureView);
                if(bitmap == null) {
                    showToast("分享参数有误");
                    return;
                }
                com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(DiscoverDetailsActivity.this, bitmap);
                new ShareAction(DiscoverDetailsActivity.this)
                        .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.SINA)
                        .setCallback(ShareHelper.createShareListener())
                        .withText(shareText + shareBaseUrl + "&pt=a&chl=wb")
                        .withMedia(image).share();
            }
        });
    }

    /**
     * Same capture as shareToWeibo, but the image is shared to the moments target without text or
     * link.
     */
    private void shareToWeChatMoments(Bitmap bitmap) {
        shareImageView.setRatio(bitmap.getWidth(),bitmap.getHeight());
        shareImageView.setImageBitmap(bitmap);
        shareImageView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapUtils.captureView(shareCaptureView);
                if(bitmap == null) {
                    showToast("分享参数有误");
                    return;
                }
                com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(DiscoverDetailsActivity.this, bitmap);
                new ShareAction(DiscoverDetailsActivity.this)
                        .setPlatform(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(ShareHelper.createShareListener())
                        .withMedia(image).share();
            }
        });
    }


    /**
     * 关注和取消关注
     */
    @Override
    public void onFollowChanged(final boolean isAttention) {
        // Adapter callback to follow or unfollow the author; the header is not changed directly,
        // but through the LevelEvent posted on success.
        long userId = publishBean.getUser_id(); //  关注对应的id
        String url = isAttention ? ApiEndpoints2.addUserAttentionUrl : ApiEndpoints2.cancelUserAttentionUrl;
        // Saved before the request so onEventMainThread can apply it when LevelEvent type 1
        // arrives.
        following = isAttention;
        Map<String, String> map = getBaseParams();
        map.put("ubid", userId + "");
        HttpClient.post().url(url).content(RequestParams.encodeSignedBody(map))
                .build()
                .execute(new ApiCallback() {
                    @Override
                    protected void onSuccess(String s) {
                        // 跟新状态
                        EventBus.getDefault().post(new LevelEvent(1));
                    }
                });
    }

    /**
     * 删除
     */
    @Override
    public void onDeleteClick() {
        // Returns early when the photopicker lifecycle check says the activity cannot load images,
        // and otherwise asks for confirmation before deleting the post.
        if(!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) return;
        final CommonTipsDialog tipsDialog = CommonTipsDialog.show(this);
        tipsDialog.setTip("是否要删除该条动态？");
        tipsDialog.setButtonTexts("取消","确定");
        tipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int where) {
                deletePublish();
            }
        });
    }

    /**
     * Posts a SecondsEvent with the post id before the delete request, then closes the screen when
     * the server confirms.
     */
    private void deletePublish() {
        TaggedLog.debugDefault(publishBean.getId()+"====");
        // This event is posted before the request, so listeners get it whether or not the delete
        // succeeds.
        EventBus.getDefault().post(new SecondsEvent(publishBean.getId()));
        Map<String, String> map = getBaseParams();
        map.put("pulsi", publishBean.getId() + "");
        HttpClient.post().url(ApiEndpoints2.deleteUserPublishUrl).content(RequestParams.encodeSignedBody(map))
                .build().execute(new ApiCallback() {
            @Override
            protected void onSuccess(String s) {
                finish();
            }
        });
    }

    /**
     * 点赞
     */
    private void updateFavour(boolean isAdd) {
        // Changes the like state in publishBean first, redraws the list and header from it, and
        // sends the request with the default callback.
        if (publishBean == null) return;
        String url = "";
        // Adding a like puts the current user first in the likers list, sets favour_flag to 1 and
        // raises the count by one.
        if (isAdd) {
            url = ApiEndpoints2.addPublishFavourUrl;
            List<PublishBean.PartFavour> favours = new ArrayList<>();
            PublishBean.PartFavour favour = new PublishBean.PartFavour();
            UserAccount userAccount = UserSession.getInstance().getUserAccount();
            favour.u_icon_url = userAccount.u_icon_url;
            favour.user_id = userAccount.id;
            favour.coach_v_status = userAccount.coach_v_status;
            favours.add(favour);
            favours.addAll(publishBean.getPartFavours());
            publishBean.partFavours = favours;
            publishBean.favour_flag = 1;
            publishBean.publish_favours_amount += 1;
        } else {
            url = ApiEndpoints2.cancelPublishFavourUrl;
            // Removing a like drops the current user's entries from the likers list, lowers the
            // count by one and sets favour_flag to 0.
            List<PublishBean.PartFavour> favours = publishBean.getPartFavours();
            for (int i = 0; i < favours.size(); i++) {
                if (favours.get(i).getUser_id() == UserSession.getInstance().getUserId()) {
                    favours.remove(i);
                    publishBean.partFavours = favours;
                }
            }
            publishBean.publish_favours_amount -= 1;
            publishBean.favour_flag = 0;
        }
        // Redraws all rows, since the post rows read the same publishBean that was just changed.
        detailAdapter.notifyDataSetChanged();
        Map<String, String> map = getBaseParams();
        map.put("pulsi", publishBean.getId() + "");
        HttpClient.post().url(url).content(RequestParams.encodeSignedBody(map))
                .build().execute(ApiCallback.DefaultApiCallback);
        // Rebinding the header refreshes the like count text and the checked state from the
        // updated bean.
        bindHeader();
    }

    @Override
    public void onBackClick() {
        finish();
    }

    /**
     * RecyclerView  item的点击  布局变化
     */
    private void handleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Chooses the action from the tapped row's type: 1 opens the photo preview and 3 opens a
        // reply input.
        List<DiscoverDetailsBean> datas = adapter.getData();
        DiscoverDetailsBean droDetail = datas.get(position);
        switch (droDetail.type) {
            case 1: // 图片条目
                ArrayList<PhotoItem> photoItems = publishBean.getDetailPhotoItems();
                // Photos start right after the header at row 0, so the row position minus one is
                // the photo index; the first photo, at row 1, opens at preview index 0.
                int currentItem = position - 1; // 图片所在的item的位置- 1
                ArrayList<String> datas2 = new ArrayList<>();
                for (PhotoItem item : photoItems) {
                    datas2.add(item.url);
                }
                me.iwf.photopicker.PhotoPreview.builder()
                        .setPhotos(datas2)
                        .setCurrentItem(currentItem)
                        .setShowDeleteButton(false).start(this);
                break;
            case 3: // 评论条目
                if(!checkLogin()) return;
                showReplyInput(position);
                break;
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the check, and the callback records this field when the
        // request is made to decide between rebuilding and appending.
        page++;
        // A request goes out only while the post is loaded and the new page does not pass
        // comments.pages.
        if(publishBean != null && page <= publishBean.comments.pages){
            loadDetails();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        // Closes the keyboard first, then opens the popup menu for the tapped comment.
        KeyboardUtils.hideKeyboard(this);
        // 评论item的点击
        final DiscoverDetailsBean droDetail = (DiscoverDetailsBean) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.delete_or_jubao:  // 删除 举报
                if(!checkLogin()) return;
                // The popup gets whether the comment is the user's own; its actions reuse
                // showReplyInput and onCommentActionEvent with the same position.
                commentMenu = new CommentPopup(mainView, this, droDetail.comment.isMe(),new CommentPopup.OnActionListener() {
                    @Override
                    public void onAction(String type) {
                        if("REPLY".equals(type)){//刷新输入框
                            showReplyInput(position);
                        }else if("REPORT".equals(type)){//举报
                            onCommentActionEvent(new CommentActionEvent(1,position));
                        }else if("DELETE".equals(type)){//删除
                            onCommentActionEvent(new CommentActionEvent(0,position));
                        }else if("CANCLE".equals(type)){//取消
                        }
                        // The popup is dismissed after any action string it reports.
                        if (commentMenu != null){
                            commentMenu.dismiss();
                        }
                        // The hide and show strings switch the transparent overlay behind the
                        // popup.
                        if(type.equals("hide")){
                            transparentView.setVisibility(View.GONE);
                        }
                        if(type.equals("show")){
                            transparentView.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the activity result on to the share library so it can finish share callbacks from
        // the target apps.
        UMShareAPI.get(this).onActivityResult(requestCode,resultCode,data);
    }
}
