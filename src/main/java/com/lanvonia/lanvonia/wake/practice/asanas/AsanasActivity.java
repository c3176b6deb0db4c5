/*
 * Shows a server-provided list of asanas. An "all" tab is browsed through an alphabetical side
 * bar, and three category tabs each filter the list by a second-level tag and have their own
 * batch-download tip. Once the request succeeds, listBean is stored and setupList builds the
 * adapter, labels the tabs and checks radioPose0. Switching tabs goes through onCheckedChanged,
 * and tag taps go through showTags; both pass a filtered list to applyFilter, which puts it in the
 * adapter and in displayedAsanas. Download and network events arrive on the main thread. They
 * update the visible tab's tip and the matching rows, found through displayedAsanas.
 */
package com.lanvonia.lanvonia.wake.practice.asanas;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.thin.downloadmanager.ThinDownloadManager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.AsanasBean;
import com.lanvonia.lanvonia.bean.AsanasCategoryLevel1Bean;
import com.lanvonia.lanvonia.bean.AsanasListBean;
import com.lanvonia.lanvonia.adapter.AsanasAdapter;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.events.DownloadRefreshEvent;
import com.lanvonia.lanvonia.events.DownloadStateEvent;
import com.lanvonia.lanvonia.events.VideoProgressEvent;
import com.lanvonia.lanvonia.events.WifiStateEvent;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.utils.Constants;
import com.lanvonia.lanvonia.utils.FileUtils;
import com.lanvonia.lanvonia.utils.Logger;
import com.lanvonia.lanvonia.views.SideBar;
import com.lanvonia.lanvonia.views.WrapLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class AsanasActivity extends BaseActivity implements RadioGroup
        .OnCheckedChangeListener {
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.pose_radio_group)
    RadioGroup poseRadioGroup;
    @BindView(R.id.tv_filter)
    CheckedTextView tvFilter;
    @BindView(R.id.tv_download_tip_1)
    CheckedTextView tvDownloadTip1;
    @BindView(R.id.tv_download_tip_2)
    CheckedTextView tvDownloadTip2;
    @BindView(R.id.tv_download_tip_3)
    CheckedTextView tvDownloadTip3;
    @BindView(R.id.tag_container)
    WrapLayout tagContainer;
    @BindView(R.id.recycler_asanas)
    RecyclerView recyclerAsanas;
    @BindView(R.id.radio_pose_0)
    RadioButton radioPose0;
    @BindView(R.id.radio_pose_1)
    RadioButton radioPose1;
    @BindView(R.id.radio_pose_2)
    RadioButton radioPose2;
    @BindView(R.id.radio_pose_3)
    RadioButton radioPose3;
    @BindView(R.id.sidebar)
    SideBar sideBar;
    /**
     * Tag names for each category tab. Each list is filled on the first visit to its tab and
     * afterwards replaced by saveCurrentFilter.
     */
    private List<String> pose1Tags;
    private List<String> pose2Tags;
    private List<String> pose3Tags;
    /**
     * The tag last chosen on each category tab. It is passed back to applyFilter when that tab is
     * selected again.
     */
    private String pose1Filter, pose2Filter, pose3Filter;
    /**
     * State of the filter that applyFilter set most recently. The filter toggle reads it to
     * rebuild the tag views, and saveCurrentFilter copies it into the checked tab's fields.
     */
    private List<String> currentTags;
    private long currentCategoryId;
    private String currentFilter;

    private AsanasAdapter adapter;
    private AlertDialog.Builder dialogBuilder;
    /**
     * Rows the adapter currently shows. Download counts and progress-event matching both work on
     * this list, so it must always be the list last given to adapter.replaceData.
     */
    private List<AsanasBean> displayedAsanas;
    /**
     * Parsed response; null until the request succeeds, which is why most tab logic checks it
     * first.
     */
    private AsanasListBean listBean;

    private LinearLayoutManager layoutManager;
    private int downloadedCount = 0;
    /**
     * Set when a letter jump had to move to an off-screen row; ScrollListener then moves
     * scrollTarget to the top and clears the flag.
     */
    private boolean scrollPending = false;
    private int scrollTarget = 0;
    @BindView(R.id.relativeLayout_filter)
    RelativeLayout relativeLayoutTop;
    private String[] sideBarLetters;

    /**
     * Opens this screen with a plain intent that carries no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AsanasActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asanas);
        ButterKnife.bind(this);

        // The onEventMainThread handlers receive events from here until the matching unregister in
        // onDestroy.
        EventBus.getDefault().register(this);

        // bindListeners also starts the list request via loadAsanas.
        bindListeners();
        initLists();
    }

    private void initLists() {
        pose1Tags = new ArrayList<>();
        pose2Tags = new ArrayList<>();
        pose3Tags = new ArrayList<>();

        displayedAsanas = new ArrayList<>();
        // One builder is reused for every non-WiFi warning dialog.
        dialogBuilder = new AlertDialog.Builder(this);
    }


    /**
     * Called from the request's success callback, so listBean is already set; the adapter starts
     * with the full list.
     */
    private void setupList() {
        tvFilter.setVisibility(View.VISIBLE);
        layoutManager = new LinearLayoutManager(this);
        recyclerAsanas.setLayoutManager(layoutManager);
        adapter = new AsanasAdapter(this, R.layout.item_anasan_list, listBean.asanas_list);
        recyclerAsanas.setAdapter(adapter);
        recyclerAsanas.addOnScrollListener(new ScrollListener());
        // 取消item变化引起闪烁的动画特效
        ((SimpleItemAnimator) recyclerAsanas.getItemAnimator()).setSupportsChangeAnimations(false);

        //设置sidebar
        sideBarLetters = getSideBarLetters();
        sideBar.setPintData(sideBarLetters);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // A position of -1 is treated as "no row for this letter" and ignored.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    scrollToLetter(position);
                }
            }
        });

        // Tabs 1 to 3 take the names of level1_categories at indexes 0 to 2; onCheckedChanged uses
        // the same indexes to pick each tab's parent category.
        radioPose1.setText(listBean.level1_categories.get(0).asanas_category_name);
        radioPose2.setText(listBean.level1_categories.get(1).asanas_category_name);
        radioPose3.setText(listBean.level1_categories.get(2).asanas_category_name);

        //设置radioButton的选中状态
        radioPose0.setChecked(true);

    }

    private void bindListeners() {
        loadAsanas();
        leftButton.setOnClickListener(this);
        poseRadioGroup.setOnCheckedChangeListener(this);
        tvFilter.setOnClickListener(this);
        tvDownloadTip1.setOnClickListener(this);
        tvDownloadTip2.setOnClickListener(this);
        tvDownloadTip3.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        // Only the back button, the filter header and the three download tips are handled; any
        // other id falls through.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.tv_filter:
                // Toggling first makes the panel and icon below follow the new checked state; the
                // tags are rebuilt on every toggle so the current selection is highlighted.
                tvFilter.toggle();
                showTags(currentTags, currentFilter, currentCategoryId);
                if (tvFilter.isChecked()) {
                    tagContainer.setVisibility(View.VISIBLE);
                    tvFilter.setText("筛选");
                    setFilterIcon(R.mipmap.icon_up);
                    recyclerAsanas.setBackgroundColor(getResources().getColor(R.color
                            .asanas_listView_background));
                } else {
                    tagContainer.setVisibility(View.GONE);
                    // While closed, the header shows the selected tag name instead of the fixed
                    // filter label.
                    tvFilter.setText(currentFilter);
                    setFilterIcon(R.mipmap.icon_down);
                    recyclerAsanas.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                break;
            case R.id.tv_download_tip_1:
                // A checked tip marks a running batch download for this tab, so repeated taps are
                // ignored until DownloadStateEvent or a tag change unchecks it; before the list
                // loads, adapter is null and nothing happens.
                if (tvDownloadTip1.isChecked())
                    break;
                if (adapter != null) {
                    tvDownloadTip1.setChecked(true);
                    adapter.startBatchDownload();
                }
                break;
            case R.id.tv_download_tip_2:
                if (tvDownloadTip2.isChecked())
                    break;
                if (adapter != null) {
                    tvDownloadTip2.setChecked(true);
                    adapter.startBatchDownload();
                }
                break;
            case R.id.tv_download_tip_3:
                if (tvDownloadTip3.isChecked())
                    break;
                if (adapter != null) {
                    tvDownloadTip3.setChecked(true);
                    adapter.startBatchDownload();
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any tab switch closes the filter panel and resets its icon and background before the new
        // tab is shown.
        tvFilter.setChecked(false);
        setFilterIcon(R.mipmap.icon_down);
        recyclerAsanas.setBackgroundColor(Color.parseColor("#ffffff"));
        switch (checkedId) {
            case R.id.radio_pose_0:
                // The "all" tab hides the filter header and shows the side bar over the complete
                // list.
                showSideBarMode();
                if (listBean == null || listBean.asanas_list == null)
                    break;

                adapter.replaceData(listBean.asanas_list);
                displayedAsanas = listBean.asanas_list;
                break;
            case R.id.radio_pose_1:
                // Tags are built only on the first visit. The default filter is whichever name the
                // HashMap iteration puts first, not necessarily the first category in the server
                // data.
                if (pose1Tags.size() == 0 && listBean != null && listBean.asanas_list != null) {
                    addCategoryTags(pose1Tags, listBean.level1_categories.get(0).id);
                    pose1Filter = pose1Tags.get(0);
                }
                if (listBean != null && listBean.asanas_list != null) {
                    applyFilter(pose1Filter, pose1Tags, listBean.level1_categories.get(0).id);
                }
                // Only the selected tab's download tip stays visible.
                tvDownloadTip1.setVisibility(View.VISIBLE);
                tvDownloadTip2.setVisibility(View.GONE);
                tvDownloadTip3.setVisibility(View.GONE);

                break;
            case R.id.radio_pose_2:
                if (pose2Tags.size() == 0 && listBean != null && listBean.asanas_list != null) {
                    addCategoryTags(pose2Tags, listBean.level1_categories.get(1).id);
                    pose2Filter = pose2Tags.get(0);
                }
                if (listBean != null && listBean.asanas_list != null) {
                    applyFilter(pose2Filter, pose2Tags, listBean.level1_categories.get(1).id);
                }
                tvDownloadTip1.setVisibility(View.GONE);
                tvDownloadTip2.setVisibility(View.VISIBLE);
                tvDownloadTip3.setVisibility(View.GONE);

                break;
            case R.id.radio_pose_3:
                if (pose3Tags.size() == 0 && listBean != null && listBean.asanas_list != null) {
                    addCategoryTags(pose3Tags, listBean.level1_categories.get(2).id);
                    pose3Filter = pose3Tags.get(0);
                }
                if (listBean != null && listBean.asanas_list != null) {
                    applyFilter(pose3Filter, pose3Tags, listBean.level1_categories.get(2).id);
                }
                tvDownloadTip1.setVisibility(View.GONE);
                tvDownloadTip2.setVisibility(View.GONE);
                tvDownloadTip3.setVisibility(View.VISIBLE);

                break;
        }
        // Refreshes the visible tip for the list just shown.
        updateDownloadTips();
    }

    private void loadAsanas() {
        Map<String, String> params = getParams();

        HttpClient.newRequest().url(ApiUrls.ASANAS_LIST).params(ApiParams.create(params)).build()
                .execute(new ApiCallback() {
            @Override
            public void onSuccess(String data) {
                listBean = gson.fromJson(data, AsanasListBean.class);
                setupList();
            }
        });
    }

    /**
     * Shows the filter header; the tag panel is visible only while tvFilter is checked, which
     * onCheckedChanged has just cleared.
     */
    private void showNormalMode() {
        sideBar.setVisibility(View.GONE);
        tvFilter.setVisibility(View.VISIBLE);
        relativeLayoutTop.setVisibility(View.VISIBLE);
        if (tvFilter.isChecked()) {
            tagContainer.setVisibility(View.VISIBLE);
        } else {
            tagContainer.setVisibility(View.GONE);
        }
    }

    private void showSideBarMode() {
        tvFilter.setVisibility(View.GONE);
        tagContainer.setVisibility(View.GONE);
        sideBar.setVisibility(View.VISIBLE);
        relativeLayoutTop.setVisibility(View.GONE);
    }

    /**
     * level2_categories is keyed by the parent id as a string, so parent 12 looks up "12". When
     * there is no entry, an empty map is returned.
     */
    private Map<Long, String> getCategoryNames(long category_id) {
        Map<Long, String> tagMap = new HashMap<>();
        List<AsanasCategoryLevel1Bean> categories = listBean.level2_categories
                .get("" + category_id);
        if (categories != null)
            for (AsanasCategoryLevel1Bean bean : categories) {
                tagMap.put(bean.id, bean.asanas_category_name);
            }

        return tagMap;

    }

    /**
     * Names are appended in HashMap iteration order; duplicates within one parent collapse only if
     * they share an id.
     */
    private void addCategoryTags(List<String> list, long category_id) {
        Map<Long, String> tagMap = getCategoryNames(category_id);
        for (Map.Entry<Long, String> entry :
                tagMap.entrySet()) {
            list.add(entry.getValue());
        }
    }

    private List<AsanasBean> getAsanasByCategory(long category_id) {
        List<AsanasBean> list = new ArrayList<>();

        for (AsanasBean asanasBean : listBean.asanas_list) {
            // The id string is wrapped in commas so whole ids match: id 3 matches ",3,7," but not
            // ",13,".
            if (asanasBean.asanas_level2_category_ids.contains("," + category_id + ",")) {
                list.add(asanasBean);
            }
        }

        return list;
    }

    /**
     * 根据category_id和name获取id
     */
    private long getCategoryId(String name, long category_id) {
        // Returns the first id whose name equals the tag. If nothing matches, 0 is returned, and
        // getAsanasByCategory then keeps only rows listing ",0,".
        Map<Long, String> map = getCategoryNames(category_id);
        for (Map.Entry<Long, String> entry :
                map.entrySet()) {
            if (entry.getValue().equals(name))
                return entry.getKey();
        }

        return 0;
    }

    /**
     * Shared by tab switches and tag taps: it shows the header, narrows the list to one level-2
     * category and records the result as the current filter.
     */
    private void applyFilter(String categoryName, List<String> tags, long level1Category_id) {
        showNormalMode();

        if (listBean == null || listBean.asanas_list == null) {
            tvFilter.setVisibility(View.GONE);
            return;
        }

        tvFilter.setVisibility(View.VISIBLE);
        tvFilter.setText(categoryName);
        long category_id = getCategoryId(categoryName, level1Category_id);
        List<AsanasBean> list = getAsanasByCategory(category_id);
        adapter.replaceData(list);
        // The parent (level-1) id is stored, not the resolved level-2 id, because showTags and
        // getCategoryId need the parent to resolve names again.
        currentCategoryId = level1Category_id;
        currentTags = tags;
        currentFilter = categoryName;
        displayedAsanas = list;
    }

    /**
     * Rebuilds every tag view from scratch; selected must be non-null, and only the tag equal to
     * it is marked selected.
     */
    private void showTags(List<String> tags, String selected, long level1Category_id) {
        tagContainer.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE);

        for (int i = 0; i < tags.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R
                    .layout.layout_asanas_tag, tagContainer, false);
            final CheckedTextView tagView = (CheckedTextView) linearLayout.findViewById(R.id
                    .tag);

            tagView.setText(tags.get(i));
            final boolean isSelected = selected.equals(tags.get(i));
            if (isSelected)
                tagView.setSelected(true);
            else
                tagView.setSelected(false);
            final int position = i;
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap rebuilds the tags with the new selection, applies the filter, then
                    // stores it as this tab's filter.
                    tagView.setSelected(true);
                    showTags(tags, tags.get(position), level1Category_id);
                    applyFilter(tags.get(position), tags, level1Category_id);
                    saveCurrentFilter();

                    // isSelected is fixed when the views are built, so tapping the
                    // already-selected tag skips this reset. For a new tag, suppose 10 rows, 6
                    // downloaded and 2 preset/extra videos: 8 < 10, so the visible tab's tip is
                    // unchecked and stops showing the in-progress label.
                    if (!isSelected) {
                        downloadedCount = countDownloaded();
                        if (downloadedCount + countSpecialVideos() < displayedAsanas.size()) {
                            if (radioPose1.isChecked())
                                tvDownloadTip1.setChecked(false);
                            if (radioPose2.isChecked())
                                tvDownloadTip2.setChecked(false);
                            if (radioPose3.isChecked())
                                tvDownloadTip3.setChecked(false);
                        }
                    }
                    updateDownloadTips();
                }
            });
            tagContainer.addView(linearLayout);
        }
    }

    /**
     * Copies the current filter into the fields of the checked category tab; nothing is stored
     * while the "all" tab is checked.
     */
    private void saveCurrentFilter() {
        if (radioPose1.isChecked()) {
            pose1Tags = currentTags;
            pose1Filter = currentFilter;
        } else if (radioPose2.isChecked()) {
            pose2Tags = currentTags;
            pose2Filter = currentFilter;
        } else if (radioPose3.isChecked()) {
            pose3Tags = currentTags;
            pose3Filter = currentFilter;
        }
    }

    private void setFilterIcon(int resId) {
        //设置右边的图标
        Drawable drawable = ContextCompat.getDrawable(this, resId);
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvFilter.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Recounts downloads and redraws every row.
     */
    public void onEventMainThread(DownloadRefreshEvent event) {
        updateDownloadTips();
        adapter.notifyDataSetChanged();
    }

    public void onEventMainThread(WifiStateEvent event) {
        // Any networkType other than 2 shows the warning. The positive button just closes it; the
        // negative one calls cancelAll on a newly created ThinDownloadManager.
        if (event.networkType != 2) {
            dialogBuilder.setMessage("当前网络环境不是WiFi，继续下载会产生流量费用，是否继续下载？");
            dialogBuilder.setPositiveButton("继续下载", null);
            dialogBuilder.setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    new ThinDownloadManager().cancelAll();
                }
            });
            dialogBuilder.show();
        }
    }


    /**
     * Any state event unchecks the visible tab's tip, so its label returns to the batch-download
     * text and new taps are accepted.
     */
    public void onEventMainThread(DownloadStateEvent event) {
        if (radioPose1.isChecked())
            tvDownloadTip1.setChecked(false);
        if (radioPose2.isChecked())
            tvDownloadTip2.setChecked(false);
        if (radioPose3.isChecked())
            tvDownloadTip3.setChecked(false);

        updateDownloadTips();
    }

    public void onEventMainThread(VideoProgressEvent event) {
        // Only the first displayed row with a matching filename gets the progress and a single-row
        // update; events for files not in the list are dropped.
        for (int i = 0; i < displayedAsanas.size(); i++) {
            if (displayedAsanas.get(i).asanas_vedio_filename.equals(event.filename)) {
                displayedAsanas.get(i).process = event.progress;

                adapter.updateItem(i, displayedAsanas.get(i));
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Logger.debug("onDestroy");
    }

    /**
     * Counts displayed rows whose video file FileUtils reports as downloaded.
     */
    private int countDownloaded() {
        int count = 0;
        for (AsanasBean bean :
                displayedAsanas) {
            if (FileUtils.isDownloaded(bean.asanas_vedio_filename))
                count++;
        }

        return count;
    }

    private String[] getSideBarLetters() {
        TreeSet<String> set = new TreeSet<>();

        // An empty or not-yet-loaded list yields no letters.
        if (listBean == null || listBean.asanas_list.size() == 0)
            return new String[0];

        for (AsanasBean asanasBean : listBean.asanas_list) {
            // The TreeSet sorts and de-duplicates first characters: names starting "s", "b", "s"
            // give ["b", "s"].
            set.add(asanasBean.asanas_name_quanpin.substring(0, 1));
        }

        String[] strings = new String[set.size()];

        int i = 0;
        for (String s :
                set) {
            strings[i] = s;
            i++;
        }

        return strings;
    }

    /**
     * Positions outside the adapter are ignored; stopScroll keeps a running fling from overriding
     * the jump.
     */
    private void scrollToLetter(int position) {
        if (position < 0 || position >= adapter.getItemCount())
            return;

        scrollTarget = position;
        recyclerAsanas.stopScroll();
        scrollToPosition(position);
    }

    private void scrollToPosition(int position) {
        // Three cases aim to leave the target at the top. Targets at or above the first visible
        // row are smooth-scrolled to. Visible targets are scrolled by their child's top: if first
        // is 10, target is 13 and child 3 has top 420, it scrolls by 420. Rows below the screen
        // are jumped to and left for ScrollListener to align.
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            recyclerAsanas.smoothScrollToPosition(position);
        } else if (position <= lastVisible) {
            int top = recyclerAsanas.getChildAt(position - firstVisible).getTop();
            recyclerAsanas.scrollBy(0, top);
        } else {
            recyclerAsanas.scrollToPosition(position);
            scrollPending = true;
        }
    }

    /**
     * Tip text is "downloaded/total", e.g. 3/12, with the in-progress label while the tip is
     * checked; when every row is downloaded it shows the finished text. Only a category tab's tip
     * changes, so on the "all" tab nothing updates.
     */
    private void updateDownloadTips() {
        if (displayedAsanas != null) {
            downloadedCount = countDownloaded();
            if (downloadedCount < displayedAsanas.size()) {
                String strDownload = "批量下载";
                String strCount = downloadedCount + "/" + displayedAsanas.size();
                if (radioPose1.isChecked()) {
                    if (tvDownloadTip1.isChecked()) {
                        strDownload = "下载中";
                    }
                    tvDownloadTip1.setText(strDownload + "   " + strCount);
                    tvDownloadTip1.setText(Html.fromHtml("<font color=\"#71BD9C\">" + strDownload +
                            "</font>&nbsp&nbsp<font color=\"#c1c1c1\">" + strCount +
                            "</font>"));
                }
                if (radioPose2.isChecked()) {
                    if (tvDownloadTip2.isChecked()) {
                        strDownload = "下载中";
                    }
                    tvDownloadTip2.setText(Html.fromHtml("<font color=\"#71BD9C\">" + strDownload +
                            "</font>&nbsp&nbsp<font color=\"#c1c1c1\">" + strCount +
                            "</font>"));
                }
                if (radioPose3.isChecked()) {
                    if (tvDownloadTip3.isChecked()) {
                        strDownload = "下载中";
                    }
                    tvDownloadTip3.setText(Html.fromHtml("<font color=\"#71BD9C\">" + strDownload +
                            "</font>&nbsp&nbsp<font color=\"#c1c1c1\">" + strCount +
                            "</font>"));
                }
            } else {
                if (radioPose1.isChecked())
                    tvDownloadTip1.setText("下载完成");
                if (radioPose2.isChecked())
                    tvDownloadTip2.setText("下载完成");
                if (radioPose3.isChecked())
                    tvDownloadTip3.setText("下载完成");
            }
        }
    }

    /**
     * Adds one for each match of a displayed row's filename in PRESET_VIDEOS and in EXTRA_VIDEOS.
     */
    private int countSpecialVideos() {
        int count = 0;
        for (AsanasBean bean :
                displayedAsanas) {
            for (String filename :
                    Constants.PRESET_VIDEOS) {
                if (bean.asanas_vedio_filename.equals(filename)) {
                    count++;
                }
            }
            for (String filename :
                    Constants.EXTRA_VIDEOS) {
                if (bean.asanas_vedio_filename.equals(filename)) {
                    count++;
                }
            }
        }
        return count;
    }


    // Completes a pending letter jump so the target item ends up at the top.
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Waits until the list is idle after a pending jump, then scrolls the target's child
            // by its top, e.g. target 40 with first visible 33 uses child 7.
            if (!scrollPending || newState != RecyclerView.SCROLL_STATE_IDLE) {
                return;
            }
            scrollPending = false;
            int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
            if (n >= 0 && n < recyclerAsanas.getChildCount()) {
                int top = recyclerAsanas.getChildAt(n).getTop();
                recyclerAsanas.scrollBy(0, top);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Also reacts to the first scroll callback after the jump; whichever callback runs
            // first clears scrollPending, so the alignment happens once.
            if (!scrollPending) {
                return;
            }
            scrollPending = false;
            int n = scrollTarget - layoutManager.findFirstVisibleItemPosition();
            if (n >= 0 && n <recyclerAsanas.getChildCount()) {
                int top = recyclerAsanas.getChildAt(n).getTop();
                recyclerAsanas.scrollBy(0, top);
            }
        }
    }
}
