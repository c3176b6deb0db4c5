/*
 * Shows a lesson catalogue that the user narrows with three rows of filter chips and pages through
 * with pull-to-refresh and load-more. Launch extras give a fixed base tag and an optional title. A
 * non-empty title hides the health-manager row and the feature filter row. onCreate binds views,
 * builds the lists, then requests the filter categories and the first lesson page. Filter taps go
 * through selectFilter, refresh and load-more set pageIndex, and all three call loadLessons. It
 * cancels any list request still pending and either replaces or extends the adapter data,
 * depending on whether the response is a first page.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.net.LessonApi;
import com.lanvonia.lanvonia.net.callback.JsonCallback;
import com.lanvonia.lanvonia.request.RequestManager;
import com.lanvonia.lanvonia.utils.FastClickUtil;
import com.lanvonia.lanvonia.utils.RefreshUtils;
import com.lanvonia.lanvonia.views.LoadingDialog;
import com.lanvonia.lanvonia.views.SpaceItemDecoration;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllLessonClassifictionAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllLessonListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.AllLessonClassificationBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.AllLessonListBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAllListBean;

public class AllLessonActivity extends BaseActivity {

    /**
     * Also used as the request tag for the classification request.
     */
    public static final String TAG = "AllLessonActivity";

    /**
     * The two extra keys must match the ones read back in onCreate; passing a null or empty
     * lessonName keeps the full filter layout.
     */
    public static void start(Context context,
                             String tag,
                             String lessonName) {
        Intent intent = new Intent(context, AllLessonActivity.class);
        intent.putExtra("lessonbigtag", tag);
        intent.putExtra("lessonname", lessonName);
        context.startActivity(intent);
    }

    @BindView(R.id.te_lessonname)
    TextView teLessonname;
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.recycle_difficult)
    RecyclerView recycleDifficult;
    @BindView(R.id.recycle_duration)
    RecyclerView recycleDuration;
    @BindView(R.id.recycle_features)
    RecyclerView recycleFeatures;
    @BindView(R.id.recycle_lesson)
    RecyclerView recycleLesson;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyview;
    @BindView(R.id.features_layout)
    LinearLayout featuresLayout;
    @BindView(R.id.recycle_health_manager)
    RecyclerView recycleHealthManager;
    @BindView(R.id.line_health_manager)
    LinearLayout lineHealthManager;
    @BindView(R.id.view)
    View view;
    private AllLessonClassifictionAdapter difficultyAdapter;
    private AllLessonClassifictionAdapter durationAdapter;
    private AllLessonClassifictionAdapter featuresAdapter;
    private AllLessonListAdapter lessonAdapter;
    /**
     * Caller-supplied tag that loadLessons always puts in front of any feature tag the user picks.
     */
    private String lessonBigTag;
    private String lessonLevel;//难度
    private String lessonTags;//功能
    private String lessonTimeAmount;//持续时间
    /**
     * Must be set before initRecyclerViews runs, because that method reads it to decide whether
     * the feature row is shown.
     */
    private int filterState = 0;//是否传入了课程名称

    /**
     * One-based page for the next list request: reset to 1 by a filter change or pull-to-refresh,
     * raised by load-more, and lowered again when a later page fails.
     */
    private int pageIndex = 1;
    private int pageSize = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lesson);

        ButterKnife.bind(this);
        Intent intent = getIntent();
        lessonBigTag = intent.getStringExtra("lessonbigtag");
        String curLessonName = intent.getStringExtra("lessonname");
        // Only a non-null, non-empty name switches to the titled mode; it hides the health-manager
        // row and its divider, and sets filterState ahead of initRecyclerViews.
        if(curLessonName != null && !curLessonName.equals("")){
            lineHealthManager.setVisibility(View.GONE);
            view.setVisibility(View.GONE);
            teLessonname.setText(curLessonName);
            filterState = 1 ;
        }


        // Views and adapters have to exist before the two loads start, since their callbacks write
        // straight into the adapters.
        initRecyclerViews();
        bindClickListeners();
        loadClassifications();
        loadLessons();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
        }
    }

    private void loadClassifications() {
        LessonApi.getLessonClassifications(TAG, new JsonCallback() {
            @Override
            protected void onSuccess(String data) {
                // One response fills all three filter rows: level list into difficulty, tag list
                // into features, time list into duration.
                AllLessonClassificationBean bean = gson.fromJson(data, AllLessonClassificationBean.class);
                difficultyAdapter.setNewData(bean.getCategoryDetailVoLList());
                featuresAdapter.setNewData(bean.getCategoryDetailVoTagList());
                durationAdapter.setNewData(bean.getCategoryDetailVoTimeList());
            }

            @Override
            public void onAfter() {
                super.onAfter();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }
        });
    }

    /**
     * which picks the filter slot: 1 sets the level, 2 the time amount, and any other value the
     * feature tag; selected=false clears that slot to null so it is left out of the query. The
     * numbers 1, 2 and 3 given to the three row adapters in initRecyclerViews line up with these
     * slots.
     */
    public void selectFilter(int category, boolean selected, int which) {
        if(selected){
            if(which == 1){
                lessonLevel = String.valueOf(category);
            }else if(which == 2){
                lessonTimeAmount = String.valueOf(category);
            }else {
                lessonTags = String.valueOf(category);
            }
        }else{
            if(which == 1){
                lessonLevel = null;
            }else if(which == 2){
                lessonTimeAmount = null;
            }else{
                lessonTags = null;
            }
        }

        // Any filter change restarts at page 1 so the new results replace the list instead of
        // being appended.
        pageIndex = 1;
        loadLessons();
    }


    private void loadLessons() {
        // Dropping the pending list request under the same tag used below keeps an older page or
        // filter result from arriving after the new one.
        RequestManager.getInstance().cancelTag((Object) "LessonListbytag");
        String tags = null;
        // Example: base tag "5" and feature "12" send "5,12"; base "5" alone sends "5"; no base
        // sends the feature tag, or null when neither is set.
        if (!TextUtils.isEmpty(lessonBigTag)) {
            if (!TextUtils.isEmpty(lessonTags)) tags = lessonBigTag + ',' + lessonTags;
            else tags = lessonBigTag;
        } else {
            tags = lessonTags;
        }

        Log.i("lessontag","lessonLevel=" +lessonLevel +
                "tags=" +tags +
                "lessonTimeAmount=" +lessonTimeAmount);

        LoadingDialog.show(this);
        // Captured so onError can tell whether pageIndex still points at the page this request
        // asked for.
        final int requestedPage = pageIndex;
        LessonApi.getLessonListByTag(lessonLevel, tags, lessonTimeAmount, pageIndex,pageSize,"LessonListbytag", new JsonCallback() {
            @Override
            protected void onSuccess(String data) {
                AllLessonListBean allLessonListBean = gson.fromJson(data, AllLessonListBean.class);
                // A non-empty first page replaces the list and a non-empty later page is appended;
                // either way the empty view is hidden.
                if (allLessonListBean.lessonAllList != null && allLessonListBean.lessonAllList.size() > 0) {
                    if (allLessonListBean.isFirstPage()) {
                        lessonAdapter.setNewData(allLessonListBean.lessonAllList);
                    } else {
                        lessonAdapter.addData(allLessonListBean.lessonAllList);
                    }
                    layoutEmptyview.setVisibility(View.GONE);
                    recycleLesson.setVisibility(View.VISIBLE);
                } else {
                    // Only an empty first page shows the empty view; an empty later page leaves
                    // the rows already shown.
                    if (allLessonListBean.isFirstPage()) {
                        layoutEmptyview.setVisibility(View.VISIBLE);
                        recycleLesson.setVisibility(View.GONE);
                    }
                }
                // The response decides whether the adapter keeps asking for more pages.
                lessonAdapter.setEnableLoadMore(allLessonListBean.hasMore());
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                // A failed later page steps the counter back so the next load-more asks for it again.
                if (requestedPage > 1 && pageIndex == requestedPage) pageIndex--;
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Runs after success or error, so the refresh spinner, the load-more footer and
                // the loading dialog are all released in both cases.
                refreshLayout.setRefreshing(false);
                lessonAdapter.loadMoreComplete();
                LoadingDialog.dismiss(AllLessonActivity.this);
            }
        });
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
    }

    private void initRecyclerViews() {
        // Filter rows are hidden in titled mode (filterState 1) and shown otherwise.
        if(filterState == 0){
            featuresLayout.setVisibility(View.VISIBLE);
        }else{
            featuresLayout.setVisibility(View.GONE);
        }

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this);
        layoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);

        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this);
        layoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);

        // Left at the default vertical orientation, for the lesson list; the other four managers
        // scroll horizontally.
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(this);

        recycleHealthManager.addItemDecoration(new SpaceItemDecoration(0,28));
        recycleHealthManager.setLayoutManager(layoutManager5);

        recycleDifficult.addItemDecoration(new SpaceItemDecoration(0,20));
        recycleDifficult.setLayoutManager(layoutManager1);
        recycleDuration.addItemDecoration(new SpaceItemDecoration(0,20));
        recycleDuration.setLayoutManager(layoutManager2);
        recycleFeatures.addItemDecoration(new SpaceItemDecoration(0,20));
        recycleFeatures.setLayoutManager(layoutManager3);
        recycleLesson.addItemDecoration(new SpaceItemDecoration(1, 20));
        recycleLesson.setLayoutManager(layoutManager4);


        // The second argument is the row number (1 difficulty, 2 duration, 3 features) matching
        // selectFilter's which values.
        difficultyAdapter = new AllLessonClassifictionAdapter(R.layout.lesson_classificition_item, 1);
        durationAdapter = new AllLessonClassifictionAdapter(R.layout.lesson_classificition_item, 2);
        featuresAdapter = new AllLessonClassifictionAdapter(R.layout.lesson_classificition_item, 3);
        lessonAdapter = new AllLessonListAdapter(R.layout.all_lesson_list_item);

        recycleDifficult.setAdapter(difficultyAdapter);
        recycleDuration.setAdapter(durationAdapter);
        recycleFeatures.setAdapter(featuresAdapter);
        recycleLesson.setAdapter(lessonAdapter);

        RefreshUtils.setupRefreshLayout(this, refreshLayout);
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads from page 1 with the current filters kept.
                pageIndex = 1;
                loadLessons();
            }
        });

        lessonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request; a failure sends it back through the
                // check in onError.
                pageIndex++;
                loadLessons();
            }
        }, recycleLesson);

        lessonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Null item means no data at that position, so the tap is ignored.
                LessonAllListBean data = (LessonAllListBean) lessonAdapter.getItem(position);
                if (data == null) return;
                // Lesson category chooses the detail screen: 2 meditation, 0 basic, 3
                // comprehensive, 4 plan; any other value does nothing.
                switch (data.getLessonCategory()) {
                    case 2:
                        MeditationDetailActivity.start(AllLessonActivity.this, data.getId());
                        break;
                    case 0:
                        BasicBDetailActivity.start(AllLessonActivity.this, String.valueOf(data.getId()));
                        break;
                    case 4:
                        // Only plan taps are debounced, so a fast second tap does not open the
                        // plan screen twice.
                        if(FastClickUtil.isFastClick()) return;
                        PlanDetailRouterActivity.start((Context) AllLessonActivity.this, (long) data.getId());
                        break;
                    case 3:
                        ComprehensiveALessonDetailActivity.start(AllLessonActivity.this, data.getId());
                        break;
                }
            }
        });
    }
}
