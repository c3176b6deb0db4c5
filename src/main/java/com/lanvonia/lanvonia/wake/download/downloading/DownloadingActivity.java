/*
 * Shows the list of in-progress downloads. onCreate binds the views, reads the isFromDownloaded
 * extra and builds two toolbars, a header and the adapter. loadDownloads then fills the list from
 * DownloadFileManager, using byte counts from the lower-level download manager, and subscribes to
 * progress and EventBus updates. Taps on rows or on the start-all label change each
 * DownloadFileInfo status in place, hand the task to DownloadManager and redraw the list. Edit
 * mode shows checkboxes and a slide-in action bar for select-all and delete. An adapter data
 * observer refreshes the header's storage line, and onDestroy undoes the subscriptions made in
 * loadDownloads.
 */
package com.lanvonia.lanvonia.wake.download.downloading;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.events.DownloadFailEvent;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.FileUtils2;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadFileManager;
import com.lanvonia.lanvonia.wake.download.DownloadManager;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.dialog.DownloadMaxCountDialog;
import com.lanvonia.lanvonia.wake.download.event.DownloadingEvent;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Receives row taps from the adapter as its OnItemClickListener, and toolbar taps through
 * onClickEvent inherited from BaseActivity.
 */
public class DownloadingActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.action_del_tv)
    TextView actionDelTv;

    @BindView(R.id.action_select_all_tv)
    TextView actionSelectAllTv;

    private DownloadingAdapter adapter;

    private DownloadingHeader header;

    /**
     * Created in loadDownloads and kept so that onDestroy can remove the same instance from the
     * download manager.
     */
    private DownloadingTaskListener progressListener;
    /**
     * Second toolbar, created in code and added as the list's first header, so it scrolls with the
     * rows while downloadToolbar stays fixed and fades; setTitleText writes the same start-all
     * label to both.
     */
    private DownloadToolbar headerToolbar;

    @BindView(R.id.download_toolbar)
    DownloadToolbar downloadToolbar;

    @BindView(R.id.downloading_action_layout)
    LinearLayout downloadingActionLayout;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    private boolean isFromDownloaded = false;

    /**
     * Sets the isFromDownloaded extra, which starts the label at 全部开始 and hides the header's
     * downloaded icon.
     */
    public static void startFromDownloaded(Context context) {
        Intent intent = new Intent(context, DownloadingActivity.class);
        intent.putExtra("isFromDownloaded", true);
        context.startActivity(intent);
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloading);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarMargin(rootLayout);

        // Read before initViews, because initUploadManager and initHeader both branch on it.
        isFromDownloaded = getIntent().getBooleanExtra("isFromDownloaded", false);
        initViews();

        // Runs after initViews because it needs adapter and header to exist.
        loadDownloads();
    }

    private void initViews() {
        // Order matters: initUploadManager creates headerToolbar and initHeader creates header,
        // and initRecycler adds both as adapter headers.
        initUploadManager();
        initHeader();
        initRecycler();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns without touching any task when ClickUtils.isFastClick is true.
        if (ClickUtils.isFastClick()) {
            return;
        }

        // position is a data index here, while notifyItemChanged below needs it shifted by the
        // header layout count.
        DownloadFileInfo downloadFileInfo = this.adapter.getItem(position);
        if (downloadFileInfo == null) {
            return;
        }
        int status = downloadFileInfo.getStatus();
        switch (status) {
            // active task: pause it
            case 1:
            case 4:
                // The status is set and the row redrawn before the scheduler call, so the row
                // shows the paused state without waiting for an event; the label then offers 全部开始.
                downloadFileInfo.setStatus(6);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                DownloadManager.pauseAndSchedule(downloadFileInfo);
                setTitleText("全部开始");
                break;
            // paused task: resume it
            case 6:
                // Here the scheduler call comes first and status 1 is set after it; other
                // statuses, such as 5, fall out of the switch unchanged.
                DownloadManager.deleteAndSchedule(downloadFileInfo);
                downloadFileInfo.setStatus(1);
                adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                setTitleText("全部暂停");
                break;
            // failed task: ask to retry or delete
            case 7:
            case 11:
                showRetryDialog(adapter, downloadFileInfo);
                break;
        }
    }

    @Override
    public void onClickEvent(View view) {
        // Both toolbars send their back, right and start-all clicks here; only back_image and
        // te_startall are handled, and any other id does nothing.
        switch (view.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.te_startall:
                if (!(view instanceof TextView)) {
                    return;
                }

                // The label names the action the tap performs: while it reads 全部暂停, startAll moves
                // every task with status 1 or 4 to 6 and the label flips to 全部开始; otherwise
                // pauseAll moves every status 6 task back to 1.
                if (((TextView) view).getText().equals("全部暂停")) {
                    startAll();
                    setTitleText("全部开始");
                } else {
                    pauseAll();
                    setTitleText("全部暂停");
                }
                break;
        }
    }

    private void initRecycler() {
        adapter = new DownloadingAdapter(this);
        adapter.setOnItemClickListener(this);
        // headerToolbar is added before header.rootView, so the scrolling toolbar sits above the
        // header inside the list.
        adapter.addHeaderView(headerToolbar);
        adapter.addHeaderView(header.rootView);
        // dataObserver is an instance field initialized when the activity is constructed, so it
        // already exists when this runs.
        adapter.registerAdapterDataObserver(dataObserver);
        // The adapter reports the number of checked rows here on each checkbox change and on each
        // bulk select or deselect.
        adapter.setSelectListener(new MaxCountListener() {
            @Override
            public void onMaxCountChanged(int selectedCount) {
                updateSelectionText(selectedCount);
                updateEmptyState();
            }
        });

        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new ListSpaceItemDecoration(true, 30));
        recycler.setAdapter(adapter);
        // No item animator, so the frequent notifyItemChanged calls from progress and status
        // updates redraw rows without change animations.
        recycler.setItemAnimator(null);

        setupScrollListener();
    }

    private void initHeader() {
        header = new DownloadingHeader(this);
        header.setMaxCountClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the header's current count; a chosen count updates both the
                // header and the concurrency limit in DownloadManager.
                DownloadMaxCountDialog
                        .show(DownloadingActivity.this)
                        .selectCount(header.getMaxCount(), new DownloadMaxCountDialog.OnCountSelectedListener() {
                            @Override
                            public void onCountSelected(int count) {
                                header.setMaxCount(count);
                                DownloadManager.setMaxConcurrent(count);
                            }
                        });
            }
        });

        header.setEditClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!(v instanceof TextView)) {
                    return;
                }

                // The edit label itself holds the mode: 编辑 enters edit mode, and any other text
                // (setEditMode writes 取消) leaves it.
                if (((TextView) v).getText().equals("编辑")) {
                    setEditMode(true);
                } else {
                    setEditMode(false);
                }
            }
        });

        header.setDownloadedIconVisible(!isFromDownloaded);
    }

    private void initUploadManager() {
        downloadToolbar.setTitle("正在缓存");
        headerToolbar = new DownloadToolbar(this);
        headerToolbar.showStartAll();
        downloadToolbar.showStartAll();
        // new ColorDrawable() has color 0, so the in-list toolbar gets a transparent background.
        headerToolbar.setBackground(new ColorDrawable());

        // Launches from the downloaded screen start with the label 全部开始, all others with 全部暂停.
        if (isFromDownloaded) {
            setTitleText("全部开始");
        } else {
            setTitleText("全部暂停");
        }

        downloadToolbar.setRightClickListener(this);
        downloadToolbar.setBackClickListener(this);
        downloadToolbar.setStartAllClickListener(this);

        headerToolbar.setStartAllClickListener(this);
        headerToolbar.setRightClickListener(this);
        headerToolbar.setBackClickListener(this);
    }

    private void showRetryDialog(final BaseQuickAdapter adapter, final DownloadFileInfo downloadFileInfo) {
        // Shows no dialog when canLoadImage returns false for this activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }

        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("下载失败，是否重试？");
        dialog.setButtonTexts("删除任务", "重试");
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int which) {
                // Confirm re-queues the same record: delete and reschedule, then status 1 and a
                // full redraw, which also recomputes the storage line through dataObserver.
                DownloadManager.deleteAndSchedule(downloadFileInfo);
                downloadFileInfo.setStatus(1);
                adapter.notifyDataSetChanged();
            }
        });
        dialog.setCancelListener(new CommonTipsDialog.CancelListener() {
            @Override
            public void onCancel() {
                // Cancel drops the task: the download is cancelled, the record is removed from the
                // list, and notifyDataSetChanged refreshes the header totals.
                DownloadManager.cancelDownloadAsync(downloadFileInfo);
                adapter.getData().remove(downloadFileInfo);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Pauses every task whose status is 1 or 4, setting status 6 before
     * DownloadManager.pauseDownload; it is called while the label reads 全部暂停.
     */
    private void startAll() {
        List<DownloadFileInfo> downloads = adapter.getData();
        for (int i = 0; i < downloads.size(); i++) {
            DownloadFileInfo dl = downloads.get(i);
            if (dl.getStatus() == 1 || dl.getStatus() == 4) {
                dl.setStatus(6);
                DownloadManager.pauseDownload(dl);
                // notifyDataSetChanged runs once per matching task, and each call also triggers
                // updateStorageInfo through dataObserver.
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Resumes every task with status 6: the status becomes 1, then deleteAndSchedule hands the
     * task back to DownloadManager.
     */
    private void pauseAll() {
        List<DownloadFileInfo> downloads = adapter.getData();
        for (int i = 0; i < downloads.size(); i++) {
            DownloadFileInfo dl = downloads.get(i);
            if (dl.getStatus() == 6) {
                dl.setStatus(1);
                DownloadManager.deleteAndSchedule(dl);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setTitleText(String titleText) {
        headerToolbar.setStartAllText(titleText);
        downloadToolbar.setStartAllText(titleText);
    }

    private void loadDownloads() {
        List<DownloadFileInfo> downloadFileInfoList = DownloadFileManager.findAllDownloads();
        for (DownloadFileInfo downloadFileInfo : downloadFileInfoList) {
            // Before the list is shown, sofar and total are refreshed for each record from the
            // lower-level download manager, keyed by URL and by the path from DownloadPaths.
            String path = DownloadPaths.getDownloadPath(downloadFileInfo);
            long sofar = com.lanvonia.download.manager.DownloadManager.getInstance().getSoFarBytes(downloadFileInfo.getUrl(), path);
            long total = com.lanvonia.download.manager.DownloadManager.getInstance().getTotalBytes(downloadFileInfo.getUrl(), path);
            downloadFileInfo.setSofar(sofar);
            downloadFileInfo.setTotal(total);
        }

        adapter.setNewData(downloadFileInfoList);
        // The progress listener takes the adapter, so it is created only after setNewData; the
        // EventBus registration here pairs with the unregister in onDestroy.
        progressListener = new DownloadingTaskListener(adapter);
        com.lanvonia.download.manager.DownloadManager.getInstance().addListener(progressListener);
        EventBus.getDefault().register(this);

        // The header starts at the current DownloadManager.maxConcurrent.
        header.setMaxCount(DownloadManager.maxConcurrent);
    }

    @OnClick(R.id.action_select_all_tv)
    public void onActionSelectAllClick() {
        // The label doubles as state: updateSelectionText writes 取消全选 only when every row is
        // checked.
        if (actionSelectAllTv.getText().toString().equals("全选")) {
            adapter.selectAll();
        } else {
            adapter.deselectAll();
        }
    }

    @OnClick(R.id.action_del_tv)
    public void onActionDelClick() {
        if(!isClickAllowed()) return;

        // The selection is collected before setEditMode(false), because leaving edit mode clears
        // the adapter's checked positions; the tasks are cancelled only after their rows have left
        // the list.
        List<DownloadFileInfo> selected = adapter.getSelectedItems();
        adapter.getData().removeAll(selected);
        adapter.notifyDataSetChanged();
        setEditMode(false);
        updateEmptyState();
        DownloadManager.cancelDownloads(selected);
    }

    private void updateEmptyState() {
        List<DownloadFileInfo> items = adapter.getData();
        // On an empty list the start-all labels, the right label and the edit label are hidden;
        // nothing here shows them again if items return.
        if (items == null || items.size() <= 0) {
            headerToolbar.teStartall.setVisibility(View.GONE);
            downloadToolbar.teStartall.setVisibility(View.GONE);

            headerToolbar.rightTv.setVisibility(View.GONE);
            header.teEdit.setVisibility(View.GONE);
        }
    }

    private void setEditMode(boolean editMode) {
        if (editMode) {
            headerToolbar.setRightText("取消");
            header.setEditText("取消");
            adapter.setEditMode(true);
            // A new edit session starts with no rows checked, so the action texts reset to 全选 and
            // 删除.
            updateSelectionText(0);
            animateActionLayout(true);
        } else {
            headerToolbar.setRightText("编辑");
            header.setEditText("编辑");
            adapter.setEditMode(false);
            animateActionLayout(false);
        }
    }

    private void animateActionLayout(final boolean show) {
        // Over 500 ms the bar slides down by its own height while fading out, or back to 0 while
        // fading in; on cancel its translation jumps straight to the target.
        downloadingActionLayout.animate()
                .alpha(show ? 1f : 0f)
                .translationY(show ? 0 : downloadingActionLayout.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        downloadingActionLayout.setTranslationY(show ? 0f : downloadingActionLayout.getHeight());
                    }
                }).start();
    }

    private void updateSelectionText(int selectionCount) {
        // With 3 rows: 3 checked gives 取消全选 and 删除(3), 1 checked gives 全选 and 删除(1), and 0 gives
        // 全选 and 删除; the non-zero test keeps an empty list from reading as all selected.
        boolean isSelectAll = selectionCount != 0 && selectionCount == adapter.getData().size();
        actionSelectAllTv.setText(isSelectAll ? "取消全选" : "全选");
        actionDelTv.setText(selectionCount == 0 ? "删除" : String.format("删除(%s)", selectionCount));
    }

    /**
     * Matches the event's record by id, copies its status and URL onto the listed record and
     * redraws only that row, shifted by the header layout count; an id not in the list is ignored.
     */
    public void onEventMainThread(DownloadingEvent downloadingEvent) {
        DownloadFileInfo downloadFileInfo = downloadingEvent.getDownloadFileInfo();
        List<DownloadFileInfo> downloads = adapter.getData();
        for (int i = 0; i < downloads.size(); i++) {
            DownloadFileInfo dl = downloads.get(i);
            if (dl.getId() == downloadFileInfo.getId()) {
                dl.setStatus(downloadFileInfo.getStatus());
                dl.setUrl(downloadFileInfo.getUrl());
                adapter.notifyItemChanged(i + adapter.getHeaderLayoutCount());
                break;
            }
        }
    }

    public void onEventMainThread(DownloadFailEvent downloadFailEvent) {
        // Every DownloadFailEvent only shows this toast; the list is left unchanged.
        ToastUtils.showToast("下载失败，检查网络后重试");
    }

    private void setupScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onTop() {
                downloadToolbar.setAlpha(1f);
            }

            @Override
            public void onScrolled(int dy) {
                // Scrolling down hides the fixed toolbar at once. Otherwise its alpha grows with
                // the absolute value of dy up to the DisplayUtil.dp2px2(75) threshold, and beyond
                // it alpha is 1. For example, with a 150 px threshold, dy = -60 gives 60/150 =
                // 0.4.
                if (dy > 0) {
                    downloadToolbar.setAlpha(0f);
                } else {
                    int y = Math.abs(dy);
                    int toolbarHeight = DisplayUtil.dp2px2(75);
                    if (y <= toolbarHeight) {
                        float alpha = (float) y / (float) toolbarHeight * 1f;
                        downloadToolbar.setAlpha(alpha);
                    } else {
                        downloadToolbar.setAlpha(1f);
                    }
                }
            }
        });
    }

    private void updateStorageInfo(Context context) {
        // Returns when the header has not been built yet.
        if (header == null) return;

        Pair<Integer, Integer> pair = computeFileStats();

        String availableSize = Formatter.formatFileSize(context, FileUtils2.availableSize());

        SpannableStringBuilder spannableStr = new SpannableStringBuilder();
        int color = ContextCompat.getColor(context, R.color.appgreen);

        // With no downloads the line shows free and total device space; otherwise it shows the
        // summed task size in MB next to free space. Each figure is appended between recorded
        // start and end lengths, so only the figures get the appgreen color.
        if (pair.first == 0) {
            String totalSize = Formatter.formatFileSize(context, FileUtils2.totalSize());
            spannableStr.append("剩余 ");
            int start = spannableStr.length();

            spannableStr.append(availableSize);
            int end = spannableStr.length();

            spannableStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.append(" 空间/共 ");

            start = spannableStr.length();
            spannableStr.append(totalSize);
            end = spannableStr.length();

            spannableStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.append(" 空间");
        } else {
            spannableStr.append("预计添加 ");

            int start = spannableStr.length();
            spannableStr.append(String.valueOf(pair.second)).append("M");
            int end = spannableStr.length();

            spannableStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.append(" /剩余 ");

            start = spannableStr.length();
            spannableStr.append(availableSize);
            end = spannableStr.length();

            spannableStr.setSpan(new ForegroundColorSpan(color), start, end, Spanned
                    .SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStr.append(" 空间");
        }

        header.setDiskSize(spannableStr);
    }

    /**
     * first: 当前下载总数;
     * second: 下载大小(M);
     * @return current state of downloads
     */
    private Pair<Integer, Integer> computeFileStats() {
        // A null adapter or an empty list gives (0, 0), which selects the free/total branch in
        // updateStorageInfo.
        if (adapter == null || adapter.getData().isEmpty()) {
            return Pair.create(0, 0);
        }
        int idx = 0;
        long totalSize = 0;
        for (DownloadFileInfo task : adapter.getData()) {
            idx++;
            totalSize += task.getSize();
        }
        // Sizes are summed as long and divided down to whole MB before the int cast; for example,
        // tasks of 3,000,000 and 2,500,000 bytes give 5,500,000 / 1024 / 1024 = 5.
        return Pair.create(idx, (int) (totalSize / 1024 / 1024));
    }

    /**
     * Only whole-list changes and removals refresh the storage line; notifyItemChanged from
     * progress and status events goes to onItemRangeChanged, which is not overridden, so it leaves
     * the line as it is.
     */
    private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            updateStorageInfo(DownloadingActivity.this);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            updateStorageInfo(DownloadingActivity.this);
        }
    };

    @Override
    protected void onDestroy() {
        // Undoes the EventBus registration and the progress listener from loadDownloads, and
        // detaches dataObserver, before the base teardown.
        EventBus.getDefault().unregister(this);
        com.lanvonia.download.manager.DownloadManager.getInstance().removeListener(progressListener);
        if(adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        super.onDestroy();
    }
}
