/*
 * Shows one lesson's detail screen: a header with its picture, counts, level and a download
 * button, and a list whose tabs switch between the lesson's actions, its description and its paged
 * comments, with per-action preview video played in an overlay. loadLessonPage fetches the lesson
 * and falls back to the cached JSON on network errors. Page 1 replaces lesson, caches it and
 * rebuilds the header and adapter through bindLessonData; later pages only append comments. The
 * download button's behaviour depends on downloadState, which only setDownloadStatus writes;
 * bindLessonData, button clicks, server responses and DownloadEvent bus posts all move it. Preview
 * playback runs from the adapter's onPlay through a fade-in to playAsana, which plays a local file
 * or fetches a URL first. onCreate must bind views and run initViews before any lesson data
 * arrives, because bindLessonData and setDownloadStatus write into headerHolder.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareContent;
import com.lanvonia.lanvonia.adapter.LessonDetailAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.LessonsEntity;
import com.lanvonia.lanvonia.bean.LoginBean;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAc;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.bean.lesson.PageObject;
import com.lanvonia.lanvonia.events.DownloadEvent;
import com.lanvonia.lanvonia.events.LessonCompletedEvent;
import com.lanvonia.lanvonia.manager.AsanaVideoManager;
import com.lanvonia.lanvonia.manager.StreamUrlFetcher;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.okhttp.request.UploadCall;
import com.lanvonia.lanvonia.utils.CacheUtils;
import com.lanvonia.lanvonia.utils.DensityUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ResponseUtils;
import com.lanvonia.lanvonia.utils.ZipStatusUtils;
import com.lanvonia.lanvonia.views.LessonDetailRecyclerView;
import com.lanvonia.lanvonia.views.Ratio169FrameLayout;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.practice.asanas.ListMediaController;
import com.lanvonia.lanvonia.wake.practice.asanas.MediaController;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import org.wlf.filedownloader.listener.OnDeleteDownloadFileListener;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;

/**
 * gson, preferences, getCache/putCache, showToast, showNetworkError, getLoginBean and trackEvent
 * are not declared in this class and come from BaseActivity.
 */
public class LessonDetailActivity2 extends BaseActivity {
    /**
     * These view fields are filled by ButterKnife.bind(this) in onCreate and stay null before that
     * call.
     */
    @BindView
    TextView title;
    @BindView
    LessonDetailRecyclerView recyclerView;
    @BindView
    RelativeLayout layoutVideoContainer;
    @BindView
    Ratio169FrameLayout layoutVideoContent;
    @BindView
    ImageButton lessonShare;
    @BindView
    ImageButton leftButton;
    @BindView
    ImageButton lessonDelete;
    @BindView
    ProgressBar progressbarBusinessLoading;
    @BindView
    LinearLayout layoutComment;
    @BindView
    EditText editComment;
    @BindView
    TextView textSend;
    @BindView
    View layoutControllerSmall;
    @BindView
    View layoutBusinessLoading;
    @BindView
    ListMediaController mediaController;
    @BindView
    PLVideoView videoView;
    @BindView
    View topLayout;
    @BindView
    ImageView imageVolume;
    @BindView
    View viewTop;
    @BindView
    View viewBottom;

    /**
     * headerView is inflated once in initViews and handed to every new adapter through
     * addHeaderView, so the same header survives adapter rebuilds.
     */
    private View headerView;
    /**
     * Used by bindLessonData, setDownloadStatus and the progress listener, all of which need
     * initViews to have run first.
     */
    private HeaderViewHolder headerHolder;

    /**
     * Set only in onConfigurationChanged. It decides whether the small loading overlay hides
     * itself after prepare, and whether buffering shows the full controller's spinner.
     */
    private boolean isLandscape = false;

    private String lessonId;
    /**
     * Stays null until a page-1 response or the cache fills it, which is why most entry points
     * return early on null; each page-1 load replaces it with a new object.
     */
    private AppLesson lesson;
    private LoginBean loginBean;
    /**
     * When null, sendComment posts a top-level comment; otherwise it posts a reply to this
     * comment. Tapping another user's comment sets it and tapping your own clears it.
     */
    private AppLessonComment replyToComment;
    /**
     * Kept so cancelLessonCall can abort an in-flight detail request before a new one starts or
     * when the activity is destroyed.
     */
    private UploadCall lessonCall;
    /**
     * Kept so releaseVideoCall can abort a pending preview URL lookup before playAsana starts
     * another.
     */
    private UploadCall videoUrlCall;
    private LessonDetailAdapter adapter;
    private VolumeReceiver volumeReceiver;
    private AudioManager audioManager;
    /**
     * Flipped by the volume button and recomputed by VolumeReceiver from the music stream volume.
     * applyVolume reads it to choose between mute and savedVolume.
     */
    private boolean volumeOn = false;
    private AnimationDrawable downloadAnimation;
    /**
     * Blocks overlapping next-page requests from the scroll listener. Both callbacks of
     * loadLessonPage reset it, so a failed request also unblocks scrolling.
     */
    private boolean loadingMore = false;
    /**
     * Recomputed after each parsed response from lesson_comments.current and pages; false stops
     * the scroll listener from asking for more.
     */
    private boolean hasMoreComments = true;
    /**
     * Every callback is empty. startDownload and deleteLessonFromServer pass this listener to
     * FileDownloader.delete(url, true, ...), so nothing on this screen reacts to the result.
     */
    private OnDeleteDownloadFileListener downloadListener = new OnDeleteDownloadFileListener() {
        @Override
        public void onDeleteDownloadFileSuccess(DownloadFileInfo b_2) {
        }

        @Override
        public void onDeleteDownloadFilePrepared(DownloadFileInfo b_2) {

        }

        @Override
        public void onDeleteDownloadFileFailed(DownloadFileInfo b_2, DeleteDownloadFileFailReason deleteDownloadFileFailReason) {

        }
    };

    private LessonDetailAdapter.OnCommentClickListener commentClickListener = new LessonDetailAdapter.OnCommentClickListener() {
        @Override
        public void onCommentLongClick(final AppLessonComment comment) {
            // Ownership is decided by comparing the comment's user_id with the logged-in id. Own
            // comments get a delete prompt, anyone else's get a report prompt.
            if (comment.user_id == loginBean.id) {
                new AlertDialog.Builder(LessonDetailActivity2.this)
                        .setMessage("是否删除评论？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteComment(comment, "DEL");
                            }
                        }).setNegativeButton("取消", null)
                        .create().show();
            } else {
                new AlertDialog.Builder(LessonDetailActivity2.this)
                        .setMessage("是否举报评论？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reportComment(comment, "REPORT");
                            }
                        }).setNegativeButton("取消", null)
                        .create().show();
            }
        }

        @Override
        public void onCommentClick(AppLessonComment comment) {
            // Tapping your own comment drops back to plain comment mode with the default hint.
            // Tapping another user's comment makes it the reply target, shows their nickname in
            // the hint and forces the keyboard open.
            if (comment.user_id == loginBean.id) {
                replyToComment = null;
                editComment.setHint("说点什么吧...");
            } else {
                replyToComment = comment;
                editComment.setHint("回复" + replyToComment.nickname + "...");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editComment, InputMethodManager.SHOW_FORCED);
            }
        }
    };

    /**
     * Sends the delete request with the given action string. On success it removes the comment
     * from the lesson's comment list and refreshes the adapter.
     */
    private void deleteComment(final AppLessonComment comment, String action) {
        StreamUrlFetcher.deleteComment(this, comment.lesson_id, comment.id, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String result = ResponseUtils.parse(response);
                // ResponseUtils.parse yields "-" for a response this code treats as failed, and
                // then nothing changes locally.
                if (result.equals("-")) {
                    return;
                }
                // The refresh and the toast happen only if remove found the object in
                // lesson.lesson_comments.list.
                if (lesson.lesson_comments.list.remove(comment)) {
                    adapter.notifyDataSetChanged();
                    showToast("删除评论成功");
                }
            }
        }, action);
    }

    /**
     * Sends the report request; a "-" result ends silently, and any other result only shows a
     * toast.
     */
    private void reportComment(final AppLessonComment comment, String action) {
        StreamUrlFetcher.reportComment(this, comment.lesson_id, comment.id, new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String result = ResponseUtils.parse(response);
                if (result.equals("-")) {
                    return;
                }
                showToast("举报成功");
            }
        }, action);
    }

    @OnClick
    public void onCommentViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_send:
                sendComment();
                break;
        }
    }

    /**
     * Posts the trimmed text as a new comment, or as a reply when replyToComment is set. On
     * success it inserts a locally built copy at the top of the adapter's comment list instead of
     * reloading the page.
     */
    private void sendComment() {
        if (lesson == null) return;
        // Trimming makes whitespace-only input count as empty, so it is rejected by the check
        // below.
        final String content = editComment.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("输入内容不能为空");
            return;
        }
        HttpCallback callback = new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String result = ResponseUtils.parse(response);
                if ("-".equals(result)) return;
                long commentId;
                try {
                    // The new comment's id comes from the "id" field of the parsed result. A parse
                    // failure sets 0, which skips the local insert but still clears the box and
                    // shows success.
                    commentId = new JSONObject(result).getLong("id");
                } catch (JSONException e) {
                    e.printStackTrace();
                    commentId = 0;
                }
                if (commentId != 0) {
                    // show the new comment at the top without reloading
                    AppLessonComment comment = new AppLessonComment();
                    comment.id = commentId;
                    comment.lesson_comment_content = content;
                    // The timestamp is stored in whole seconds; for example, 12,345 ms becomes 12.
                    comment.lesson_comment_create_at = System.currentTimeMillis() / 1000;
                    comment.lesson_id = lesson.id;
                    comment.user_id = loginBean.id;
                    comment.nickname = loginBean.nickname;
                    comment.u_icon_url = loginBean.u_icon_url;
                    comment.coach_v_status = loginBean.coach_v_status;
                    // Reply fields are copied from the target comment, so the adapter can show who
                    // is being answered.
                    if (replyToComment != null) {
                        comment.lesson_comment_reply_cmmid = replyToComment.id;
                        comment.userb_id = replyToComment.user_id;
                        comment.userb_nickname = replyToComment.nickname;
                    }
                    adapter.comments.add(0, comment);
                    adapter.notifyDataSetChanged();
                }
                editComment.setText("");
                showToast("评论成功");
            }
        };
        // The same callback serves both requests; replyToComment is read once here, when the
        // request is sent.
        if (replyToComment == null) {
            StreamUrlFetcher.addComment(this, lesson.id, content, callback, "add");
        } else {
            StreamUrlFetcher.replyComment(this, replyToComment, content, callback, "add");
        }
        // The keyboard is hidden as soon as the request is sent, without waiting for the response.
        KeyboardUtils.hideKeyboard(this, editComment);
    }

    /**
     * Tab positions 0, 1 and 2 follow the order of HeaderViewHolder.tabTitles. The first tab shows
     * adapter type 2 when the lesson has video and 1 otherwise, the second shows type 3 and the
     * third shows type 4. The comment input row is visible only on the third tab.
     */
    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    adapter.setType(lesson.hasVideo() ? 2 : 1);
                    layoutComment.setVisibility(View.GONE);
                    break;
                case 1:
                    adapter.setType(3);
                    layoutComment.setVisibility(View.GONE);
                    break;
                case 2:
                    // Type 4 is also the only type for which the scroll listener loads more
                    // comment pages.
                    adapter.setType(4);
                    layoutComment.setVisibility(View.VISIBLE);
                    break;
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    };
    /**
     * Written only by setDownloadStatus and read by onClickEvent to decide what the download
     * button does. It starts at 0, the add-lesson state.
     */
    private int downloadState = 0;
    /**
     * These two LayoutParams objects are shared by every call to setDownloadStatus for gifimg.
     * initViews adds a 15dp left margin and vertical centring to both.
     */
    private RelativeLayout.LayoutParams smallControllerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * The icon for the downloading state is a fixed 20dp square; its size is computed from
     * BaseApplication.instance because this initializer runs at construction.
     */
    private RelativeLayout.LayoutParams downloadIconParams = new RelativeLayout.LayoutParams((int) DensityUtils.dp2px(BaseApplication.instance, 20)
            , (int) DensityUtils.dp2px(BaseApplication.instance, 20));
    /**
     * The last comment page that was loaded or appended. loadNextCommentPage asks for commentPage
     * + 1, and a page-1 load resets it to 1.
     */
    private int commentPage = 1;
    private DownloadProgressListener downloadProgressListener = new DownloadProgressListener() {
        @Override
        public void a(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            // Progress arrives for every download FileDownloader runs, so only events whose URL
            // equals this lesson's zip URL update the header.
            if (lesson != null && lesson.lesson_zip_url.equals(downloadFileInfo.getUrl())) {
                // The bar's max and progress are the file size and the downloaded byte count cast
                // to int. The label shows PracticeFragment.getProgress followed by a literal
                // percent sign produced by "%%".
                headerHolder.lessonDownProgress.setMax((int) downloadFileInfo.getFileSize());
                headerHolder.lessonDownProgress.setProgress((int) downloadFileInfo.getDownloadedSize());
                headerHolder.addADownloadAStop.setText(String.format("下载%s%%", PracticeFragment.getProgress(downloadFileInfo)));
                LogUtils.debug("下载进度：" + PracticeFragment.getProgress(downloadFileInfo));
            }
        }
    };
    /**
     * If the request fails, a network error is shown and the video is stopped. If the response has
     * no "url", playVideo gets null and ignores it, and the loading overlay from onPlay stays visible.
     */
    HttpCallback videoUrlCallback = new HttpCallback() {
        @Override
        public void onError(Call call, Exception e) {
            // A cancelled call (from releaseVideoCall) or a destroyed activity is ignored, so no
            // error toast and no stopVideo follow.
            if (call.isCanceled() || isDestroyed()) return;
            showNetworkError();
            if (adapter != null) adapter.stopVideo();
        }

        @Override
        public void onResponse(String response) {
            String result = ResponseUtils.parse(response);
            LogUtils.debug(response);
            String url = null;
            if (!result.equals("-")) {
                try {
                    JSONObject object = new JSONObject(result);
                    // A missing "url" key throws JSONException, which leaves url null.
                    url = object.getString("url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            playVideo(url);
        }
    };

    /**
     * Each new fade cancels the running animator of the same kind before replacing it, so at most
     * one fade-in and one fade-out run at a time.
     */
    ValueAnimator fadeInAnimator;
    ValueAnimator fadeOutAnimator;

    /**
     * The adapter calls onPlay when an action's preview is requested and onStop when it ends.
     * bottom and topMargin position the overlay, and position selects the action.
     */
    LessonDetailAdapter.OnVideoPlayListener videoPlayListener = new LessonDetailAdapter.OnVideoPlayListener() {
        @Override
        public void onPlay(int bottom, int topMargin, int position) {
            layoutBusinessLoading.setVisibility(View.VISIBLE);
            layoutControllerSmall.setVisibility(View.GONE);
            layoutVideoContainer.setVisibility(View.VISIBLE);
            // layoutVideoContent is laid out below view_top (see getVideoContentParams), so giving
            // viewTop the height bottom moves the video down to that offset.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
            params.height = bottom;
            params.bottomMargin = topMargin;
            viewTop.setLayoutParams(params);
            showVideo(position);
            // Keeping the screen on lasts until onStop clears it.
            videoView.setKeepScreenOn(true);

            // Applied on every play, so a preview always starts with the current mute choice.
            applyVolume();
        }

        private void cancelAnimator(Animator a) {
            if (a != null && a.isRunning()) {
                a.cancel();
            }
        }

        // Playback starts only when the fade-in ends, not when it starts. Animator.cancel also
        // delivers onAnimationEnd, so a fade-in cancelled by a newer one still calls playAsana for
        // its own position.
        private void showVideo(final int position) {
            cancelAnimator(fadeInAnimator);
            fadeInAnimator = ValueAnimator.ofFloat(0, 1);
            fadeInAnimator.setDuration(250);
            fadeInAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    playAsana(position);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    layoutVideoContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutVideoContainer.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            fadeInAnimator.start();
        }

        // The container is hidden on both end and cancel, so an interrupted fade-out still leaves
        // it GONE.
        private void fadeOutVideo() {
            cancelAnimator(fadeOutAnimator);
            fadeOutAnimator = ValueAnimator.ofFloat(1, 0);
            fadeOutAnimator.setDuration(250);
            fadeOutAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    layoutVideoContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    layoutVideoContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    layoutVideoContainer.setAlpha((Float) animation.getAnimatedValue());
                }
            });
            fadeOutAnimator.start();
        }

        // Stops the player, releases keep-screen-on and then paints the surface black with
        // clearSurface while the container fades out.
        @Override
        public void onStop() {
            fadeOutVideo();
            videoView.stopPlayback();
            videoView.setKeepScreenOn(false);
            clearSurface();
        }
    };

    /**
     * The last nonzero music-stream volume, used when unmuting. registerVolumeReceiver sets it
     * from the stream, and applyVolume substitutes 1 if it is 0.
     */
    private int savedVolume = 1;

    /**
     * Of the controller's buttons, only back does anything here: in landscape it asks for portrait
     * orientation, which leads into onConfigurationChanged.
     */
    private MediaController.OnWakeViewClickListener controllerListener = new MediaController.OnWakeViewClickListener() {
        @Override
        public void onPlayClick(View view) {

        }

        @Override
        public void onBackClick(View view) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onNextClick(View view) {

        }

        @Override
        public void onPreviousClick(View view) {

        }
    };

    /**
     * Swaps the loading overlay for the small controller; preparedListener posts it 500 ms after
     * the player is prepared.
     */
    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            layoutBusinessLoading.setVisibility(View.GONE);
            layoutControllerSmall.setVisibility(View.VISIBLE);
        }
    };

    PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer) {
            // In landscape the overlay is left alone, because the full mediaController shows its
            // own loading state through infoListener.
            if (!isLandscape) layoutBusinessLoading.postDelayed(hideLoadingRunnable, 500);
        }
    };
    PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            LogUtils.debug("complete");
            // On completion the action at adapter.currentPosition is played again through
            // playAsana, so a preview repeats until onStop runs.
            playAsana(adapter.currentPosition);
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int arg1) {
            LogUtils.debug(what + ":" + arg1);
            switch (what) {
                case 3: // video rendering start
                case 702: // buffering end
                    mediaController.hideLoading();
                    break;
                case 701: // buffering start
                    if (isLandscape) mediaController.showLoading();
                    break;
            }
            // Returns true for every info code, including those the switch does not handle.
            return true;
        }
    };
    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            // Player errors are only logged; no toast is shown and the overlay state is not
            // changed.
            LogUtils.debug("error" + i);
            return false;
        }
    };

    /**
     * The lesson id travels as the "bid" extra, which onCreate reads into lessonId.
     */
    public static void start(Context context, String bid) {
        Intent intent = new Intent();
        intent.putExtra("bid", bid);
        intent.setClass(context, LessonDetailActivity2.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initViews and registerVolumeReceiver touch them.
        // loadLessonPage(1) comes last because its callbacks use headerHolder and
        // audioManager-backed state.
        setContentView(R.layout.activity_lesson_detail2);
        ButterKnife.bind(this);

        // onDestroy undoes both registrations with EventBus.getDefault().unregister(this) and
        // FileDownloader.unregisterDownloadStatusListener(downloadProgressListener).
        EventBus.getDefault().register(this);
        FileDownloader.registerDownloadStatusListener(downloadProgressListener);
        trackEvent("lesson_details");

        lessonId = getIntent().getStringExtra("bid");
        loginBean = getLoginBean();
        initViews();
        registerVolumeReceiver();
        loadLessonPage(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only when the adapter reports a preview as playing, matching the pause
        // in onPause.
        if (videoView != null && adapter != null && adapter.isPlaying()) {
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null && videoView.canPause()) videoView.pause();
    }

    /**
     * Builds the header holder and its click and tab listeners, finishes the shared icon
     * LayoutParams, and wires comment paging on the list. It does not need lesson data.
     */
    private void initViews() {
        //header
        headerView = getLayoutInflater().inflate(R.layout.view_lesson_detail_header, null);
        headerHolder = new HeaderViewHolder(headerView);
        headerHolder.downlayout.setOnClickListener(this);
        headerHolder.tabLayout.addOnTabSelectedListener(tabSelectedListener);
        lessonShare.setOnClickListener(this);
        downloadIconParams.setMargins((int) DensityUtils.dp2px(this, 15), 0, 0, 0);
        downloadIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        smallControllerParams.setMargins((int) DensityUtils.dp2px(this, 15), 0, 0, 0);
        smallControllerParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButton.setOnClickListener(this);
        lessonDelete.setOnClickListener(this);

        //recyclerview
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Paging is considered only on the comments tab, while scrolling down, when more
                // pages exist and no request is running.
                if (adapter.getType() == 4 && dy > 0 && hasMoreComments && !loadingMore) {
                    firstVisible = layoutManager.findLastVisibleItemPosition();
                    // For example, firstVisible 18 with an item count of 20 triggers the next page.
                    if (firstVisible + 2 >= layoutManager.getItemCount()) {
                        loadingMore = true;
                        loadNextCommentPage();
                    }
                }
            }
        });

        setupVideoPlayer();
    }

    private void loadNextCommentPage() {
        loadLessonPage(commentPage + 1);
    }

    /**
     * Reads the key that saveLessonCache writes ("BLESSON_DETAIL" plus the lesson id). A missing
     * or empty entry leaves the screen unchanged.
     */
    private void loadLessonFromCache() {
        String json = getCache("BLESSON_DETAIL" + lessonId);
        if (!TextUtils.isEmpty(json)) {
            lesson = gson.fromJson(json, AppLesson.class);
            bindLessonData();
        }
    }

    private void loadLessonPage(final int page) {
        // Any earlier detail request is cancelled first, so a page-1 reload and a next-page
        // request never both deliver.
        cancelLessonCall();

        lessonCall = StreamUrlFetcher.getLessonDetail(this, lessonId, page, "LessonDetailActivity2");
        lessonCall.execute(new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                loadingMore = false;
                // The cache is only read while the activity is alive and call.isCanceled() is false.
                if (!isDestroyed() && !call.isCanceled()) {
                    loadLessonFromCache();
                }
            }

            @Override
            public void onResponse(String response) {
                loadingMore = false;
                String result = ResponseUtils.parse(response);
                if (result.equals("-")) return;
                AppLesson l = gson.fromJson(result, AppLesson.class);
                // A null parse or any lesson_category other than 0 is rejected with a toast, and
                // neither lesson nor comments change.
                if (l == null || l.lesson_category != 0) {
                    showToast("请稍后再试");
                    return;
                }
                // Page 1 replaces lesson and rebuilds the adapter through bindLessonData, which
                // drops any comments appended earlier. A guide is shown when the user does not own
                // the lesson.
                if (page == 1) {
                    lesson = l;
                    saveLessonCache();
                    bindLessonData();

                    if (!lesson.isUserHas()) showGuide();
                    commentPage = 1;
                } else {
                    PageObject o = l.lesson_comments;
                    if (o == null) return;
                    // The page is appended only while current does not exceed pages. For example,
                    // current 3 of 3 is appended, but current 4 of 3 is ignored and commentPage
                    // stays put.
                    if (o.current <= o.pages) {
                        adapter.comments.addAll(o.list);
                        adapter.notifyDataSetChanged();
                        commentPage = page;
                    }
                }
                // For example, current 2 of 5 gives true, 5 of 5 gives false, and missing comment
                // data gives false.
                hasMoreComments = l.lesson_comments != null && l.lesson_comments.current < l.lesson_comments.pages;
            }
        });
    }

    @SuppressLint("DefaultLocale")
    private void bindLessonData() {
        if (lesson == null) return;
        headerHolder.addADownloadAStop.setOnClickListener(this);
        if (!TextUtils.isEmpty(lesson.lesson_name)) {
            title.setText(lesson.lesson_name);
        }
        if (!TextUtils.isEmpty(lesson.lesson_big_url)) {
            BaseApplication.imageLoader.load(lesson.lesson_big_url)
                    .into(headerHolder.showLessonImg);
        }
        headerHolder.actionSum.setText(String.format("%d个动作", lesson.lesson_action_amount));
        // The time amount is divided by 60 and truncated; for example, 330 shows 5.
        headerHolder.lessonTimes.setText(String.format("%s分钟", (int) (lesson.lesson_time_amount / 60.0)));
        headerHolder.lessonMember.setText(String.format("%s人参加", lesson.lesson_participate_amount));
        // Levels 0, 1 and 2 pick an icon; any other value keeps whatever icon the view already
        // had.
        switch (lesson.lesson_level) {
            case 0:
                headerHolder.lessonLever.setImageResource(R.mipmap.practice_chuji);
                break;
            case 1:
                headerHolder.lessonLever.setImageResource(R.mipmap.practice_zhongji);
                break;
            case 2:
                headerHolder.lessonLever.setImageResource(R.mipmap.practice_gaoji);
                break;
        }

        setupAdapter();

        // A lesson the user does not own always shows the add state.
        if (!lesson.isUserHas()) {
            setDownloadStatus(0);
        } else {
            lessonDelete.setVisibility(View.VISIBLE);
            // A non-empty "did" plus id pref (cleared by clearLessonCache) sends the lesson down
            // the stored-zip branch. A URL that differs from the current lesson_zip_url means
            // state 5.
            String savedUrl = preferences.getString("did" + lesson.id, "");
            if (!TextUtils.isEmpty(savedUrl)) {
                if (!savedUrl.equals(lesson.lesson_zip_url)) {
                    setDownloadStatus(5);
                } else {
                    // ZipStatusUtils status 0 maps to state 7 and 2 maps to state 6; 1 and
                    // anything else map to state 4.
                    switch (ZipStatusUtils.getStatus((int) lesson.id)) {
                        case 0:
                            setDownloadStatus(7);
                            break;
                        case 2:
                            setDownloadStatus(6);
                            break;
                        case 1:
                        default:
                            setDownloadStatus(4);
                            break;
                    }
                }
            } else {
                // Without the pref, FileDownloader's record for the zip URL decides the state.
                DownloadFileInfo downloadTask = FileDownloader.getDownloadFile(lesson.lesson_zip_url);
                LogUtils.debug("下载状态：" + (downloadTask == null ? "null" : "" + downloadTask.getStatus()));
                // No task, or task status 0, 7 or 8, gives state 2.
                if (downloadTask == null || downloadTask.getStatus() == 0 || downloadTask.getStatus() == 7 || downloadTask.getStatus() == 8) {
                    setDownloadStatus(2);
                } else {
                    // Task statuses 1 to 4 and 9 give state 3. Status 6 gives state 1 with the
                    // stored progress. Status 5 and any other value are only logged, and
                    // downloadState keeps its previous value.
                    if (downloadTask.getStatus() == 4
                            || downloadTask.getStatus() == 3
                            || downloadTask.getStatus() == 2
                            || downloadTask.getStatus() == 1
                            || downloadTask.getStatus() == 9) {
                        setDownloadStatus(3);
                    } else if (downloadTask.getStatus() == 6) {
                        headerHolder.lessonDownProgress.setMax((int) downloadTask.getFileSize());
                        headerHolder.lessonDownProgress.setProgress((int) downloadTask.getDownloadedSize());
                        setDownloadStatus(1);
                    } else if (downloadTask.getStatus() == 5) {
                        LogUtils.error(new IllegalStateException("Status.DOWNLOAD_STATUS_COMPLETED"));
                    } else {
                        LogUtils.error(new IllegalStateException());
                    }
                }
            }

        }
    }

    /**
     * Every call creates a new adapter, re-adds the shared header and starts on the first tab's
     * type; any type chosen before through the tabs is not restored.
     */
    private void setupAdapter() {
        adapter = new LessonDetailAdapter(lesson, loginBean.id);
        adapter.setOnVideoPlayListener(videoPlayListener);
        adapter.setType(lesson.hasVideo() ? 2 : 1);
        adapter.addHeaderView(headerView);
        adapter.setOnCommentClickListener(commentClickListener);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onClickEvent(View v) {
        // The download text and its surrounding layout share one switch, so both behave the same
        // for every downloadState.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.lesson_delete:
                confirmDeleteLesson();
                break;
            case R.id.lesson_share:
                shareLesson();
                break;
            case R.id.down_load_layout:
            case R.id.add_a_download_a_stop:
                switch (downloadState) {
                    case 0:
                        // Adding the lesson to the user moves the button to state 2 only after the
                        // server answers.
                        addLessonToUser();
                        break;
                    // State 1 calls stopDownload, which shows state 3 and calls FileDownloader.pauseAll() and
                    // FileDownloader.start on the zip URL.
                    case 1:// 下载失败点击继续下载
                        stopDownload();
                        break;
                    case 2:// UNDOWNLOAD
                        // State 2 goes through the free-space check before downloading, unlike
                        // state 5 and the unzip dialog's re-download.
                        checkStorageAndDownload();
                        break;
                    case 3:// DOWNLOADING 停止下载
                        // State 3 calls FileDownloader.pause on the zip URL and then shows state 1.
                        FileDownloader.pause(lesson.lesson_zip_url);
                        setDownloadStatus(1);
                        break;
                    case 4:// 下载完成并且有数据
                        // State 4 starts practice only if LessonChecker.isComplete passes.
                        startPractice();
                        break;
                    case 5:// 更新课程
                        redownloadLesson();
                        break;
                    case 6:
                        showUnzipFailDialog();
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    private void stopDownload() {
        setDownloadStatus(3);
        FileDownloader.pauseAll();
        FileDownloader.start(lesson.lesson_zip_url);
    }

    /**
     * Retrying the unzip runs CacheUtils.unzip on BaseApplication.executor, off the main thread.
     * If FileDownloader.getDownloadFile finds no task for the URL, only a toast appears. Downloading again first wipes local
     * files and prefs in startDownload.
     */
    private void showUnzipFailDialog() {
        new AlertDialog.Builder(this)
                .setMessage("本地课程不完整")
                .setPositiveButton("重新解压", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final DownloadFileInfo task = FileDownloader.getDownloadFile(lesson.lesson_zip_url);
                        if (task != null) {
                            BaseApplication.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    CacheUtils.unzip(task.getFilePath(), task.getUrl(), "" + lesson.id);
                                }
                            });
                        } else {
                            showToast("解压失败");
                        }
                    }
                })
                .setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startDownload(lesson.lesson_zip_url);
                    }
                })
                .show();
    }

    /**
     * Restarts the zip download for the current URL without the free-space check.
     */
    private void redownloadLesson() {
        startDownload(lesson.lesson_zip_url);
    }

    /**
     * If the local lesson is incomplete, its directory is deleted before the dialog offers to
     * unzip or download again.
     */
    private void startPractice() {
        if (LessonChecker.isComplete(lesson)) {
            LessonPlayerActivity.start(this, lesson);
        } else {
            deleteLessonFiles();
            showUnzipFailDialog();
        }
    }

    @SuppressLint("DefaultLocale")
    private void setDownloadStatus(int status) {
        LogUtils.debug("status:" + status);
        switch (status) {
            case 0:
                downloadState = status;
                // Max 1 with progress 1 shows the bar full in the add state.
                headerHolder.lessonDownProgress.setMax(1);
                headerHolder.lessonDownProgress.setProgress(1);
                headerHolder.addADownloadAStop.setText("添加课程");
                headerHolder.gifimg.setImageResource(R.mipmap.btn_head_add_normal);
                headerHolder.gifimg.setLayoutParams(smallControllerParams);
                lessonDelete.setVisibility(View.GONE);
                break;
            case 1:// DownloadFailure
                downloadState = status;
                headerHolder.addADownloadAStop.setText("继续下载");
                headerHolder.gifimg.setImageResource(R.mipmap.pause);
                headerHolder.gifimg.setLayoutParams(smallControllerParams);
                lessonDelete.setVisibility(View.VISIBLE);
                if (downloadAnimation != null)
                    downloadAnimation.stop();
                break;
            case 2://not Downloading
                downloadState = status;
                headerHolder.addADownloadAStop.setText("下载课程");
                headerHolder.gifimg.setImageResource(R.mipmap.btn_head_add_normal);
                headerHolder.gifimg.setLayoutParams(smallControllerParams);
                lessonDelete.setVisibility(View.VISIBLE);
                break;
            case 3://DOWNLOADING
                downloadState = status;
                headerHolder.addADownloadAStop.setText("下载中");
                headerHolder.gifimg.setImageResource(R.drawable.download_fram);
                headerHolder.gifimg.setLayoutParams(downloadIconParams);
                // The cast needs download_fram to load as an AnimationDrawable. The reference is
                // kept so that states 1 and 4 can stop the animation later.
                downloadAnimation = (AnimationDrawable) headerHolder.gifimg.getDrawable();
                downloadAnimation.start();
                lessonDelete.setVisibility(View.VISIBLE);
                break;
            case 4://Downloaded
                downloadState = status;
                headerHolder.addADownloadAStop.setText("开始习练");
                headerHolder.gifimg.setImageResource(R.mipmap.play);
                headerHolder.gifimg.setLayoutParams(smallControllerParams);
                lessonDelete.setVisibility(View.VISIBLE);
                headerHolder.addADownloadAStop.setEnabled(true);
                headerHolder.downlayout.setEnabled(true);
                if (downloadAnimation != null)
                    downloadAnimation.stop();
                break;
            case 5://update
                downloadState = status;
                headerHolder.addADownloadAStop.setText("更新课程");
                lessonDelete.setVisibility(View.VISIBLE);
                break;
            case 6:// unzip fail
                downloadState = status;
                headerHolder.addADownloadAStop.setText("解压失败");
                lessonDelete.setVisibility(View.VISIBLE);
                headerHolder.addADownloadAStop.setEnabled(true);
                headerHolder.downlayout.setEnabled(true);
                break;
            case 7:
                downloadState = status;
                headerHolder.addADownloadAStop.setText("正在解压");
                headerHolder.addADownloadAStop.setEnabled(false);
                headerHolder.downlayout.setEnabled(false);
                break;
        }
    }

    private void checkStorageAndDownload() {
        // At least 2.5 times the lesson's total video size must be free. For example, a total of
        // 200 needs more than 500 available in the same unit.
        if (CacheUtils.getAvailableSpace(this) < (lesson.lesson_vedio_totalsize * 2.5)) {
            new AlertDialog.Builder(this)
                    .setMessage("手机储存空间不足，请清理空间后重新下载。")
                    .setPositiveButton("确认", null).create().show();
        } else {
            startDownload(lesson.lesson_zip_url);
        }
    }

    /**
     * Removes the local lesson directory and its prefs, shows the downloading state, pauses every
     * other download and deletes any existing task for url. It then records the lesson id under
     * url plus "id" and lets detection decide between creating a new task and restarting a known
     * one.
     */
    private void startDownload(String url) {
        deleteLessonFiles();
        clearLessonCache();
        setDownloadStatus(3);
        FileDownloader.pauseAll();
        FileDownloader.delete(url, true, downloadListener);
        preferences.put(url + "id", lesson.id);
        FileDownloader.detect(url, new OnDetectBigUrlFileListener() {
            @Override
            public void onDetectNewDownloadFile(String url, String eTag, String filePath, long fileSize) {
                // A new task is saved under the file name CacheUtils.getFileName derives from the
                // URL, in the path that detection supplied.
                FileDownloader.createAndStart(url, filePath, CacheUtils.getFileName(url));
                LogUtils.debug(filePath);
            }

            @Override
            public void onDetectUrlFileExist(String url) {
                FileDownloader.start(url);
            }

            // On detection failure nothing runs, so the header keeps showing state 3.
            @Override
            public void onDetectUrlFileFailed(String url, DetectBigUrlFileFailReason failReason) {

            }
        });
    }

    /**
     * 添加课程到个人
     */
    public void addLessonToUser() {
        // The tracking event fires even when lesson is still null and the method returns.
        trackEvent("downloadlesson");

        if (lesson == null) return;
        StreamUrlFetcher.addLesson(this, String.valueOf(lesson.id), "ADD_ADD_LESSON", new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                String result = ResponseUtils.parse(response);
                if (result.equals("-")) return;
                LoginBean user = getLoginBean();
                LoginBean updated = gson.fromJson(result, LoginBean.class);
                // The stored login record takes the server's lesson list and has one fewer
                // unparticipated lesson; the activity's own loginBean field is not refreshed here.
                user.lessons = updated.lessons;
                user.un_participated_lesson_amount -= 1;
                saveLoginBean(user);

                // Marking the cached lesson as owned keeps a later cache fallback consistent with
                // the server.
                lesson.user_has = 1;
                saveLessonCache();
                setDownloadStatus(2);
                EventBus.getDefault().post(LessonCompletedEvent.added(lesson));
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        FileDownloader.unregisterDownloadStatusListener(downloadProgressListener);

        cancelLessonCall();
        releaseVideoCall();

        // These tags are the ones passed to addLesson and deleteLesson, so their pending requests
        // are cancelled along with the detail and video calls.
        HttpClient.getInstance().cancelTag("ADD_ADD_LESSON");
        HttpClient.getInstance().cancelTag("ADD_DEL_LESSON");
        videoView.stopPlayback();
        // Pairs with registerVolumeReceiver in onCreate.
        unregisterReceiver(volumeReceiver);
        super.onDestroy();
    }

    /**
     * greenrobot EventBus delivers to methods named onEventMainThread on the main thread, so
     * setDownloadStatus can touch views directly.
     */
    public void onEventMainThread(final DownloadEvent e) {
        if (e != null && lesson != null && !TextUtils.isEmpty(e.url) && !TextUtils.isEmpty(lesson.lesson_zip_url)) {
            if (e.url.equals(lesson.lesson_zip_url)) {
                LogUtils.debug("下载事件：" + e.status);
                // Only events for this lesson's zip URL count. Status 0 or 1 gives state 7, 2
                // gives state 4 and 3 gives state 6; other statuses are ignored.
                if (e.status == 1 || e.status == 0) {
                    setDownloadStatus(7);
                } else if (e.status == 2) {
                    setDownloadStatus(4);
                } else if (e.status == 3) {
                    setDownloadStatus(6);
                }
            }
        }
    }

    public void confirmDeleteLesson() {
        if (lesson == null) return;
        new AlertDialog.Builder(this)
                .setMessage("是否删除该课程？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The download is paused before the server delete, whatever the server
                        // later answers.
                        FileDownloader.pause(lesson.lesson_zip_url);
                        trackEvent("deletelesson");
                        deleteLessonFromServer();
                    }
                }).setNegativeButton("取消", null)
                .create().show();
    }

    private void deleteLessonFromServer() {
        StreamUrlFetcher.deleteLesson(this, String.valueOf(lesson.id), "ADD_DEL_LESSON", new HttpCallback() {
            @Override
            public void onError(Call call, Exception e) {
                showNetworkError();
            }

            @Override
            public void onResponse(String response) {
                if (lesson == null) return;
                String result = ResponseUtils.parse(response);
                // clearLessonRecord runs before the "-" check, so it also runs when the delete
                // result is treated as failed.
                clearLessonRecord(lesson.id);
                if (result.equals("-")) return;
                lesson.user_has = 0;
                saveLessonCache();
                setDownloadStatus(0);
                LoginBean t = getLoginBean();
                // The loop stops right after removing, because continuing a for-each loop over a
                // list that was just modified would throw ConcurrentModificationException.
                for (LessonsEntity e : t.lessons) {
                    if (e.id == lesson.id) {
                        t.lessons.remove(e);
                        t.un_participated_lesson_amount += 1;
                        break;
                    }
                }
                saveLoginBean(t);
                EventBus.getDefault().post(LessonCompletedEvent.deleted(lesson));
                showToast("课程已删除");
                // Local cleanup covers the paused task and its file, the lesson directory and the
                // three prefs, in that order.
                FileDownloader.pause(lesson.lesson_zip_url);
                FileDownloader.delete(lesson.lesson_zip_url, true, downloadListener);
                deleteLessonFiles();
                clearLessonCache();
            }
        });
    }

    /**
     * Removes the pref keyed by the zip URL, the URL plus "id" key that startDownload writes, and
     * the "did" plus id key that bindLessonData reads. lesson must be non-null.
     */
    private void clearLessonCache() {
        preferences.remove(lesson.lesson_zip_url);
        preferences.remove(lesson.lesson_zip_url + "id");
        preferences.remove("did" + lesson.id);
    }

    private void deleteLessonFiles() {
        // The lesson's files live in lessonDir under a directory named by the lesson id.
        CacheUtils.deleteFile(new File(BaseApplication.instance.lessonDir + "/" + lesson.id));
    }

    private void saveLessonCache() {
        if (lesson != null) {
            putCache("BLESSON_DETAIL" + lesson.id, gson.toJson(lesson));
        }
    }

    private void shareLesson() {
        if (lesson != null) {
            new ShareDialog(this, new ShareContent(this, lesson.getShareBean()));
        }
    }

    @OnClick
    public void onViewClick(View v) {
        switch (v.getId()) {
            // Tapping the areas above or below the video overlay stops the preview through the
            // adapter.
            case R.id.view_top:
            case R.id.view_bottom:
                if (adapter != null) adapter.stopVideo();
                break;
            // The toggle flips the requested orientation, and onConfigurationChanged then switches
            // between the fullscreen and the list layouts.
            case R.id.image_toggle:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

                break;
            case R.id.image_volume:
                // The mute choice is flipped, and applyVolume writes it to the device's music
                // stream.
                volumeOn = !volumeOn;
                applyVolume();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are handled; other orientation values leave the layout as it
        // is.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            isLandscape = true;
            setFullscreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) { //竖屏
            isLandscape = false;
            setFullscreen(false);
        }
    }

    /**
     * The portrait LayoutParams of the video content, captured when entering fullscreen and
     * reapplied when leaving. getVideoContentParams builds a default if nothing was captured.
     */
    RelativeLayout.LayoutParams videoContentParams;

    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏的相关属性
            getWindow().getDecorView().invalidate();
            recyclerView.setVisibility(View.INVISIBLE);
            topLayout.setVisibility(View.GONE);

            videoContentParams = (RelativeLayout.LayoutParams) layoutVideoContent.getLayoutParams();
            // A new params object is built so that the captured one stays unchanged for restoring.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) videoContentParams);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.removeRule(RelativeLayout.BELOW);
            // Paired with setUse169(true) when leaving fullscreen.
            layoutVideoContent.setUse169(false);
            layoutVideoContent.setLayoutParams(params);

            layoutControllerSmall.setVisibility(View.GONE);
            mediaController.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.INVISIBLE);
            viewBottom.setVisibility(View.INVISIBLE);

            // In landscape the full mediaController drives the player; in portrait it is detached
            // and hidden.
            videoView.setMediaController(mediaController);

        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // The fullscreen flag is cleared by masking the window attributes, then the no-limits
            // flag is cleared as well.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            recyclerView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);

            layoutVideoContent.setUse169(true);
            layoutVideoContent.setLayoutParams(getVideoContentParams());

            videoView.setMediaController(null);
            mediaController.setVisibility(View.GONE);

            layoutControllerSmall.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);

        }
    }

    private RelativeLayout.LayoutParams getVideoContentParams() {
        if (videoContentParams == null) {
            videoContentParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The default places the content under view_top, which onPlay resizes to position the
            // overlay.
            videoContentParams.addRule(RelativeLayout.BELOW, R.id.view_top);
        }
        return videoContentParams;
    }

    @Override
    public void onBackPressed() {
        // In landscape, back returns to portrait instead of leaving the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            super.onBackPressed();
        }
    }

    private void releaseVideoCall() {
        if (videoUrlCall != null) {
            // Nulling the reference after cancel makes a repeated call a no-op.
            videoUrlCall.cancel();
            videoUrlCall = null;
        }
    }

    private void cancelLessonCall() {
        if (lessonCall != null) {
            lessonCall.cancel();
            lessonCall = null;
        }
    }

    private void playAsana(int position) {
        // Positions are 1-based over the adapter's actions, so position 1 reads index 0. With 5
        // actions, 0 and 6 are ignored.
        if (position < 1 || position > adapter.getActions().size()) return;
        AppLessonAc ac = adapter.getActions().get(position - 1);
        // A locally stored file for the action plays directly; otherwise any pending URL lookup is
        // cancelled and a new one is sent, so only the latest request can reach videoUrlCallback.
        if (CacheUtils.isFileExists(ac.asanas_vedio_filename)) {
            String filePath = CacheUtils.getFilePath(ac.asanas_vedio_filename);
            playVideo(filePath);
        } else {
            releaseVideoCall();
            videoUrlCall = AsanaVideoManager.getVideoUrl(this, ac.asanas_vedio_filename);
            videoUrlCall.execute(videoUrlCallback);
        }
    }

    private void playVideo(String videoPath) {
        // Null or empty paths are ignored, which leaves the current video and the overlay as they
        // are.
        if (!TextUtils.isEmpty(videoPath)) {
            videoView.setVideoPath(videoPath);
        }
    }

    private void applyVolume() {
        if (volumeOn) {
            // This changes the device's music stream volume with no flags. Unmuting restores
            // savedVolume, or 1 if savedVolume is 0.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume > 0 ? savedVolume : 1, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        }
    }

    private void updateVolumeIcon() {
        if (volumeOn) {
            imageVolume.setImageResource(R.mipmap.btn_volume_on);
        } else {
            imageVolume.setImageResource(R.mipmap.btn_volume_off);
        }
    }

    private void setupVideoPlayer() {
        mediaController.setOnWakeViewClickListener(controllerListener);
        mediaController.init();
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 1);
        videoView.setAVOptions(options);
        videoView.setDisplayAspectRatio(2);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnInfoListener(infoListener);
        // The spinner is tinted with the app green only when the progress bar has an indeterminate
        // drawable.
        if (progressbarBusinessLoading.getIndeterminateDrawable() != null)
            progressbarBusinessLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.appgreen), PorterDuff.Mode.SRC_IN);
    }

    private void clearSurface() {
        // lockCanvas returns null when the surface cannot be drawn, in which case nothing is
        // painted.
        Canvas c = videoView.getSurfaceView().getHolder().lockCanvas();
        if (c != null) {
            c.drawColor(Color.BLACK);
            videoView.getSurfaceView().getHolder().unlockCanvasAndPost(c);
        }
    }

    /**
     * audioManager is created here, and applyVolume and VolumeReceiver depend on it, so this must
     * run in onCreate before any preview plays.
     */
    private void registerVolumeReceiver() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeReceiver = new VolumeReceiver();
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, intentFilter);
    }

    private class VolumeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                // For example, a stream volume of 0 turns volumeOn off and keeps savedVolume,
                // while 7 turns it on and stores 7.
                int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeOn = volume > 0;
                savedVolume = volume > 0 ? volume : savedVolume;
                updateVolumeIcon();
                if (mediaController != null) mediaController.setVolume(volume);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        initGuide(R.drawable.guide_common_lesson_1);
    }

    /**
     * Supplies one guide image placed 120dp from the left and 330dp from the top.
     */
    @Override
    protected List<ImageView> getGuideViews() {
        List<ImageView> guideViews = new ArrayList<>();
        ImageView iv1 = new ImageView(this);
        iv1.setImageResource(R.drawable.guide_common_lesson_1);
        iv1.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        iv1.setX(DensityUtils.dp2px(this, 120));
        iv1.setY(DensityUtils.dp2px(this, 330));
        guideViews.add(iv1);
        return guideViews;
    }

    /**
     * Bound through its generated ViewBinding class. After binding, it adds the three tabs in the
     * order that tabSelectedListener's positions 0, 1 and 2 depend on.
     */
    static class HeaderViewHolder {
        @BindView
        TextView addADownloadAStop;
        @BindView
        ImageView gifimg;
        @BindView
        ImageView showLessonImg;
        @BindView
        ImageView lessonLever;
        @BindView
        TextView actionSum;
        @BindView
        TextView lessonTimes;
        @BindView
        TextView lessonMember;
        @BindView
        ProgressBar lessonDownProgress;
        @BindView
        RelativeLayout downlayout;
        @BindView
        TabLayout tabLayout;
        /**
         * Reordering these titles changes which adapter type each tab shows and which tab shows
         * the comment box.
         */
        private static final String[] tabTitles = new String[]{"分解动作", "课程说明", "课程评论"};

        public HeaderViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
            for (String t : tabTitles) {
                tabLayout.addTab(tabLayout.newTab().setText(t));
            }
        }
    }
}
