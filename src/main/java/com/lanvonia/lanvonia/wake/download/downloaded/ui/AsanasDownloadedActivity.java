/*
 * Shows downloaded asana files of category 100001 in a grid, grouped under letter rows by the
 * first character of each quanpin value, with a letter sidebar for jumping and an edit mode for
 * multi-select deletion. onCreate builds the adapter, toolbars and header, then loadAsanas reads,
 * sorts and groups the cached entries. Scrolling keeps the sidebar letter in step with the first
 * visible row and fades the fixed toolbar. Selection counts flow from the adapter into the
 * select-all and delete labels, and a confirmed deletion removes files from the cache and reloads
 * the grid.
 */
package com.lanvonia.lanvonia.wake.download.downloaded.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.FileUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.BetterRecyclerView;
import com.lanvonia.lanvonia.views.SideBar;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.download.DownloadFileInfo;
import com.lanvonia.lanvonia.wake.download.DownloadPaths;
import com.lanvonia.lanvonia.wake.download.DownloadedCache;
import com.lanvonia.lanvonia.wake.download.downloaded.adapter.AsanasDownloadedAdapter;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.AsanaUnionBean;
import com.lanvonia.lanvonia.wake.download.downloaded.entity.DownloadFileInfoList;
import com.lanvonia.lanvonia.wake.download.downloaded.ui.player.DownloadedPlayerActivity;
import com.lanvonia.lanvonia.wake.download.downloaded.widget.AsanaDownloadedHeader;
import com.lanvonia.lanvonia.wake.download.downloading.MaxCountListener;
import com.lanvonia.lanvonia.wake.download.widget.DownloadToolbar;
import com.lanvonia.lanvonia.wake.practice.asanas.TopGridLayoutManager;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.LessonDialogs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class AsanasDownloadedActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    public static void start2(Context context) {
        context.startActivity(new Intent(context, AsanasDownloadedActivity.class));
    }

    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.recycler_asanas)
    BetterRecyclerView recycler;
    @BindView(R.id.download_toolbar)
    DownloadToolbar downloadToolbar;
    @BindView(R.id.downloading_action_layout)
    LinearLayout downloadingActionLayout;
    @BindView(R.id.action_del_tv)
    TextView actionDelTv;
    @BindView(R.id.action_select_all_tv)
    TextView actionSelectAllTv;

    private TopGridLayoutManager layoutManager = new TopGridLayoutManager(this, 2);
    private AsanasDownloadedAdapter adapter;
    /**
     * Created in code and added as the first header view, so it scrolls with the list while
     * downloadToolbar stays fixed and fades.
     */
    private DownloadToolbar selectToolbar;
    private AsanaDownloadedHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloaded_asana);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarPadding(rootLayout);

        // This must run before loadAsanas, which uses the adapter and header created here.
        setupRecycler();
        loadAsanas();
    }

    /**
     * Reads the cached asana downloads, sorts them and rebuilds the grid and header; it is also
     * called after a deletion to refresh everything.
     */
    private void loadAsanas() {
        // 100001: 体式库
        DownloadFileInfoList list = DownloadedCache.getDownloadList(100001);
        // Null or empty quanpin values become "#", so the charAt(0) calls later never see an empty
        // string.
        for (DownloadFileInfo bean : list.list) {
            if (TextUtils.isEmpty(bean.getAsanasNameQuanpin())) {
                bean.setAsanasNameQuanpin("#");
            }
        }
        // Sorting keeps entries with the same first character together, which fillAsanas needs in
        // order to emit one letter row per run. compareTo is case-sensitive, so "#" sorts before
        // letters and uppercase initials sort before lowercase ones.
        Collections.sort(list.list, new Comparator<DownloadFileInfo>() {
            @Override
            public int compare(DownloadFileInfo o1, DownloadFileInfo o2) {
                return o1.getAsanasNameQuanpin().compareTo(o2.getAsanasNameQuanpin());
            }
        });
        fillAsanas(list);

        // The header shows the entry count and the size of the whole asana download directory.
        header.setDownloadInfo(list.list.size(), FileUtils.getDirSize(DownloadPaths.getAsanaDir()));
    }

    /**
     * Order matters: the toolbars and header must exist before they are added as header views,
     * with selectToolbar first and the header second.
     */
    private void setupRecycler() {
        initUploadManager();
        initHeader();

        adapter = new AsanasDownloadedAdapter();
        adapter.setOnItemClickListener(this);
        adapter.addHeaderView(selectToolbar);
        adapter.addHeaderView(header.headerView);
        // Each selection change reports the selected count, and that count refreshes the
        // select-all and delete labels.
        adapter.setSelectionListener(new MaxCountListener() {
            @Override
            public void onMaxCountChanged(int maxCount) {
                updateActionButtons(maxCount);
            }
        });

        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateSideBar(recyclerView);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSideBar(recyclerView);
                }
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(adapter);
        ((SimpleItemAnimator) recycler.getItemAnimator()).setSupportsChangeAnimations(false);

        setupToolbarFade();
    }

    private void initHeader() {
        header = new AsanaDownloadedHeader(this);
    }

    /**
     * Only downloadToolbar gets the title, and selectToolbar gets a transparent background. Both
     * toolbars send their right and back clicks to this activity, where onClickEvent separates
     * them by view id.
     */
    private void initUploadManager() {
        downloadToolbar.setTitle("体式库缓存");
        selectToolbar = new DownloadToolbar(this);
        selectToolbar.setBackground(new ColorDrawable());
        downloadToolbar.setRightClickListener(this);
        downloadToolbar.setBackClickListener(this);
        selectToolbar.setRightClickListener(this);
        selectToolbar.setBackClickListener(this);
    }

    /**
     * Letter rows and null items are ignored. In edit mode a click toggles the selection;
     * otherwise it opens the player for that file.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AsanaUnionBean data = this.adapter.getItem(position);
        if (data == null || data.getItemType() != AsanaUnionBean.TYPE_ASANAS) return;

        if (this.adapter.isEditMode()) {
            this.adapter.toggleItem(position);
        } else {
            // 开始播放
            DownloadedPlayerActivity.start(this, data.asanas, false);
        }
    }

    /**
     * The right button's text decides the action: "编辑" enters edit mode and any other text leaves
     * it. setEditMode writes the same text into both toolbars, so either toolbar behaves the same
     * way.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.download_toolbar_right_tv:
                if (view instanceof TextView) {
                    if (((TextView) view).getText().equals("编辑")) {
                        setEditMode(true);
                    } else {
                        setEditMode(false);
                    }
                }
                break;
            case R.id.back_image:
                finish();
                break;
        }
    }

    /**
     * Highlights the letter of the first visible row. For example, with two header views, first
     * visible position 5 is data index 3. While a header is at the top the index is negative and
     * nothing changes. For an asana row, the letter is the uppercased first character of its
     * quanpin.
     */
    private void updateSideBar(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            int firstVisibleItemPosition = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
            if (firstVisibleItemPosition == -1) return;
            int dataIndex = firstVisibleItemPosition - adapter.getHeaderLayoutCount();
            if (dataIndex < 0) return;
            AsanaUnionBean data = adapter.getItem(dataIndex);
            if (data == null) return;
            if (data.getItemType() == AsanaUnionBean.TYPE_PINYIN) {
                sideBar.setChoose(data.pinyin);
            } else if (data.getItemType() == AsanaUnionBean.TYPE_ASANAS) {
                String pinyin = String.valueOf(data.asanas.getAsanasNameQuanpin().charAt(0)).toUpperCase();
                sideBar.setChoose(pinyin);
            }
        }
    }

    /**
     * Inserts a letter row before each run of entries that share a first character, so the list
     * must already be sorted. For example, the values anjia, ba and bo give the rows A, anjia, B,
     * ba, bo, with letterPosition 0 for A and 2 for B.
     */
    private void fillAsanas(DownloadFileInfoList list) {
        List<DownloadFileInfo> asanas = list.list;
        List<AsanaUnionBean> unions = new ArrayList<>();
        List<AsanaUnionBean> pinyins = new ArrayList<>();

        for (int i = 0; i < asanas.size(); i++) {
            DownloadFileInfo asana = asanas.get(i);
            if (i == 0 || asanas.get(i - 1).getAsanasNameQuanpin().charAt(0) != asana.getAsanasNameQuanpin().charAt(0)) {
                AsanaUnionBean pinyinUnionBean = new AsanaUnionBean(String.valueOf(asana.getAsanasNameQuanpin().charAt(0)).toUpperCase());
                unions.add(pinyinUnionBean);
                pinyins.add(pinyinUnionBean);
                pinyinUnionBean.letterPosition = unions.size() - 1;
            }
            unions.add(new AsanaUnionBean(asana));
        }
        adapter.setNewData(unions);

        bindSideBar(pinyins);

    }

    /**
     * Touching a letter scrolls to the first letter row with a matching first character, and
     * nothing scrolls if there is no match. For example, B at data index 2 with two headers
     * scrolls to adapter position 4.
     */
    private void bindSideBar(final List<AsanaUnionBean> pinyins) {
        sideBar.setPaintData(collectLetters(pinyins));
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                for (AsanaUnionBean pinyin : pinyins) {
                    if (pinyin.pinyin.charAt(0) == letter.charAt(0)) {
                        recycler.smoothScrollToPosition(pinyin.letterPosition + adapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        });
    }

    /**
     * The TreeSet drops duplicate letters and returns them in ascending String order, so "#" comes
     * before A to Z.
     */
    private String[] collectLetters(List<AsanaUnionBean> pinyins) {
        TreeSet<String> letterSet = new TreeSet<>();
        for (AsanaUnionBean pinyin : pinyins) {
            letterSet.add(pinyin.pinyin);
        }
        return letterSet.toArray(new String[letterSet.size()]);
    }

    /**
     * Positive or zero scroll distances hide the fixed toolbar. For a negative distance, alpha is
     * its size divided by 75dp, capped at 1: if 75dp is 150px, a distance of -60 gives 0.4. A
     * scroll reset restores full opacity.
     */
    private void setupToolbarFade() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrolled(int scrollDistance) {
                if (scrollDistance > 0) {
                    downloadToolbar.setAlpha(0f);
                } else {
                    int absDistance = Math.abs(scrollDistance);
                    int maxdistance = DisplayUtil.dp2px2(75);

                    if (absDistance <= maxdistance) {
                        downloadToolbar.setAlpha(absDistance / (float) maxdistance * 1f);
                    } else {
                        downloadToolbar.setAlpha(1f);
                    }
                }
            }

            @Override
            public void onScrollReset() {
                downloadToolbar.setAlpha(1f);
            }
        });
    }

    /**
     * The label, kept current by updateActionButtons, decides whether a click selects everything
     * or clears the selection.
     */
    @OnClick(R.id.action_select_all_tv)
    public void onActionSelectAllClick() {
        if (actionSelectAllTv.getText().toString().equals("全选")) {
            adapter.selectAll();
        } else {
            adapter.deselectAll();
        }
    }

    /**
     * The selection is captured before the dialog opens. On confirm, the selection is cleared, the
     * files are removed from category 100001 and loadAsanas rebuilds the grid and header.
     */
    @OnClick(R.id.action_del_tv)
    public void onActionDelClick() {
        final List<DownloadFileInfo> selected = adapter.getSelectedAsanas();
        if (selected == null || selected.isEmpty()) return;

        LessonDialogs.confirmDeleteFiles(this, new Runnable() {
            @Override
            public void run() {
                adapter.deselectAll();
                DownloadedCache.removeDownloads(100001, selected);
                loadAsanas();
            }
        });
    }

    /**
     * Both toolbars always get the same right text, so onClickEvent reads a consistent label.
     * Entering edit mode also resets the action labels to the zero-selection state.
     */
    private void setEditMode(boolean editMode) {
        if (editMode) {
            selectToolbar.setRightText("取消");
            downloadToolbar.setRightText("取消");
            adapter.setEditMode(true);
            updateActionButtons(0);
            animateActionLayout(true);
        } else {
            selectToolbar.setRightText("编辑");
            downloadToolbar.setRightText("编辑");
            adapter.setEditMode(false);
            animateActionLayout(false);
        }
    }

    /**
     * Over 500ms, slides the action bar down by its own height while fading it out, or back to 0
     * while fading it in. If the animation is cancelled, translationY jumps to the target for this
     * direction.
     */
    private void animateActionLayout(final boolean show) {
        downloadingActionLayout.animate()
                .alpha(show ? 1f : 0f)
                .translationY(show ? 0f : downloadingActionLayout.getHeight())
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animation) {
                        downloadingActionLayout.setTranslationY(show ? 0f : downloadingActionLayout.getHeight());
                    }
                })
                .start();
    }

    /**
     * For example, 3 of 3 asanas selected gives "取消全选" and "删除(3)", while 0 selected gives "全选"
     * and "删除", even when the list is empty.
     */
    private void updateActionButtons(int selectedCount) {
        actionSelectAllTv.setText(selectedCount == 0 || selectedCount != adapter.getAsanaCount() ? "全选" : "取消全选");

        actionDelTv.setText(selectedCount == 0 ? "删除" : String.format("删除(%s)", selectedCount));
    }

}
