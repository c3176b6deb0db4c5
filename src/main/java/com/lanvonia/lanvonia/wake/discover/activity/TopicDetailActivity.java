/*
 * Shows the details of one topic, identified by the topicId extra that start passes. onCreate
 * binds the views, builds the tab switcher, wires the listeners, restores the selected tab, then
 * loads the topic into a header view and a lesson list; pull-to-refresh repeats the load and posts
 * TopicRefreshEvent. There are two copies of the recommended/latest tab bar, one inline and one
 * pinned at the top, and selectTab styles both alike. Scrolling shows the pinned bar once the
 * inline one rises to scrollThreshold, which is measured in onWindowFocusChanged, and reaching the
 * bottom posts ScrollToBottomEvent.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.find.LessonSimpleVOSBean;
import com.lanvonia.lanvonia.bean.find.TopicDetailBean;
import com.lanvonia.lanvonia.events.ScrollToBottomEvent;
import com.lanvonia.lanvonia.events.TopicRefreshEvent;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.LoadingDialog2;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.discover.DiscoverApi;
import com.lanvonia.lanvonia.wake.discover.TopicDetailHeaderViewHolder;
import com.lanvonia.lanvonia.wake.discover.adapter.TopicDetailAdapter;
import com.lanvonia.lanvonia.wake.discover.topic.TopicFragmentSwitcher;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailActivity extends BaseActivity implements ObservableScrollview.ScrollViewListener {

    /**
     * Bundle key for the selected tab index, written in onSaveInstanceState and read in
     * restoreTab.
     */
    public static final String EXTRA_INDEX = "index";
    @BindView(R.id.left_button)
    ImageButton leftButton;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.te_join)
    TextView teJoin;
    @BindView(R.id.obser_scrollview)
    ObservableScrollview obserScrollview;
    @BindView(R.id.fl_topic)
    FrameLayout flTopic;

    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.line_top)
    LinearLayout lineTop;
    @BindView(R.id.line_bottom)
    LinearLayout lineBottom;
    @BindView(R.id.line_all)
    LinearLayout lineAll;
    @BindView(R.id.tuijian_tx)
    TextView tuijianTx;
    @BindView(R.id.tuijian_bottom_line)
    View tuijianBottomLine;
    @BindView(R.id.tuijian_btn_layout)
    RelativeLayout tuijianBtnLayout;
    @BindView(R.id.new_tx)
    TextView newTx;
    @BindView(R.id.new_bottom_line)
    View newBottomLine;
    @BindView(R.id.new_btn_layout)
    RelativeLayout newBtnLayout;
    @BindView(R.id.top_layout)
    View topLayout;
    @BindView(R.id.top_tuijian_tx)
    TextView topTuijianTx;
    @BindView(R.id.top_tuijian_bottom_line)
    View topTuijianBottomLine;
    @BindView(R.id.top_tuijian_btn_layout)
    RelativeLayout topTuijianBtnLayout;
    @BindView(R.id.top_new_tx)
    TextView topNewTx;
    @BindView(R.id.top_new_bottom_line)
    View topNewBottomLine;
    @BindView(R.id.top_new_btn_layout)
    RelativeLayout topNewBtnLayout;

    private TopicDetailHeaderViewHolder headerViewHolder;
    @BindView(R.id.recy_topic)
    RecyclerView recyTopic;
    private TopicDetailAdapter adapter;

    /**
     * Screen y at or above which onScrolled shows the pinned tab bar; it is 0 until
     * onWindowFocusChanged sets it.
     */
    private int scrollThreshold; // 顶部滑动条显示的阈值

    private int topicId;
    private TopicFragmentSwitcher tabHelper;

    /**
     * The extra key "topicId" must match the one onCreate reads.
     */
    public static void start(Context context, int id) {
        Intent starter = new Intent(context, TopicDetailActivity.class);
        starter.putExtra("topicId", id);
        context.startActivity(starter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves which tab is showing, so restoreTab can reselect it after recreation.
        outState.putInt(EXTRA_INDEX, tabHelper.getCurrentIndex());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_detail);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarMargin(topLayout);
        // A missing extra yields topic 0.
        topicId = getIntent().getIntExtra("topicId", 0);
        // The switcher must exist before restoreTab runs, because selectTab calls
        // tabHelper.switchTo; it also receives savedInstanceState.
        tabHelper = new TopicFragmentSwitcher(savedInstanceState, getSupportFragmentManager(), topicId);
        initViews();
        bindListeners();
        restoreTab(savedInstanceState);
        // Loads the topic last, after initViews has created the adapter and header, because the
        // reply writes into both.
        initUploadManager();
    }

    private void bindListeners() {
        leftButton.setOnClickListener(this);
        teJoin.setOnClickListener(this);
        tuijianBtnLayout.setOnClickListener(this);
        newBtnLayout.setOnClickListener(this);
        topTuijianBtnLayout.setOnClickListener(this);
        topNewBtnLayout.setOnClickListener(this);
        obserScrollview.setScrollViewListener(this);
    }

    private void initViews() {
        title.setText("话题详情");
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(new RecyclerRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the topic details here and asks other listeners to reload
                // theirs through the event.
                initUploadManager();
                EventBus.getDefault().post(new TopicRefreshEvent());
            }
        });
        obserScrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 滑动到底部时发送事件
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Fires only when scrollY exactly equals content height minus viewport height:
                    // content 2000 and viewport 800 post the event at scrollY 1200.
                    EventBus.getDefault().post(new ScrollToBottomEvent());
                }
            }
        });

        headerViewHolder = new TopicDetailHeaderViewHolder(this);
        adapter = new TopicDetailAdapter(R.layout.layout_topic_detail_lesson_item);
        // The header holder's root sits above the lessons as the adapter's header row.
        adapter.addHeaderView(headerViewHolder.rootView);
        recyTopic.setLayoutManager(new LinearLayoutManager(this));
        recyTopic.setAdapter(adapter);
    }

    /**
     * Without saved state the index is 0. Saved values -1 and 0 select the first tab, 1 selects
     * the second, and any other value selects none.
     */
    private void restoreTab(Bundle savedInstanceState) {
        int index = 0;
        if (savedInstanceState != null) {
            index = savedInstanceState.getInt(EXTRA_INDEX, 0);
        }
        switch (index) {
            case -1:
            case 0:
                selectTab(0);
                break;
            case 1:
                selectTab(1);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.te_join:
                // Joining requires a logged-in user; when checkLogin returns false, handling ends
                // here.
                if (!checkLogin()) {
                    return;
                }
                joinTopic();
                break;
            // The inline and pinned buttons share handlers, so either copy switches the tab.
            case R.id.tuijian_btn_layout:
            case R.id.top_tuijian_btn_layout:
                selectTab(0);
                break;
            case R.id.new_btn_layout:
            case R.id.top_new_btn_layout:
                selectTab(1);
                break;
        }
    }

    private void joinTopic() {

    }

    /**
     * Keeps both tab bars in step. The chosen tab's text turns app_04cecc at size 15 and shows its
     * underline, while the other turns app_text_99 at size 13 and hides its underline; then the
     * switcher shows that tab's content. setTextSize takes sp units. An index other than 0 or 1
     * only enables flTopic.
     */
    private void selectTab(int index) {
        flTopic.setEnabled(true);
        if (index == 0) {       // 推荐
            tuijianTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            tuijianTx.setTextSize(15);
            tuijianBottomLine.setVisibility(View.VISIBLE);
            topTuijianTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            topTuijianTx.setTextSize(15);
            topTuijianBottomLine.setVisibility(View.VISIBLE);
            newTx.setTextColor(getResources().getColor(R.color.app_text_99));
            newTx.setTextSize(13);
            newBottomLine.setVisibility(View.GONE);
            topNewTx.setTextColor(getResources().getColor(R.color.app_text_99));
            topNewTx.setTextSize(13);
            topNewBottomLine.setVisibility(View.GONE);
            tabHelper.switchTo(0);
        } else if (index == 1) {    // 最新
            tuijianTx.setTextColor(getResources().getColor(R.color.app_text_99));
            tuijianTx.setTextSize(13);
            tuijianBottomLine.setVisibility(View.GONE);
            topTuijianTx.setTextColor(getResources().getColor(R.color.app_text_99));
            topTuijianTx.setTextSize(13);
            topTuijianBottomLine.setVisibility(View.GONE);
            newTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            newTx.setTextSize(15);
            newBottomLine.setVisibility(View.VISIBLE);
            topNewTx.setTextColor(getResources().getColor(R.color.app_04cecc));
            topNewTx.setTextSize(15);
            topNewBottomLine.setVisibility(View.VISIBLE);
            tabHelper.switchTo(1);
        }
    }

    /*获取话题详情*/
    private void initUploadManager() {
        // onAfter dismisses this dialog and also ends the refresh spinner.
        LoadingDialog2.show(TopicDetailActivity.this);
        DiscoverApi.topicInfo(topicId, this, new ApiNewCallback() {
            @Override
            protected void onSuccess(String data) {
                TopicDetailBean bean = GsonHolder.GSON.fromJson(data, TopicDetailBean.class);
                List<LessonSimpleVOSBean> lessonSimpleVOS = bean.getLessonSimpleVOS();
                // A null or empty lesson list becomes an empty ArrayList with
                // setLessonMuluVisible(false); otherwise the lessons replace the adapter data.
                if (lessonSimpleVOS != null && !lessonSimpleVOS.isEmpty()) {
                    adapter.setNewData(lessonSimpleVOS);
                    headerViewHolder.setLessonMuluVisible(true);
                } else {
                    adapter.setNewData(new ArrayList<LessonSimpleVOSBean>());
                    headerViewHolder.setLessonMuluVisible(false);
                }
                // The header is bound from the same bean whether or not lessons came back.
                headerViewHolder.bindTopic(bean);
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Closes the dialog opened before the request and stops the pull-to-refresh
                // animation.
                LoadingDialog2.dismiss(TopicDetailActivity.this);
                refresh.setRefreshing(false);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Recomputes scrollThreshold on each focus change, since view heights are known only after
        // layout.
        Rect outRect1 = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect1);

        int top = outRect1.top; // 状态栏高度
        int top2 = getWindow().findViewById(android.R.id.content).getTop(); // 标题栏高度
        if (topLayout != null) {
            // The threshold is the visible frame's top plus the content view's top plus the header
            // height: 60 + 0 + 150 gives 210. If topLayout is null, the old value stays.
            scrollThreshold = top + top2 + topLayout.getHeight();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        tabHelper = null;
    }

    @Override
    public void onScrolled(ObservableScrollview view, int x, int y, int oldx, int oldy) {
        // Uses lineBottom's on-screen y rather than the scroll offset, so it is compared in the
        // same screen coordinates as the threshold.
        int[] locations = new int[2];
        lineBottom.getLocationOnScreen(locations);
        int topY = locations[1];
        // 用lineBottom top的位置判断是否显示 顶部滑动条
        if ((topY > scrollThreshold) && (lineTop.getVisibility() == View.VISIBLE)) {
            // With a threshold of 210, topY 300 hides the pinned bar and topY 210 or less shows
            // it. The visibility checks make each change happen once per crossing.
            lineTop.setVisibility(View.GONE);
        }
        if ((topY <= scrollThreshold) && (lineTop.getVisibility() == View.GONE)) {
            lineTop.setVisibility(View.VISIBLE);
        }
    }
}
