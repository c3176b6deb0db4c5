/*
 * Shows a filterable, paged list of lessons and opens the matching detail screen when a lesson is
 * tapped. Tabs, four horizontal filter rows and the intent extras all write into one PageParams
 * object, which is handed to ClassroomPresenter when the presenter is created. After each change
 * the activity calls presenter.start(). The presenter's callback routes filter data
 * (onInitLoaded), lesson pages (onPageLoaded) and onFinished into this activity's handlers.
 * onCreate must bind views, build the presenter and build the adapters before presenter.load(),
 * because those handlers write straight into the adapters.
 */
package com.lanvonia.lanvonia.wake.wclassroom.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.listener.ValueListener;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.decoration.ListSpaceItemDecoration;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.search.SearchActivity;
import com.lanvonia.lanvonia.wake.wclassroom.ClassroomPresenter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllLessonClassifictionAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.adapter.AllLessonListAdapter;
import com.lanvonia.lanvonia.wake.wclassroom.bean.AllLessonClassificationBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.AllLessonListBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.CategoryDetailListBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonAllListBean;

import java.util.List;

public class AllLessonActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, BaseQuickAdapter.OnItemClickListener,
        ValueListener, MyMagicIndicator.OnTabSelectedListener {
    @BindView(R.id.te_lessonname)
    TextView teLessonname;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.recycle_difficult)
    RecyclerView recycleDifficult;
    @BindView(R.id.recycle_duration)
    RecyclerView recycleDuration;
    @BindView(R.id.recycle_features)
    RecyclerView recycleFeatures;
    @BindView(R.id.recycle_sect)
    RecyclerView recycleSect;
    @BindView(R.id.recycle_lesson)
    RecyclerView recycleLesson;
    @BindView(R.id.layout_empty_view)
    View layoutEmptyview;
    @BindView(R.id.features_layout)
    LinearLayout featuresLayout;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.magicIndicator)
    MyMagicIndicator magicIndicator;


    /**
     * Created in initData and null until then, so nothing that uses it may run earlier in
     * onCreate.
     */
    private ClassroomPresenter presenter;
    private AllLessonListAdapter lessonAdapter;
    /**
     * One adapter per filter row. The integer argument (1 to 4) equals the type codes that
     * onValueChange switches on, and each adapter gets this activity as its ValueListener.
     */
    private AllLessonClassifictionAdapter difficultAdapter, durationAdapter, featuresAdapter, sectAdapter;


    /**
     * Shared query state: the same instance goes to the presenter, and every handler below edits
     * one of its fields before calling presenter.start().
     */
    public PageParams params = new PageParams();

    /**
     * Opens the screen without extras, so params.sortOrder starts as null and the title and
     * features row keep their layout defaults.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllLessonActivity.class);
        context.startActivity(intent);
    }

    /**
     * lessonBigTag becomes the initial params.sortOrder. A non-empty lessonName replaces the title
     * and hides the features row (see initData).
     */
    public static void start(Context context, String lessonBigTag, String lessonName) {
        Intent intent = new Intent(context, AllLessonActivity.class);
        intent.putExtra("lessonbigtag", lessonBigTag);
        intent.putExtra("lessonname", lessonName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_lesson);
        // Views must be bound before setStatusBarMargin and initData, which use topLayout,
        // teLessonname and featuresLayout.
        ButterKnife.bind(this);
        setStatusBarMargin(topLayout);
        initStatusBar();
        // initData creates the presenter and initRecyclers creates the adapters; both must exist
        // before load() below, since its callbacks fill the adapters.
        initData();
        initRecyclers();
        // The loading indicator is dismissed in finishRefresh, which is reached through the
        // onFinished callback.
        showCancelableLoading();
        presenter.load();
    }

    private void initData() {
        Intent intent = getIntent();
        // Reads the "lessonbigtag" extra into sortOrder; onValueChange with type 3 later
        // overwrites this same field.
        params.sortOrder = intent.getStringExtra("lessonbigtag");
        String lessonname = intent.getStringExtra("lessonname");
        // Both null and "" leave the default title in place and keep the features row visible.
        if (lessonname != null && !lessonname.equals("")) {
            teLessonname.setText(lessonname);
            featuresLayout.setVisibility(View.GONE);
        }
        appbarLayout.addOnOffsetChangedListener(this);
        magicIndicator.setOnTabSelectedListener(this);
        presenter = new ClassroomPresenter(params, new ClassroomPresenter.ClassroomCallback() {
            @Override
            public void onInitLoaded(String response) {
                onClassificationLoaded(response);
            }

            @Override
            public void onPageLoaded(String response) {
                onLessonListLoaded(response);
            }

            @Override
            public void onFinished() {
                finishRefresh();
            }
        });

    }


    @Override
    public void onTabSelected(String tabName, int position) {
        // Jumps back to the top so the reloaded first page is shown from its start.
        recycleLesson.scrollToPosition(0);
        // 将标签位置映射为课程类型
        if (position == 0) {
            params.type = -1;
        } else if (position == 1) {
            params.type = 0;
        } else if (position == 2) {
            params.type = 4;
        } else if (position == 3) {
            params.type = 3;
        } else if (position == 4) {
            params.type = 2;
        }
        // Positions 0 to 4 give types -1, 0, 4, 3 and 2. For example, tab 2 sets type 4, the same
        // code that onItemClick routes to PlanDetailRouterActivity. Any other position keeps the
        // previous type but still restarts the query.
        presenter.start();
    }

    @Override
    public void onClick(View v) {
        // isClickAllowed, inherited from BaseActivity, can drop the click before any branch runs.
        if (!isClickAllowed()) return;

        // Only the back button and the right icon are handled; any other id falls to default and
        // does nothing.
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.iv_right:
                SearchActivity.start(this);
                break;
            default:
                break;
        }
    }


    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values as it collapses; for
        // example, an offset of -12 disables refresh.
        if (verticalOffset >= 0) {
            refreshLayout.setEnabled(true);
        } else {
            refreshLayout.setEnabled(false); //仅在顶部完全展开时允许下拉刷新
        }
    }

    private void onClassificationLoaded(String response) {
        // A null response skips the filter rows entirely but still starts the lesson query, so the
        // list loads even without filters.
        if (response == null) {
            presenter.start();
            return;
        }

        AllLessonClassificationBean classificationBean = GsonHolder.GSON.fromJson(response, AllLessonClassificationBean.class);

        // Each of the four lists is handled on its own; a null list leaves that row's adapter
        // without data.
        List<CategoryDetailListBean> difficultyds = classificationBean.getCategoryDetailVoLList();
        if (difficultyds != null) {
            // Inserting at index 0 shifts the server entries right by one, so an entry's adapter
            // index is one higher than its index in the response. The list must be mutable, which
            // holds for the ArrayList that Gson builds.
            difficultyds.add(0, new CategoryDetailListBean(-1, "全部", true));
            difficultAdapter.setNewData(difficultyds);
        }
        List<CategoryDetailListBean> durationds = classificationBean.getCategoryDetailVoTimeList();
        if (durationds != null) {
            durationds.add(0, new CategoryDetailListBean(-1, "全部", true));
            durationAdapter.setNewData(durationds);
        }
        List<CategoryDetailListBean> featuresds = classificationBean.getCategoryDetailVoTagList();
        if (featuresds != null) {
            featuresds.add(0, new CategoryDetailListBean(-1, "全部", true));
            featuresAdapter.setNewData(featuresds);
        }
        List<CategoryDetailListBean> sectds = classificationBean.getCategoryDetailVoSectList();
        if (sectds != null) {
            sectds.add(0, new CategoryDetailListBean(-1, "全部", true));
            sectAdapter.setNewData(sectds);
        }

        // Lesson loading starts only after the filter rows are filled, on both the null and the
        // non-null path.
        presenter.start();
    }

    private void onLessonListLoaded(String response) {
        // The first page replaces the shown lessons and later pages append to them.
        AllLessonListBean lessonListBean = GsonHolder.GSON.fromJson(response, AllLessonListBean.class);
        // A non-null list, even an empty one, hides the empty view and shows the list.
        if (lessonListBean.lessonAllList != null) {
            if (lessonListBean.isFirstPage()) {
                lessonAdapter.setNewData(lessonListBean.lessonAllList);
            } else {
                lessonAdapter.addData(lessonListBean.lessonAllList);
            }
            layoutEmptyview.setVisibility(View.GONE);
            recycleLesson.setVisibility(View.VISIBLE);
        } else if (lessonListBean.isFirstPage()) {
            layoutEmptyview.setVisibility(View.VISIBLE);
            recycleLesson.setVisibility(View.GONE);
        }
        // Runs on every page response, so a page whose hasMore() is false turns off further
        // load-more requests.
        lessonAdapter.setEnableLoadMore(lessonListBean.hasMore());
    }


    private void finishRefresh() {
        // Clears the dialog, the pull-to-refresh spinner and the load-more footer together,
        // because this one callback ends the request whichever of them started it.
        dismissLoading();
        refreshLayout.setRefreshing(false);
        lessonAdapter.loadMoreComplete();
    }

    @Override
    public void onValueChange(String value, int type) {
        // The codes match the filter adapters built in initRecyclers: 1 (difficultAdapter) sets
        // keyword, 2 (durationAdapter) sets sortBy, 3 (featuresAdapter) sets sortOrder and 4
        // (sectAdapter) sets startDate. Any other type changes no field but still restarts the
        // query.
        if (type == 1) {
            params.keyword = value;
        } else if (type == 2) {
            params.sortBy = value;
        } else if (type == 3) {
            params.sortOrder = value;
        } else if (type == 4) {
            params.startDate = value;
        }
        presenter.start();
    }

    private void initRecyclers() {
        // The four filter rows scroll horizontally with the same spacing decoration. Only
        // recycleLesson is vertical and uses the decoration with true.
        recycleDifficult.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleDifficult.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleDuration.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleDuration.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleFeatures.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleFeatures.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleSect.addItemDecoration(new ListSpaceItemDecoration(false, 10));
        recycleSect.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycleLesson.addItemDecoration(new ListSpaceItemDecoration(true, 10));
        recycleLesson.setLayoutManager(new LinearLayoutManager(this));

        difficultAdapter = new AllLessonClassifictionAdapter(false, 1, this);
        durationAdapter = new AllLessonClassifictionAdapter(true, 2, this);
        featuresAdapter = new AllLessonClassifictionAdapter(false, 3, this);
        sectAdapter = new AllLessonClassifictionAdapter(false, 4, this);
        lessonAdapter = new AllLessonListAdapter(R.layout.all_lesson_list_item);

        recycleDifficult.setAdapter(difficultAdapter);
        recycleDuration.setAdapter(durationAdapter);
        recycleFeatures.setAdapter(featuresAdapter);
        recycleSect.setAdapter(sectAdapter);
        recycleLesson.setAdapter(lessonAdapter);

        RefreshLayoutHelper.setup(this, refreshLayout);
        // Pull-to-refresh restarts from the first page through presenter.start(), while load-more
        // asks for the following page.
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.start();
            }
        });

        // Binding to recycleLesson lets the adapter call onLoadMoreRequested near the list end.
        // This stays active only while the last response's hasMore() was true.
        lessonAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadNextPage();
            }
        }, recycleLesson);
        lessonAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // getItem returns null for a position outside the data, and the check below stops on that.
        LessonAllListBean lesson = lessonAdapter.getItem(position);
        if (lesson == null)
            return;
        // Codes 3, 0, 2 and 4 open ComprehensiveALessonDetailAct, BasicBDetailActivity,
        // MeditationDetailActivity and PlanDetailRouterActivity; other codes do nothing. Only the
        // plan route is debounced by ClickUtils.isFastClick(). BasicBDetailActivity takes the id
        // as a String, while the plan route takes a long.
        switch (lesson.getLessonCategory()) {
            case 3:
                ComprehensiveALessonDetailAct.start(this, lesson.getId());
                break;
            case 0:
                BasicBDetailActivity.start(this, String.valueOf(lesson.getId()));
                break;
            case 2:
                MeditationDetailActivity.start(this, lesson.getId());
                break;
            case 4:
                if (ClickUtils.isFastClick()) return;
                PlanDetailRouterActivity.launch(this, (long) lesson.getId());
                break;
            default:
                break;
        }
    }


}
