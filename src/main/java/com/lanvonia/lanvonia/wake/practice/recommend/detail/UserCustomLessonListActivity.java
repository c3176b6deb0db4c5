/*
 * Shows the lessons recommended for the RecommendInfoBean passed in under the key "recommend".
 * onCreate binds views, reads the bean, sets up the list and requests recommendations at once, and
 * pull-to-refresh repeats the same request. A successful response is parsed into recommendList and
 * shown through CustomLessonAdapter, and it decides whether the add button is enabled. Adding
 * posts all listed lesson ids as one comma-separated string and then returns to MainActivity.
 * Back, skip and the hardware back key also go to MainActivity, and tapping a row opens the detail
 * screen chosen by its lesson_category.
 */
package com.lanvonia.lanvonia.wake.practice.recommend.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.MainActivity;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.MiscApi;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendInfoBean;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendLessonInfo;
import com.lanvonia.lanvonia.wake.practice.recommend.bean.RecommendNewList;

/**
 * 用户获取定制课程后的页面
 */
public class UserCustomLessonListActivity extends BaseActivity implements View.OnClickListener, BaseQuickAdapter.OnItemClickListener, RecyclerRefreshLayout.OnRefreshListener {
    @BindView(R.id.leftBtn)
    ImageButton leftBtn;
    @BindView(R.id.skip_btn)
    TextView skipBtn;
    @BindView(R.id.add_to_my_lesson)
    TextView addToMyLesson;
    @BindView(R.id.top_layout)
    RelativeLayout topLayout;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout swipeLayout;
    private RecommendInfoBean recommendInfo;
    /**
     * Last successful parse, shared by the adapter and submitLessons; each successful load
     * replaces it.
     */
    private RecommendNewList recommendList;
    private CustomLessonAdapter adapter;

    /**
     * Unlike RelaxPickActivity.start, this puts the bean in as a direct extra under "recommend",
     * the key loadBeanFromIntent reads with getSerializableExtra.
     */
    public static void start(Context context, RecommendInfoBean recommendInfoBean) {
        Intent intent = new Intent(context, UserCustomLessonListActivity.class);
        intent.putExtra("recommend", recommendInfoBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_custom_lessonlist);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);

        loadBeanFromIntent();
        initViews();
        loadLessons();
    }

    private void loadBeanFromIntent() {
        if (getIntent() != null) {
            recommendInfo = (RecommendInfoBean) getIntent().getSerializableExtra("recommend");
        }
    }

    private void initViews() {
        // Stays disabled until a load returns at least one lesson.
        addToMyLesson.setEnabled(false);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        RefreshLayoutHelper.setup(this, swipeLayout);
        swipeLayout.setOnRefreshListener(this);
        //初始化适配器
        adapter = new CustomLessonAdapter(R.layout.item_plan_fragment);
        adapter.setOnItemClickListener(this);
        recycler.setAdapter(adapter);

        leftBtn.setOnClickListener(this);
        skipBtn.setOnClickListener(this);
        addToMyLesson.setOnClickListener(this);
    }


    private void loadLessons() {

        // The bean goes to the request unchanged; both onError and onAfter stop the refresh
        // spinner.
        YogaApi.loadRecommendCourses(this, recommendInfo, new ApiNewCallback() {
            @Override
            protected void onSuccess(String result) {
                recommendList = GsonHolder.GSON.fromJson(result, RecommendNewList.class);
                // Only a non-empty list enables the add button. A null body, a missing list or
                // zero lessons disables it, and the adapter then keeps whatever rows it already
                // showed.
                if (recommendList != null && recommendList.lessonList != null && recommendList.lessonList.size() > 0) {
                    adapter.setNewData(recommendList.lessonList);
                    addToMyLesson.setEnabled(true);
                    addToMyLesson.setBackground(getResources().getDrawable(R.drawable.bg_recommend_check_new));
                } else {
                    //空数据
                    addToMyLesson.setEnabled(false);
                    addToMyLesson.setBackground(getResources().getDrawable(R.drawable.bg_recommend_enable));
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                swipeLayout.setRefreshing(false);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                swipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Returns at once when nothing was loaded, so no loading dialog or request starts.
     */
    private void submitLessons() {
        //空判断
        if (recommendList == null || recommendList.lessonList == null || recommendList.lessonList.size() == 0) {
            return;
        }
        // The dialog is dismissed in both onSuccess and onError.
        showCancelableLoading();
        //提交
        StringBuilder lessonIds = new StringBuilder();
        // Every id except the last gets a trailing comma, so ids 12, 7 and 30 become "12,7,30".
        for (int i = 0; i < recommendList.lessonList.size(); i++) {
            if (i == recommendList.lessonList.size() - 1) {
                lessonIds.append(recommendList.lessonList.get(i).id+"");
            } else {
                lessonIds.append(recommendList.lessonList.get(i).id + ",");
            }
        }
        MiscApi.postLssisRequest(this, lessonIds.toString(), new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                // Order on success: dismiss, toast, launch MainActivity, finish this screen.
                super.onSuccess(result);
                dismissLoading();
                ToastUtils.show("全部课程已添加至我的课程");
                MainActivity.launch(UserCustomLessonListActivity.this);
                finish();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                dismissLoading();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Left and skip share one branch; neither posts a RecommendCloseEvent.
        switch (v.getId()) {
            case R.id.leftBtn:
            case R.id.skip_btn:
                //调首页
                MainActivity.launch(this);
                finish();
                break;
            case R.id.add_to_my_lesson:
                //添加到课程
                submitLessons();
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadLessons();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
           MainActivity.launch(this);
           finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RecommendLessonInfo item = this.adapter.getItem(position);
        if (item == null) {
            return;
        }
        // Category 0 passes the id as a String, 4 widens it to long, and 2 and 3 pass the int; any
        // other category, including 1, does nothing.
        switch (item.lesson_category) {
            case 0://基础课
                BasicBDetailActivity.start(this, String.valueOf(item.id));
                break;
            case 2://冥想
                MeditationDetailActivity.start(this, item.id);
                break;
            case 3://综合课
                ComprehensiveALessonDetailAct.start(this, item.id);
                break;
            case 4://计划
                PlanDetailRouterActivity.launch(this, (long) item.id);
                break;
            default:
                break;
        }
    }
}
