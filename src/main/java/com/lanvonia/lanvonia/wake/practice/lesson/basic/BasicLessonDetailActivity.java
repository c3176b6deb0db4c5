/*
 * Shows the detail screen for one basic lesson: a header with the lesson's image, stats and a
 * download button, a list whose content changes with the selected tab, an inline video player for
 * an expanded item, and a paged comment section with a reply box. loadLesson fetches page 1 to
 * replace and rebind the whole lesson, falling back to a cached JSON copy on error, or fetches a
 * later page to append comments. bindLessonInfo works out the download button state from user_has,
 * the "did" preference, the unzip status and the FileDownloader entry. onClickEvent then acts on
 * that state to add, download, pause, resume, play or recover the lesson. Download progress comes
 * through downloadListener and unzip results through onEventMainThread, both filtered to this
 * lesson's zip URL. The adapter's expand and collapse callbacks fade the video container in or out
 * and start or stop playback, while a volume receiver keeps the mute icon in step with the music
 * stream.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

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
import android.graphics.PorterDuff;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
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

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.orhanobut.logger.Logger;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLMediaPlayer;
import com.pili.pldroid.player.widget.PLVideoView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareActionListener;
import com.lanvonia.lanvonia.adapter.LessonDetailAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.base.BaseApplication;
import com.lanvonia.lanvonia.bean.PageObject;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLessonAction;
import com.lanvonia.lanvonia.bean.lesson.AppLessonComment;
import com.lanvonia.lanvonia.bean.user.UserAccount;
import com.lanvonia.lanvonia.bean.user.UserAccountDetail;
import com.lanvonia.lanvonia.events.DownloadEvent;
import com.lanvonia.lanvonia.events.LessonChangeEvent;
import com.lanvonia.lanvonia.manager.AsanaApi;
import com.lanvonia.lanvonia.manager.LessonApi;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.okhttp.callback.HttpCallback;
import com.lanvonia.lanvonia.okhttp.request.ApiRequest;
import com.lanvonia.lanvonia.user.UserManager;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.KeyboardUtils;
import com.lanvonia.lanvonia.utils.LessonStatusUtils;
import com.lanvonia.lanvonia.utils.LogUtils;
import com.lanvonia.lanvonia.utils.ScreenUtils;
import com.lanvonia.lanvonia.views.LessonDetailRecyclerView;
import com.lanvonia.lanvonia.views.Ratio169FrameLayout;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.practice.asanas.ListMediaController;
import com.lanvonia.lanvonia.wake.practice.asanas.MediaController;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.MineLessonFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.wlf.filedownloader.DownloadFileInfo;
import org.wlf.filedownloader.FileDownloader;
import file_downloader.util.MathUtils;
import org.wlf.filedownloader.listener.OnDetectBigUrlFileListener;
import org.wlf.filedownloader.listener.OnFileDownloadStatusListener;

/**
 * Members used here but not declared, such as gson, preferences, readCache, writeCache, showToast,
 * logEvent, setGuideImage and the onClickEvent hook behind the setOnClickListener(this) calls, are
 * inherited from the BaseActivity chain.
 */
public class BasicLessonDetailActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.lesson_delete)
    ImageButton lessonDelete;
    @BindView(R.id.lesson_share)
    ImageButton lessonShare;
    @BindView(R.id.recyclerView)
    LessonDetailRecyclerView recyclerView;
    @BindView(R.id.layout_comment)
    LinearLayout layoutComment;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    //    视频控制
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.view_bottom)
    View viewBottom;
    @BindView(R.id.top_layout)
    View topLayout;
    //    video
    @BindView(R.id.video_view)
    PLVideoView videoView;
    @BindView(R.id.media_controller)
    ListMediaController mediaController;
    //    video layout
    RelativeLayout.LayoutParams videoLayoutParams;
    @BindView(R.id.ratio_frame_layout)
    Ratio169FrameLayout layoutVideoContent;
    //小video底部控制背景
    @BindView(R.id.layout_controller_small)
    View layoutControllerSmall;
    @BindView(R.id.layout_business_loading)
    View layoutBusinessLoading;
    @BindView(R.id.image_volume)
    ImageView imageVolume;
    @BindView(R.id.progressbar_business_loading)
    ProgressBar progressbarBusinessLoading;
    @BindView(R.id.layout_video_container)
    RelativeLayout layoutVideoContainer;
    //    评论控件
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.text_send)
    TextView textSend;

    /**
     * audioManager is assigned in registerVolumeReceiver, which onCreate calls before any video
     * can expand, so updateVolume can use it.
     */
    private AudioManager audioManager;
    private VolumeReceiver volumeReceiver;
    /**
     * isLandscape is set only by onConfigurationChanged and decides whether the prepared and info
     * listeners drive the small loading overlay or the full-screen controller's loading indicator.
     */
    private boolean isLandscape = false;
    /**
     * volumeOn starts false and changes in two ways: the volume button flips it, and
     * VolumeReceiver sets it from the real stream volume whenever a volume change is broadcast.
     */
    private boolean volumeOn = false;

    /**
     * Each request field holds at most one call in flight; cancelVideoRequest and
     * cancelLessonRequest cancel it and null the field before a new call replaces it and again in
     * onDestroy.
     */
    private ApiRequest videoRequest, lessonRequest;

    /**
     * The animators are kept in fields so that animateVideoIn and animateVideoOut can cancel a
     * fade still running before starting a new one.
     */
    ValueAnimator hideAnimator, showAnimator;
    private View headerView;
    private BasicLessonHeaderViewHolder headerHolder;
    private AppLesson lesson;
    private LessonDetailAdapter adapter;
    private AnimationDrawable loadingAnimation;
    /**
     * loadingMore blocks repeated page loads while one is pending. hasMoreComments comes from the
     * last response. adapterPending stays true until the first bind builds the adapter, and until
     * then adapter is null.
     */
    private boolean loadingMore = false, hasMoreComments = true, adapterPending = true;
    /**
     * lessonId comes from the "bid" extra that start() puts in the intent, and it keys both the
     * detail request and the cache read.
     */
    private String lessonId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_detail2);
        ButterKnife.bind(this);
        // Registration is needed for onEventMainThread(DownloadEvent) to receive unzip results;
        // onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // The same listener is passed to FileDownloader.unregisterDownloadStatusListener in onDestroy.
        FileDownloader.registerDownloadStatusListener(downloadListener);
        logEvent("lesson_details");
        // lessonId has to be set before the first loadLesson below, because the request is built
        // from it.
        lessonId = getIntent().getStringExtra("bid");
        refresh.setColorSchemeResources(R.color.appgreen);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads page 1, which rebinds the header, resets commentPage
                // to 1 and stops the spinner once it finishes.
                loadLesson(1);
            }
        });
        // Order matters: initViews creates headerHolder and the player listeners that the load
        // callbacks use, and registerVolumeReceiver sets audioManager and savedVolume before any
        // video can expand.
        initViews();
        registerVolumeReceiver();
        loadLesson(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter stays null until the first bind, so a resume before the lesson has loaded does
        // nothing; playback resumes only when an item is still expanded.
        if (videoView != null && adapter != null)
            if (adapter.isItemExpanded()) {
                videoView.start();
            }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing is skipped when the player reports that it cannot pause, for example when
        // nothing has been prepared yet.
        if (videoView != null)
            if (videoView.canPause()) {
                videoView.pause();
            }
    }

    /**
     * These two params objects are shared and switched onto the header icon by
     * updateDownloadButton: the plain one for static icons, and the 20dp square one for the
     * animated download icon. initViews gives both a 15dp left margin and vertical centring.
     */
    private RelativeLayout.LayoutParams downloadButtonParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private RelativeLayout.LayoutParams loadingIconParams = new RelativeLayout.LayoutParams(((int) ScreenUtils.dpToPx(BaseApplication.instance, 20)), ((int) ScreenUtils.dpToPx(BaseApplication.instance, 20)));

    private void initViews() {
        // The header is inflated without a parent because refreshAdapter later adds it to the
        // adapter as a list header.
        headerView = getLayoutInflater().inflate(R.layout.view_lesson_detail_header, null);
        headerHolder = new BasicLessonHeaderViewHolder(headerView);

        // The whole download area and the button inside it both go to onClickEvent, which treats
        // the two ids the same.
        headerHolder.downlayout.setOnClickListener(this);

        headerHolder.tabLayout.a(tabListener);
        lessonShare.setOnClickListener(this);
        loadingIconParams.setMargins((int) ScreenUtils.dpToPx(this, 15), 0, 0, 0);
        loadingIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        downloadButtonParams.setMargins((int) ScreenUtils.dpToPx(this, 15), 0, 0, 0);
        downloadButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButton.setOnClickListener(this);
        lessonDelete.setOnClickListener(this);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Kept as a listener field so that onScrolled can reuse it; it is only read right
            // after it is refreshed.
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

//                评论item 滑倒底部的时候加载

                if (adapter.getContentType() == 4 && dy > 0) {

                    if (hasMoreComments && !loadingMore) {
                        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                        // Loads the next page once the last visible position plus 2 reaches the count; for
                        // example 18 + 2 >= 20 triggers it. loadingMore blocks repeat triggers
                        // until the request's onSuccess or onError clears it.
                        if (lastVisiblePosition + 2 >= layoutManager.getItemCount()) {
                            loadingMore = true;
                            loadNextCommentPage();
                        }
                    }
                }
            }
        });
        setupPlayer();
    }

    /**
     * commentPage is the highest comment page appended so far; a page-1 load resets it, and an
     * appended page moves it forward.
     */
    private int commentPage = 1;

    private void loadNextCommentPage() {
        // Asks for the page after the last one appended; for example, with commentPage 2 this
        // calls loadLesson(3).
        loadLesson(commentPage + 1);
    }

    /**
     * Tab positions map to content types: tab 0 picks 2 when the lesson has video and 1 otherwise,
     * tab 1 picks 3, and tab 2 picks 4 and is the only tab that shows the comment input.
     * refreshAdapter repeats this mapping, so a change here needs the same change there.
     */
    private TabLayout.OnTabSelectedListener tabListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            switch (tab.getPosition()) {
                case 0:
                    adapter.setContentType(lesson.hasVideo() ? 2 : 1);
                    layoutComment.setVisibility(View.GONE);
                    break;
                case 1:
                    adapter.setContentType(3);
                    layoutComment.setVisibility(View.GONE);
                    break;
                case 2:
                    adapter.setContentType(4);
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
     * 从缓存加载课程详情
     */
    private void loadLessonFromCache() {
        // The key adds lessonId to a fixed prefix; cacheLesson writes under lesson.id, so the two
        // keys match when lessonId is the decimal form of that id.
        String cache = readCache("BLESSON_DETAIL" + lessonId);
        if (!TextUtils.isEmpty(cache)) {
            // A cached copy replaces the lesson and is rebound; an empty or missing cache leaves
            // the current screen as it is.
            lesson = gson.fromJson(cache, AppLesson.class);
            bindLessonInfo();
        }
    }

    private void loadLesson(final int page) {
        // Only one detail request is kept: starting a refresh or page load cancels whichever
        // request is still pending.
        cancelLessonRequest();
        lessonRequest = LessonApi.getLessonDetail(lessonId, page, "LessonDetailActivity2");
        lessonRequest.execute(new ApiCallback() {
            @Override
            protected void onSuccess(String jsonStr) {
                // loadingMore is cleared before the response is checked, so paging can trigger
                // again even if this response is rejected.
                loadingMore = false;
                // The response nests the lesson under "lesson"; that object is turned back into a
                // string and parsed by gson into AppLesson.
                JsonObject object = new JsonParser().parse(jsonStr).getAsJsonObject();
                JsonObject lessonJson = object.getAsJsonObject("lesson");
                String wrapString = lessonJson.toString();
                AppLesson newLesson = gson.fromJson(wrapString, AppLesson.class);
                // Only lessons with lesson_category 0 are accepted here; a null lesson or any
                // other category only shows a toast and leaves refresh and paging state untouched.
                if (newLesson != null && newLesson.lesson_category == 0) {
                    // Page 1 replaces the whole lesson, writes it to the cache, rebinds the header
                    // and adapter, shows the guide when the user does not own the lesson, and
                    // resets the comment page.
                    if (page == 1) {
                        lesson = newLesson;
                        cacheLesson();
                        bindLessonInfo();
                        if (!lesson.isUserHas()) {
                            showGuide();
                        }
                        commentPage = 1;
                    } else {
                        // A later page only appends comments. For example, with commentPage 1, a
                        // request for page 2 answered with current 2 of 3 pages adds that list and
                        // sets commentPage to 2; a current above pages adds nothing and keeps
                        // commentPage.
                        PageObject newPage = newLesson.lesson_comments;
                        // A page response without lesson_comments returns before the spinner is
                        // stopped and before hasMoreComments is recomputed, so both keep their
                        // previous values.
                        if (newPage == null) return;
                        if (newPage.current <= newPage.pages) {
                            adapter.comments.addAll(newPage.list);
                            adapter.notifyDataSetChanged();
                            commentPage = page;
                        }
                    }
                    if (refresh.isRefreshing()) {
                        refresh.setRefreshing(false);
                    }
                    // More pages exist only while current is below pages: current 2 of 3 gives
                    // true, 3 of 3 gives false, and a missing comment page gives false, which
                    // stops the scroll listener from loading.
                    hasMoreComments = newLesson.lesson_comments != null && newLesson.lesson_comments.current < newLesson.lesson_comments.pages;
                } else {
                    showToast("请稍后再试");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                loadingMore = false;
                // On failure the cached copy, if one exists, is shown instead, and the spinner is
                // stopped whether or not a cache was found.
                loadLessonFromCache();
                refresh.setRefreshing(false);
            }
        });

    }

    @SuppressLint("DefaultLocale")
    private void bindLessonInfo() {
        if (lesson != null) {
            // The listener is attached again on every bind; setting the same listener again has no
            // further effect.
            headerHolder.addADownloadAStop.setOnClickListener(this);
            if (!TextUtils.isEmpty(lesson.lesson_name)) {
                title.setText(lesson.lesson_name);
            }
            if (!TextUtils.isEmpty(lesson.lesson_big_url)) {
                BaseApplication.imageLoader.load(lesson.lesson_big_url).into(headerHolder.showLessonImg);
            }
            headerHolder.actionSum.setText(String.format("%d个动作", lesson.lesson_action_amount));
            // lesson_time_amount is divided by 60 and truncated, so 150 gives 2.5 and is shown as
            // 2 minutes.
            headerHolder.lessonTimes.setText(String.format("%s分钟", (int) (lesson.lesson_time_amount / 60.0d)));
            headerHolder.lessonMember.setText(String.format("%s人参加", lesson.lesson_participate_amount));

            // Levels 0, 1 and 2 each choose an icon; any other value leaves whatever image the
            // view had before.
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

            // The adapter is refreshed before the download state is set, so the list reflects the
            // new lesson even when the button logic below only logs.
            refreshAdapter();
            if (!lesson.isUserHas()) {
                // State 0 also hides the delete button, because a lesson the user has not added
                // cannot be deleted.
                updateDownloadButton(0);
            } else {
                lessonDelete.setVisibility(View.VISIBLE);

                // The "did" key holds a zip URL stored for this lesson id; when it is present, the
                // button state comes from that URL and the unzip status instead of the downloader
                // entry.
                String localZipUrl = preferences.getString("did" + lesson.id, "");

                if (!TextUtils.isEmpty(localZipUrl)) {
                    // A stored URL that differs from the server's current lesson_zip_url means the
                    // local package is outdated, so the button offers state 5, which starts a new
                    // download.
                    if (!localZipUrl.equals(lesson.lesson_zip_url)) {
//            需要更新
                        updateDownloadButton(5);
                    } else {
                        // The unzip status for this lesson id decides the state: 0 shows state 7
                        // with the buttons disabled, 2 shows state 6, and every other value shows
                        // state 4, which plays the lesson.
                        switch (LessonStatusUtils.getUnzipStatus(((int) lesson.id))) {
                            case 0:
                                updateDownloadButton(7);
                                break;
//                            解压出错
                            case 2:
                                updateDownloadButton(6);
                                break;
                            default:
                                updateDownloadButton(4);
                                break;

                        }
                    }
                } else {
                    // The downloader entry is looked up by zip URL and may be null when this URL
                    // was never queued or has been deleted.
                    DownloadFileInfo downloadTask = FileDownloader.getDownloadFile(lesson.lesson_zip_url);
                    LogUtils.log("下载状态：" + (downloadTask == null ? "null" : downloadTask.getStatus()));

                    // With no "did" key, the button follows the value of getStatus() on the downloader
                    // entry. Null, 0, 7 or 8 offer a fresh download; 1 to 4 and 9 show
                    // downloading; 6 shows paused with the saved progress; 5 only logs.
                    if (downloadTask == null || downloadTask.getStatus() == 0 || downloadTask.getStatus() == 7 || downloadTask.getStatus() == 8) {
                        updateDownloadButton(2);
                    } else if (downloadTask.getStatus() == 4 || downloadTask.getStatus() == 3 || downloadTask.getStatus() == 2 || downloadTask.getStatus() == 1 || downloadTask.getStatus() == 9) {
                        updateDownloadButton(3);
                    } else if (downloadTask.getStatus() == 6) {
                        // The byte sizes are cast to int for the ProgressBar, so the bar tracks
                        // correctly only for files up to Integer.MAX_VALUE bytes.
                        headerHolder.lessonDownProgress.setMax((int) downloadTask.getFileSize());
                        headerHolder.lessonDownProgress.setProgress((int) downloadTask.getDownloadedSize());
                        updateDownloadButton(1);
                    } else if (downloadTask.getStatus() == 5) {
//                        不会到达，走不到这步了
                        LogUtils.logError(new IllegalStateException("Status.DOWNLOAD_STATUS_COMPLETED"));
                    } else {
                        LogUtils.logError(new IllegalStateException());
                    }
                }

            }
        }
    }

    /**
     * The first call builds the adapter, adds the header and both listeners, and attaches it to
     * the list; later calls only hand over the new lesson, so the header view is added just once.
     */
    private void refreshAdapter() {
        if (adapterPending) {
            adapter = new LessonDetailAdapter(lesson);
            adapter.setExpandListener(lessonDetailCallback);
            adapter.addHeaderView(headerView);
            adapter.setCommentListener(commentListener);
            recyclerView.setAdapter(adapter);
            adapterPending = false;
        } else {
            adapter.setLesson(lesson);
        }
        // The content type is applied again for the current tab because a new lesson can change
        // hasVideo, which decides between types 1 and 2 on tab 0.
        switch (headerHolder.tabLayout.getSelectedTabPosition()) {
            case 0:
                adapter.setContentType(lesson.hasVideo() ? 2 : 1);
                layoutComment.setVisibility(View.GONE);
                break;
            case 1:
                adapter.setContentType(3);
                layoutComment.setVisibility(View.GONE);
                break;
            case 2:
                adapter.setContentType(4);
                layoutComment.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.add_a_download_a_stop:
            case R.id.down_load_layout:
                // State 7 has no case, so taps while unzipping do nothing; updateDownloadButton
                // also disables both views in that state.
                switch (downloadStatus) {
                    case 0://没有下载 点击添加课程
                        addLesson();
                        break;
                    case 2://添加了课程但是没下载点击开始下载
                        checkStorageAndDownload();
                        break;
                    case 3://文件下载中点击暂停下载
                        // The button switches to the paused state right after the pause request,
                        // without waiting for a status callback from the downloader.
                        FileDownloader.pause(lesson.lesson_zip_url);
                        updateDownloadButton(1);
                        break;
                    case 4://解压完成点击开启课程
                        playLesson();
                        break;
                    case 5:
                        retryDownload();
                        break;
                    case 6:
                        showUnzipFailedDialog();
                        break;
                    case 1://下载暂停中点击继续下载
                        resumeDownload();
                        break;
                }
                break;
            case R.id.lesson_delete:
                confirmDeleteLesson();
                break;
            case R.id.lesson_share:
                shareLesson();
                break;
        }
    }

    private void resumeDownload() {
        // The button moves to downloading first, and every other download is paused so that only
        // this lesson's zip transfers.
        updateDownloadButton(3);
        FileDownloader.pauseAll();
        FileDownloader.start(lesson.lesson_zip_url);
    }

    private void showUnzipFailedDialog() {
        // Offers two ways to recover an incomplete package: unzip the downloader's saved file
        // again, or download it all again.
        new AlertDialog.Builder(this)
                .setMessage("本地课程不完整")
                .setPositiveButton("重新解压", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final DownloadFileInfo task = FileDownloader.getDownloadFile(lesson.lesson_zip_url);

                        if (task != null) {
                            // The unzip runs on the app's shared executor so the main thread is
                            // not blocked; nothing here updates the button when it finishes.
                            BaseApplication.executor.execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The lesson id is passed as a string through string
                                    // concatenation.
                                    FileUtils.unzip(task.getFilePath(),
                                            task.getUrl(),
                                            lesson.id + "");
                                }
                            });
                        } else {
                            // Without a downloader entry there is no saved file to unzip, so only
                            // a failure toast is shown and the state does not change.
                            showToast("解压失败");
                        }
                    }
                })
                .setNegativeButton("重新下载", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // downloadLessonZip deletes the extracted files and the saved zip first,
                        // so this always starts from nothing.
                        downloadLessonZip(lesson.lesson_zip_url);
                    }
                })
                .show();
    }

    private void retryDownload() {
        // Used for state 5, when the stored package URL no longer matches the lesson; it goes
        // through the same full download as a first download.
        downloadLessonZip(lesson.lesson_zip_url);
    }

    private void playLesson() {
        // The player opens only when LessonPackageChecker reports the package complete; otherwise
        // the extracted folder is deleted and the user picks between unzipping again and
        // downloading again.
        if (LessonPackageChecker.isComplete(lesson)) {
            LessonPlayerActivity.start2(this, lesson);
        } else {
            deleteLessonFiles();
            showUnzipFailedDialog();
        }

    }

    @SuppressLint("DefaultLocale")
    private void updateDownloadButton(int status) {
        LogUtils.log("status:" + status);
        switch (status) {
            case 0:
                downloadStatus = 0;
                headerHolder.lessonDownProgress.setMax(1);
                headerHolder.lessonDownProgress.setProgress(1);
                headerHolder.addADownloadAStop.setText("添加课程");
                headerHolder.gifimg.setImageResource(R.mipmap.btn_head_add_normal);
                headerHolder.gifimg.setLayoutParams(downloadButtonParams);
                lessonDelete.setVisibility(View.GONE);
                break;
            case 1:
                downloadStatus = 1;
                headerHolder.addADownloadAStop.setText("继续下载");
                headerHolder.gifimg.setImageResource(R.mipmap.pause);
                headerHolder.gifimg.setLayoutParams(downloadButtonParams);
                lessonDelete.setVisibility(View.VISIBLE);
                // The animation exists only after state 3 has run once, so the null check covers
                // reaching state 1 first.
                if (loadingAnimation != null) loadingAnimation.stop();
                break;
            case 2:
                headerHolder.lessonDownProgress.setMax(1);
                headerHolder.lessonDownProgress.setProgress(1);
                downloadStatus = 2;
                headerHolder.addADownloadAStop.setText("下载课程");
                headerHolder.gifimg.setImageResource(R.mipmap.btn_head_add_normal);
                headerHolder.gifimg.setLayoutParams(downloadButtonParams);
                lessonDelete.setVisibility(View.VISIBLE);
                break;
            case 3:
                downloadStatus = 3;
                headerHolder.addADownloadAStop.setText("下载中");
                // The icon is set before getDrawable() is read, because the cast to
                // AnimationDrawable relies on this resource being the current drawable.
                headerHolder.gifimg.setImageResource(R.drawable.download_fram);
                headerHolder.gifimg.setLayoutParams(loadingIconParams);
                loadingAnimation = (AnimationDrawable) headerHolder.gifimg.getDrawable();
                loadingAnimation.start();
                lessonDelete.setVisibility(View.VISIBLE);
                break;
            case 4:
                downloadStatus = 4;
                headerHolder.addADownloadAStop.setText("开始习练");
                headerHolder.gifimg.setImageResource(R.mipmap.play);
                headerHolder.gifimg.setLayoutParams(downloadButtonParams);
                lessonDelete.setVisibility(View.VISIBLE);
                headerHolder.addADownloadAStop.setEnabled(true);
                headerHolder.downlayout.setEnabled(true);
                if (loadingAnimation != null) loadingAnimation.stop();
                break;
            case 5:
                downloadStatus = 5;
                headerHolder.addADownloadAStop.setText("更新课程");
                lessonDelete.setVisibility(View.VISIBLE);
                break;
            case 6:
                downloadStatus = 6;
                headerHolder.addADownloadAStop.setText("解压失败");
                lessonDelete.setVisibility(View.VISIBLE);
                headerHolder.addADownloadAStop.setEnabled(true);
                headerHolder.downlayout.setEnabled(true);
                break;
            case 7:
                downloadStatus = 7;
                headerHolder.addADownloadAStop.setText("正在解压");
                headerHolder.addADownloadAStop.setEnabled(false);
                headerHolder.downlayout.setEnabled(false);
                break;
        }
    }

    /**
     * Connects the adapter's expand and collapse to the video area; playback starts only after the
     * fade-in finishes.
     */
    LessonDetailAdapter.ExpandListener lessonDetailCallback = new LessonDetailAdapter.ExpandListener() {
        @Override
        public void onExpanded(int startMargin, int endMargin, final int newPosition) {
            // The loading overlay is shown and the small controller hidden until onPrepared
            // schedules hideLoadingRunnable to swap them back.
            layoutBusinessLoading.setVisibility(View.VISIBLE);
            layoutControllerSmall.setVisibility(View.GONE);
            layoutVideoContainer.setVisibility(View.VISIBLE);
            // viewTop's height and bottom margin are set from the two margins the adapter passes,
            // which positions the video area the layout places below viewTop.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewTop.getLayoutParams();
            params.height = startMargin;
            params.bottomMargin = endMargin;
            viewTop.setLayoutParams(params);
            animateVideoIn(newPosition);
            videoView.setKeepScreenOn(true);
            // Applies volumeOn to the music stream each time a video opens, so a muted state stays
            // muted for the next item.
            updateVolume();
        }

        @Override
        public void onCollapsed() {
            animateVideoOut();
            // Playback stops right away while the fade-out runs, and the screen may turn off
            // again.
            videoView.stopPlayback();
            videoView.setKeepScreenOn(false);
            // The surface is painted black so the last frame does not stay visible when the
            // container is shown again.
            clearVideoSurface();
        }
    };

    /**
     * Only a running animator is cancelled; a null or finished one is left alone.
     */
    private void cancelAnimation(Animator animator) {
        if (animator != null) {
            if (animator.isRunning()) animator.cancel();
        }
    }

    private void animateVideoIn(final int newPosition) {
        cancelAnimation(showAnimator);
        // Fades the container's alpha from 0 to 1 over 250 ms; if the fade is cancelled by a newer
        // expand, that position's video is never started.
        showAnimator = ValueAnimator.ofFloat(0, 1);
        showAnimator.setDuration(250);
        showAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Playback is started here, at the end of the fade, with the position captured
                // when the item expanded.
                playAsanaVideo(newPosition);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                layoutVideoContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                layoutVideoContainer.setAlpha(alpha);
            }
        });
        showAnimator.start();
    }

    private void animateVideoOut() {
        cancelAnimation(hideAnimator);
        // Fades alpha from 1 to 0 over 250 ms and hides the container whether the fade ends or is
        // cancelled.
        hideAnimator = ValueAnimator.ofFloat(1, 0);
        hideAnimator.setDuration(250);
        hideAnimator.addListener(new Animator.AnimatorListener() {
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
        hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (float) animation.getAnimatedValue();
                layoutVideoContainer.setAlpha(alpha);
            }
        });
        hideAnimator.start();
    }

    private void checkStorageAndDownload() {
        // At least 2.5 times the lesson's video size must be free; for example, a 200 MB total
        // needs 500 MB available. Both values must be in the same unit for the comparison to hold.
        if (FileUtils.getAvailableSize(this) < lesson.lesson_vedio_totalsize * 2.5) {

            new AlertDialog.Builder(this)
                    .setMessage("手机储存空间不足，请清理空间后重新下载。")
                    .setPositiveButton("确认", null)
                    .create()
                    .show();
            return;
        }
        downloadLessonZip(lesson.lesson_zip_url);
    }

    private void downloadLessonZip(String url) {
        // Every download starts from nothing: the extracted folder, the stored preference keys and
        // the downloader's entry for the URL are all removed before the URL is probed again.
        deleteLessonFiles();
        clearDownloadCache();
        updateDownloadButton(3);
        // All other downloads are paused so that only this lesson's zip transfers.
        FileDownloader.pauseAll();
        FileDownloader.delete(url, true, null);
        // Stores URL + "id" mapped to this lesson id; clearDownloadCache removes that key again.
        preferences.put(url + "id", Long.valueOf(lesson.id));
        // detect reports one of three outcomes: a new file is created under the name FileUtils
        // gives for the URL and started, an existing entry is simply started, and a failure goes
        // to onDownloadFailed.
        FileDownloader.detect(url,
                new OnDetectBigUrlFileListener() {
                    @Override
                    public void onDetectNewDownloadFile(String downloadUrl, String fileName, String saveDir, long fileSize) {
                        FileDownloader.createAndStart(downloadUrl, saveDir, FileUtils.getFileName(downloadUrl));
                        LogUtils.log(saveDir);
                    }

                    @Override
                    public void onDetectUrlFileExist(String downloadUrl) {
                        FileDownloader.start(downloadUrl);
                    }

                    @Override
                    public void onDetectUrlFileFailed(String downloadUrl, OnDetectBigUrlFileListener.DetectBigUrlFileFailReason detectBigUrlFileFailReason) {
                        Logger.e("detect url failed : %s", detectBigUrlFileFailReason == null ? "" : detectBigUrlFileFailReason.getCause());
                        onDownloadFailed();
                    }
                });
    }

    private void onDownloadFailed() {
        // After a failure the button returns to "download" (state 2) and any partly extracted
        // files are deleted.
        showToast("下载失败");
        updateDownloadButton(2);
        deleteLessonFiles();
    }

    public void addLesson() {
        logEvent("downloadlesson");
        // Without a lesson this does nothing. The request is tagged ADD_ADD_LESSON so that
        // onDestroy can cancel it, and with no error handler a failure leaves the button in state
        // 0.
        if (lesson != null)
            LessonApi.addLesson(this, String.valueOf(lesson.id), "ADD_ADD_LESSON", new ApiCallback() {
                @Override
                public void onSuccess(String jsonStr) {
                    PracticeHome home = MineLessonFragment.loadCachedPracticeHome();
                    if (home != null) {
                        // The cached home list takes common_lessons from the response, but only
                        // when a cached home already exists.
                        home.common_lessons = gson.fromJson(jsonStr, PracticeHome.class).common_lessons;
                        MineLessonFragment.cachePracticeHome(home);
                    }
                    UserAccountDetail detail = UserManager.getInstance().getAccountDetail();
                    // Adding a lesson takes one from the account's un_participated_lesson_amount;
                    // deleteLesson adds one back when it finds the lesson in the cached list.
                    detail.un_participated_lesson_amount--;
                    UserManager.getInstance().saveAccountDetail(detail);
                    lesson.user_has = 1;
                    cacheLesson();
                    updateDownloadButton(2);
                    // Other screens learn through the event that the lesson was added; the local
                    // copy is already marked owned and cached.
                    EventBus.getDefault().post(LessonChangeEvent.added(lesson));
                }
            });
    }

    /**
     * The override taking a speed and a remaining time drives the progress bar and the percentage
     * label; the override taking a fail reason calls super and then reverts the button through
     * onDownloadFailed.
     */
    private DownloadStatusAdapter downloadListener = new DownloadStatusAdapter() {

        @Override
        public void a(DownloadFileInfo downloadFileInfo, float downloadSpeed, long remainingTime) {
            // The downloader reports every file, so events for other URLs, or before a lesson has
            // loaded, are ignored.
            if (lesson == null || !lesson.lesson_zip_url.equals(downloadFileInfo.getUrl()))
                return;
            headerHolder.lessonDownProgress.setMax((int) downloadFileInfo.getFileSize());
            headerHolder.lessonDownProgress.setProgress((int) downloadFileInfo.getDownloadedSize());
            // For example, 30 MB of 120 MB downloaded gives a label of 25%.
            headerHolder.addADownloadAStop.setText(String.format("下载%s%%", getDownloadPercent(downloadFileInfo)));
            Logger.d("下载进度： %s", getDownloadPercent(downloadFileInfo));
        }

        @Override
        public void a(String downloadUrl, DownloadFileInfo downloadFileInfo, OnFileDownloadStatusListener.FileDownloadStatusFailReason failReason) {
            // After super, failReason.getCause() is logged and onDownloadFailed moves the button
            // back to state 2.
            super.a(downloadUrl, downloadFileInfo, failReason);
            Logger.d("download failed: %s", failReason.getCause());
            onDownloadFailed();
        }
    };

    @Override
    protected void onDestroy() {
        // Everything registered in onCreate is released here, and the tagged add and delete
        // requests are cancelled so their callbacks do not touch views after destruction.
        EventBus.getDefault().unregister(this);
        FileDownloader.unregisterDownloadStatusListener(downloadListener);
        cancelLessonRequest();
        cancelVideoRequest();
        HttpClient.getInstance().cancelTag((Object) "ADD_ADD_LESSON");
        HttpClient.getInstance().cancelTag((Object) "ADD_DEL_LESSON");
        videoView.stopPlayback();
        unregisterReceiver(volumeReceiver);
        super.onDestroy();
    }

    /**
     * EventBus calls onEventMainThread methods on the main thread, so views can be changed here.
     * Events for other URLs are ignored. Types 0 and 1 show state 7, type 2 shows state 4, type 3
     * shows state 6, and any other type is ignored.
     */
    public void onEventMainThread(DownloadEvent event) {
        if (event == null || lesson == null || TextUtils.isEmpty(event.url) || TextUtils.isEmpty(lesson.lesson_zip_url) || !event.url.equals(lesson.lesson_zip_url))
            return;
        LogUtils.log("下载事件：" + event.type);
        int type = event.type;
        if (type == 1 || type == 0) {
            updateDownloadButton(7);
        } else if (type == 2) {
            updateDownloadButton(4);
        } else if (type == 3) {
            updateDownloadButton(6);
        }
    }

    public void confirmDeleteLesson() {
        // A dialog asks for confirmation; only the positive button pauses the download and sends
        // the delete request.
        if (lesson != null) {
            new AlertDialog.Builder(this)
                    .setMessage("是否删除该课程？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The same FileDownloader.pause call used for pausing runs before the
                            // server request.
                            FileDownloader.pause(lesson.lesson_zip_url);
                            logEvent("deletelesson");
                            deleteLesson();
                        }
                    })
                    .setNegativeButton("取消", null)
                    .create()
                    .show();
        }
    }

    private void deleteLesson() {
        // Local state changes only after the server confirms, so a failed request leaves the
        // lesson owned and its files in place.
        LessonApi.deleteLesson(this, String.valueOf(lesson.id), "ADD_DEL_LESSON", new ApiCallback() {
            @Override
            public void onSuccess(String jsonStr) {

                if (lesson != null) {
                    // Cancelling the video request keeps a pending URL lookup from starting
                    // playback for a lesson the user no longer owns.
                    cancelVideoRequest();
                    lesson.user_has = 0;
                    cacheLesson();
                    updateDownloadButton(0);
                    PracticeHome home = MineLessonFragment.loadCachedPracticeHome();
                    UserAccountDetail detail = UserManager.getInstance().getAccountDetail();
                    if (home != null && home.common_lessons != null) {
                        // The loop breaks right after remove, so the list is never iterated again
                        // after being changed. The counter goes up only when the lesson was in the
                        // cached list.
                        for (AppLesson common_lesson : home.common_lessons) {
                            if (common_lesson.id == lesson.id) {
                                home.common_lessons.remove(common_lesson);
                                detail.un_participated_lesson_amount++;
                                break;
                            }
                        }
                        MineLessonFragment.cachePracticeHome(home);
                    }
                    UserManager.getInstance().saveAccountDetail(detail);
                    EventBus.getDefault().post(LessonChangeEvent.deleted(lesson));
                    showToast("课程已删除");
                    // The download is paused and its entry and file removed, then the extracted
                    // folder and the three stored preference keys are cleared as well.
                    FileDownloader.pause(lesson.lesson_zip_url);
                    FileDownloader.delete(lesson.lesson_zip_url, true, null);
                    deleteLessonFiles();

                    clearDownloadCache();
                }
            }
        });
    }

    /**
     * Removes the three keys tied to this lesson: the zip URL, the zip URL + "id", and "did" + id.
     * Without "did", bindLessonInfo takes the button state from the downloader entry instead.
     */
    private void clearDownloadCache() {
        preferences.remove(lesson.lesson_zip_url);
        preferences.remove(lesson.lesson_zip_url + "id");
        preferences.remove("did" + lesson.id);
    }

    private void deleteLessonFiles() {
        // Extracted files live in downloadDir/<lesson id>; with no lesson loaded nothing is
        // deleted.
        if (lesson != null)
            FileUtils.deleteDir(new File(BaseApplication.instance.downloadDir + "/" + lesson.id));
    }

    /**
     * Cache lesson detail
     */
    private void cacheLesson() {
        // Written under the same prefix plus id that loadLessonFromCache reads, so the next error
        // fallback shows this version.
        if (lesson != null) writeCache("BLESSON_DETAIL" + lesson.id, gson.toJson(lesson));
    }


    /**
     * Share lesson
     * Show a share dialog
     */
    private void shareLesson() {
        // Nothing happens until a lesson has loaded, because the share data comes from
        // lesson.getShareBean().
        if (lesson != null) {
            new ShareDialog(this, new ShareActionListener(this, lesson.getShareBean()));
        }
    }

    @OnClick({R.id.view_top, R.id.view_bottom, R.id.image_toggle, R.id.image_volume})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.view_top:
            case R.id.view_bottom:
                if (adapter != null)
                    adapter.collapse();
                break;
            case R.id.image_toggle:
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                else
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.image_volume:
                volumeOn = !volumeOn;
                // Only the stream volume changes here; the icon changes only in VolumeReceiver
                // when the volume change is broadcast.
                updateVolume();
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            setFullscreen(true);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isLandscape = false;
            setFullscreen(false);
        }
    }

    /**
     * Entering full screen saves the current video layout params, then uses a copy with
     * MATCH_PARENT height, no BELOW rule and no 16:9 ratio. Leaving full screen restores the saved
     * params through getVideoLayoutParams.
     */
    private void setFullscreen(boolean fullscreen) {
        if (fullscreen) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().getDecorView().invalidate();
            recyclerView.setVisibility(View.INVISIBLE);
            topLayout.setVisibility(View.GONE);
            videoLayoutParams = (RelativeLayout.LayoutParams) layoutVideoContent.getLayoutParams();
            // A copy is changed so that videoLayoutParams keeps the portrait values for the way
            // back.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((ViewGroup.LayoutParams) videoLayoutParams);
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.removeRule(RelativeLayout.BELOW);
            layoutVideoContent.setUse169(false);
            layoutVideoContent.setLayoutParams(params);
            layoutControllerSmall.setVisibility(View.GONE);
            mediaController.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.INVISIBLE);
            viewBottom.setVisibility(View.INVISIBLE);
            videoView.setMediaController(mediaController);
        } else {
            WindowManager.LayoutParams attr = getWindow().getAttributes();
            // The full-screen bit is cleared from the window attributes, and the no-limits layout
            // flag is also removed.
            attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attr);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            recyclerView.setVisibility(View.VISIBLE);
            topLayout.setVisibility(View.VISIBLE);
            layoutVideoContent.setUse169(true);
            layoutVideoContent.setLayoutParams(getVideoLayoutParams());
            videoView.setMediaController(null);
            mediaController.setVisibility(View.GONE);
            layoutControllerSmall.setVisibility(View.VISIBLE);
            viewTop.setVisibility(View.VISIBLE);
            viewBottom.setVisibility(View.VISIBLE);
        }
    }

    private RelativeLayout.LayoutParams getVideoLayoutParams() {
        // This default, full width and placed below view_top, is used only when full screen was
        // never entered and so nothing was saved.
        if (videoLayoutParams == null) {
            videoLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            videoLayoutParams.addRule(RelativeLayout.BELOW, R.id.view_top);
        }
        return videoLayoutParams;
    }


    @Override
    public void onBackPressed() {
        // In landscape, back only rotates to portrait; a second press in portrait leaves the
        // screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return;
        }
        super.onBackPressed();
    }

    /**
     * replyComment is the comment the next sent comment replies to; null means a new top-level
     * comment. Only onCommentClick changes it.
     */
    private AppLessonComment replyComment;

    private LessonDetailAdapter.CommentListener commentListener = new LessonDetailAdapter.CommentListener() {
        // The user's own comments lead to a delete confirmation; anyone else's lead to a report
        // confirmation.
        @Override
        public void onDeleteOrReport(final AppLessonComment comment) {
            if (comment.isMe()) {
                new AlertDialog.Builder(BasicLessonDetailActivity.this)
                        .setMessage("是否删除评论？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                sendCommentAction(comment, "DEL");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();

            } else {
                new AlertDialog.Builder(BasicLessonDetailActivity.this)
                        .setMessage("是否举报评论？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                reportComment(comment, "REPORT");
                            }
                        })
                        .setNegativeButton("取消", null)
                        .create()
                        .show();
            }
        }

        @Override
        public void onCommentClick(AppLessonComment comment) {
            // Tapping one's own comment clears the reply target and restores the default hint;
            // tapping another's sets it as target, puts its nickname in the hint and forces the
            // keyboard open.
            if (comment.isMe()) {
                replyComment = null;
                editComment.setHint("说点什么吧...");
            } else {
                replyComment = comment;
                editComment.setHint("回复" + replyComment.nickname + "...");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editComment, InputMethodManager.SHOW_FORCED);
            }
        }
    };

    /**
     * The action string goes to LessonApi.deleteComment. On success the comment is removed from
     * lesson.lesson_comments.list, and the list refreshes and the toast shows only when that
     * removal found it.
     */
    private void sendCommentAction(final AppLessonComment comment, String action) {
        LessonApi.deleteComment(this, comment.lesson_id, comment.id,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        if (lesson.lesson_comments.list.remove(comment)) {
                            adapter.notifyDataSetChanged();
                            showToast("删除评论成功");
                        }
                    }
                }, action);
    }

    /**
     * Reporting changes nothing on screen; success only shows a toast.
     */
    private void reportComment(AppLessonComment comment, String action) {
        LessonApi.reportComment(this, comment.lesson_id, comment.id,
                new ApiCallback() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        showToast("举报成功");
                    }
                }, action);
    }

    @OnClick({R.id.text_send})
    public void onCommentViewClick(View v) {
        switch (v.getId()) {
            case R.id.text_send:
                sendComment();
                break;
        }
    }

    private void sendComment(){
        if (lesson != null) {
            // The text is trimmed first, so input that is only spaces counts as empty and is not
            // sent.
            final String commentText = editComment.getText().toString().trim();
            if (TextUtils.isEmpty(commentText)) {
                showToast("输入内容不能为空");
            } else {
                ApiCallback commentCallback = new ApiCallback() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        // The new id is read from the response's "id"; a parse failure leaves 0,
                        // and then nothing is added to the list although the input is still
                        // cleared and the success toast still shows.
                        long commentId = 0;
                        try {
                            commentId = new JSONObject(jsonStr).getLong("id");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (commentId != 0) {
                            AppLessonComment comment = new AppLessonComment();
                            comment.id = commentId;
                            comment.lesson_comment_content = commentText;
                            // Converts milliseconds to whole seconds by integer division, for
                            // example 5,250 ms becomes 5.
                            comment.lesson_comment_create_at = System.currentTimeMillis() / 1000L;
                            comment.lesson_id = lesson.id;
                            UserAccount userAccount = UserManager.getInstance().getAccount();
                            comment.user_id = userAccount.id;
                            comment.nickname = userAccount.nickname;
                            comment.is_svip = UserManager.getInstance().getAccount().is_svip;
                            comment.u_icon_url = userAccount.u_icon_url;
                            comment.coach_v_status = userAccount.coach_v_status;
                            // Reply fields come from replyComment as it is when the response
                            // arrives.
                            if (replyComment != null) {
                                comment.lesson_comment_reply_cmmid = replyComment.id;
                                comment.userb_id = replyComment.user_id;
                                comment.userb_nickname = replyComment.nickname;
                            }
                            // The new comment is put at index 0 so it shows first, without
                            // reloading the comments.
                            adapter.comments.add(0, comment);
                            adapter.notifyDataSetChanged();
                        }
                        editComment.setText("");
                        showToast("评论成功");
                    }
                };
                // A null replyComment sends a new comment for the lesson; otherwise it sends a
                // reply to that comment. The keyboard is hidden at once, before any response.
                if(replyComment == null) {
                    LessonApi.addComment(this, lesson.id, commentText, commentCallback, "add");
                } else {
                    LessonApi.addReply(this, replyComment, commentText, commentCallback, "add");
                }
                KeyboardUtils.hideKeyboard(BasicLessonDetailActivity.this, editComment);
            }
        }
    }

    /**
     * Starts this screen for the given lesson id, stored under the "bid" extra that onCreate
     * reads.
     */
    public static void start(Context context, String lessonId) {
        Intent intent = new Intent();
        intent.putExtra("bid", lessonId);
        intent.setClass(context, BasicLessonDetailActivity.class);
        context.startActivity(intent);
    }

    private void cancelVideoRequest() {
        if (videoRequest != null) {
            videoRequest.cancel();
            videoRequest = null;
        }
    }


    private void cancelLessonRequest() {
        if (lessonRequest != null) {
            lessonRequest.cancel();
            lessonRequest = null;
        }
    }

    /**
     * Play the asana video of an item
     *
     * @param position position of item, start with 1
     */
    private void playAsanaVideo(int position) {
        // Positions start at 1 because the header takes list position 0; for example, position 3
        // plays index 2 of getVideoActions(). Positions outside the list do nothing.
        int newIndex = position - 1;
        if (newIndex >= 0 && newIndex <= adapter.getVideoActions().size() - 1) {
            AppLessonAction appLessonAc = adapter.getVideoActions().get(newIndex);
            // A video file already on the device plays from its local path; otherwise its URL is
            // requested, after cancelling any lookup still pending.
            if (FileUtils.hasLocalVideo(appLessonAc.asanas_vedio_filename)) {
                playVideo(FileUtils.getLocalVideoPath(appLessonAc.asanas_vedio_filename));
            } else {
                cancelVideoRequest();
                videoRequest = AsanaApi.getVideoUrl(this, appLessonAc.asanas_vedio_filename);
                videoRequest.execute(videoUrlCallback);
            }
        }
    }

    HttpCallback videoUrlCallback = new ApiCallback() {
        @Override
        public void onSuccess(String jsonStr) {
            // If "url" is missing or the JSON cannot be parsed, url stays null and playVideo
            // ignores it.
            String url = null;
            try {
                url = new JSONObject(jsonStr).getString("url");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            playVideo(url);
        }
    };

    private void playVideo(String url) {
        // Null or empty paths are ignored, so a failed URL lookup leaves the player as it was.
        if (!TextUtils.isEmpty(url)) {
            videoView.setVideoPath(url);

        }
    }

    /**
     * savedVolume is the last non-zero music volume, used when the sound is turned back on. The 1
     * is replaced by the real volume in registerVolumeReceiver.
     */
    private int savedVolume = 1;

    private void updateVolume() {
        if (volumeOn) {
            // Turning the sound on restores savedVolume, or 1 if it is 0; the flags value 0
            // changes the volume without showing the system volume panel.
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

    /**
     * Only the toggle button does anything: in landscape it requests portrait. The close, restart
     * and next buttons are left empty.
     */
    private MediaController.WakeClickListener mediaControllerListener = new MediaController.WakeClickListener() {

        @Override
        public void onCloseClick(View v) {

        }

        @Override
        public void onToggleClick(View v) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }

        @Override
        public void onRestartClick(View v) {

        }

        @Override
        public void onNextClick(View v) {

        }
    };

    private void setupPlayer() {
        mediaController.setOnWakeViewClickListener(mediaControllerListener);
        // The listener is attached and the main close button hidden, then the player options and
        // the four player listeners are set, and the loading spinner is tinted with the app colour
        // where it has a drawable.
        mediaController.hideMainClose();
        AVOptions options = new AVOptions();
        options.setInteger("mediacodec", 1);
        videoView.setAVOptions(options);
        videoView.setDisplayAspectRatio(2);
        videoView.setOnPreparedListener(preparedListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);
        videoView.setOnInfoListener(infoListener);
        if (progressbarBusinessLoading.getIndeterminateDrawable() != null) {
            progressbarBusinessLoading.getIndeterminateDrawable().setColorFilter(getResources().getColor(R.color.appgreen), PorterDuff.Mode.SRC_IN);
        }
    }

    private Runnable hideLoadingRunnable = new Runnable() {
        @Override
        public void run() {
            // Undoes what onExpanded showed: hides the loading overlay and brings back the small
            // controller.
            layoutBusinessLoading.setVisibility(View.GONE);
            layoutControllerSmall.setVisibility(View.VISIBLE);
        }
    };

    PLMediaPlayer.OnPreparedListener preparedListener = new PLMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(PLMediaPlayer plMediaPlayer, int i) {
            // In landscape the full-screen controller shows loading instead, so the small overlay
            // is only swapped after 500 ms when in portrait.
            if (!isLandscape) {
                layoutBusinessLoading.postDelayed(hideLoadingRunnable, 500);
            }
        }
    };

    PLMediaPlayer.OnCompletionListener completionListener = new PLMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(PLMediaPlayer plMediaPlayer) {
            LogUtils.log("complete");
            // When a video ends, the same expanded position is played again, so an item's video
            // repeats until it is collapsed.
            playAsanaVideo(adapter.expandedPosition);
        }
    };

    private PLMediaPlayer.OnInfoListener infoListener = new PLMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(PLMediaPlayer plMediaPlayer, int what, int extra) {
            LogUtils.log(what + ":" + extra);
            // Code 701 shows the full-screen controller's loading only in landscape; 702 and 3
            // always hide it; every code is logged and reported as handled.
            switch (what) {
                case 701:
                    if (isLandscape) {
                        mediaController.showLoading();
                    }
                    break;
                case 702:
                case 3:
                    mediaController.hideLoading();
                    break;
            }
            return true;
        }
    };

    private PLMediaPlayer.OnErrorListener errorListener = new PLMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(PLMediaPlayer plMediaPlayer, int i) {
            // Errors are only logged; the overlays and the button are left as they are.
            LogUtils.log("error" + i);
            return false;
        }
    };

    private void clearVideoSurface() {
        // lockCanvas can return null while the surface is not ready, and then the black fill is
        // skipped.
        Canvas canvas = videoView.getSurfaceView().getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(0xff000000);
            videoView.getSurfaceView().getHolder().unlockCanvasAndPost(canvas);
        }
    }

    private void registerVolumeReceiver() {
        audioManager = ((AudioManager) getSystemService(Context.AUDIO_SERVICE));
        volumeReceiver = new VolumeReceiver();
        // savedVolume starts at the current music volume, while volumeOn stays false until the
        // first volume change broadcast.
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, intentFilter);
    }

    /**
     * For example, a broadcast reporting volume 7 sets volumeOn true and savedVolume 7, while
     * volume 0 sets volumeOn false and keeps the previous savedVolume for turning the sound back
     * on.
     */
    private class VolumeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                volumeOn = currentVolume > 0;
                savedVolume = currentVolume > 0 ? currentVolume : savedVolume;
                updateVolumeIcon();
                // The full-screen controller is given the new volume as well, so its display
                // matches the stream.
                if (mediaController != null)
                    mediaController.setVolume(currentVolume);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The guide image is set again on every start.
        setGuideImage(R.drawable.guide_common_lesson_1);
    }

    @Override
    protected List<ImageView> getGuideViews() {
        List<ImageView> result = new ArrayList<>();
        ImageView guide1 = new ImageView(this);
        guide1.setImageResource(R.drawable.guide_common_lesson_1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        guide1.setLayoutParams(params);
        guide1.setX(ScreenUtils.dpToPx(this, 120));
        guide1.setY(ScreenUtils.dpToPx(this, 330));
        result.add(guide1);
        return result;
    }

    //下载状态:0:没下载，1: 暂停 ，2: 下载模式, 3：下载中 4 解压完成可以使用课程 5： 需要更新重新下载 6： 解压失败 7：正在解压。
    private int downloadStatus = 0;

    /**
     * Computed in double: 30 of 120 gives 25.0 before MathUtils.format and the int cast. A zero divisor yields
     * NaN or infinity instead of throwing.
     */
    public static int getDownloadPercent(DownloadFileInfo task) {
        return (int) MathUtils.format((double) task.getDownloadedSize() / (double) task.getFileSize() * 100);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the first touch of each gesture is checked, and the event is still passed on
        // normally after the keyboard is hidden.
        if(ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if(isTouchOutsideEditText(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        // Only a focused EditText can give true. Both edges are excluded, so with a field at left
        // 10 and width 100, x = 10 counts as outside and x = 50 as inside.
        boolean result = false;
        if(view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            if(ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                result = false;
            } else {
                result = true;
            }
        }
        return result;
    }
}
