/*
 * Shows the detail screen for one comprehensive lesson, identified by the long "bid" extra.
 * onCreate binds the views and builds a list whose only content is two header views. It then draws
 * any lesson JSON cached for that id at once, and queues a network request whose response replaces
 * the lesson fields, is re-cached and is drawn again. The lesson and lessonDetail fields are
 * shared by the click handlers, the bottom-bar actions and two EventBus handlers. Those handlers
 * re-check download state after a finished download, or show or hide the header view when a
 * purchase event arrives.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.b;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.umeng.socialize.UMShareAPI;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.VipDetailActivity;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.LessonDetailResp;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.MarkerEventTwenty;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheKeyUtils;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.MeiqiaUtils;
import com.lanvonia.lanvonia.utils.NetworkUtils2;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadListDialog;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;
import com.lanvonia.lanvonia.wake.practice.lesson.common.bottom.LessonBottomLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.ComprehensivePlayerActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class ComprehensiveBLessonDetailActivity extends BaseActivity {

    @BindView(R.id.refresh)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.lesson_toolbar)
    LessonToolbar lessonToolbar;
    @BindView(R.id.bottom_action_layout)
    LessonBottomLayout lessonBottomLayout;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    private CompreBHeader header;
    private LessonToolbar headerToolbar;
    private ComprehensiveBLessonDetailAdapter adapter;

    private LessonDetailResp lessonDetail;
    private long lessonId;
    private AppLesson lesson;
    private boolean fromPreviousLesson = false; // 是否从 A 类课程详情页进入

    /**
     * Plain launcher; "fromA" is left unset, so readIntentExtras reads it as false.
     */
    public static void start(Context context, long lessonId) {
        Intent intent = new Intent(context, ComprehensiveBLessonDetailActivity.class);
        intent.putExtra("bid", lessonId);
        context.startActivity(intent);
    }

    public static void startFromPrevious(Context context, long lessonId) {
        Intent intent = new Intent(context, ComprehensiveBLessonDetailActivity.class);
        intent.putExtra("bid", lessonId);
        intent.putExtra("fromA", true);
        context.startActivity(intent);
    }

    /**
     * lessonId falls back to 0 when the extra is absent. This must run before setupViews, because
     * createHeader reads fromPreviousLesson.
     */
    private void readIntentExtras() {
        lessonId = getIntent().getLongExtra("bid", 0);
        fromPreviousLesson = getIntent().getBooleanExtra("fromA", false);
    }



    /**
     * Only responses that carry a lesson are stored, so a later cache read always has something to
     * render; the key is derived from lessonId.
     */
    private void cacheLessonDetail(LessonDetailResp lessonDetailResp) {
        if (lessonDetailResp == null || lessonDetailResp.lesson == null) {
            return;
        }
        saveCache(CacheKeyUtils.lessonKey(lessonId), GsonHolder.GSON.toJson(lessonDetailResp));
    }

    /**
     * Draws the last saved response before the network answers. Unparsable JSON is swallowed and
     * treated the same as having no cache.
     */
    private void loadCachedLesson() {
        String cachedStr = getCachedString(CacheKeyUtils.lessonKey(lessonId));
        if (TextUtils.isEmpty(cachedStr)) {
            return;
        }
        LessonDetailResp lessonDetailResp = null;
        try {
            lessonDetailResp = GsonHolder.GSON.fromJson(cachedStr, LessonDetailResp.class);
        } catch (Exception e) {
        }
        if (lessonDetailResp == null) {
            return;
        }
        this.lessonDetail = lessonDetailResp;
        this.lesson = lessonDetailResp.lesson;
        refreshLessonView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: readIntentExtras supplies lessonId and fromPreviousLesson, and setupViews
        // must create the header and bottom layout before loadCachedLesson calls refreshLessonView
        // on them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_comprehensive_b_detail);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        readIntentExtras();
        setupViews();
        loadCachedLesson();
        // Posting queues the first request on the UI thread, so it starts only after onCreate has
        // returned.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                requestLessonDetail(1);
            }
        });
        // Registration is needed for the two onEventMainThread handlers to be called; onDestroy
        // undoes it.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void setupViews() {
        setupToolbars();
        createHeader();
        setupBottomLayout();
        setupRecycler();
    }

    private void setupToolbars() {
        // headerToolbar is a second toolbar instance that sits inside the list as its first
        // header. Both toolbars start fully transparent and send their clicks to this activity.
        headerToolbar = new LessonToolbar(this);  // 作为列表头部的透明工具栏
        headerToolbar.setBackground(new ColorDrawable());
        setToolbarOpaque(false);
        lessonToolbar.setBackClickListener(this);
        lessonToolbar.setShareClickListener(this);
        lessonToolbar.setCustomerServiceClickListener(this);
        lessonToolbar.setDeleteClickListener(this);
        headerToolbar.setBackClickListener(this);
        headerToolbar.setShareClickListener(this);
        headerToolbar.setCustomerServiceClickListener(this);
        headerToolbar.setDeleteClickListener(this);
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back, share and customer-service ids are handled; any other id falls through
        // and does nothing.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.lesson_share_image:
                shareLesson();
                break;
            case R.id.img_customer_service:
                // Customer service needs the lesson name for its message template, so the click
                // does nothing until a lesson has loaded.
                if (lesson == null) return;
                MeiqiaUtils.openEncodedH5(this, String.format(MeiqiaUtils.TEACHER_CLASSROOM_FORMAT, lesson.lesson_name));
                return;
        }
    }

    protected final void createHeader() {
        header = new CompreBHeader(this, fromPreviousLesson);
    }

    protected void setupRecycler() {
        // The adapter's item list is never filled here, so the visible content is only the
        // headers: the transparent toolbar first, then the header's root view.
        adapter = new ComprehensiveBLessonDetailAdapter();
        adapter.addHeaderView(headerToolbar);
        adapter.addHeaderView(header.rootView);
        RefreshLayoutHelper.setup(this, refreshLayout);
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                requestLessonDetail(1);
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        setupScrollListener();
    }

    private void setupBottomLayout() {
        lessonBottomLayout.setListener(new LessonBottomLayout.LessonBottomListener() {
            @Override
            public void onAddClick() {
            }

            @Override
            public void onAddedLeftClick() {
                playLesson();
            }

            @Override
            public void onDeleteClick() {
                // After the user confirms, the lesson is removed from the downloaded cache and the
                // bottom bar goes back to its not-added state.
                LessonDialogs.confirmDeleteLesson(ComprehensiveBLessonDetailActivity.this, new Runnable() {
                    @Override
                    public void run() {
                        DownloadedCache.removeLesson(lesson);
                        lessonBottomLayout.showAddedLesson(false);
                    }
                });
            }

            @Override
            public void onDownloadClick() {
                if (lesson == null)
                    return;
                ComprehensiveBLessonDetailActivity activity = ComprehensiveBLessonDetailActivity.this;
                // Lessons that cannot be played open the buy-VIP dialog instead of the download
                // list.
                if (!lesson.isCanPlay()) {
                    LessonDialogs.showBuyVipDialog(activity);
                    return;
                }

                // Builds the single entry for the download dialog. It carries the parent lesson's
                // name when there is one and a completion flag taken from the files on disk.
                DownloadFileInfo downloadFileInfo = lesson.getDownloadFileInfo();
                if (lessonDetail.pLesson != null) {
                    downloadFileInfo.setAname(lessonDetail.pLesson.lesson_name);
                }
                boolean isDownloaded = DownloadPaths.LessonFiles.isDownloaded(lesson);

                downloadFileInfo.setComplete(isDownloaded);

                DownloadFileInfo downloadRecord = DownloadManager.findDownloadRecord(downloadFileInfo);
                // An existing download record supplies the in-task flag, file name and size, so
                // the dialog shows the current progress and does not look like a fresh download.
                if (downloadRecord != null) {  //设置记录中的值，使得dialog中的状态表示正确
                    downloadFileInfo.setInDownloadTask(true);
                    downloadFileInfo.setFileName(downloadRecord.getFileName());
                    downloadFileInfo.setSize(downloadRecord.getSize());
                }
                ArrayList<DownloadFileInfo> fs = new ArrayList<>();
                fs.add(downloadFileInfo);
                DownloadListDialog.showDialog(activity).setData(fs, true);
            }
        });
    }

    private void playLesson() {
        // Network availability is checked first; without a network the user gets a toast and
        // nothing else happens.
        if (!NetworkUtils2.isNetworkAvailable(this)) {
            showToast("当前网络不可用，请检查网络设置");
            return;
        }
        if (lessonDetail.lesson.isCanPlay()) {
            if (lesson == null)
                return;
            // The player receives the lesson, the marketing link and a copy of the ads list, or
            // null when the response has no ads.
            ComprehensivePlayerActivity.start(this, lesson, lessonDetail.distributionMarketingLink, lessonDetail.ads == null ? null : new ArrayList<>(lessonDetail.ads));
        } else {
            showVipDialog();
        }
    }

    public void showVipDialog() {
        // Nothing is shown when AndroidLifecycleUtils.canLoadImage returns false for this
        // activity. Confirming opens the VIP detail screen.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("您目前不是VIP会员，请续费会员或购买该课程。");
        dialog.setButtonTexts("取消", "去续费");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                VipDetailActivity.startActivity2(ComprehensiveBLessonDetailActivity.this);
            }
        });
    }

    private void refreshLessonView() {
        // Runs after both the cache load and a network success. The bottom bar is shown only when
        // lesson.isUserHas() is true.
        updateDownloadState();
        header.bind(lesson);
        if (lesson.isUserHas()) {
            lessonBottomLayout.setVisibility(View.VISIBLE);
        } else {
            lessonBottomLayout.setVisibility(View.GONE);
        }
    }

    public void initUploadManager() {
        requestLessonDetail(1);
    }

    private void setToolbarOpaque(boolean opaque) {
        // Both toolbars always receive the same alpha: 255 when opaque is true, 0 when it is
        // false.
        headerToolbar.setAlpha(opaque ? 255 : 0);
        lessonToolbar.setAlpha(opaque ? 255 : 0);
    }

    private void requestLessonDetail(int page) {
        YogaApi.loadLessonDetail(this, lessonId, new ApiNewCallback() {
            @Override
            public void onAfter() {
                super.onAfter();
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(String resp) {

                HashMap<String, String> param = new HashMap<>();
                param.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                param.put("课程ID", String.valueOf(lessonId));

                LessonDetailResp detailResp = GsonHolder.GSON.fromJson(resp, LessonDetailResp.class);
                // A response without a lesson leaves the previously shown lesson in place.
                if (detailResp == null || detailResp.lesson == null)
                    return;
                lessonDetail = detailResp;
                lesson = lessonDetail.lesson;
                // parent_name is copied from pLesson before caching, so the cached JSON already
                // holds it on the next cached load.
                if (lessonDetail != null && lessonDetail.pLesson != null) {
                    lesson.parent_name = lessonDetail.pLesson.lesson_name;
                }
                cacheLessonDetail(lessonDetail);
                refreshLessonView();
            }
        });
    }

    protected void shareLesson() {
        if (lesson != null) {
            new ShareDialog(this, new ShareHelper(this, lesson.getShareBean()));
        }
    }

    public void onEventMainThread(MarkerEventTwenty event) {
        com.orhanobut.logger.Logger.d("收到购买vip事件");
        // The header's view is shown only for SVip accounts and hidden for everyone else.
        if (UserSession.getInstance().getUserAccount().isSVip()) {
            header.view.setVisibility(View.VISIBLE);
        } else {
            header.view.setVisibility(View.GONE);
        }
    }

    private void setupScrollListener() {
        // Fades the fixed lessonToolbar as the list header scrolls. Any positive dy hides it. A
        // negative dy gives alpha |dy| / threshold up to the 75dp threshold; for example, if
        // dp2px2(75) is 150 px, then dy = -60 gives 0.4, and anything past -150 gives 1.
        recycler.addOnScrollListener(new RecyclerScrollListener() {

            @Override
            public void onScrolledPastHeader() {
                lessonToolbar.setAlpha(1f);
            }

            @Override
            public void onHeaderScrolled(int dy) {
                if (dy > 0) {
                    lessonToolbar.setAlpha(0f);
                } else {
                    int y = Math.abs(dy);
                    int threshold = DisplayUtil.dp2px2(75);
                    if (y <= threshold) {
                        float rate = y / (float) threshold;
                        lessonToolbar.setAlpha(rate * 1f);
                    } else {
                        lessonToolbar.setAlpha(1f);
                    }
                }
            }
        });
    }

    public void onEventMainThread(DownloadingEvent downloadingEvent) {
        DownloadFileInfo info = downloadingEvent.getDownloadFileInfo();
        // 状态 5 表示下载完成
        if (info.getStatus() != 5) {
            return;
        }
        // Beyond the status check, only files named with one of the quality codes accepted by
        // isDownloadedQuality cause the bottom bar to be refreshed.
        if (isDownloadedQuality(info.getFileName())) {
            updateDownloadState();
        }
    }

    /**
     * 判断清晰度
     */
    private boolean isDownloadedQuality(String qualityStr) {
        // Returns false until a lesson has loaded, and true only for the exact strings "LD", "FD"
        // and "SD".
        if (lesson == null || TextUtils.isEmpty(qualityStr))
            return false;

        switch (qualityStr) {
            case "LD":
            case "FD":
            case "SD":
                return true;
            default:
                return false;

        }
    }

    private void updateDownloadState() {
        // Guards both fields because download events can arrive before any lesson has been loaded.
        if (lesson == null || lessonBottomLayout == null)
            return;
        boolean isDownloaded = DownloadPaths.LessonFiles.isDownloaded(lesson);
        lessonBottomLayout.showAddedLesson(isDownloaded);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to UMShareAPI so that share flows started from ShareDialog can
        // finish their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
