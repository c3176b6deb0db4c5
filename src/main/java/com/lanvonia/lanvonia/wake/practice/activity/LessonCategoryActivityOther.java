/*
 * Shows one category of practice content (lessons, training plans or live sessions) in a single
 * RecyclerView and filters it on the device. The category extra picks the request URL and the
 * title. One signed POST fetches an AllLesson payload holding lessons, plans, lives and the effect
 * and aim-at tag lists; it is kept in lessonData, and every tab and filter reuses it without a new
 * request. Tabs swap the adapter and its data, and the three effect tabs run filterLessons with
 * one fixed tag. The filter panel is inflated into frameLayoutSelection on demand and stores the
 * chosen level, length and aim-at as strings; btn_ok turns them into numeric filters and applies
 * them to the list that isPlanMode and isLiveMode select.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.RequestParams;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AimatTags;
import com.lanvonia.lanvonia.bean.lesson.AllLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.WrapLayout;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.AllLessonAdapter;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.AllLiveAdapter;
import com.lanvonia.lanvonia.wake.practice.live.LiveRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the item click listener of lessonAdapter; the live adapter gets its own anonymous
 * listener in initAdapters.
 */
public class LessonCategoryActivityOther extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    public static final String TAG = LessonCategoryActivityOther.class.getSimpleName();
    /**
     * Values for the "category" extra; initViews and loadLessons compare against these.
     */
    public static final int CATEGORY_BEGINNER = 1;
    public static final int CATEGORY_LATEST = 2;
    public static final int CATEGORY_ALL_PRACTICE = 3;
    public static final int CATEGORY_PLAN = 4;
    public static final int CATEGORY_LIVE = 5;

    /**
     * Same numbers as the CATEGORY_ constants; initUploadManager uses them as its case labels.
     */
    private static final int CODE_BEGINNER = 1;
    private static final int CODE_LATEST = 2;
    private static final int CODE_ALL_PRACTICE = 3;
    private static final int CODE_PLAN = 4;
    private static final int CODE_LIVE = 5;

    /**
     * The category travels as an int extra under "category". An absent extra reads as 0, which
     * matches no case and leaves requestPath null.
     */
    public static void start(Context from, int category) {
        Intent starter = new Intent(from, LessonCategoryActivityOther.class);
        starter.putExtra("category", category);
        from.startActivity(starter);
    }

    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.left_button)
    ImageButton btnLeft;
    @BindView(R.id.tv_select_other)
    ImageView tvSelectOther;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_select_physiotherapy)
    TextView tvSelectPhysiotherapy;
    @BindView(R.id.tv_select_plasticity)
    TextView tvSelectPlasticity;
    @BindView(R.id.tv_select_decompress)
    TextView tvSelectDecompress;
    @BindView(R.id.tv_all_plane)
    TextView tvAllPlan;
    @BindView(R.id.tv_all_live)
    TextView tvAllLive;
    @BindView(R.id.layout_selection)
    LinearLayout layoutSelectionTop;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.layout_selections)
    FrameLayout frameLayoutSelection;
    @BindView(R.id.recycle_lesson)
    RecyclerView recyclerView;
    /**
     * Marker views under each tab, and selectTab shows just one of them; the numbering skips 5,
     * like layout6 and layout7.
     */
    @BindView(R.id.tv_selection_choose_1)
    TextView tvSelectionChoose1;
    @BindView(R.id.tv_selection_choose_2)
    TextView tvSelectionChoose2;
    @BindView(R.id.tv_selection_choose_3)
    TextView tvSelectionChoose3;
    @BindView(R.id.tv_selection_choose_4)
    TextView tvSelectionChoose4;
    @BindView(R.id.tv_selection_choose_6)
    TextView tvSelectionChoose6;
    @BindView(R.id.tv_selection_choose_7)
    TextView tvSelectionChoose7;

    /**
     * Tappable containers around the tabs; each shares a case in onClickEvent with its tab's text
     * view.
     */
    @BindView(R.id.layout1) RelativeLayout layout1;
    @BindView(R.id.layout2) RelativeLayout layout2;
    @BindView(R.id.layout3) RelativeLayout layout3;
    @BindView(R.id.layout4) RelativeLayout layout4;
    @BindView(R.id.layout6) RelativeLayout layout6;
    @BindView(R.id.layout7) RelativeLayout layout7;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    /**
     * Read from the intent in initUploadManager; it stays 0 when the intent has no extra.
     */
    private int category;
    /**
     * Endpoint used by loadLessons; it stays null for the live category and unknown values, and
     * then loadLessons sends nothing.
     */
    private String requestPath;
    /**
     * Last parsed response, read by every tab and filter; it is null until the first successful
     * load, which is why most branches check it.
     */
    private AllLesson lessonData;
    private AllLessonAdapter lessonAdapter;
    private AllLiveAdapter liveAdapter;

    private LayoutInflater inflater;

    private View selectionView; // 筛选窗口
    /**
     * Created together with selectionView and reused every later time the panel is shown.
     */
    private ViewHolder selectionHolder;
    /**
     * Heading for the filter panel; the effect tabs set it to their tag's name and the all tab
     * restores the default.
     */
    private String selectionTitle;
    /**
     * Current panel choices: the level name, the aim-at tag id as a decimal string and the length
     * name. Empty means no filter, and selectTab and btn_reset clear all three.
     */
    private String selectedLevel;
    private String selectedAimAt;
    private String selectedLength;
    /**
     * Effect tag id used by btn_ok, where 0 means no effect filter; the all tab and the plan tab
     * set it to 0.
     */
    private long selectedTagId;
    /**
     * A name's position in these arrays fixes the number passed to the filter: levelNames[i]
     * becomes lesson_level i, and lengthNames[i] becomes length code i+1.
     */
    private String[] levelNames = new String[]{"初级", "中级", "高级"};
    private String[] lengthNames = new String[]{"10分钟以内", "10~20分钟", "20~30分钟", "30~60分钟", "1小时以上"};
    /**
     * 已经通过筛选查询后获取的课程列表
     */
    private List<AppLesson> lessons = new ArrayList<>();

    /**
     * 直播课程列表
     */
    private List<AppLive> lives = new ArrayList<>();

    private boolean isPlanMode = false; // 是否为训练计划列表
    private boolean isLiveMode = false; // 是否为直播列表
    private boolean isFirstLoad = true; // 刚进入训练计划列表（请求所有课程列表数据）时，显示训练计划列表
    /**
     * initUploadManager must run before initViews, which reads the category it sets. The load that
     * initUploadManager posts runs only after onCreate returns, and by then initAdapters has
     * attached lessonAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson_category_other);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initUploadManager();
        initViews();
        bindClickListeners();
        initAdapters();
    }

    private void initAdapters() {
        lessonAdapter = new AllLessonAdapter(lessons);
        // Created empty; it is attached only when the live tab or a live filter is shown.
        liveAdapter = new AllLiveAdapter(R.layout.item_custom_live_lesson);
        lessonAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setOnItemClickListener(this);
        liveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, so the position indexes whatever list was
                // last passed to setNewData.
                AppLive item = (AppLive) adapter.getData().get(position);
                if(item == null) return;
                LiveRouterActivity.start(LessonCategoryActivityOther.this, item.isPLive(), item.id);
            }
        });
    }

    private void initViews() {
        // The effect tab row stays hidden until updateEffectTabs sees tag data.
        layoutSelectionTop.setVisibility(View.GONE);
        RefreshLayoutHelper.setup(this, refreshLayout);
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole payload from requestPath.
                loadLessons();
            }
        });
        // addOptionTags inflates each tag view with this inflater.
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Preselects the tab for the launch category, and selectTab also clears the panel choices.
        // Only the plan category turns on isPlanMode here.
        if (category == CATEGORY_PLAN) {
            selectTab(tvAllPlan, tvSelectionChoose6);
            isPlanMode = true;
        } else if (category == CATEGORY_LIVE) {
            selectTab(tvAllLive, tvSelectionChoose7);
        } else {
            selectTab(tvSelectAll, tvSelectionChoose1);
        }

        // Default panel title until an effect tab replaces it.
        selectionTitle = "全部习练";
        // updateEffectTabs enables this button after a load that carries effect tags.
        tvSelectOther.setEnabled(false);
    }

    private void initUploadManager() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or extra leaves category at 0.
            category = intent.getIntExtra("category", 0);
        }
        // The plan category uses the same endpoint as all practice, because the plans come from
        // the trainingplans field of the same response.
        switch (category) {
            case CODE_BEGINNER: {
                requestPath = ApiEndpoints2.getBeginnerLessonsUrl;
                tvTitle.setText("初学者");
                break;
            }
            case CODE_LATEST: {
                requestPath = ApiEndpoints2.getLessonsNewestUrl;
                tvTitle.setText("最新课程");
                break;
            }
            case CODE_ALL_PRACTICE: {
                requestPath = ApiEndpoints2.getAllLessonsUrl;
                tvTitle.setText("全部习练");
                break;
            }
            case CODE_PLAN: {
                requestPath = ApiEndpoints2.getAllLessonsUrl;
                tvTitle.setText("全部习练");
                break;
            }
        }

        // Posted to the view's queue, so the spinner starts and the request goes out after
        // onCreate has finished.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadLessons();
            }
        });
    }

    /**
     * Defers to BaseActivity; this screen's view ids are handled in onClickEvent.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Every listener here is this activity. The panel's own buttons are registered in
     * bindSelectionClicks once the panel exists.
     */
    private void bindClickListeners() {
        btnLeft.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvSelectOther.setOnClickListener(this);
        tvSelectPhysiotherapy.setOnClickListener(this);
        tvSelectPlasticity.setOnClickListener(this);
        tvSelectDecompress.setOnClickListener(this);
        tvAllLive.setOnClickListener(this);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout6.setOnClickListener(this);
        layout7.setOnClickListener(this);
    }

    /**
     * Hides all six markers and shows chooseMark, deselects every tab and sets its text to 12sp,
     * then selects tvSelected and enlarges it to 14sp.
     */
    private void selectTab(TextView tvSelected, TextView chooseMark) {
        tvSelectionChoose1.setVisibility(View.GONE);
        tvSelectionChoose2.setVisibility(View.GONE);
        tvSelectionChoose3.setVisibility(View.GONE);
        tvSelectionChoose4.setVisibility(View.GONE);
        tvSelectionChoose6.setVisibility(View.GONE);
        tvSelectionChoose7.setVisibility(View.GONE);
        chooseMark.setVisibility(View.VISIBLE);
        tvSelectAll.setSelected(false);
        tvSelectDecompress.setSelected(false);
        tvSelectPhysiotherapy.setSelected(false);
        tvSelectPlasticity.setSelected(false);
        tvSelectOther.setSelected(false);
        tvAllPlan.setSelected(false);
        tvAllLive.setSelected(false);
        tvSelected.setSelected(true);
        tvSelectAll.setTextSize(12f);
        tvSelectDecompress.setTextSize(12f);
        tvSelectPhysiotherapy.setTextSize(12f);
        tvSelectPlasticity.setTextSize(12f);
        tvAllPlan.setTextSize(12f);
        tvAllLive.setTextSize(12f);

        tvSelected.setTextSize(14f);

        // Switching tabs drops the level, length and aim-at choices, so panel choices do not carry
        // over to another list.
        resetSelections();
    }

    /**
     * Handles taps on the tabs, their containers and the filter panel's controls.
     */
    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // Pull-to-refresh is turned off on every tap and turned back on only by the all tab once
        // data exists.
        refreshLayout.setEnabled(false);
        switch (v.getId()) {
           case R.id.tv_select_all:
           case R.id.layout1:{
               isPlanMode = false;
               isLiveMode = false;
               // Without loaded data this tab does nothing, and its highlight does not change
               // either.
               if (lessonData != null && lessonData.lessons != null) {
                   refreshLayout.setEnabled(true);
                   selectTab(tvSelectAll, tvSelectionChoose1);
                   lessons.clear();
                   // Clears the effect filter, so btn_ok on this tab filters only by the panel
                   // choices.
                   selectedTagId = 0;
                   lessons.addAll(lessonData.lessons);
                   if(lessonData.lessons.size() == 0){
                       multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                   }else {
                       multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                   }
                   selectionTitle = "全部习练";
                   recyclerView.setAdapter(lessonAdapter);
                   lessonAdapter.setNewData(lessons);
               }
               break;
           }
            case R.id.tv_select_physiotherapy:
            case R.id.layout2:{
                isPlanMode = false;
                isLiveMode = false;
                selectTab(tvSelectPhysiotherapy, tvSelectionChoose2);
                // The three effect tabs map to effect_tags positions 0, 1 and 2. Each filters
                // lessonData.lessons by that one tag and makes it the panel title and
                // selectedTagId; if the response has fewer tags, the tab is highlighted but the
                // list stays as it was.
                if (lessonData != null && lessonData.effect_tags != null && lessonData.effect_tags.size() >= 1) {
                    // Only isFilterEffect is true, so the level and length arguments of 0 and the
                    // empty aim-at string are ignored.
                    filterLessons(lessonData.lessons, 0, 0, lessonData.effect_tags.get(0).id, "",
                            false, false, true, false);
                    selectionTitle = lessonData.effect_tags.get(0).tag_effect_name;
                    selectedTagId = lessonData.effect_tags.get(0).id;
                }
                break;
            }
            case R.id.tv_select_plasticity:
            case R.id.layout3:{
                isPlanMode = false;
                isLiveMode = false;
                selectTab(tvSelectPlasticity, tvSelectionChoose3);
                if (lessonData != null && lessonData.effect_tags != null && lessonData.effect_tags.size() >= 2) {
                    filterLessons(lessonData.lessons, 0, 0, lessonData.effect_tags.get(1).id, "",
                            false, false, true, false);
                    selectionTitle = lessonData.effect_tags.get(1).tag_effect_name;
                    selectedTagId = lessonData.effect_tags.get(1).id;
                }
                break;
            }
            case R.id.tv_select_decompress:
            case R.id.layout4:{
                isPlanMode = false;
                isLiveMode = false;
                selectTab(tvSelectDecompress, tvSelectionChoose4);
                if (lessonData != null && lessonData.effect_tags != null && lessonData.effect_tags.size() >= 3) {
                    filterLessons(lessonData.lessons, 0, 0, lessonData.effect_tags.get(2).id, "",
                            false, false, true, false);
                    selectionTitle = lessonData.effect_tags.get(2).tag_effect_name;
                    selectedTagId = lessonData.effect_tags.get(2).id;
                }
                break;
            }
            case R.id.tv_all_plane:
            case R.id.layout6:{
                // The plan tab shows lessonData.trainingplans through lessonAdapter as they are,
                // with no panel filter applied; when no plans are loaded, nothing changes.
                if (lessonData != null && lessonData.trainingplans != null) {
                    selectTab(tvAllPlan, tvSelectionChoose6);
                    selectedTagId = 0;
                    isPlanMode = true;
                    isLiveMode = false;
                }
                if (lessonData != null && lessonData.trainingplans != null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    recyclerView.setAdapter(lessonAdapter);
                    lessonAdapter.setNewData(lessonData.trainingplans);
                }
                break;
            }
            case R.id.tv_all_live:
            case R.id.layout7:{
                // Without live data the state view turns empty and the method returns, so the
                // previous tab stays highlighted and the old adapter stays attached.
                if (lessonData != null && lessonData.lives != null) {
                    selectTab(tvAllLive, tvSelectionChoose7);
                    isPlanMode = false;
                    isLiveMode = true;
                }else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    return;
                }
                if (lessonData != null && lessonData.lives != null) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    // Swaps liveAdapter in; the other tabs and filterLessons swap lessonAdapter
                    // back in.
                    recyclerView.setAdapter(liveAdapter);
                    liveAdapter.setNewData(lessonData.lives);
                }
                break;
            }


            // This button is only enabled after updateEffectTabs has seen tag data.
            case R.id.tv_select_other:{
                showSelectionPanel();
                break;
            }
            // The panel's back button, its close icon and its root layout all just hide the panel;
            // the stored choices remain.
            case R.id.image_close:
            case R.id.left_button_close:
            case R.id.relativeLayout:
                frameLayoutSelection.setVisibility(View.GONE);
                break;
            case R.id.btn_reset:{
                resetSelections();
                // Rebinding redraws the tag groups with nothing selected.
                bindSelectionPanel(selectionHolder);
                break;
            }
            case R.id.btn_ok:{
                // Maps the chosen level name to its index, e.g. levelNames[1] gives 1. An empty
                // choice leaves 0, but that value is not used because isFilterLevel is then false.
                int lesson_level = 0;
                if (!TextUtils.isEmpty(selectedLevel)) {
                    if (selectedLevel.equals(levelNames[0])) {
                        lesson_level = 0;
                    } else if (selectedLevel.equals(levelNames[1])) {
                        lesson_level = 1;
                    } else if (selectedLevel.equals(levelNames[2])) {
                        lesson_level = 2;
                    }
                }

                // Maps a length name to codes 1 to 5 for isDurationInRange; for example
                // lengthNames[2] gives 3, which keeps lessons whose amount is from 1200 to 1800.
                int lesson_length = 0;
                if (!TextUtils.isEmpty(selectedLength)) {
                    if (selectedLength.equals(lengthNames[0])) {
                        lesson_length = 1;
                    } else if (selectedLength.equals(lengthNames[1])) {
                        lesson_length = 2;
                    } else if (selectedLength.equals(lengthNames[2])) {
                        lesson_length = 3;
                    } else if (selectedLength.equals(lengthNames[3])) {
                        lesson_length = 4;
                    } else if (selectedLength.equals(lengthNames[4])) {
                        lesson_length = 5;
                    }
                }
                // The panel closes before filtering, whatever the result.
                frameLayoutSelection.setVisibility(View.GONE);
                // isPlanMode is set only on the plan tab or for plan category, and the filter button
                // is enabled only after data loads, so lessonData can be dereferenced here. Level and length tags are unclickable in
                // this mode and cleared on tab switch, so their flags are false.
                if(isPlanMode) { // 训练计划模式：有课程级别，有 tag_effect_id,
                    filterLessons(lessonData.trainingplans, lesson_level, lesson_length, selectedTagId,
                            selectedAimAt, !TextUtils.isEmpty(selectedLevel), !TextUtils.isEmpty(selectedLength),
                            selectedTagId != 0, !TextUtils.isEmpty(selectedAimAt));
                }else if(isLiveMode){ // 直播模式：没有课程级别，有 tag_aimat_id,
                    // Lives are filtered only by aim-at; the level, length and effect choices are
                    // not read here.
                    filterLives(lessonData.lives, selectedAimAt, !TextUtils.isEmpty(selectedAimAt));
                }else {
                    filterLessons(lessonData.lessons, lesson_level, lesson_length, selectedTagId,
                            selectedAimAt, !TextUtils.isEmpty(selectedLevel), !TextUtils.isEmpty(selectedLength),
                            selectedTagId != 0, !TextUtils.isEmpty(selectedAimAt));
                }

                break;
            }
            case R.id.left_button:{
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open filter panel first; only a press with the panel hidden leaves the
        // screen.
        if(frameLayoutSelection.getVisibility() == View.VISIBLE) {
            frameLayoutSelection.setVisibility(View.GONE);
        }else {
            finish();
        }
    }

    /**
     * selectTab calls this during initViews, so from then on these hold empty strings, not null.
     */
    private void resetSelections() {
        selectedLevel = "";
        selectedAimAt = "";
        selectedLength = "";
    }

    private void showSelectionPanel() {
        // Inflated once and cached with its holder. Later calls reuse the same view, and
        // bindSelectionPanel rebuilds its state rather than a new inflation.
        if (selectionView == null) {
            selectionView = LayoutInflater.from(this).inflate(R.layout.view_lesson_add_selection_layout, null);
            selectionHolder = new ViewHolder(selectionView);
        }
        // Removing first detaches the cached view, because a view that still has a parent cannot
        // be added again.
        frameLayoutSelection.removeAllViews();
        frameLayoutSelection.setVisibility(View.VISIBLE);
        frameLayoutSelection.addView(selectionView);
        bindSelectionPanel(selectionHolder);
        // Listeners are set again on each showing, which replaces the earlier listener on each
        // view.
        bindSelectionClicks(selectionHolder);
    }

    /**
     * Redraws the three tag groups from the stored choices. The aim-at group shows only when the
     * response has aim-at tags, and the level and length labels turn grey in plan or live mode.
     */
    private void bindSelectionPanel(ViewHolder holder) {
        holder.tvTitle.setText(selectionTitle);
        addOptionTags(holder.wrapLayoutSelectionLevel, levelNames, null, 1);
        addOptionTags(holder.wrapLayoutSelectionLength, lengthNames, null, 2);
        if (lessonData != null && lessonData.aimat_tags != null && lessonData.aimat_tags.size() > 0) {
            holder.layoutSelectionEffect.setVisibility(View.VISIBLE);
            addOptionTags(holder.wrapLayoutSelectionAimAt, null, lessonData.aimat_tags, 3);
        } else {
            holder.layoutSelectionEffect.setVisibility(View.GONE);
        }
        if(isPlanMode || isLiveMode){
            holder.tv_length.setTextColor(Color.parseColor("#cacbcc"));
            holder.tv_level.setTextColor(Color.parseColor("#cacbcc"));
        }else {
            holder.tv_length.setTextColor(Color.parseColor("#5a7183"));
            holder.tv_level.setTextColor(Color.parseColor("#5a7183"));
        }
    }

    /**
     * Fills one tag group: mode 1 is level and mode 2 is length, both from options, and mode 3 is
     * aim-at from aimatTags. Callers pass null for the list the mode does not use, so mode decides
     * which one is read.
     */
    private void addOptionTags(final WrapLayout wrapLayout, final String[] options,
                               final List<AimatTags> aimatTags, final int mode) {
        wrapLayout.removeAllViews();

        int len;
        if (mode == 3) len = aimatTags.size();
        else len = options.length;

        for (int i = 0; i < len; i++) {
            // Inflated with the group as parent but not attached, so the group's layout params
            // apply and addView attaches it at the end.
            LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_lesson_selection_tag, wrapLayout, false);
            final CheckedTextView tag = (CheckedTextView) ll.findViewById(R.id.tag);
            if (mode == 3) tag.setText(aimatTags.get(i).tag_aimat_name);
            else tag.setText(options[i]);

            switch (mode) {
                case 1:
                    // A tag starts unchecked; setSelected plus toggle checks the one whose name
                    // equals the stored choice.
                    if (!TextUtils.isEmpty(selectedLevel) && selectedLevel.equals(options[i])) {
                        tag.setSelected(true);
                        tag.toggle();
                    } else tag.setSelected(false);
                    if(isPlanMode || isLiveMode){
                        ll.setClickable(false);
                        tag.setClickable(false);
                        ll.setEnabled(false);
                        tag.setTextColor(Color.parseColor("#cacbcc"));
                    }
                    break;
                case 2:
                    if (!TextUtils.isEmpty(selectedLength) && selectedLength.equals(options[i])) {
                        tag.setSelected(true);
                        tag.toggle();
                    } else tag.setSelected(false);

                    if(isPlanMode || isLiveMode){
                        ll.setClickable(false);
                        ll.setEnabled(false);
                        tag.setClickable(false);
                        tag.setTextColor(Color.parseColor("#cacbcc"));
                    }
                    break;
                case 3:
                    // Aim-at choices are stored as the tag id in decimal, e.g. id 12 is stored as
                    // "12".
                    if (!TextUtils.isEmpty(selectedAimAt) && selectedAimAt.equals(aimatTags.get(i).id + "")) {
                        tag.setSelected(true);
                        tag.toggle();
                    } else tag.setSelected(false);
                    break;
                default:
                    break;
            }
            // Copied to a final local so the listener can read it.
            final int index = i;
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping an unchecked tag stores its value and rebuilds the whole group, so
                    // only the new choice shows as checked and each group keeps one choice.
                    // Tapping the checked tag clears the stored value.
                    if (!tag.isChecked()) {
                        tag.setSelected(true);
                        switch (mode) {
                            case 1:
                                selectedLevel = options[index];
                                break;
                            case 2:
                                selectedLength = options[index];
                                break;
                            case 3:
                                selectedAimAt = aimatTags.get(index).id + "";
                                break;
                            default:
                                break;
                        }
                        addOptionTags(wrapLayout, options, aimatTags, mode);
                    } else {
                        tag.setSelected(false);
                        switch (mode) {
                            case 1:
                                selectedLevel = "";
                                break;
                            case 2:
                                selectedLength = "";
                                break;
                            case 3:
                                selectedAimAt = "";
                                break;
                            default:
                                break;
                        }
                    }
                    // Flips the tapped tag. After a rebuild this view is no longer in the group,
                    // so the visible change here comes only on the uncheck path.
                    tag.toggle();
                }
            });
            wrapLayout.addView(ll);
        }
    }

    /**
     * Sends the panel's close, reset and confirm buttons and its root layout to this activity's
     * click handling.
     */
    private void bindSelectionClicks(ViewHolder holder) {
        holder.leftButton.setOnClickListener(this);
        holder.imageClose.setOnClickListener(this);
        holder.btnReset.setOnClickListener(this);
        holder.btnOk.setOnClickListener(this);
        holder.layout.setOnClickListener(this);
    }

    /**
     * Does nothing when requestPath is empty. The request is tagged with TAG so onDestroy can
     * cancel it.
     */
    public void loadLessons() {
        if (!TextUtils.isEmpty(requestPath)) {
            // The body is only the shared common parameters, signed and encoded by RequestParams;
            // no category-specific value is sent.
            String body = RequestParams.encodeSignedBody(RequestParams.commonParams());
            HttpClient.post().url(requestPath)
                    .params(body)
                    .tag(TAG).build()
                    .callback(new ApiCallback() {
                        @Override
                        public void onError(Exception e) {
                            super.onError(e);
                            // Stops the spinner; the earlier lessonData and list stay as they
                            // were.
                            if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        }

                        @Override
                        public void onSuccess(String responseString) {
                            // Replaces lessonData as a whole. The new lesson list is copied into
                            // lessons, and the filters later rebuild from lessonData.lessons.
                            lessonData = GsonHolder.GSON.fromJson(responseString, AllLesson.class);
                            lessons.clear();
                            if (lessonData != null && lessonData.lessons != null) {
                                lessons.addAll(lessonData.lessons);
                            }
                            // Only the first response for the plan category shows training plans;
                            // every later one, refreshes included, shows the lesson list.
                            if(category == CATEGORY_PLAN && isFirstLoad){
                                if(isFirstLoad){
                                    isFirstLoad = false;
                                    if(lessonData.trainingplans != null && lessonData.trainingplans.size() != 0){
                                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                    }else {
                                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                    }
                                    recyclerView.setAdapter(lessonAdapter);
                                    lessonAdapter.setNewData(lessonData.trainingplans);
                                }
                            }else {
                                // The empty state covers both an empty and a missing lesson list.
                                if(lessons.size() == 0){
                                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                                }else {
                                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                                }
                                recyclerView.setAdapter(lessonAdapter);
                                lessonAdapter.setNewData(lessons);
                            }
                            // Relabels the effect tabs and enables the filter button for the new
                            // data.
                            updateEffectTabs();
                            if (refreshLayout != null) refreshLayout.setRefreshing(false);
                        }
                    });
        }
    }

    private void updateEffectTabs() {
        if (lessonData != null && lessonData.effect_tags != null) {
            // The filter button and the tab row appear only once a response with an effect_tags
            // list has arrived.
            tvSelectOther.setEnabled(true);
            layoutSelectionTop.setVisibility(View.VISIBLE);
            // Up to three effect tags fill the three tabs in order, and missing ones are hidden.
            // Sizes above three fill the three tabs with the first three tags.
            tvSelectPhysiotherapy.setVisibility(View.VISIBLE);
            tvSelectPlasticity.setVisibility(View.VISIBLE);
            tvSelectDecompress.setVisibility(View.VISIBLE);
            switch (lessonData.effect_tags.size()) {
                case 0:
                    tvSelectPhysiotherapy.setVisibility(View.GONE);
                    tvSelectPlasticity.setVisibility(View.GONE);
                    tvSelectDecompress.setVisibility(View.GONE);
                    break;
                case 1:
                    tvSelectPhysiotherapy.setText(lessonData.effect_tags.get(0).tag_effect_name);
                    tvSelectPlasticity.setVisibility(View.GONE);
                    tvSelectDecompress.setVisibility(View.GONE);
                    break;
                case 2:
                    tvSelectPhysiotherapy.setText(lessonData.effect_tags.get(0).tag_effect_name);
                    tvSelectPlasticity.setText(lessonData.effect_tags.get(1).tag_effect_name);
                    tvSelectDecompress.setVisibility(View.GONE);
                    break;
                case 3:
                default:
                    tvSelectPhysiotherapy.setText(lessonData.effect_tags.get(0).tag_effect_name);
                    tvSelectPlasticity.setText(lessonData.effect_tags.get(1).tag_effect_name);
                    tvSelectDecompress.setText(lessonData.effect_tags.get(2).tag_effect_name);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight under TAG.
        HttpClient.getInstance().cancelByTag(TAG);
    }

    /**
     * Holds the filter panel's views; it is bound once, when selectionView is inflated.
     */
    static class ViewHolder {
        @BindView(R.id.left_button_close)
        ImageButton leftButton;
        @BindView(R.id.title_selection)
        TextView tvTitle;
        @BindView(R.id.image_close)
        ImageView imageClose;
        @BindView(R.id.wrapLayout_selection_Level)
        WrapLayout wrapLayoutSelectionLevel;
        @BindView(R.id.tv_level)
        TextView tv_level;
        @BindView(R.id.tv_length)
        TextView tv_length;
        @BindView(R.id.wrapLayout_selection_length)
        WrapLayout wrapLayoutSelectionLength;
        @BindView(R.id.wrapLayout_selection_aim_at)
        WrapLayout wrapLayoutSelectionAimAt;
        @BindView(R.id.layout_selection_aim_at)
        LinearLayout layoutSelectionEffect;
        @BindView(R.id.btn_reset)
        Button btnReset;
        @BindView(R.id.btn_ok)
        Button btnOk;
        @BindView(R.id.relativeLayout)
        RelativeLayout layout;


        /**
         * Binds the annotated fields from the given panel view.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 通过筛选条件筛选全部课程列表
     * @param lessons_new 全部课程列表
     * @param level 准备过滤的课程级别
     * @param length 准备过滤的课程时长
     * @param tag_effect_id 科目id
     * @param tag_aimat_ids 针对人群
     * @param isFilterLevel 是否过滤课程级别
     * @param isFilterLength 是否过滤课程时长
     * @param isFilterEffect 是否过滤科目
     * @param isFilterAimAt 是否过滤针对人群
     */
    private void filterLessons(List<AppLesson> lessons_new, int level, int length, long tag_effect_id,
                               String tag_aimat_ids, boolean isFilterLevel, boolean isFilterLength,
                               boolean isFilterEffect, boolean isFilterAimAt) {
        // subInit holds what survives each stage and subSelect collects matches for the next one;
        // the stages run in the order level, length, effect, aim-at.
        List<AppLesson> subInit = new ArrayList<>();
        List<AppLesson> subSelect = new ArrayList<>();
        if (lessons_new != null && lessons_new.size() > 0) {
            // A null or empty source leaves subInit empty, so every later stage is skipped and the
            // empty state is shown.
            if (isFilterLevel) {
                for (AppLesson lesson : lessons_new) {
                    if (lesson.lesson_level == level) {
                        subInit.add(lesson);
                    }
                }
            } else {
                subInit.clear();
                subInit.addAll(lessons_new);
            }
        }

        // Each later stage runs only while subInit is non-empty; once a stage removes everything,
        // the result stays empty.
        if (isFilterLength) {
            if (subInit.size() > 0) {
                for (AppLesson lesson : subInit) {
                    if (isDurationInRange(length, lesson.lesson_time_amount)) {
                        subSelect.add(lesson);
                    }
                }
                subInit.clear();
                subInit.addAll(subSelect);
                subSelect.clear();
            }
        }

        if (isFilterEffect) {
            if (subInit.size() > 0) {
                for (int i = 0; i < subInit.size(); i++) {
                    // Ids are matched inside a comma-wrapped string: tag 7 matches ",3,7," but not
                    // ",37,", and an id at either end without a comma on both sides does not
                    // match.
                    if (!TextUtils.isEmpty(subInit.get(i).tag_effect_ids) &&
                            subInit.get(i).tag_effect_ids.contains("," + tag_effect_id + ",")) {
                        subSelect.add(subInit.get(i));
                    }
                }
                subInit.clear();
                subInit.addAll(subSelect);
                subSelect.clear();
            }
        }

        // Same comma-wrapped match, using the aim-at id string.
        if (isFilterAimAt) {
            if (subInit.size() > 0) {
                for (int i = 0; i < subInit.size(); i++) {
                    if(!TextUtils.isEmpty(subInit.get(i).tag_aimat_ids) &&
                            subInit.get(i).tag_aimat_ids.contains("," + tag_aimat_ids + ",")) {
                        subSelect.add(subInit.get(i));
                    }
                }
                subInit.clear();
                subInit.addAll(subSelect);
                subSelect.clear();
            }
        }

        // 显示通过筛选条件筛选得到的课程列表
        lessons.clear();
        // Writes into the shared lessons field, which onItemClick also reads for some categories.
        lessons.addAll(subInit);
        if(subInit.size() == 0){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        // Reattaches lessonAdapter, because a live list may have been showing.
        recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.setNewData(lessons);
    }

    /**
     * Same stage scheme as filterLessons, with aim-at as the only criterion; with no aim-at choice
     * the whole list passes.
     */
    private void filterLives(List<AppLive> lessons_new, String tag_aimat_ids,boolean isFilterAimAt) {
        List<AppLive> subInit = new ArrayList<>();
        List<AppLive> subSelect = new ArrayList<>();
        if (isFilterAimAt) {
            if (lessons_new.size() > 0) {
                for (int i = 0; i < lessons_new.size(); i++) {
                    if(!TextUtils.isEmpty(lessons_new.get(i).tag_aimat_ids) &&
                            lessons_new.get(i).tag_aimat_ids.contains("," + tag_aimat_ids + ",")) {
                        subSelect.add(lessons_new.get(i));
                    }
                }
                subInit.clear();
                subInit.addAll(subSelect);
                subSelect.clear();
            }
        }else {
            subInit.clear();
            subInit.addAll(lessons_new);
            subSelect.clear();
        }

        // 显示通过筛选条件筛选得到的直播列表
        lives.clear();
        // Results go into the lives field and not into lessons.
        lives.addAll(subInit);
        if(subInit.size() == 0){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else {
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        recyclerView.setAdapter(liveAdapter);
        liveAdapter.setNewData(lives);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Dispatches on lesson_category; a category other than 0, 2, 3 or 4 opens nothing.
        AppLesson item = (AppLesson) adapter.getData().get(position);
        switch (item.lesson_category){
            case 0:{ // 基础课
                // Categories 0 and 2 take the id from the lessons field at the same position,
                // while 3 and 4 use the tapped item.
                BasicBDetailActivity.start(this, lessons.get(position).id + "");
                break;
            }
            case 2:{ // 冥想
                MeditationDetailActivity.start(this, lessons.get(position).id);
                break;
            }
            case 3:{ // 综合A
                ComprehensiveALessonDetailAct.start(this, item.id);
                break;
            }
            case 4:{ // 训练计划
                PlanDetailRouterActivity.launch(this, item.id);
                break;
            }
        }
    }
    /**
     * length is the code from btn_ok. Code 1 needs above 0 and below 600; 2 needs 600 to 1200; 3
     * needs 1200 to 1800; 4 needs 1800 to 3600; 5 needs 3600 or more, with the bounds inclusive
     * except for code 1. An amount of exactly 1200 fits both 2 and 3, an amount of 0 fits none,
     * and any other code returns false.
     */
    private boolean isDurationInRange(int length, double lesson_time_amount) {
        switch (length) {
            case 1: {
                if (lesson_time_amount < 10 * 60 && lesson_time_amount > 0) return true;
                break;
            }
            case 2: {
                if (lesson_time_amount >= 10 * 60 && lesson_time_amount <= 20 * 60) return true;
                break;
            }
            case 3: {
                if (lesson_time_amount >= 20 * 60 && lesson_time_amount <= 30 * 60) return true;
                break;
            }
            case 4: {
                if (lesson_time_amount >= 30 * 60 && lesson_time_amount <= 60 * 60) return true;
                break;
            }
            case 5: {
                if (lesson_time_amount >= 60 * 60) return true;
                break;
            }
            default:
                break;
        }
        return false;
    }
}
