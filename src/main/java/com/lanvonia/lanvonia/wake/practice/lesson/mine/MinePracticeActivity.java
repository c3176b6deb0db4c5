/*
 * Shows the user's recently practiced lessons in a pull-to-refresh list and opens a lesson's
 * detail screen when a row is tapped. On creation the views are bound, the adapter and refresh
 * listener are set up, and the cached lessons stored under "practicehome" are shown at once. A
 * network fetch through YogaApi.loadStudyRecords then starts. A successful response replaces the
 * list and overwrites that cache entry, so the next visit starts from the newest data. The static
 * cache helpers let other code read and write the same entry without this screen.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.bean.lesson.PracticeHome;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.storage.CacheManager;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.wclassroom.activity.AllLessonActivity;

import java.util.ArrayList;
import java.util.List;

public class MinePracticeActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.left_button)
    ImageView leftButton;
    @BindView(R.id.recycle_lesson)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    RecyclerRefreshLayout refreshLayout;
    @BindView(R.id.img_add_all_lesson)
    ImageView imgAddAllLesson;
    @BindView(R.id.top_layout)
    FrameLayout topLayout;
    /**
     * Null until initAdapter runs; loadLessons and the fetch callback both dereference it, so
     * initRefresh must run before loadLessons.
     */
    private MineLessonAdapter adapter = null;

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, MinePracticeActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_lesson);
        // Must come before any step below, since they all use the bound view fields.
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        initRefresh();
        bindClickListeners();
        // Runs last because it needs the adapter from initRefresh and the refresh layout bound
        // above.
        loadLessons();
    }

    /**
     * Receives clicks from the two buttons that bindClickListeners registers; any other id falls
     * through and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.img_add_all_lesson:
                AllLessonActivity.start(this);
                break;
        }
    }

    /**
     * Fills the list from the cache first, so rows appear even before or without a network reply.
     * The spinner start and the fetch are posted to the refresh layout's queue, so they run after
     * onCreate has returned.
     */
    private void loadLessons() {
        List<AppLesson> lessons = getLastLessons();
        adapter.setNewData(lessons);
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                fetchHome();
            }
        });
    }

    /**
     * Never returns null: a missing cache entry or a null last_lessons both give a new empty list.
     * The cached object is cast to PracticeHome, so the key must only ever hold that type, as
     * cacheHome writes it.
     */
    public static List<AppLesson> getLastLessons() {
        PracticeHome home = (PracticeHome) CacheManager.getInstance(Utils.getApp()).get("practicehome");
        if (home != null && home.last_lessons != null) {
            return home.last_lessons;
        }
        return new ArrayList<>();
    }

    /**
     * Overwrites whatever was stored under the same key that getLastLessons reads.
     */
    public static void cacheHome(PracticeHome home) {
        CacheManager.getInstance(Utils.getApp()).put("practicehome", home);
    }

    /**
     * Creates the adapter first; a pull gesture then triggers the same fetchHome used on first
     * load.
     */
    private void initRefresh() {
        initAdapter();

        RefreshLayoutHelper.setup(this, refreshLayout);
        refreshLayout.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchHome();
            }
        });
    }

    private void initAdapter() {
        adapter = new MineLessonAdapter();
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Parses the reply into PracticeHome, replaces the adapter data with its last_lessons, then
     * caches the whole object.
     */
    private void fetchHome() {
        YogaApi.loadStudyRecords(this, new ApiNewCallback() {

            @Override
            protected void onSuccess(String result) {
                PracticeHome home = GsonHolder.GSON.fromJson(result, PracticeHome.class);
                adapter.setNewData(home.last_lessons);
                // If last_lessons is null, the stored object still goes in; getLastLessons later
                // turns that null into an empty list.
                cacheHome(home);
            }

            // The spinner is cleared here rather than in onSuccess, so it is stopped through the
            // callback's after hook.
            @Override
            public void onAfter() {
                super.onAfter();
                refreshLayout.setRefreshing(false);
            }
        });
    }

    private void bindClickListeners() {
        leftButton.setOnClickListener(this);
        imgAddAllLesson.setOnClickListener(this);
    }

    /**
     * Reads the item from the field adapter, not the parameter of the same name. A null item is
     * ignored. Only categories 0, 2, 3 and 4 open a screen; any other value, such as 1, does
     * nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AppLesson lesson = this.adapter.getItem(position);
        if (lesson == null) {
            return;
        }
        switch (lesson.lesson_category) {
            case 0:
                // This screen takes the id as a string, so 42 becomes "42"; the other branches
                // pass the id unchanged.
                BasicBDetailActivity.start(this,lesson.id +"");
                break;
            case 2:
                MeditationDetailActivity.start(this, lesson.id);
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(this, lesson.id);
                break;
            case 4:
                PlanDetailRouterActivity.launch(this, lesson.id);
                break;
        }
    }
}
