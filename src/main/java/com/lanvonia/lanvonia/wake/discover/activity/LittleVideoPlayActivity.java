/*
 * Plays a vertical feed of short videos that starts at the publication id given to start(), and
 * handles the likes, follows, comments and shares on it. onCreate first makes sure storage
 * permission is held. It then fetches temporary STS credentials, and their success triggers the
 * first page load. Each loaded video is stamped with those credentials and the signed session key
 * before the play view gets it. The play view calls back here for refresh, load-more and expired
 * tokens, and a network reconnect also renews the token. The comment dialogs share reply-state
 * fields that must be set before showCommentInputDialog opens; postComment reads them when the
 * server answers.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aliyun.demo.recorder.util.PermissionUtils;
import com.aliyun.svideo.editor.util.StatusBarUtils;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.cydadex.download.EncryptDownloader;
import com.cydadex.net.NetMonitor;
import com.cydadex.net.bean.LittleVideoRespBean;
import com.cydadex.net.bean.LittleVideoVOSBean;
import com.cydadex.sts.StsCallback;
import com.cydadex.sts.StsInfoManager;
import com.cydadex.sts.StsTokenInfo;
import com.cydadex.view.feed.VideoFeedAdapter;
import com.cydadex.view.video.AlivcLittleVideoPlayView;
import com.cydadex.view.video.StsExpiredListener;
import com.cydadex.view.video.videolist.VideoListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.JsonUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.StringUtils3;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.adapter.LittleVideoPinglunListAdapter;
import com.lanvonia.lanvonia.wake.everydayidea.EverydayIdeaApi;
import com.lanvonia.lanvonia.wake.everydayidea.bean.AddCommentBean;
import com.lanvonia.lanvonia.wake.everydayidea.bean.GetUserCommentListRes;
import com.lanvonia.lanvonia.wake.everydayidea.bean.UserCommentVO;
import com.lanvonia.lanvonia.wake.mine.UserDetailsActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.iwf.photopicker.utils.PermissionsUtils;

public class LittleVideoPlayActivity extends BaseActivity implements TextWatcher {

    /**
     * Passes the publication id as the "publishId" extra, which onCreate reads with a default of
     * 0. The fade transition is applied only when the caller is a BaseActivity, because
     * overridePendingTransition needs an activity rather than a plain Context.
     */
    public static void start(Context context, int publishId) {
        Intent intent = new Intent(context, LittleVideoPlayActivity.class);
        intent.putExtra("publishId", publishId);
        context.startActivity(intent);
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }


    /**
     * Request code matched in onRequestPermissionsResult. A result with any other code leaves
     * granted false there and shows the permission dialog.
     */
    public static final int STORAGE_PERMISSION_REQUEST = 1000;
    /**
     * Created in initNetListeners during onCreate and started and stopped in onStart and onStop,
     * so it must exist before the first onStart.
     */
    private NetMonitor netMonitor;

    @BindView(R.id.img_return)
    ImageView imgReturn;

    @BindView(R.id.video_play)
    AlivcLittleVideoPlayView videoPlayView;

    @BindView(R.id.fl)
    FrameLayout mContentView;

    @BindView(R.id.img_share)
    ImageView imgShare;


    /**
     * A new dialog is built on every open, so these fields always point at the most recently shown
     * instance.
     */
    private Dialog commentListDialog;
    private Dialog commentInputDialog;

    /**
     * These views live inside the dialogs and are replaced on each inflate. commentEditText and
     * commentSizeCounter stay null until the input dialog has been shown once, and onTextChanged
     * relies on them.
     */
    private RecyclerView commentRecycler;
    private EditText commentEditText;
    private TextView commentSizeCounter;
    private TextView commentCountView;

    // 回复别人评论的
    private boolean isReplying;
    /**
     * Sent as the reply target id by postComment. The dismiss listener of the input dialog resets
     * it to 0, which makes the next post a top-level comment unless a list tap sets it again.
     */
    private int replyToId;
    private String replyNickname;
    /**
     * Adapter row refreshed after a reply succeeds, so it must match the row of
     * replyTargetComment.
     */
    private int replyPosition;
    /**
     * When non-null, a successful post replaces this comment's nested replies and reply count with
     * the ones the server returns.
     */
    private UserCommentVO replyTargetComment;

    // 回复每天一篇的
    private UserCommentVO parentComment;


    /**
     * Filled by fetchStsToken and copied onto every video bean in loadVideoList. They are null
     * until the first token request succeeds, which is why the first list load is started from
     * that success.
     */
    private String accessKeyId;
    public String securityToken;
    private String accessKeySecret;
    private String expiration;

    /**
     * One-based page counter. It is incremented before a load-more request and decremented if that
     * request fails. For example, a failed load of page 3 drops it back to 2, so the next
     * load-more asks for page 3 again.
     */
    private int pageNum = 1;   // 开始的页面
    /**
     * Chooses whether a loaded page replaces the feed (false) or is appended to it (true).
     */
    private boolean loadingMore = false;  //是否处于加载下一页状态

    /**
     * Both entries must be granted before the token fetch and the first list load go ahead.
     */
    String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Signed serialization of the default request params, built in initUploadManager. It is posted
     * to the token endpoint and stored on each video bean.
     */
    public String sessionKey;
    /**
     * Feed row that the comment actions target. postComment reads it to patch the video bean and
     * its visible row.
     */
    private int currentPosition;

    private int videoPublishId;
    private LittleVideoPinglunListAdapter commentAdapter;
    private int commentPublishId;
    /**
     * Local copy of the video's comment count. It goes up by one on every successful post, replies
     * included, and is written back to the feed bean and rows.
     */
    private int commentCount;
    private EncryptDownloader encryptDownloader;

    /**
     * Gates the resume and pause calls in onResume and onPause. It is only initialised to true
     * here.
     */
    private boolean shouldAutoPlay = true;
    private LittleVideoVOSBean pendingBean;
    /**
     * Video being shared. It is set by onVideoClick or the share button and then read by
     * buildShareBean, reportShare and the share result callback.
     */
    private LittleVideoVOSBean currentBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before content is added, so it comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        StatusBarUtils.with(this).init();
        setContentView(R.layout.activity_little_video_play);
        // Binding must happen before initUploadManager, which registers listeners on the bound
        // views.
        ButterKnife.bind(this);
        videoPublishId = getIntent().getIntExtra("publishId", 0);
        initDownloader(); //权限还没有呢
        initUploadManager();
        initNetListeners();

        // When both permissions are already held, the token is fetched at once. Otherwise the flow
        // resumes in onRequestPermissionsResult.
        if (!PermissionUtils.checkPermissionsGroup(this, storagePermissions)) {
            PermissionUtils.requestPermissions(this, storagePermissions, STORAGE_PERMISSION_REQUEST);
        } else {
            fetchStsToken(false, null);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Caps input at 300 characters. Pasting text that makes the length 305 replaces the content
     * with its first 300 characters and moves the cursor to the end. The setText call re-enters
     * this method with length 300, which then shows "300/300".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int len = s.length();
        if (len <= 300) {
            commentSizeCounter.setText(s.length() + "/300");
        } else {
            showToast("");
            commentSizeCounter.setText("");
            CharSequence subSequence = s.subSequence(0, 300);
            commentEditText.setText(subSequence);
            commentEditText.setSelection(subSequence.length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Holds the activity through a weak reference so the play view keeping this listener does not
     * keep a finished activity alive. Refresh resets to page 1 in replace mode, and load-more
     * advances the page in append mode.
     */
    private static class VideoPageListener implements VideoListView.RefreshListener {

        WeakReference<LittleVideoPlayActivity> activityRef;

        VideoPageListener(LittleVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onRefresh() {
            LittleVideoPlayActivity activity = activityRef.get();
            //下拉刷新
            if (activity != null) {
                activity.loadingMore = false;
                activity.pageNum = 1;
                activity.loadVideoList();
            }
        }

        @Override
        public void onLoadMore() {
            LittleVideoPlayActivity activity = activityRef.get();
            //加载更多时获取下一页的数据
            if (activity != null) {
                activity.loadingMore = true;
                activity.pageNum++;
                activity.loadVideoList();
            }
        }
    }

    /**
     * Computes the session key and wires the return and share buttons. It also registers the play
     * view's paging, token-expiry, item-click and per-video action callbacks.
     */
    private void initUploadManager() {
        sessionKey = RequestParams.signAndSerialize(RequestParams.defaultParams());
        imgReturn.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        videoPlayView.feedAdapter.setPosition((int) UserSession.getInstance().getUserId());
        videoPlayView.setOnRefreshDataListener(new VideoPageListener(this));
        // provideTokenInfo posts to the token URL with the session key and returns the result
        // directly to the play view. onExpired instead renews asynchronously through fetchStsToken
        // and pushes the result back via StsRefreshCallback.
        videoPlayView.setOnStsInfoExpiredListener(new StsExpiredListener() {
            @Override
            public StsTokenInfo provideTokenInfo() {
                StsTokenInfo stsTokenInfo = StsInfoManager.getInstance().postForToken(ApiEndpoints.assumeRoleUrl, sessionKey);
                return stsTokenInfo;
            }

            @Override
            public void onExpired() {
                fetchStsToken(true, new StsRefreshCallback(LittleVideoPlayActivity.this));
            }
        });
        // Every tap on a list position reports one browse for that video; a null bean is skipped.
        videoPlayView.videoList.setOnVideoClickPosition(new VideoListView.VideoClickListener() {
            @Override
            public void onPositionClick(int position) {
                List<LittleVideoVOSBean> data = videoPlayView.videoList.adapter.getData();
                LittleVideoVOSBean bean = data.get(position);
                if (null == bean) {
                    return;
                }
                addPlayCount(bean.getUserPublishId());
            }
        });
        // Each action except onVideoClick first requires a login, and a false checkLogin ends the
        // handler.
        videoPlayView.feedAdapter.setActionListener(new VideoFeedAdapter.VideoActionListener() {

            //点击作者头像进入作者主页
            @Override
            public void onAuthorClick(int userId) {
                if (!checkLogin()) {
                    return;
                }
                UserDetailsActivity.start(LittleVideoPlayActivity.this, userId);
            }

            //点击“+关注”
            @Override
            public void onFollowClick(final LittleVideoVOSBean bean, final int position) {
                if (!checkLogin()) {
                    return;
                }
                followUser(bean, position);
            }

            //点击评论图标
            @Override
            public void onCommentClick(LittleVideoVOSBean bean, int position) {
                if (!checkLogin()) {
                    return;
                }
                // Records the video, its count and its row, and clears both reply targets. A post
                // from this dialog is then a top-level comment on the video.
                currentPosition = position;
                commentPublishId = bean.getUserPublishId();
                commentCount = bean.getCommentNum();
                replyTargetComment = null;
                parentComment = null;
                showCommentInputDialog();
            }

            //打开评论列表并加载评论
            @Override
            public void onCommentListClick(LittleVideoVOSBean bean, int position) {
                if (!checkLogin()) {
                    return;
                }
                currentPosition = position;
                commentPublishId = bean.getUserPublishId();
                commentCount = bean.getCommentNum();
                replyTargetComment = null;
                parentComment = null;
                // The list dialog must be built before loadComments, because loadComments fills
                // the commentAdapter that showCommentListDialog creates.
                showCommentListDialog();
                loadComments(commentPublishId, commentCount);
            }

            /**
             * 喜欢
             */
            @Override
            public void onLikeClick(LittleVideoVOSBean bean, int position) {
                if (!checkLogin()) {
                    return;
                }
                likeVideo(bean, position);
            }

            @Override
            public void onVideoClick(LittleVideoVOSBean bean) {
                if (bean == null) {
                    return;
                }
                // Stored before buildShareBean runs, because that method reads currentBean and
                // returns null without it.
                LittleVideoPlayActivity.this.currentBean = bean;
                //弹出分享dialog
                new ShareDialog(LittleVideoPlayActivity.this, new ShareHelper(LittleVideoPlayActivity.this, buildShareBean(), shareListener));
            }

        });
    }

    /**
     * Returns null when no video is selected. Only type 3 publications get their fields filled;
     * other types return a ShareBean with default fields. For type 3 with publication id 42, the
     * url is findVideoUrl formatted with 42, and the Weibo text is the description followed by a
     * fixed suffix.
     */
    public ShareBean buildShareBean() {
        if (currentBean == null) return null;
        ShareBean shareBean = new ShareBean();
        if (currentBean.getType() == 3) {
            shareBean.url = String.format(UrlConstants.findVideoUrl, currentBean.getUserPublishId());
            shareBean.title = "";
            if (TextUtils.isEmpty(currentBean.getContent())) {
                shareBean.description = "";
            } else {
                shareBean.description = currentBean.getContent();
            }
            shareBean.imageUrl = currentBean.getCoverImgUrl();
            shareBean.weiboImageUrl = currentBean.getCoverImgUrl();
            shareBean.weiboText = shareBean.description + "@Wake ";
        }
        return shareBean;
    }

    /**
     * Pushes a renewed token into the play view. A failed renewal is ignored, so the player keeps
     * the credentials it had.
     */
    private static class StsRefreshCallback implements StsCallback {

        WeakReference<LittleVideoPlayActivity> activityRef;

        StsRefreshCallback(LittleVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess2(StsTokenInfo stsTokenInfo) {
            activityRef.get().videoPlayView.updateStsToken(stsTokenInfo);
        }

        @Override
        public void onFailure() {

        }

    }

    /**
     * Asks for page 1 with a page size equal to the known comment count, so one request returns
     * the whole list. For example, 12 comments are requested as one page of 12. An empty or
     * missing list leaves the adapter as it was.
     */
    public void loadComments(int id, int size) {
        EverydayIdeaApi.loadSourceComments(3, id, 1, size, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                GetUserCommentListRes bean = GsonHolder.GSON.fromJson(result, GetUserCommentListRes.class);
                List<UserCommentVO> data = bean.getUserCommentVOS();
                if (data != null && data.size() > 0) {
                    commentAdapter.setNewData(data);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }
        });
    }

    private void showCommentListDialog() {
        // Builds a new bottom dialog on each call and replaces commentAdapter, commentRecycler and
        // commentCountView with fresh instances.
        commentListDialog = new Dialog(this, R.style.dialog_bottom_full);
        commentListDialog.setCanceledOnTouchOutside(true);
        commentListDialog.setCancelable(true);
        Window window = commentListDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View layoutInflater = View.inflate(this, R.layout.dialog_little_video_pinglun, null);
        commentCountView = layoutInflater.findViewById(R.id.te_comment_size);
        ImageView img_exit = layoutInflater.findViewById(R.id.img_exit);
        commentRecycler = layoutInflater.findViewById(R.id.recy_comment);
        RelativeLayout rl_edit_comment = layoutInflater.findViewById(R.id.rl_edit_comment);
        commentCountView.setText("" + commentCount + "");
        commentAdapter = new LittleVideoPinglunListAdapter(R.layout.little_video_pinglun_item);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentRecycler.setAdapter(commentAdapter);
        // On the detail text, a reply row (non-zero pUserId) is ignored. For any other row, your
        // own comment starts a new top-level comment, and someone else's starts a reply to it. A
        // tap on the whole row follows the same rule without the reply check.
        commentRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                UserCommentVO bean = commentAdapter.getItem(position);
                if (view.getId() == R.id.te_pinglun_detail) {
                    if (bean.getpUserId() != 0) return;
                    if (bean.getIsOwn() == 1) {
                        isReplying = false;
                        replyTargetComment = null;
                        parentComment = null;
                    } else {
                        isReplying = true;
                        replyToId = bean.getId();
                        replyNickname = bean.getNickname();
                        replyPosition = position;
                        parentComment = null;
                        replyTargetComment = bean;
                    }
                    showCommentInputDialog();
                } else if (view.getId() == R.id.rl_all) {
                    if (bean.getIsOwn() == 1) {
                        isReplying = false;
                        replyTargetComment = null;
                        parentComment = null;
                    } else {
                        isReplying = true;
                        replyToId = bean.getId();
                        replyNickname = bean.getNickname();
                        replyPosition = position;
                        parentComment = null;
                        replyTargetComment = bean;
                    }
                    showCommentInputDialog();


                }
            }
        });


        // Only "see all" acts. It opens the full comment page with the tapped comment and the
        // publication id; the other callbacks do nothing.
        commentAdapter.setCommentListener(new LittleVideoPinglunListAdapter.CommentActionListener() {

            @Override
            public void onSeeAllClick(UserCommentVO bean) {
                Intent intent = new Intent(LittleVideoPlayActivity.this, LittleVideoAllPinlunActivity.class);
                intent.putExtra("UserComment", bean);
                intent.putExtra("dailyId", commentPublishId);
                startActivity(intent);
            }

            @Override
            public void onCommentClick(UserCommentVO bean) {
            }

            @Override
            public void onCommentRangeClick(UserCommentVO parent, int spanFrom, int spanTo) {
            }

            @Override
            public void onReplyClick(UserCommentVO parent, UserCommentVO reply, int replyPosition) {
            }


        });


        img_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commentListDialog.dismiss();
            }
        });

        // Clears the reply targets so the post is top-level. It then asks for the keyboard on the
        // edit text that showCommentInputDialog has just inflated.
        rl_edit_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                replyTargetComment = null;
                parentComment = null;
                showCommentInputDialog();
                KeyboardUtils.showKeyboard(commentEditText);
            }
        });

        window.setContentView(layoutInflater);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentListDialog.show();
    }

    /**
     * Builds a new input dialog each time and registers this activity as the text watcher on the
     * new edit text. The hint depends on isReplying, so the reply fields must be set before the
     * call.
     */
    private void showCommentInputDialog() {
        commentInputDialog = new Dialog(this, R.style.dialog_bottom_full);
        commentInputDialog.setCanceledOnTouchOutside(true);
        commentInputDialog.setCancelable(true);
        Window window = commentInputDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        View layoutInflater = View.inflate(this, R.layout.dialog_everydayidea_pinglun, null);
        commentEditText = layoutInflater.findViewById(R.id.ed_pinglun);
        commentEditText.addTextChangedListener(this);
        commentSizeCounter = layoutInflater.findViewById(R.id.te_pinglun_size);
        CheckBox checkBox = layoutInflater.findViewById(R.id.cb_call);
        TextView pinlunButton = layoutInflater.findViewById(R.id.te_pinglun);
        checkBox.setVisibility(View.GONE);
        if (isReplying) {
            commentEditText.setHint("" + replyNickname + "...");
        } else {
            commentEditText.setHint("");
        }

        //评论的发布
        pinlunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input after trimming only shows a toast. Otherwise the text is normalized
                // twice, and the second result is used unless it is empty, in which case the first
                // result is kept.
                String comment = commentEditText.getText().toString().trim();
                if (!comment.isEmpty()) {
                    String normalize = StringUtils3.normalize(comment);
                    String normalizeTwice = StringUtils3.normalize(normalize);
                    comment = !normalizeTwice.isEmpty() ? normalizeTwice : normalize;
                    // postComment reads replyToId while building the request, before the dismiss
                    // on the following lines resets it to 0, so this order keeps the reply target.
                    postComment(comment);
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    commentInputDialog.dismiss();
                } else {
                    showToast("");
                }
            }
        });
        commentInputDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                commentEditText.setFocusable(true);
                commentEditText.setFocusableInTouchMode(true);
                commentEditText.requestFocus();
                // Focus is requested at once, and the keyboard is shown 200 ms later, after the
                // dialog window has had time to attach.
                commentEditText.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        KeyboardUtils.showKeyboard(commentEditText);
                    }
                }, 200);
            }
        });
        commentInputDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only the reply id, name and flag are reset here. replyTargetComment survives, so
                // the pending postComment success can still update that comment.
                hideKeyboard();
                isReplying = false;
                replyToId = 0;
                replyNickname = "";
            }
        });
        window.setContentView(layoutInflater);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        commentInputDialog.show();
    }

    /**
     * Shows a blocking loading dialog, and onAfter dismisses it whether the request succeeds or
     * fails.
     */
    private void postComment(String comment) {
        LoadingDialog2.show(this);
        EverydayIdeaApi.sendCommentWithType(
                1,
                3,
                replyToId, commentPublishId, 2, comment, this, new ApiNewCallback() {
                    @Override
                    protected void onSuccess(String result) {
                        // Picks one of three updates: a reply updates the replied-to comment's
                        // row, a parentComment only takes the new count, and a top-level comment
                        // updates the video.
                        AddCommentBean bean = GsonHolder.GSON.fromJson(result, AddCommentBean.class);
                        showToast("");
                        commentEditText.setText("");
                        commentCount++;
                        if (replyTargetComment != null) {
                            List<UserCommentVO> commentVOS = bean.commentVO.getCommentVOS();
                            replyTargetComment.setCommentVOS(commentVOS);
                            replyTargetComment.setCommentNum(bean.commentVO.getCommentNum());
                            commentAdapter.notifyItemChanged(replyPosition);
                        } else if (parentComment != null) {
                            parentComment.setCommentNum(bean.commentVO.getCommentNum());
                            commentAdapter.notifyItemChanged(replyPosition);
                        } else {
                            // Writes the new count onto the feed bean. The new comment is inserted
                            // at the top of the list only when the list dialog's count view
                            // exists.
                            LittleVideoVOSBean bean1 = videoPlayView.feedAdapter.getData().get(currentPosition);
                            if (bean1 != null) {
                                bean1.setCommentNum(commentCount);
                            }
                            if (commentCountView != null) {
                                commentCountView.setText("" + commentCount + "");
                                commentAdapter.addData(0, bean.commentVO);
                            }
                        }
                        // Also updates the visible feed row's comment count. The update is skipped
                        // when that row is not currently laid out.
                        final VideoFeedAdapter.ItemViewHolder holder = findHolderAt(currentPosition);
                        if (holder == null) return;
                        holder.commentCountView.setText(String.valueOf(commentCount));
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        LoadingDialog2.dismiss(LittleVideoPlayActivity.this);
                    }
                }
        );
    }

    /**
     * Returns null when the feed is empty, when the row at that position has no laid-out holder,
     * or when the holder is of another type.
     */
    private VideoFeedAdapter.ItemViewHolder findHolderAt(int position) {
        if (videoPlayView.feedAdapter.getItemCount() > 0) {
            RecyclerView.ViewHolder holder =
                    videoPlayView.videoList.recyclerView.findViewHolderForAdapterPosition(position);
            if (holder == null || !(holder instanceof VideoFeedAdapter.ItemViewHolder)) {
                return null;
            }
            return (VideoFeedAdapter.ItemViewHolder) holder;
        }
        return null;
    }

    /**
     * Has two modes. With updateToken true, the parsed credentials are wrapped in StsTokenInfo and
     * handed to callback, which must then be non-null; errors also go to that callback. With
     * false, a success triggers loadVideoList, and a failure only runs the base error handling.
     */
    public void fetchStsToken(boolean updateToken, final StsCallback callback) {
        DiscoverApi.assumeRole("getAssumeRole", new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                accessKeyId = JsonUtils.getStringFromJson(result, "accessKeyId");
                accessKeySecret = JsonUtils.getStringFromJson(result, "accessKeySecret");
                securityToken = JsonUtils.getStringFromJson(result, "securityToken");
                expiration = JsonUtils.getStringFromJson(result, "expiration");
                if (updateToken) {
                    StsTokenInfo basicInfo = new StsTokenInfo(accessKeySecret, securityToken, expiration, accessKeyId);
                    callback.onSuccess2(basicInfo);
                } else {
                    loadVideoList();
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                if (updateToken) {
                    callback.onFailure();
                }
            }
        });
    }

    //关注作者
    private void followUser(final LittleVideoVOSBean bean, final int position) {
        DiscoverApi.addFans(bean.getUserId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                showToast("");
                //更新数据
                final VideoFeedAdapter.ItemViewHolder holder = findHolderAt(position);
                if (holder == null) return;
                holder.followView.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    // 上报分享
    private void reportShare() {
        DiscoverApi.addPublishShare(currentBean.getUserPublishId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * Reports one browse for the given publication and ignores the response body.
     */
    private void addPlayCount(int videoId) {
        DiscoverApi.addPublishBrowse(videoId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * Acts only when the response's "success" field is "1". It then marks the bean as liked and
     * shows the selected icon on the visible row. The count shown is the bean's unchanged
     * favourNum plus one, so a favourNum of 7 displays 8.
     */
    private void likeVideo(final LittleVideoVOSBean bean, final int position) {
        DiscoverApi.doFavour(bean.getUserPublishId(), this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                if (JsonUtils.getStringFromJson(result, "success").equals("1")) {
                    Map<String, String> params = new HashMap<>();
                    params.put("", UserSession.getInstance().getUserAccount().wid);
                    params.put("", bean.getUserPublishId() + "");
                    bean.setFavourStatus(1);
                    //更新数据
                    final VideoFeedAdapter.ItemViewHolder holder = findHolderAt(position);
                    if (holder == null) return;
                    Drawable nav_up = getResources().getDrawable(R.mipmap.publish_dianzan_selectd);
                    // 这一步必须要做,否则不会显示.
                    holder.likeCountView.setCompoundDrawablesWithIntrinsicBounds(nav_up, null, null, null);
                    holder.likeCountView.setText(String.valueOf(bean.getFavourNum() + 1));
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }


    /**
     * Requests pageNum of the feed that starts at videoPublishId. A null response stops the
     * refresh and shows a toast. An empty page changes nothing, and a non-empty one replaces or
     * appends the list according to loadingMore.
     */
    public void loadVideoList() {
        DiscoverApi.newPublishList(0, 9, 0, videoPublishId, pageNum, 5, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                LittleVideoRespBean bean = GsonHolder.GSON.fromJson(result, LittleVideoRespBean.class);
                if (bean == null) {
                    if (videoPlayView != null) {
                        videoPlayView.stopRefresh();
                    }
                    showToast("");
                    return;
                }
                List<LittleVideoVOSBean> data = bean.getUserPublishVOS();
                if (data != null && data.size() > 0) {
                    LittleVideoVOSBean littleVideoVOSBean = data.get(0);
                    // The first video of each loaded page is counted as browsed as soon as the
                    // page arrives.
                    addPlayCount(littleVideoVOSBean.getUserPublishId());
                    // Every bean is given the token URL, the session key and the current
                    // credentials, so fetchStsToken must have succeeded before this runs.
                    for (LittleVideoVOSBean vosBean : data) {
                        vosBean.url = ApiEndpoints.assumeRoleUrl;
                        vosBean.contentStr = sessionKey;
                        vosBean.accessKeyId = accessKeyId;
                        vosBean.accessKeySecret = accessKeySecret;
                        vosBean.securityToken = securityToken;
                        vosBean.expriedTime = expiration;
                    }
                    if (!loadingMore) {
                        videoPlayView.setVideoList(data);
                    } else {
                        videoPlayView.appendVideoList(data);
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed load-more asks for the same page again next time.
                if (loadingMore) {
                    pageNum--;
                }
                if (videoPlayView != null) {
                    videoPlayView.stopRefresh();
                }
                showToast("");
            }
        });
    }

    /**
     * Sets up the cache downloader with the given directory names. After a successful unzip, it
     * builds a download config pointing at the secret file on external storage and creates a
     * single-level test_save folder if it is missing.
     */
    private void initDownloader() {
        //cache在SDCard的目录名
        String cacheDirName = "encrypt";
        //cache在SDCard的子目录名
        String cacheSubDirName = "aliyun";
        //初始化缓存下载
        encryptDownloader = EncryptDownloader.getInstance(getApplicationContext()).init(cacheDirName, cacheSubDirName);
        encryptDownloader.setDownloadCallback(new EncryptDownloader.DownloadCallback() {
            @Override
            public void onUnzipSuccess() {
                AliyunDownloadConfig downloadConfig = new AliyunDownloadConfig();
                downloadConfig.setSecretImagePath(Environment.getExternalStorageDirectory().getAbsolutePath()+ "/aliyun/encryptedApp.dat");
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/");
                if (!file.exists()) {
                    file.mkdir();
                }
            }

            @Override
            public void onUnzipFail(String msg) {
                Log.e("Test", "unZip fail..");
            }
        });
    }

    /**
     * Held through a weak reference; the ready and checking states only log, and the lost state
     * does nothing.
     */
    private static class NetStateListener implements NetMonitor.StateListener {
        private WeakReference<LittleVideoPlayActivity> activityRef;

        NetStateListener(LittleVideoPlayActivity activity) {
            this.activityRef = new WeakReference<LittleVideoPlayActivity>(activity);
        }

        @Override
        public void onNetReady() {
            Log.e("Test", "");
        }

        @Override
        public void onNetChecking() {
            Log.e("Test", "");
        }

        @Override
        public void onNetLost() {

        }

    }

    /**
     * The reconnect listener renews the STS token when the connection comes back alive.
     */
    public void initNetListeners() {
        netMonitor = new NetMonitor(this);
        NetStateListener stateListener = new NetStateListener(this);
        netMonitor.setStateListener(stateListener);
        netMonitor.setReconnectListener(new NetReconnectListener(this));
    }

    private static class NetReconnectListener implements NetMonitor.ReconnectListener {

        private WeakReference<LittleVideoPlayActivity> activityRef;

        NetReconnectListener(LittleVideoPlayActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onReconnected(boolean isAlive) {
            // A reconnect that is not alive does nothing, so the token is renewed only on a
            // working connection.
            if (isAlive) {
                activityRef.get().fetchStsToken(true, new StsRefreshCallback(activityRef.get()));
                Log.e("Test", "onReNetConnected......");
            }
        }

        @Override
        public void onDisconnected() {
            Log.e("Test", "onNetUnConnected......");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_return:
                finish();
                break;
            case R.id.img_share:
                // Shares the video at the list's current position. An empty list or a null bean
                // returns without opening the dialog.
                int position = videoPlayView.videoList.getmCurrentPosition();
                List<LittleVideoVOSBean> data = videoPlayView.videoList.adapter.getData();
                if (data.isEmpty()) return;
                currentBean = data.get(position);
                if (currentBean == null) return;
                //弹出分享dialog
                new ShareDialog(this, new ShareHelper(this, buildShareBean(), shareListener));
                break;
        }
    }

    // 播放的时候 home键 监听
    @Override
    protected void onResume() {
        super.onResume();
        // Resumes and pauses playback with the activity, so leaving with the home key stops the
        // video.
        if (shouldAutoPlay) videoPlayView.resumePlay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (shouldAutoPlay) videoPlayView.pausePlay();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Network monitoring runs only while the activity is visible.
        netMonitor.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        netMonitor.stop();
    }

    /**
     * Releases the downloader and then the player before the base class tears down, and clears the
     * downloader field so it is not released twice.
     */
    @Override
    protected void onDestroy() {
        //释放下载
        if (encryptDownloader != null) {
            encryptDownloader.release();
            encryptDownloader = null;
        }
        if (videoPlayView != null) {
            videoPlayView.release();
        }
        super.onDestroy();
    }


    //分享
    UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA media) {
            reportShare();
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Map<String, String> params = new HashMap<>();
            params.put("", UserSession.getInstance().getUserAccount().wid);
            params.put("", currentBean.getUserPublishId() + "");
            params.put("", platform.getName());
            showToast("");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (t != null && t.getMessage() != null && t.getMessage().contains("2008")) {
                String strPlatform;
                switch (platform) {
                    case WEIXIN:
                    case WEIXIN_CIRCLE:
                        strPlatform = "";
                        break;
                    case QQ:
                    case QZONE:
                        strPlatform = "";
                        break;
                    case SINA:
                        strPlatform = "";
                        break;
                    default:
                        strPlatform = "";
                        break;
                }
                showToast("" + strPlatform);
            } else {
                showToast("");
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            showToast("");
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the share SDK so platform share callbacks can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Granted is true only if every result in the array is granted. An empty grantResults
        // array leaves it true, so the token fetch proceeds. Any other request code leaves it
        // false.
        boolean granted = false;
        switch (requestCode) {
            case STORAGE_PERMISSION_REQUEST:
                granted = true;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
                break;
        }
        if (granted) {
            fetchStsToken(false, null);
        } else {
            showPermissionDialog();
        }
    }

    /**
     * Returns at once if read-storage permission is now held. Otherwise it explains the need:
     * confirm opens this app's settings page in a new task without history, and cancel finishes
     * the activity.
     */
    private void showPermissionDialog() {
        if (PermissionsUtils.checkReadStoragePermission(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip(getString(R.string.app_name) + "需要访问 \"外部存储器\",否则会影响绝大部分功能使用, 请到 \"应用信息 -> 权限\" 中设置！");
        dialog.setButtonTexts("", "");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int requestCode) {
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                finish();
            }
        });
    }
}
