/*
 * Shows one category of downloaded lessons as a grouped list and lets the user play, select and
 * delete files. onCreate binds the views, then builds the toolbars, header, adapter and recycler
 * in that order, and loadData fills the adapter from DownloadedCache using the subclass's cache
 * type. Edit mode follows the right-hand toolbar label; turning it on slides in the bottom action
 * bar. The adapter's selection count comes back through updateActionButtons into the select-all
 * and delete labels. Subclasses supply the cache type, title, adapter, header action and what a
 * tap on a file does.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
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
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.BetterRecyclerView;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.BaseLessonDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadFileInfoList;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.LessonUnionBean;
import com.lanvonia.lanvonia.wake.download.downloaded.util.DownloadedSorter;
import com.lanvonia.lanvonia.wake.download.downloaded.widget.LessonDownloadedHeader;
import com.lanvonia.lanvonia.wake.download.downloading.MaxCountListener;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseLessonDownloadedActivity extends BaseActivity {

    @BindView(R.id.recycler)
    BetterRecyclerView recycler;
    @BindView(R.id.downloading_action_layout)
    LinearLayout downloadingActionLayout;
    @BindView(R.id.action_select_all_tv)
    TextView actionSelectAllTv;
    @BindView(R.id.action_del_tv)
    TextView actionDelTv;
    @BindView(R.id.download_toolbar)
    DownloadToolbar downloadToolbar;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    private DownloadToolbar headerToolbar;                  //recyclerView头部布局
    private LessonDownloadedHeader downloadedHeader;        //所有的都有一个头部
    /**
     * Created once in setupAdapter and used by every later step; listeners reach it through the
     * outer-class reference because the callback's own parameter has the same name.
     */
    private BaseLessonDownloadedAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_lesson);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(rootLayout);
        // Runs before loadData because loadData writes into the adapter that initViews creates.
        initViews();
        loadData();
    }

    /**
     * Rebuilds the whole list from the cache each time, which is also how the screen refreshes
     * after a delete.
     */
    protected void loadData() {
        List<LessonUnionBean> list = buildLessonList();
        adapter.setNewData(list);
    }

    protected List<LessonUnionBean> buildLessonList() {
        DownloadFileInfoList downloadedList = DownloadedCache.getDownloadList(getCacheType());
        //相同课程的文件集合
        Map<Long, List<DownloadFileInfo>> groupedFiles = new HashMap<>();
        // Groups files by getAid(); for example, three files that share aid 7 end up in one list
        // under key 7.
        for (DownloadFileInfo df : downloadedList.list) {
            List<DownloadFileInfo> lessonDownloadList = groupedFiles.get(df.getAid());
            if (lessonDownloadList == null) {
                lessonDownloadList = new ArrayList<>();
                groupedFiles.put(df.getAid(), lessonDownloadList);
            }
            lessonDownloadList.add(df);
        }
        //对于每个课程的 要找出哪个是最新的
        for (Map.Entry<Long, List<DownloadFileInfo>> entry : groupedFiles.entrySet()) { //每个课程的文件集合
            // Sorts each group newest first: the comparator returns -1 when lhs has the larger
            // download time, so times 5 and 9 come out as 9, 5, and index 0 of each group holds
            // the most recent file.
            Collections.sort(entry.getValue(), new Comparator<DownloadFileInfo>() {
                @Override
                public int compare(DownloadFileInfo lhs, DownloadFileInfo rhs) {
                    return compareDownloadTime(lhs, rhs);
                }

                public int compareDownloadTime(DownloadFileInfo lhs, DownloadFileInfo rhs) {
                    return rhs.getDownlownedTime() < lhs.getDownlownedTime() ? -1 : (rhs.getDownlownedTime() == lhs
                            .getDownlownedTime() ? 0 : 1);
                }
            });
        }

        // Groups are emitted in the iteration order of the map that DownloadedSorter returns.
        Map<Long, List<DownloadFileInfo>> sortedMap = DownloadedSorter.sortByDownloadTime(groupedFiles);
        List<LessonUnionBean> data = new ArrayList<>();
        for (Map.Entry<Long, List<DownloadFileInfo>> longListEntry : sortedMap.entrySet()) {
            List<DownloadFileInfo> files = longListEntry.getValue();
            if (files.isEmpty()) continue;
            // Each group becomes a summary row built from the key, the newest file's name and the
            // file count, followed by one row per file, so a group of three files adds four rows.
            data.add(new LessonUnionBean(longListEntry.getKey(), files.get(0).getAname(), files.size()));
            for (DownloadFileInfo file : files) {
                data.add(new LessonUnionBean(file));
            }
        }

        return data;
    }

    //初始化View
    private void initViews() {
        // Order matters: setupAdapter adds headerToolbar and downloadedHeader.headerView, and
        // setupRecycler attaches the adapter, so each step needs the one before it.
        setupToolbar();
        setupHeader();
        setupAdapter();
        setupRecycler();
    }

    protected void setupAdapter() {
        adapter = createAdapter();
        adapter.addHeaderView(headerToolbar);
        adapter.addHeaderView(downloadedHeader.headerView);
        //条目点击 触发播放
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                LessonUnionBean lessonUnionBean = BaseLessonDownloadedActivity.this.adapter.getItem(position);
                // Rows whose isB() is false ignore taps, so only rows with isB() true are toggled
                // or passed to onDownloadedItemClick.
                if (!lessonUnionBean.isB()) {
                    return;
                }
                // A tap that ClickUtils.isFastClick() reports as a rapid repeat is dropped.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (BaseLessonDownloadedActivity.this.adapter.isEditMode()) {
                    BaseLessonDownloadedActivity.this.adapter.toggleItem(position);
                } else {
                    onDownloadedItemClick(lessonUnionBean.downloadFileInfo);
                }
            }
        });
        //选中数量监听
        adapter.setSelectionListener(new MaxCountListener() {
            @Override
            public void onMaxCountChanged(int newCount) {
                // The adapter reports each new selection count here, which keeps the select-all
                // and delete labels in step with the selection.
                updateActionButtons(newCount);
            }
        });
    }

    private void setupRecycler() {
        recycler.setLayoutManager(new LinearLayoutManager(this));
        // After the adapter is attached, change animations are turned off so that rows updated in
        // place, such as a selection toggle, redraw without the default cross-fade; the cast
        // assumes the item animator is a SimpleItemAnimator.
        recycler.setAdapter(adapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);
        setupScrollListener();
    }

    private void setupHeader() {
        downloadedHeader = new LessonDownloadedHeader(this);
        downloadedHeader.setTitleAndListener(getCacheTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeaderClick();
            }
        });
    }

    //设置标题布局
    private void setupToolbar() {
        downloadToolbar.setTitle(getCacheTitle());
        headerToolbar = new DownloadToolbar(this);
        // An empty ColorDrawable is transparent, so the toolbar copy placed in the list header has
        // no background.
        headerToolbar.setBackground(new ColorDrawable());
        // Both toolbars send back and right-button taps to onClickEvent, so the two copies behave
        // the same.
        downloadToolbar.setRightClickListener(this);
        downloadToolbar.setBackClickListener(this);
        headerToolbar.setRightClickListener(this);
        headerToolbar.setBackClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.back_image:
                finish();
                break;
            case R.id.download_toolbar_right_tv: {  //处理右上角编辑 取消等
                if (!(v instanceof TextView)) return;
                TextView button = (TextView) v;
                // The mode is read from the button's label: 编辑 enters edit mode, and any other
                // text, such as the 取消 that setEditMode sets, leaves it.
                if (button.getText().equals("编辑")) {
                    setEditMode(true);
                } else {
                    setEditMode(false);
                }

            }
            break;
        }
    }


    private void setupScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollEnd() {
                // When scrolling stops, the fixed toolbar is fully shown again.
                downloadToolbar.setAlpha(1);
            }

            @Override
            public void onScrollOffset(int offset) {
                // A positive offset hides the fixed toolbar at once; a zero or negative offset
                // fades it in over 75 dp converted to pixels. If that comes to 150 px, an offset
                // of -75 gives alpha 0.5 and anything beyond -150 gives 1.
                if (offset > 0) {
                    downloadToolbar.setAlpha(0);
                    return;
                }
                offset = Math.abs(offset);
                int maxOffset = DisplayUtil.dp2px2(75);
                if (offset <= maxOffset) {
                    downloadToolbar.setAlpha(1f * offset / maxOffset);
                } else
                    downloadToolbar.setAlpha(1);
            }
        });
    }


    @OnClick(R.id.action_select_all_tv)
    public void onActionSelectAllClick() {
        // The label written by updateActionButtons decides the action, so the button flips between
        // selecting all and clearing all.
        if (actionSelectAllTv.getText().toString().equals("全选")) {
            adapter.selectAll();
        } else {
            adapter.deselectAll();
        }
    }

    @OnClick(R.id.action_del_tv)
    public void onActionDelClick() {
        final List<DownloadFileInfo> selectedFiles = adapter.getSelectedFiles();
        // With nothing selected, no confirmation dialog is shown.
        if (selectedFiles.isEmpty()) return;
        LessonDialogs.confirmDeleteFiles(this, new Runnable() {
            @Override
            public void run() {
                // Both shown subclasses return their cached adapter from createAdapter, so this
                // clears the selection of the list on screen before the files leave the cache and
                // loadData rebuilds the rows.
                createAdapter().deselectAll();
                DownloadedCache.removeDownloads(getCacheType(), selectedFiles);
                loadData();
            }
        });
    }

    /**
     * 点击编辑按钮事件
     */
    private void setEditMode(boolean edit) {
        if (edit) {
            headerToolbar.setRightText("取消");
            downloadToolbar.setRightText("取消");
            adapter.setEditMode(true);
            // Entering edit mode resets the labels to the zero-selection texts; leaving it keeps
            // them, since the bar is hidden.
            updateActionButtons(0);
            animateActionLayout(true);
        } else {
            headerToolbar.setRightText("编辑");
            downloadToolbar.setRightText("编辑");
            adapter.setEditMode(false);
            animateActionLayout(false);
        }
    }

    private void animateActionLayout(final boolean show) {
        // Hiding slides the bar down by its own height while fading it out, and showing reverses
        // both, over 500 ms. If the animation is cancelled, the translation jumps to its end value
        // so the bar is not left part-way.
        downloadingActionLayout.animate().alpha(show ? 1 : 0)
                .translationY(show ? 0 : downloadingActionLayout.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        downloadingActionLayout.setTranslationY(show ? 0 : downloadingActionLayout.getHeight());
                    }
                })
                .start();
    }

    private void updateActionButtons(int selectCount) {
        // Select-all switches to 取消全选 only when the count is nonzero and equals
        // adapter.getFileCount(), so an empty list stays on 全选. For example, 3 of 3 selected gives
        // 取消全选 and 删除(3), and 0 gives 全选 and 删除.
        actionSelectAllTv.setText(selectCount != 0 && selectCount == adapter.getFileCount() ? "取消全选" : "全选");
        actionDelTv.setText(selectCount == 0 ? "删除" : String.format("删除(%s)", selectCount));
    }

    protected abstract String getCacheTitle();

    /**
     * Chooses which DownloadedCache list loadData reads and deletions remove from.
     */
    protected abstract int getCacheType();

    protected abstract void onHeaderClick();

    @NonNull
    protected abstract BaseLessonDownloadedAdapter createAdapter();

    /**
     * Receives the file of a tapped row while edit mode is off.
     */
    protected abstract void onDownloadedItemClick(DownloadFileInfo file);
}
