/*
 * Shows a list of lessons or training plans fetched from an endpoint chosen by the "category"
 * extra, with top tabs and a filter panel that narrow the list. onCreate binds views, picks the
 * URL and title, then posts loadLessons. loadLessons keeps the whole response in allLesson, while
 * the list on screen lives in lessons and the adapter. Tab clicks and the panel's OK button run
 * filterLessons over allLesson, which chains level, duration, effect-tag and aim-at tests and
 * refills lessons. Panel choices live in selectedLevel, selectedLength and selectedAimAt. planMode
 * says whether plans or lessons are shown, and effectTagId carries the active effect tab into the
 * panel's filter.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.kennyc.view.MultiStateView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.AimatTags;
import com.lanvonia.lanvonia.bean.AllLesson;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.config.ApiUrls;
import com.lanvonia.lanvonia.manager.ApiParams;
import com.lanvonia.lanvonia.manager.api.ApiCallback;
import com.lanvonia.lanvonia.okhttp.HttpClient;
import com.lanvonia.lanvonia.views.WrapLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.BasicLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveBLessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.LessonListAdapter;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程分类列表页面
 */
@NBSInstrumented
public class LessonCategoryActivity_Other extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.left_button)
    ImageButton btnLeft;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;

    @BindView(R.id.tv_select_physiotherapy)
    TextView tvSelectPhysiotherapy;

    @BindView(R.id.tv_select_plasticity)
    TextView tvSelectPlasticity;

    @BindView(R.id.tv_select_decompress)
    TextView tvSelectDecompress;

    /**
     * This image opens the filter panel. initViews disables it, and only updateEffectTabs enables
     * it again, after a response that carries effect_tags.
     */
    @BindView(R.id.tv_select_other)
    ImageView tvSelectOther;

    /**
     * Tab that shows allLesson.trainingplans. It starts selected when category is 4.
     */
    @BindView(R.id.tv_all_plane)
    TextView tvAllPlan;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.title)
    TextView tvTitle;

    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds the filter panel. Whether this view is visible decides if back closes the panel or the
     * whole screen.
     */
    @BindView(R.id.frame_layout_selection)
    FrameLayout frameLayoutSelection;

    /**
     * initViews hides this tab row. updateEffectTabs shows it once a response carries effect_tags.
     */
    @BindView(R.id.layout_selection_top)
    LinearLayout layoutSelectionTop;

    private LayoutInflater layoutInflater;

    /**
     * Read from the intent extra. Values 1 to 4 pick the URL and the title, and 4 also starts in
     * plan mode. Any other value leaves categoryUrl null, so loadLessons fetches nothing.
     */
    private int category;
    private String categoryUrl;
    /**
     * The whole parsed response. Every tab and filter reads from it, so none of them can show data
     * before the first successful load.
     */
    private AllLesson allLesson;
    /**
     * The list the adapter shows. Loads and filters clear and refill it in place rather than
     * replacing it.
     */
    private List<AppLesson> lessons = new ArrayList<>();
    private LessonListAdapter lessonAdapter;

    /**
     * Markers under the tabs. selectTab hides all of them and then shows exactly one.
     */
    @BindView(R.id.tv_selection_choose1)
    TextView tvSelectionChoose1;
    @BindView(R.id.tv_selection_choose2)
    TextView tvSelectionChoose2;
    @BindView(R.id.tv_selection_choose3)
    TextView tvSelectionChoose3;
    @BindView(R.id.tv_selection_choose4)
    TextView tvSelectionChoose4;
    @BindView(R.id.tv_selection_choose6)
    TextView tvSelectionChoose6;

    /**
     * Each wrapper shares a click case with its tab in onClickEvent, so tapping the wrapper acts
     * like tapping the tab.
     */
    @BindView(R.id.layout1)
    RelativeLayout layout1;
    @BindView(R.id.layout2)
    RelativeLayout layout2;
    @BindView(R.id.layout3)
    RelativeLayout layout3;
    @BindView(R.id.layout4)
    RelativeLayout layout4;
    @BindView(R.id.layout6)
    RelativeLayout layout6;

    //筛选面板上的选择
    private String selectedLevel;
    /**
     * Holds a lengthNames label, or empty for no choice. btn_ok maps the label to a 1-based range
     * index.
     */
    private String selectedLength;
    /**
     * Holds the chosen aim-at tag id as a decimal string, or empty for no choice. filterLessons
     * looks for it inside the comma-wrapped tag_aimat_ids.
     */
    private String selectedAimAt;

    /**
     * A label's index is the lesson_level value it filters on. For example, the second label
     * filters on level 1.
     */
    private String[] levelNames = new String[]{"初级", "中级", "高级"};
    /**
     * A label's position plus one is the rangeIndex passed to isDurationInRange. For example, the
     * last label gives 5, which means 3600 seconds or more.
     */
    private String[] lengthNames = new String[]{"10分钟以内", "10~20分钟", "20~30分钟", "30~60分钟", "1小时以上"};

    /**
     * Inflated on the first showSelectionPanel call and reused afterwards, together with
     * selectionViewHolder.
     */
    private View selectionView;
    private ViewHolder selectionViewHolder;

    /**
     * Title shown in the filter panel. The last tab chosen sets it: either the all-lessons title
     * or the name of an effect tag.
     */
    private String categoryTitle;
    /**
     * Id of the chosen effect tab. 0 means no effect tab, and btn_ok then passes effectEnabled as
     * false.
     */
    private long effectTagId;

    /**
     * True while plans are shown. btn_ok then filters trainingplans instead of lessons, and the
     * level and length tags are disabled.
     */
    private boolean planMode = false;

    /**
     * Lets only the first response for category 4 fill the list with plans. Later reloads show
     * lessons instead.
     */
    private boolean firstLoad = true;

    public static void start(Context context, int category) {
        Intent intent = new Intent(context, LessonCategoryActivity_Other.class);
        intent.putExtra("category", category);
        context.startActivity(intent);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lesson_category_other);
        // Must run before initCategory, which sets tvTitle and posts onto refreshLayout.
        ButterKnife.bind(this);
        // initCategory must come before initViews, because initViews reads category to pick the
        // starting tab.
        initCategory();
        initViews();
        bindClickListeners();
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter is built over the same lessons list that loads and filters refill in place.
        lessonAdapter = new LessonListAdapter(lessons);
        lessonAdapter.a(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(lessonAdapter);
        lessonAdapter.a(this);
    }

    private void initViews() {
        layoutSelectionTop.setVisibility(View.GONE);
        // Pull-to-refresh fetches again. onSuccess then refills the list from the new response,
        // replacing any tab or filter result.
        refreshLayout.setColorSchemeResources(R.color.appgreen);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadLessons();
            }
        });
        // Used by buildTagViews to inflate each tag.
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Category 4 starts on the plans tab. selectTab also clears any panel choices.
        if (category != 4){
            selectTab(tvSelectAll, tvSelectionChoose1);
        }else {
            selectTab(tvAllPlan, tvSelectionChoose6);
            planMode = true;
        }
        categoryTitle = "全部练习";
        // Stays disabled until updateEffectTabs runs after a response.
        tvSelectOther.setEnabled(false);
    }

    private void initCategory() {
        Intent intent = this.getIntent();
        if (intent!=null){
            // A missing extra gives 0, which matches no case below.
            category = intent.getIntExtra("category",0);
        }
        switch (category){
            case 1:
                categoryUrl = ApiUrls.BEGINNER_LESSONS;
                tvTitle.setText("初学者");
                break;
            case 2:
                categoryUrl = ApiUrls.NEWEST_LESSONS;
                tvTitle.setText("最新课程");
                break;
            case 3:
                categoryUrl = ApiUrls.ALL_LESSONS;
                tvTitle.setText("全部练习");
                break;
            case 4:
                categoryUrl = ApiUrls.ALL_LESSONS;
                tvTitle.setText("全部练习");
                break;
            default:break;
        }
        // Posting delays the load until the view is attached, so the spinner can show. It also
        // means initRecyclerView has already created the adapter that the response fills.
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                loadLessons();
            }
        });
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // Tracing hooks wrap the base class handling, with the enter and exit calls bracketing it.
        NBSEventTraceEngine.onClickEventEnter(v, this);
        VdsAgent.onClick(this,v);
        super.onClick(v);
        NBSEventTraceEngine.onClickEventExit();
    }

    private void bindClickListeners() {
        // Every tab, wrapper and back button sends its clicks to this activity's onClick.
        btnLeft.setOnClickListener(this);
        tvSelectAll.setOnClickListener(this);
        tvSelectOther.setOnClickListener(this);
        tvSelectPhysiotherapy.setOnClickListener(this);
        tvSelectPlasticity.setOnClickListener(this);
        tvSelectDecompress.setOnClickListener(this);

        layout1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout3.setOnClickListener(this);
        layout4.setOnClickListener(this);
        layout6.setOnClickListener(this);
    }

    /**
     * Marks tv as selected at text size 14 and sets the other text tabs to 12. tvSelectOther is
     * only deselected, because it is an ImageView. Also calls resetSelection, so switching tabs
     * drops any panel choices.
     */
    private void selectTab(TextView tv, TextView bottomView) {
        //隐藏所有标记，只显示bottomView
        tvSelectionChoose1.setVisibility(View.GONE);
        tvSelectionChoose2.setVisibility(View.GONE);
        tvSelectionChoose3.setVisibility(View.GONE);
        tvSelectionChoose4.setVisibility(View.GONE);
        tvSelectionChoose6.setVisibility(View.GONE);

        bottomView.setVisibility(View.VISIBLE);

        tvSelectAll.setSelected(false);
        tvSelectDecompress.setSelected(false);
        tvSelectPhysiotherapy.setSelected(false);
        tvSelectPlasticity.setSelected(false);
        tvSelectOther.setSelected(false);
        tvAllPlan.setSelected(false);
        tv.setSelected(true);

        tvSelectAll.setTextSize(12);
        tvSelectDecompress.setTextSize(12);
        tvSelectPhysiotherapy.setTextSize(12);
        tvSelectPlasticity.setTextSize(12);
        tvAllPlan.setTextSize(12);
        tv.setTextSize(14);

        resetSelection();
    }

    @Override
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // Every click disables pull-to-refresh, and only the all-lessons case turns it back on. So
        // refreshing is offered only while the unfiltered lesson list is showing.
        refreshLayout.setEnabled(false);
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.btn_reset:
                // Clears the choices and redraws the panel's tags with nothing checked. The panel
                // stays open.
                resetSelection();
                bindSelectionValues(selectionViewHolder);
                break;
            case R.id.layout1:
            case R.id.tv_select_all:
                planMode = false;
                // Before any response there is nothing to show. The case returns early and leaves
                // pull-to-refresh disabled.
                if (allLesson == null || allLesson.lessons == null){
                    return;
                }
                refreshLayout.setEnabled(true);
                selectTab(tvSelectAll, tvSelectionChoose1);
                lessons.clear();
                // Clearing effectTagId means a later OK applies no effect filter.
                effectTagId = 0;
                lessons.addAll(allLesson.lessons);
                if (allLesson.lessons.size() == 0){
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                }else{
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                categoryTitle = "全部练习";
                lessonAdapter.setNewData(lessons);
                break;
            case R.id.layout6:
            case R.id.tv_all_plane:
                if (allLesson == null || allLesson.trainingplans == null){
                    return;
                }
                selectTab(tvAllPlan, tvSelectionChoose6);
                // Plan mode greys out the panel's level and length tags and makes OK filter
                // trainingplans.
                planMode = true;
                effectTagId = 0;
                if (allLesson.trainingplans != null) {
                    lessonAdapter.setNewData(allLesson.trainingplans);
                }
                break;
            case R.id.layout2:
            case R.id.tv_select_physiotherapy:
                planMode = false;
                selectTab(tvSelectPhysiotherapy, tvSelectionChoose2);
                if (allLesson == null || allLesson.effect_tags == null || allLesson.effect_tags.size() < 1){
                    return;
                }
                // Filters on the first effect tag only. The zeros and the empty string are ignored
                // because their enable flags are false. effectTagId is stored so a later OK keeps
                // this effect filter.
                filterLessons(allLesson.lessons, 0, 0, allLesson.effect_tags.get(0).id, "", false, false, true, false);
                categoryTitle = allLesson.effect_tags.get(0).tag_effect_name;
                effectTagId = allLesson.effect_tags.get(0).id;
                break;
            case R.id.layout3:
            case R.id.tv_select_plasticity:
                planMode = false;
                selectTab(tvSelectPlasticity, tvSelectionChoose3);
                // The size check guards get(1). For example, with only one tag, this tab does
                // nothing after being highlighted.
                if (allLesson == null || allLesson.effect_tags == null || allLesson.effect_tags.size() < 2){
                    return;
                }
                // Same as the first effect tab, using the second tag's id and name.
                filterLessons(allLesson.lessons, 0, 0, allLesson.effect_tags.get(1).id, "", false, false, true, false);
                categoryTitle = allLesson.effect_tags.get(1).tag_effect_name;
                effectTagId = allLesson.effect_tags.get(1).id;
                break;
            case R.id.layout4:
            case R.id.tv_select_decompress:
                planMode = false;
                selectTab(tvSelectDecompress, tvSelectionChoose4);
                if (allLesson == null || allLesson.effect_tags == null || allLesson.effect_tags.size() < 3){
                    return;
                }
                // Needs at least three tags, because the check above guards get(2).
                filterLessons(allLesson.lessons, 0, 0, allLesson.effect_tags.get(2).id, "", false, false, true, false);//expected 3rd effect_tags
                categoryTitle = allLesson.effect_tags.get(2).tag_effect_name;
                effectTagId = allLesson.effect_tags.get(2).id;
                break;
            case R.id.tv_select_other:
                showSelectionPanel();
                break;
            // The panel's background layout, close button and close image all hide the panel
            // without applying any choice.
            case R.id.relativeLayout:
            case R.id.left_button_close:
            case R.id.image_close:
                frameLayoutSelection.setVisibility(View.GONE);
                break;
            case R.id.btn_ok:
                // levelPos stays 0 when no level is chosen, but levelEnabled is then false, so the
                // value is ignored. For example, levelNames[2] gives 2 and keeps lessons whose
                // lesson_level is 2.
                int levelPos = 0;
                if (!TextUtils.isEmpty(selectedLevel)) {
                    if (selectedLevel.equals(levelNames[0])) {
                        levelPos = 0;
                    }else if (selectedLevel.equals(levelNames[1])) {
                        levelPos = 1;
                    }else if (selectedLevel.equals(levelNames[2])) {
                        levelPos = 2;
                    }
                }
                // lengthPos is 1-based to match isDurationInRange. For example, lengthNames[1]
                // gives 2, which keeps durations from 600 to 1200 seconds.
                int lengthPos = 0;
                if (!TextUtils.isEmpty(selectedLength)) {
                    if (selectedLength.equals(lengthNames[0])) {
                        lengthPos = 1;
                    }else if (selectedLength.equals(lengthNames[1])) {
                        lengthPos = 2;
                    }else if (selectedLength.equals(lengthNames[2])) {
                        lengthPos = 3;
                    }else if (selectedLength.equals(lengthNames[3])) {
                        lengthPos = 4;
                    }else if (selectedLength.equals(lengthNames[4])) {
                        lengthPos = 5;
                    }
                }
                frameLayoutSelection.setVisibility(View.GONE);
                // Each enable flag is true only when its choice is non-empty. The effect flag
                // comes from effectTagId, which only an effect tab sets.
                if (planMode){
                    filterLessons(allLesson.trainingplans, levelPos, lengthPos, effectTagId, selectedAimAt, !TextUtils.isEmpty(selectedLevel), !TextUtils.isEmpty(selectedLength), effectTagId != 0, !TextUtils.isEmpty(selectedAimAt));
                }else {
                    filterLessons(allLesson.lessons, levelPos, lengthPos, effectTagId, selectedAimAt, !TextUtils.isEmpty(selectedLevel), !TextUtils.isEmpty(selectedLength), effectTagId != 0, !TextUtils.isEmpty(selectedAimAt));
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // An open panel takes the back press first, so the screen closes only on a second press.
        if (frameLayoutSelection.getVisibility() == View.VISIBLE) {
            frameLayoutSelection.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * An empty string means "no choice", and TextUtils.isEmpty treats it the same as null.
     */
    private void resetSelection() {
        selectedLevel = "";
        selectedAimAt = "";
        selectedLength = "";
    }

    private void showSelectionPanel(){
        if (selectionView == null){
            selectionView = LayoutInflater.from(this).inflate(R.layout.view_lesson_add_selection_layout, null);
            selectionViewHolder = new ViewHolder(selectionView);
        }
        // A view that still has a parent cannot be added again, so the reused panel view is
        // detached here first.
        frameLayoutSelection.removeAllViews();

        frameLayoutSelection.setVisibility(View.VISIBLE);
        frameLayoutSelection.addView(selectionView);

        // Values are redrawn on each open, so the tags match the current choices and planMode.
        bindSelectionValues(selectionViewHolder);
        bindSelectionListeners(selectionViewHolder);
    }

    private void bindSelectionValues(ViewHolder holder) {
        holder.tvTitle.setText(categoryTitle);

        buildTagViews(holder.wrapLayoutSelectionLevel, levelNames, null, 1);
        buildTagViews(holder.wrapLayoutSelectionLength, lengthNames, null, 2);
        // The aim-at group is hidden when the response has no aim-at tags.
        if (allLesson != null && allLesson.aimat_tags != null && allLesson.aimat_tags.size() > 0) {
            holder.layoutSelectionEffect.setVisibility(View.VISIBLE);
            buildTagViews(holder.wrapLayoutSelectionAimAt, null, allLesson.aimat_tags, 3);
        } else {
            holder.layoutSelectionEffect.setVisibility(View.GONE);
        }

        // In plan mode, the level and length headings use the same color that buildTagViews gives
        // the disabled tags.
        if (planMode){
            holder.tv_length.setTextColor(Color.parseColor("#cacbcc"));
            holder.tv_level.setTextColor(Color.parseColor("#cacbcc"));
        }else {
            holder.tv_length.setTextColor(Color.parseColor("#5a7183"));
            holder.tv_level.setTextColor(Color.parseColor("#5a7183"));
        }
    }

    /**
     * type picks both the source and the choice field: 1 is level from tags, 2 is length from
     * tags, and 3 is aim-at from aimatTags, where tags may be null. Each call clears the group and
     * rebuilds every tag.
     */
    private void buildTagViews(WrapLayout l, final String[] tags, final List<AimatTags> aimatTags, final int type) {
        l.removeAllViews();
        // Type 3 counts aimatTags and every other type counts tags, so the unused array can be
        // null.
        for (int i = 0; i < (type == 3 ? aimatTags.size() : tags.length); i++) {
            LinearLayout v = (LinearLayout) layoutInflater.inflate(R.layout.layout_lesson_selection_tag, l, false);
            final int position = i;
            final CheckedTextView tagView = (CheckedTextView) v.findViewById(R.id.tag);
            tagView.setText(type == 3 ? aimatTags.get(position).tag_aimat_name : tags[position]);

            switch (type){
                case 1:
                    // The tag matching the stored choice is marked selected and toggled. The click
                    // handler reads that state through isChecked.
                    if (TextUtils.isEmpty(selectedLevel) || !(selectedLevel.equals(tags[position]))) {
                        tagView.setSelected(false);
                    } else {
                        tagView.setSelected(true);
                        tagView.toggle();
                    }
                    // No level can be chosen while plans are shown.
                    if (planMode){
                        v.setClickable(false);
                        tagView.setClickable(false);
                        v.setEnabled(false);
                        tagView.setTextColor(Color.parseColor("#cacbcc"));
                    }
                    break;
                case 2:
                    if (TextUtils.isEmpty(selectedLength) || !(selectedLength.equals(tags[position]))) {
                        tagView.setSelected(false);
                    } else {
                        tagView.setSelected(true);
                        tagView.toggle();
                    }
                    if (planMode){
                        v.setClickable(false);
                        v.setEnabled(false);
                        tagView.setClickable(false);
                        tagView.setTextColor(Color.parseColor("#cacbcc"));
                    }
                    break;
                case 3:
                    // The stored choice is compared as a string. For example, tag id 12 matches a
                    // selectedAimAt of "12".
                    if (TextUtils.isEmpty(selectedAimAt) || !(selectedAimAt.equals("" + aimatTags.get(position).id))) {
                        tagView.setSelected(false);
                    } else {
                        tagView.setSelected(true);
                        tagView.toggle();
                    }
                    break;
            }

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    VdsAgent.onClick(this,view);
                    // An unchecked tag stores its value and then rebuilds the whole group, so only
                    // one tag per group is checked. For example, tapping a second level after a
                    // first one leaves only the second checked.
                    if (!tagView.isChecked()) {
                        tagView.setSelected(true);
                        switch (type){
                            case 1:
                                selectedLevel = tags[position];
                                break;
                            case 2:
                                selectedLength = tags[position];
                                break;
                            case 3:
                                selectedAimAt = "" + aimatTags.get(position).id;
                                break;
                        }
                        buildTagViews(l, tags, aimatTags, type);
                    } else {
                        tagView.setSelected(false);
                        switch (type){
                            case 1:
                                selectedLevel = "";
                                break;
                            case 2:
                                selectedLength = "";
                                break;
                            case 3:
                                selectedAimAt = "";
                                break;
                        }
                    }
                    tagView.toggle();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            l.addView(v);
        }
    }

    /**
     * The panel's buttons send clicks to this activity's onClick, the same as the tabs.
     */
    private void bindSelectionListeners(ViewHolder holder) {
        holder.leftButton.setOnClickListener(this);
        holder.imageClose.setOnClickListener(this);
        holder.btnReset.setOnClickListener(this);
        holder.btnOk.setOnClickListener(this);
        holder.layout.setOnClickListener(this);
    }

    public void loadLessons() {
        // An unknown category has no URL, so nothing is requested.
        if (TextUtils.isEmpty(categoryUrl)){
            return;
        }
        // The request body is ApiParams.create() after ApiParams.encode.
        String sign = ApiParams.encode(ApiParams.create());
        // The tag is what onDestroy cancels by.
        HttpClient.newRequest().url(categoryUrl).content(sign).tag((Object) "LessonCategoryActivity_Other").build().execute(new ApiCallback() {
            @Override
            public void onError(Exception call) {
                super.onError(call);
                // On error only the spinner stops, and the list and allLesson keep their previous
                // data.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(String response) {
                // The response replaces allLesson, and lessons is refilled from it. A null parse
                // or a null lesson list leaves lessons empty.
                allLesson = jsonParser.fromJson(response, AllLesson.class);
                lessons.clear();
                if (allLesson!=null&&allLesson.lessons!=null) {
                    lessons.addAll(allLesson.lessons);
                }
                // The first response for category 4 shows plans. Every other response, including
                // later refreshes for category 4, shows lessons.
                if (category == 4 && firstLoad){
                    if (firstLoad){
                        firstLoad = false;
                        if (allLesson.trainingplans == null || allLesson.trainingplans.size() == 0){
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                        }else{
                            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                        }
                        lessonAdapter.setNewData(allLesson.trainingplans);
                    }
                }else{
                    if (lessons.size() == 0){
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                    }else{
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                    }
                    lessonAdapter.setNewData(lessons);
                }
                // The effect tabs are relabelled from each response.
                updateEffectTabs();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void updateEffectTabs() {
        // Without effect_tags, the tabs and the panel button stay as they were.
        if (allLesson != null && allLesson.effect_tags != null) {
            tvSelectOther.setEnabled(true);
            layoutSelectionTop.setVisibility(View.VISIBLE);
            tvSelectPhysiotherapy.setVisibility(View.VISIBLE);
            tvSelectPlasticity.setVisibility(View.VISIBLE);
            tvSelectDecompress.setVisibility(View.VISIBLE);
            // There are three tab slots. For example, two tags label the first two tabs and hide
            // the third.
            switch (allLesson.effect_tags.size()) {
                case 0:
                    tvSelectPhysiotherapy.setVisibility(View.GONE);
                    tvSelectPlasticity.setVisibility(View.GONE);
                    tvSelectDecompress.setVisibility(View.GONE);
                    break;
                case 1:
                    tvSelectPhysiotherapy.setText(allLesson.effect_tags.get(0).tag_effect_name);
                    tvSelectPlasticity.setVisibility(View.GONE);
                    tvSelectDecompress.setVisibility(View.GONE);
                    break;
                case 2:
                    tvSelectPhysiotherapy.setText(allLesson.effect_tags.get(0).tag_effect_name);
                    tvSelectPlasticity.setText(allLesson.effect_tags.get(1).tag_effect_name);
                    tvSelectDecompress.setVisibility(View.GONE);
                    break;
                // With more than three effect tags the tabs show the first three, the tags they pick.
                case 3:
                default:
                    tvSelectPhysiotherapy.setText(allLesson.effect_tags.get(0).tag_effect_name);
                    tvSelectPlasticity.setText(allLesson.effect_tags.get(1).tag_effect_name);
                    tvSelectDecompress.setText(allLesson.effect_tags.get(2).tag_effect_name);
                    break;
            }
        }
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
        // Pending requests are cancelled, so their callbacks don't touch this screen after it is
        // destroyed.
        HttpClient.getInstance().cancelTag((Object) "LessonCategoryActivity_Other");
	}

    /**
     * Holds the filter panel's views. The constructor's bind fills the fields from the inflated
     * panel.
     */
    static class ViewHolder {
        @BindView(R.id.left_button_close)
        ImageButton leftButton;

        @BindView(R.id.image_close)
        ImageView imageClose;

        @BindView(R.id.wrapLayout_selection_Level)
        WrapLayout wrapLayoutSelectionLevel;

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

        @BindView(R.id.tv_level)
        TextView tv_level;

        @BindView(R.id.tv_length)
        TextView tv_length;

        @BindView(R.id.title_selection)
        TextView tvTitle;

        @BindView(R.id.relativeLayout)
        RelativeLayout layout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 根据level, length, effect tag id, aimat tag id来筛选课程或计划
     */
    private void filterLessons(List<AppLesson> lessons, int level, int length, long effectIds, String aimAtIds,
                               boolean levelEnabled, boolean lengthEnabled,
                               boolean effectEnabled, boolean aimAtEnabled
    ) {
        // The level stage fills lessonList. Each later stage copies its matches into t and then
        // swaps them back into lessonList.
        List<AppLesson> lessonList = new ArrayList<>();
        List<AppLesson> t = new ArrayList<>();

        // A null or empty input leaves lessonList empty. Every later stage then skips, and the
        // empty state is shown.
        if (lessons != null && lessons.size() > 0) {
            if (levelEnabled) {
                for (AppLesson lesson : lessons) {
                    // lesson_level is compared with the 0-based level index from btn_ok.
                    if (lesson.lesson_level == level) {
                        lessonList.add(lesson);
                    }
                }
            }else{
                lessonList.clear();
                lessonList.addAll(lessons);
            }
        }
        if (lengthEnabled && lessonList.size() > 0) {
            for (AppLesson lesson : lessonList) {
                if (isDurationInRange(length, lesson.lesson_time_amount)) {
                    t.add(lesson);
                }
            }

            lessonList.clear();
            lessonList.addAll(t);
            t.clear();
        }
        if (effectEnabled && lessonList.size() > 0) {
            for (int i = 0; i < lessonList.size(); i++) {
                // The id must appear with a comma on both sides. For example, 5 matches ",3,5,"
                // but not ",15,", so the stored ids need a comma before the first id and after the
                // last.
                if (!TextUtils.isEmpty(lessonList.get(i).tag_effect_ids) && (lessonList.get(i).tag_effect_ids.contains("," + effectIds+",")))
                    t.add(lessonList.get(i));
            }
            lessonList.clear();
            lessonList.addAll(t);
            t.clear();
        }
        if (aimAtEnabled && lessonList.size() > 0){
            for (int i = 0; i < lessonList.size(); i++) {
                // Uses the same comma-wrapped match as the effect stage, with the aim-at id
                // string.
                if (!TextUtils.isEmpty(lessonList.get(i).tag_aimat_ids) && (lessonList.get(i).tag_aimat_ids.contains("," + aimAtIds+",")))
                    t.add(lessonList.get(i));
            }
            lessonList.clear();
            lessonList.addAll(t);
            t.clear();
        }
        // The result is copied into the field list in place, so the adapter keeps the same list.
        this.lessons.clear();
        this.lessons.addAll(lessonList);
        if (lessonList.size() == 0){
            multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
        }else{
            multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        }
        lessonAdapter.setNewData(this.lessons);
    }

    // rangeIndex: 1 10min以内 2 10~20min 3 20~30min 4 30~60min 5 1小时以上 (duration单位为秒)
    private boolean isDurationInRange(int rangeIndex, double duration) {
        // Durations are in seconds. Range 1 is above 0 and below 600, range 2 is 600 to 1200,
        // range 3 is 1200 to 1800, range 4 is 1800 to 3600, and range 5 is 3600 or more. Each
        // bound is inclusive, so 1200, 1800 and 3600 fall in two ranges: 1800, for example, passes
        // both 3 and 4. Zero passes no range, and any other index returns false.
        boolean durationInRange;

        switch (rangeIndex) {
            case 1:
                durationInRange = duration < (10 * 60) && duration > 0;
                break;
            case 2:
                durationInRange = duration >= (10 * 60) && duration <= (20*60);
                break;
            case 3:
                durationInRange = duration >= (20 * 60) && duration <= (30*60);
                break;
            case 4:
                durationInRange = duration >= (30 * 60) && duration <= (60*60);
                break;
            case 5:
                durationInRange = duration >= (60 * 60);
                break;
            default:
                durationInRange = false;
                break;
        }

        return durationInRange;
    }

    //点击课程或者计划跳转详情

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is read from the adapter's current data. lesson_category picks the detail
        // screen: 0 is basic, 4 is a plan, 2 is meditation and 3 is comprehensive. Any other value
        // does nothing.
        AppLesson v = (AppLesson) adapter.getData().get(position);
        switch (v.lesson_category) {
            case 0:
                BasicLessonDetailActivity.start(this, "" + lessons.get(position).id);
                break;
            case 4://计划
                PlanDetailRouterActivity.start((Context) this, v.id);
                break;
            case 2:
                MeditationDetailActivity.start(this, lessons.get(position).id);
                break;
            case 3:
                ComprehensiveBLessonDetailActivity.start(this, lessons.get(position).id);
                break;
        }
    }
}
