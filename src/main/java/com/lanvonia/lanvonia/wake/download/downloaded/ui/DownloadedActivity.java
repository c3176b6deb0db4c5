/*
 * Lists the offline-cache categories under a header that shows task counts and free disk space,
 * and opens a per-category screen when a row is tapped. onCreate binds views and builds the
 * toolbar, header and adapter in that order. It then shows placeholder rows for each id in
 * categoryIds and starts refreshCategories. That refresh reads each category's cached entry count
 * and folder size on the io scheduler and delivers one list to the main thread, which also
 * recomputes the header counts. onRestart and download start or completion (after one second)
 * trigger it again, and onDestroy undoes every registration and pending refresh.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.lanvonia.download.manager.DownloadListenerAdapter;
import com.lanvonia.download.manager.DownloadManager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.DownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadFileInfoList;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadedCategoryInfo;
import com.lanvonia.lanvonia.wake.download.downloaded.widget.DownloadedHeader;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener so the adapter reports row taps straight to onItemClick.
 */
public class DownloadedActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.download_toolbar)
    DownloadToolbar downloadToolbar;
    private DownloadToolbar overlayToolbar;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    private DownloadedHeader header;
    private DownloadedAdapter adapter;
    @BindView(R.id.rootLayout) RelativeLayout rootLayout;

    /**
     * Main-thread handler for the delayed refreshes posted by downloadListener; onDestroy clears
     * all its callbacks so none run after the activity is gone.
     */
    Handler handler = new Handler();
    /**
     * Collects the subscription of every refreshCategories call so onDestroy can dispose any
     * category load still running.
     */
    private final CompositeDisposable categoryDisposables = new CompositeDisposable();

    public static void start(Context context) {
        context.startActivity(new Intent(context, DownloadedActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        initViews();

        // showDefaultCategories uses the adapter made in initViews, so it must come after it; the
        // placeholder rows appear at once while refreshCategories loads real counts and sizes in
        // the background.
        showDefaultCategories();
        refreshCategories();

        // Both this listener and the EventBus registration are undone in onDestroy.
        DownloadManager.getInstance().addListener(downloadListener);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Activity 被重新打开，刷新界面
        refreshCategories();
    }


    @Override
    protected void onDestroy() {
        // Stops the light animation started in initHeader.
        if (header != null) {
            header.stopLightAnimation();
        }
        DownloadManager.getInstance().removeListener(downloadListener);
        EventBus.getDefault().unregister(this);
        // Drops delayed refreshes from downloadListener that have not run yet.
        handler.removeCallbacksAndMessages(null);
        // Cancels in-flight category loads so their results never reach the adapter after
        // destruction.
        categoryDisposables.dispose();
        super.onDestroy();
    }

    /**
     * Order matters: initAdapter adds header.headerView to the adapter, so initHeader must run
     * first.
     */
    private void initViews() {
        initUploadManager();

        initHeader();

        initAdapter();
    }

    private void initAdapter() {
        adapter = new DownloadedAdapter();
        adapter.setOnItemClickListener(this);

        // The header becomes the first row of the list, so it scrolls with the categories.
        adapter.addHeaderView(header.headerView);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // With no item animator, each setNewData from a refresh replaces the rows without change
        // animations.
        recycler.setItemAnimator(null);

        addScrollListener();
    }

    private void initHeader() {
        header = new DownloadedHeader(this);
        header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DownloadedActivity.this.finish();
            }
        });
        // Counts stay at zero until the first refreshCategories result calls setTaskCounts with
        // real values.
        header.startLightAnimation();
        //设置未完成任务的个数
        header.setTaskCounts(0, 0, 0);
    }

    private void initUploadManager() {
        downloadToolbar.setTitle("离线缓存");
        downloadToolbar.setRightText("");

        overlayToolbar = new DownloadToolbar(this);
        overlayToolbar.setRightText("");
        overlayToolbar.setBackground(new ColorDrawable());

        // Both toolbars take this activity as their click listener; onClickEvent handles the
        // back_image case.
        downloadToolbar.setRightClickListener(this);
        downloadToolbar.setBackClickListener(this);

        overlayToolbar.setRightClickListener(this);
        overlayToolbar.setBackClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores a tap that arrives too soon after the previous one, so one tap does not open a
        // screen twice.
        if (ClickUtils.isFastDoubleClick())
            return;
        DownloadedCategoryInfo item = this.adapter.getItem(position);
        if (item == null)
            return;
        // Positions follow the order of categoryIds: 0 is id 100001, 1 is id 0, 2 is id 2, 3 is id
        // 4 and 4 is id 3, each opening the screen for that category.
        switch (position) {
            case 0: //瑜伽课
                //唤起新通用瑜伽课界面
                AsanasDownloadedActivity.start2(this);
                break;
            case 1: //基础功课
                BasicDownloadedActivity.start(this);
                break;
            case 2: //冥想
                MeditationDownloadedActivity.start6(this);
                break;
            case 3:// plan
                PlanDownloadedActivity.start7(this);
                break;
            case 4:
                ComprehensiveDownloadedActivity.start(this);
                break;
            case 5:
                //听讲座
                LectureDownloadedActivity.start5(this);
                break;
        }
    }

    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // Finishes on the back image; other ids get only the BaseActivity handling.
        if (v.getId() == R.id.back_image) {
            finish();
        }
    }

    /**
     * Category ids in display order; showDefaultCategories and loadCategoryData both iterate it,
     * so row positions in onItemClick depend on this order, and an id without a case in
     * getCategoryDir gets an empty size.
     */
    int[] categoryIds = {100001, 0, 2, 4, 3};

    /**
     * 显示默认的分类项
     */
    private void showDefaultCategories() {
        // One row per id with zero finished tasks and the literal "OM" as size, shown until the
        // background load replaces it.
        List<DownloadedCategoryInfo> categories = new ArrayList<>();
        for (int id : categoryIds) {
            DownloadedCategoryInfo info = new DownloadedCategoryInfo(id, 0, "OM");
            categories.add(info);
        }
        adapter.setNewData(categories);
    }

    private void refreshCategories() {
        // Loading runs on the io scheduler and results come back on the main thread, where the
        // adapter and header views can be updated.
        createCategoryObservable().subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<DownloadedCategoryInfo>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Registering the disposable lets onDestroy cancel this load.
                        categoryDisposables.add(disposable);
                    }

                    @Override
                    public void onNext(List<DownloadedCategoryInfo> list) {
                        showCategories(list);
                    }

                    // Errors, including exceptions thrown inside loadCategoryData, end here and
                    // are ignored, so the list keeps what it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }

                    public void showCategories(List<DownloadedCategoryInfo> list) {
                        adapter.setNewData(list);
                        showRemainingSpace(DownloadedActivity.this);

                        //设置header状态
                        int allTaskCount = DownloadFileManager.count;
                        int taskPaused = DownloadFileManager.countPaused();
                        int taskWaiting = DownloadFileManager.countWaiting();
                        // Tasks counted as processing are those neither paused nor waiting: with
                        // count 5, 2 paused and 1 waiting, the header shows 2 processing.
                        int taskProcessing = allTaskCount - taskPaused - taskWaiting;
                        header.setTaskCounts(taskPaused, taskWaiting, taskProcessing);

                        // The downloading section of the header is shown only while at least one
                        // task exists.
                        header.setDownloadingVisible(allTaskCount != 0);
                    }
                });
    }

    /**
     * Each start or completion schedules a refresh one second later on handler instead of
     * refreshing inside the callback.
     */
    private DownloadListenerAdapter downloadListener = new DownloadListenerAdapter() {
        @Override
        public void started(BaseDownloadTask task) {
            super.started(task);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCategories();
                }
            }, 1000);
        }

        @Override
        public void completed(BaseDownloadTask task) {
            super.completed(task);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshCategories();
                }
            }, 1000);
        }
    };

    private void addScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollReset() {
                downloadToolbar.setAlpha(1.0f);
            }

            @Override
            public void onScrollDistanceChanged(int dy) {
                // Scrolling with positive dy hides the toolbar; otherwise alpha grows linearly
                // with the distance up to 75dp, then stays at 1, so if 75dp came to 150px, dy of
                // -60 would give alpha 0.4.
                if (dy > 0) {
                    downloadToolbar.setAlpha(0.0f);
                } else {
                    dy = Math.abs(dy);
                    int headerDistance = DisplayUtil.dp2px2(75);
                    if (dy<=headerDistance){
                        downloadToolbar.setAlpha(1.0f * dy / headerDistance);
                    }else {
                        downloadToolbar.setAlpha(1.0f);
                    }
                }
            }
        });
    }

    /**
     * Builds the disk-space line for the header: a fixed prefix, the formatted free space from
     * FileUtils2.getAvailableSpace in the appgreen colour, and a fixed suffix.
     */
    private void showRemainingSpace(Context context) {
        String remainSize = Formatter.formatFileSize(context, FileUtils2.getAvailableSpace());

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int color = ContextCompat.getColor(context, R.color.appgreen);

        ssb.append("剩余 ");

        int start = ssb.length();
        ssb.append(remainSize);
        // The span covers only the size text, from start to the current length;
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the suffix appended next from taking the colour.
        ssb.setSpan(new ForegroundColorSpan(color), start, ssb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.append(" 空间");

        header.setDiskSize(ssb);
    }

    /**
     * Defers loadCategoryData until subscription, so the cache and disk reads run on the scheduler
     * chosen by subscribeOn.
     */
    private Observable<List<DownloadedCategoryInfo>> createCategoryObservable() {
        return Observable.create(new ObservableOnSubscribe<List<DownloadedCategoryInfo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<DownloadedCategoryInfo>> emitter) throws Throwable {
                loadCategoryData(emitter);
            }
        });
    }

    /**
     * Produces one row per id in categoryIds, in the same order, then emits the whole list once
     * and completes.
     */
    private void loadCategoryData(ObservableEmitter<List<DownloadedCategoryInfo>> emitter) throws Throwable {
        List<DownloadedCategoryInfo> list = new ArrayList<>();
        for (int categoryId : categoryIds) {
            DownloadFileInfoList downloadList = DownloadedCache.getDownloadList(categoryId);
            int finishedTaskNum = 0;

            // A null or empty cached list counts as zero finished tasks.
            if (downloadList.list != null && !downloadList.list.isEmpty()) {
                finishedTaskNum = downloadList.list.size();
            }
            String size = "";
            File dir = getCategoryDir(categoryId);
            // A category with no directory, or one that does not exist yet, keeps an empty size
            // string.
            if (dir != null && dir.exists()) {
                size = FileUtils.getDirSize(dir);
            }
            DownloadedCategoryInfo info = new DownloadedCategoryInfo(categoryId, finishedTaskNum, size);
            list.add(info);
        }

        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * EventBus delivers DownloadingEvent here on the main thread; the body is empty, so these
     * events trigger no refresh.
     */
    public void onEventMainThread(DownloadingEvent event) {

    }

    /**
     * Maps a category id to its directory from DownloadPaths; ids with no case return null, which
     * loadCategoryData treats as no size.
     */
    public File getCategoryDir(int category) {
        File dir = null;
        switch (category) {
            case 0:
                dir = DownloadPaths.getNewCommonLessonDir();
                break;
            case 100001:
                dir = DownloadPaths.getAsanaDir();
                break;
            case 2:
                dir = DownloadPaths.getMeditationLessonDir();
                break;
            case 3:
                dir = DownloadPaths.getComprehensiveLessonDir();
                break;
            case 4:
                dir = DownloadPaths.getTrainingPlanDir();
                break;
            case 5:
                dir = DownloadPaths.getLectureLessonDir();
                break;
        }
        return dir;
    }
}
