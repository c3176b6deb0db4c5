/*
 * Shows one vote discussion: a header with the title, an image or HTML body and two vote options,
 * above a paged comment list. onCreate binds the views, builds the header, the
 * VoteDiscussDetailPresenter and the comment input dialog, and starts the first load. Results come
 * back through bindDetail, bindComments, onCommentResult, finishLoadMore and updateVoteCount.
 * Voting, commenting and replying need login and a loaded voteBean. The clicked option index and
 * reply position are kept in fields between the user action and the callback that uses them, and
 * hasChanged decides whether the caller gets RESULT_OK on exit.
 */
package com.lanvonia.lanvonia.wake.discover.voteDiscuss;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentBean;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentLIst;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteCommentResult;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteDiscussBean;
import com.lanvonia.lanvonia.bean.voteDiscuss.VoteOptionBean;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.events.VoteDiscussEvent;
import com.lanvonia.lanvonia.utils.ClipboardUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.web.WebViewCallback;
import com.lanvonia.lanvonia.utils.web.WebViewSettings;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.ShareDialogListener;
import com.lanvonia.lanvonia.wake.comment.CommentInputDialog;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import de.greenrobot.event.EventBus;

public class VoteDiscussDetailAct extends BaseActivity
        implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        RecyclerRefreshLayout.OnRefreshListener,
        ShareDialogListener,
        CommentInputDialog.OnCommentSubmitListener {

    /**
     * Read from the intent, 0 if absent. It identifies the discussion for the presenter and the
     * share link.
     */
    private int voteId;

    /* 头部控件 */
    private TextView voteTitleText;
    private PercentRelativeLayout voteImageLayout;
    private ImageView voteImage;
    private TextView voteDetailText;
    private WebView webView;
    private LinearLayout favorLayout;
    private TextView favorOptionText;
    private TextView favorNumText;
    private LinearLayout opposeLayout;
    private TextView opposeOptionText;
    private TextView opposeNumText;
    private LinearLayout noCommentsLayout;
    private ImageView publicCommentIcon;


    /**
     * Shows the top-level comments, with headerView as its only header, so the adapter position of
     * comment i is i + 1.
     */
    private VoteDiscussDetailAdapter detailAdapter;
    private VoteDiscussDetailPresenter loader;

    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.llComment)
    LinearLayout llComment;
    @BindView(R.id.right_button)
    ImageButton rightButton;

    private View headerView;

    /**
     * Holds the data index returned by getItem, not the adapter position; onCommentResult adds 1
     * for the header.
     */
    private int replyPosition;  // 回复条目的位置
    /**
     * Null until bindDetail receives a bean. Commenting, voting and sharing return early while it
     * is null.
     */
    private VoteDiscussBean voteBean;

    /**
     * The input dialog keeps the reply target set by setReplyTarget or cleared by resetReply, and
     * calls onSubmit on send.
     */
    private CommentInputDialog commentPresenter;
    /**
     * Set only in onLoginSuccess and read only by exitPage.
     */
    private boolean hasChanged;  // 是否有修改变动

    /**
     * 0 for the first option and 1 for the second. It is set in selectOption before the vote
     * request, and updateVoteCount reads it to know which count to raise.
     */
    private int optionIndex = 0;

    /**
     * Started for a result with the list screen's request code, so that screen can react to
     * RESULT_OK from exitPage.
     */
    public static void start(Activity activity, int voteId) {
        Intent intent = new Intent(activity, VoteDiscussDetailAct.class);
        intent.putExtra("voteId", voteId);
        activity.startActivityForResult(intent, VoteDiscussListAct.REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vote_discuss_detail);
        ButterKnife.bind(this);
        setupStatusBar();
        setStatusBarMargin(topLayout);
        initData();
        // Must run before initRecycler, which adds the headerView inflated here to the adapter.
        initUploadManager();
        initRecycler();

        // Shows the spinner for the first detail request made on the next line.
        refresh.setRefreshing(true);
        loader.loadDetail();
    }

    private void initData() {
        title.setText("投票讨论");
        voteId = getIntent().getIntExtra("voteId", 0);
        leftButton.setOnClickListener(this);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setOnClickListener(this);
        // The presenter gets the refresh layout along with this activity and needs the id before
        // loading.
        loader = new VoteDiscussDetailPresenter(this, refresh);
        loader.setDetailId(voteId);
        commentPresenter = new CommentInputDialog(this);
        commentPresenter.setOnSubmitListener(this);
    }

    private void initUploadManager() {
        // Inflated without a parent, because the adapter attaches it as a header in initRecycler.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_vote_discuss_detail_header, null);
        voteTitleText = (TextView) headerView.findViewById(R.id.tvVoteDiscussTitle);
        voteImageLayout = (PercentRelativeLayout) headerView.findViewById(R.id.rlVoteDiscuss);
        voteImage = (ImageView) headerView.findViewById(R.id.ivVoteDiscussPic);
        voteDetailText = (TextView) headerView.findViewById(R.id.tvVotedetail);
        webView = (WebView) headerView.findViewById(R.id.web_view);
        favorLayout = (LinearLayout) headerView.findViewById(R.id.llVoteFavor);
        favorOptionText = (TextView) headerView.findViewById(R.id.tvVoteFavorOption);
        favorNumText = (TextView) headerView.findViewById(R.id.tvVoteFavorNum);
        opposeLayout = (LinearLayout) headerView.findViewById(R.id.llVoteOppose);
        opposeOptionText = (TextView) headerView.findViewById(R.id.tvVoteOpposeOption);
        opposeNumText = (TextView) headerView.findViewById(R.id.tvVoteOpposeNum);
        noCommentsLayout = (LinearLayout) headerView.findViewById(R.id.vote_no_comments);
        publicCommentIcon = (ImageView) headerView.findViewById(R.id.iv_public_comment);
        favorLayout.setOnClickListener(this);
        opposeLayout.setOnClickListener(this);
        llComment.setOnClickListener(this);
        publicCommentIcon.setOnClickListener(this);

        // Full width and wrap-content height let the WebView grow with its HTML inside the header.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        webView.setLayoutParams(params);
        WebViewSettings.setup(webView, new WebViewCallback(webView), false);
    }

    private void initRecycler() {
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        detailAdapter = new VoteDiscussDetailAdapter();
        detailAdapter.addHeaderView(headerView);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(detailAdapter);
        // Scrolling near the end of recycler calls onLoadMoreRequested, which pages in more
        // comments.
        detailAdapter.setOnLoadMoreListener(this, recycler);
        detailAdapter.setOnItemChildClickListener(this);
    }

    /**
     * The bean is stored even when null, so the guards in later handlers see that no detail is
     * loaded.
     */
    public void bindDetail(VoteDiscussBean bean) {
        voteBean = bean;
        if (bean == null) {
            return;
        }
        voteTitleText.setText("讨论：" + bean.title);

        //判断显示默认布局还是富文本
        if (TextUtils.isEmpty(bean.content)) {
            webView.setVisibility(View.GONE);
            if (TextUtils.isEmpty(bean.imgUrl)) {
                voteImageLayout.setVisibility(View.GONE);
            } else {
                voteImageLayout.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadUrlWithPlaceholderAndError(this, bean.imgUrl, voteImage, R.drawable.events_default);
            }
            voteDetailText.setText(bean.description);
            voteDetailText.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.VISIBLE);
            voteImageLayout.setVisibility(View.GONE);
            voteDetailText.setVisibility(View.GONE);
            // The body is wrapped in a full-width div. With a null base URL, relative links in the
            // content have nothing to resolve against.
            String content = "<div style=\"width:100%\">" + bean.content + "</div>";
            webView.loadDataWithBaseURL(null, content, "text/html", "UTF-8", null);

        }

        // Fewer than two options leaves the option texts and tags as they were.
        if (bean.wvoteOptionVos != null && bean.wvoteOptionVos.size() >= 2) {
            favorOptionText.setText(bean.wvoteOptionVos.get(0).name);
            favorNumText.setText(bean.wvoteOptionVos.get(0).number + "人参与");
            // The tag carries the option bean to selectOption when this layout is clicked.
            favorLayout.setTag(bean.wvoteOptionVos.get(0));

            opposeOptionText.setText(bean.wvoteOptionVos.get(1).name);
            opposeNumText.setText(bean.wvoteOptionVos.get(1).number + "人参与");
            opposeLayout.setTag(bean.wvoteOptionVos.get(1));
        }

        // Status 0 enables both options. Any other value disables them: 1 highlights the first
        // option, and any other nonzero value highlights the second, matching the values
        // updateVoteCount writes.
        if (bean.status == 0) {
            favorLayout.setEnabled(true);
            opposeLayout.setEnabled(true);
        } else {
            favorLayout.setEnabled(false);
            opposeLayout.setEnabled(false);
            if (bean.status == 1) {
                favorLayout.setBackgroundResource(R.mipmap.icon_vote_favor3);
                opposeLayout.setBackgroundResource(R.drawable.vote_oppose_selector);
            } else {
                favorLayout.setBackgroundResource(R.drawable.vote_favor_selector);
                opposeLayout.setBackgroundResource(R.mipmap.icon_vote_oppose3);
            }
        }
    }

    /**
     * Whether the empty-state view shows depends on total, not on this page's size. The first page
     * replaces the data, later pages append, and an empty page changes nothing except the
     * load-more flag, which follows hasMore.
     */
    public void bindComments(VoteCommentLIst listData) {
        noCommentsLayout.setVisibility(listData.total > 0 ? View.GONE : View.VISIBLE);

        if (listData.userCommentVos != null && !listData.userCommentVos.isEmpty()) {
            if (listData.isFirstPage()) {
                detailAdapter.setNewData(listData.userCommentVos);
            } else {
                detailAdapter.addData(listData.userCommentVos);
            }
        }
        detailAdapter.setEnableLoadMore(listData.hasMore());
    }

    /**
     * The input is cleared first. A new top-level comment goes to the top of the list, and a reply
     * goes first among the replies of the comment at replyPosition.
     */
    public void onCommentResult(VoteCommentResult result) {
        commentPresenter.clearInput();
        if (result.userCommentVo != null) {
            noCommentsLayout.setVisibility(View.GONE);
            detailAdapter.addData(0, result.userCommentVo);
        } else if (result.replyCommentVo != null) {
            // 添加到回复中
            if (detailAdapter.getData().size() > replyPosition) {
                ((VoteCommentBean) detailAdapter.getData().get(replyPosition)).voteReplyCommentVoList.add(0, result.replyCommentVo);
                // Adds 1 because the header occupies adapter position 0.
                detailAdapter.notifyItemChanged(replyPosition + 1);
            }

        }
    }

    public void finishLoadMore() {
        if (detailAdapter != null) {
            detailAdapter.loadMoreComplete();
        }
    }

    /**
     * Both options are disabled before anything else, so no second vote is possible even if the
     * index check below returns. Example: optionIndex 1 with number 41 becomes 42, status becomes
     * 2, and the second option shows "42人参与".
     */
    public void updateVoteCount() {
        favorLayout.setEnabled(false);
        opposeLayout.setEnabled(false);
        if (optionIndex >= voteBean.wvoteOptionVos.size())
            return;
        VoteOptionBean option = voteBean.wvoteOptionVos.get(optionIndex);
        option.number++;
        if (optionIndex == 0) {
            voteBean.status = 1;
            favorNumText.setText(option.number + "人参与");
            favorLayout.setTag(option);
        } else if (optionIndex == 1) {
            voteBean.status = 2;
            opposeNumText.setText(option.number + "人参与");
            opposeLayout.setTag(option);
        }

        if (voteBean.status == 1) {
            favorLayout.setBackgroundResource(R.mipmap.icon_vote_favor3);
            opposeLayout.setBackgroundResource(R.drawable.vote_oppose_selector);
        } else {
            favorLayout.setBackgroundResource(R.drawable.vote_favor_selector);
            opposeLayout.setBackgroundResource(R.mipmap.icon_vote_oppose3);
        }

        // The updated bean is broadcast so other screens subscribed to VoteDiscussEvent can
        // refresh their copy.
        EventBus.getDefault().post(new VoteDiscussEvent(voteBean));
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Every child click, including the avatar, first requires login.
        if (!checkLogin()) return;
        if (view.getId() == R.id.cuser_head) {
            UserDetailsActivity.start(this, ((VoteCommentBean) detailAdapter.getItem(position)).userId);

        } else if (view.getId() == R.id.user_say) {
            // Saved so onCommentResult can put the reply under this comment.
            replyPosition = position;
            String targetName = ((VoteCommentBean) detailAdapter.getItem(position)).nickname;
            int targetId = ((VoteCommentBean) detailAdapter.getItem(position)).id;
            int userId = ((VoteCommentBean) detailAdapter.getItem(position)).userId;
            // The reply targets the comment's id, its author's id and nickname.
            commentPresenter.setReplyTarget(targetId, userId, targetName);
            commentPresenter.showDialog();

        } else if (view.getId() == R.id.tv_follow_user) {

        }
    }

    @Override
    public void onLoginSuccess() {
        // After login the detail is reloaded so it reflects the signed-in user, and the caller
        // will be told to refresh.
        hasChanged = true;
        refresh.setRefreshing(true);
        loader.loadDetail();
    }

    @Override
    public void onSubmit(int targetType, int targetId, String content) {
        // The outcome comes back through onCommentResult.
        loader.comment(targetType, targetId, content);
    }

    @Override // 下拉刷新详情
    public void onRefresh() {
        loader.loadDetail();
    }

    @Override  // 加载更多评论
    public void onLoadMoreRequested() {
        loader.loadMoreComments();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.right_button: // 分享
                showShareDialog();
                break;
            case R.id.left_button:  // 退出
                exitPage();
                break;
            case R.id.llComment:    // 评论
            case R.id.iv_public_comment:
                if (voteBean == null) return;
                if (!checkLogin()) return;
                // Clearing the reply target makes the submission a top-level comment instead of a
                // reply.
                commentPresenter.resetReply();
                commentPresenter.showDialog();
                break;
            case R.id.llVoteFavor:
                selectOption(view, 0);
                break;
            case R.id.llVoteOppose:
                selectOption(view, 1);
                break;
        }
    }

    private void selectOption(View view, int idx) {
        if (voteBean == null) return;
        if (!checkLogin()) return;

        // Recorded before the request because updateVoteCount reads it afterwards.
        optionIndex = idx;
        // The tag is the option bean set in bindDetail or updateVoteCount.
        VoteOptionBean option = (VoteOptionBean) view.getTag();
        loader.vote(option);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK receives activity results through this call so it can finish its share
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override // 监听是否点击了返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The repeat count check makes a held back key trigger exitPage only once; the result is
        // set before the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            exitPage();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exitPage() {
        // Without a change the caller gets the default result.
        if (hasChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    /* ============================ 弹出分享 ============================ */

    private void showShareDialog() {
        if (voteBean == null) return;
        // The dialog reports the chosen channel to onShareChannelSelected.
        new ShareDialog(this, this);
    }

    @Override
    public void onShareChannelSelected(ShareDialog.ShareChannel shareChannel) {
        SHARE_MEDIA shareMedia = ShareDialog.toShareMedia(shareChannel);
        // The link is the discussion URL formatted with voteId and adapted to the chosen channel.
        String shareUrl = ShareHelper.buildShareUrl(shareMedia, String.format(UrlConstants.discussUrl, voteId));
        if (shareChannel == ShareDialog.ShareChannel.COPY) {
            ClipboardUtils.copyText(this, shareUrl);
            showToast("已复制到剪贴板");
        } else {
            UMImage image;
            ShareAction shareAction = new ShareAction(this)
                    .setPlatform(shareMedia)
                    .setCallback(ShareHelper.createShareListener());
            // Weibo gets an image plus text with the link. Other channels get a web card with
            // title, thumbnail and description. Either way, the app icon stands in when the vote
            // has no image URL.
            if (shareChannel == ShareDialog.ShareChannel.WB) {
                if (!TextUtils.isEmpty(voteBean.imgUrl)) {
                    image = new UMImage(this, voteBean.imgUrl);
                    shareAction.withMedia(image);
                } else {
                    image = new UMImage(this, R.mipmap.android_icon);
                    shareAction.withMedia(image);
                }
                shareAction.withText("快来一起参与，发布一下你的看法！ " + shareUrl);
                shareAction.share();
            } else {
                if (!TextUtils.isEmpty(voteBean.imgUrl)) {
                    image = new UMImage(this, voteBean.imgUrl);
                } else {
                    image = new UMImage(this, R.mipmap.android_icon);
                }

                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(voteBean.title);
                web.setThumb(image);
                web.setDescription("快来一起参与，发布一下你的看法！");
                shareAction.withMedia(web).share();
            }
        }
    }
}
