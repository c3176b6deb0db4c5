/*
 * Shows a paged list of lessons for the subject passed in as a serialized SubjectTypeBean, under a
 * collapsing header whose title and image come from that bean. Pages are requested with pageIndex:
 * refresh and login reset it to 1, load-more increments it, and ListCallback replaces or appends
 * rows, decrementing the index after a failed request. Row taps open a detail screen chosen by
 * lesson category, and add-button taps go through AddLessonManager. It registers with EventBus in
 * onCreate and unregisters in onDestroy, applying LessonEvent2 add-state changes only while not
 * resumed.
 */
package com.lanvonia.lanvonia.wake.practice.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.api.AddLessonManager;
import com.lanvonia.lanvonia.api.YogaApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.events.LessonEvent2;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ClickUtils;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.image.ImageLoader;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.wclassroom.bean.LessonInfoBean;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectDetailResp;
import com.lanvonia.lanvonia.wake.wclassroom.bean.SubjectTypeBean;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Every listener interface here is wired up in setupViews.
 */
public class PlanListActivity extends BaseActivity implements AppBarLayout.OnOffsetChangedListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.appbar_layout)
    AppBarLayout     appbarLayout;
    @BindView(R.id.top_layout)
    RelativeLayout   titleLayout;
    @BindView(R.id.ivPlanPic)
    ImageView        ivPlanPic;
    @BindView(R.id.tvTitle)
    TextView         tvTitle;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.recyclerView)
    RecyclerView     recyclerView;
    @BindView(R.id.toolbar)
    Toolbar          toolbar;
    @BindView(R.id.ibBack)
    ImageButton      ibBack;

    private PlanListAdapter adapter;
    private SubjectTypeBean subjectType;
    /**
     * One-based page number sent with each request; ListCallback.onError undoes a load-more
     * increment.
     */
    private int             pageIndex = 1;
    /**
     * True between onResume and onPause or onStop, and onEventMainThread ignores events while it
     * is true.
     */
    private boolean        resumed        = false;

    /**
     * bindSubjectHeader reads the bean with getSerializableExtra and dereferences it directly, so
     * callers must supply it.
     */
    public static void start(Context context, SubjectTypeBean subjectTypeBean) {
        Intent intent = new Intent(context, PlanListActivity.class);
        intent.putExtra("typeBean", subjectTypeBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_list);
        initStatusBar();
        // Binding must come before setStatusBarPadding and setupViews, which use the bound views.
        ButterKnife.bind(this);
        setStatusBarPadding(toolbar);

        EventBus.getDefault().register(this);
        setupViews();
        // Must run before loadLessons because the request sends subjectType.
        bindSubjectHeader();
        showCancelableLoading();
        loadLessons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        resumed = false;
    }

    @Override
    public void onLoginSuccess() {
        // Restarts from the top with the refresh spinner showing; ListCallback.onAfter clears it.
        recyclerView.scrollToPosition(0);
        refresh.setRefreshing(true);
        pageIndex = 1;
        loadLessons();
    }

    private void setupViews() {
        RefreshLayoutHelper.setup(this, refresh);
        appbarLayout.addOnOffsetChangedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PlanListAdapter(R.layout.view_plan_list_item);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        refresh.setOnRefreshListener(this);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    private void bindSubjectHeader() {
        if (getIntent() == null) return;
        subjectType = (SubjectTypeBean) getIntent().getSerializableExtra("typeBean");
        tvTitle.setText(subjectType.name);
        ImageLoader.getInstance().loadUrlResourceCache(this, subjectType.bgImg2, ivPlanPic);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Pull-to-refresh is enabled only at offset 0, when the app bar is fully expanded; any
        // collapse disables it.
        if (verticalOffset >= 0) {
            refresh.setEnabled(true);
        } else {
            if (refresh.isEnabled()) {
                refresh.setEnabled(false);
            }
        }
        // Fraction of collapse: with a scroll range of 300, offset -60 gives 0.2, the point where
        // the back icon turns black.
        float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        titleLayout.setAlpha(alpha);

        if (alpha >= 0.2) {
            ibBack.setImageResource(R.drawable.icon_black_back);
        } else {
            ibBack.setImageResource(R.drawable.icon_white_back);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (!isClickAllowed()) return;
        LessonInfoBean bean = (LessonInfoBean) adapter.getItem(position);
        if (bean == null) return;
        // Categories 0, 2, 3 and 4 each open their own screen, and any other value, such as 1,
        // opens nothing.
        switch (bean.lessonCategory) {
            case 0:
                // 基础课
                BasicBDetailActivity.start(this, String.valueOf(bean.id));
                break;
            case 3:
                // 综合课
                ComprehensiveALessonDetailAct.start(this, bean.id);
                break;
            case 2:
                // 静心课
                MeditationDetailActivity.start(this, bean.id);
                break;
            case 4:
                // 计划课
                if (ClickUtils.isFastClick()) return;
                PlanDetailRouterActivity.launch(this, bean.id);
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Adding needs a login; the row is read from the adapter field, which is the same instance
        // as the parameter.
        if (!isClickAllowed()) return;
        if (!checkLogin()) return;
        LessonInfoBean bean = (LessonInfoBean) this.adapter.getItem(position);
        if (bean == null) return;

        // The lambda captures the position at tap time and runs markAdded when AddLessonManager
        // invokes it.
        AddLessonManager.addLesson(bean.lessonCategory, bean.id, () -> markAdded(bean, position));
    }

    /**
     * Sets the flag that PlanListAdapter reads and rebinds only this row, turning its button into
     * the added state.
     */
    private void markAdded(LessonInfoBean bean, int position) {
        bean.isAdd = 1;
        adapter.notifyItemChanged(position);
    }

    @OnClick(R.id.ibBack)
    public void onViewClicked() {
        finish();
    }

    private void loadLessons() {
        YogaApi.loadSubjectLessons(this, pageIndex, subjectType, new ListCallback());
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadLessons();
    }

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request; ListCallback.onError rolls it back if the page fails.
        pageIndex++;
        loadLessons();
    }

    /**
     * Shared by the first load, refresh, login reload and load-more, so its handlers cannot assume
     * which one triggered it.
     */
    class ListCallback extends ApiNewCallback {
        @Override
        public void onAfter() {
            super.onAfter();
            refresh.setRefreshing(false);
            dismissLoading();
            adapter.loadMoreComplete();
        }

        @Override
        protected void onSuccess(String result) {
            SubjectDetailResp resp = GsonHolder.GSON.fromJson(result, SubjectDetailResp.class);
            if (resp != null) {
                // The response decides the first-page case, not pageIndex: page one replaces the
                // list and later pages append.
                if (resp.isFirstPage()) {
                    adapter.setNewData(resp.rows);
                } else {
                    adapter.addData(resp.rows);
                }
                // hasMore turns the load-more footer on or off for the next scroll.
                adapter.setEnableLoadMore(resp.hasMore());
            }
        }

        @Override
        public void onError(Exception e) {
            super.onError(e);
            refresh.setRefreshing(false);
            dismissLoading();
            adapter.loadMoreComplete();
            // A failed page 3 request returns the index to 2, so the next load-more asks for 3
            // again; refresh failures stay at 1.
            if (pageIndex > 1) pageIndex--;
        }
    }

    /**
     * Delivered on the main thread by EventBus naming convention, and applied only while another
     * screen is in front. Only the first row whose id matches is updated before returning.
     */
    public void onEventMainThread(LessonEvent2 event) {
        if (resumed) return;
        if (adapter == null) return;
        List<LessonInfoBean> data = adapter.getData();
        if (data == null || data.size() == 0) return;
        for (int i = 0; i < data.size(); i++) {
            LessonInfoBean bean = data.get(i);
            if (bean.id == event.getLessonId()) {
                // type 0: the lesson was added
                bean.isAdd = (event.getType() == LessonEvent2.TYPE_ADDED ? 1 : 0);
                // Skips the notify when the index is not below the adapter's item count.
                if (i >= adapter.getItemCount()) return;
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus drops this activity.
        EventBus.getDefault().unregister(this);
    }
}
