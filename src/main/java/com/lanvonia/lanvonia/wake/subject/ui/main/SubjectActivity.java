/*
 * Loads one subject's details by id and shows them as a pull-to-refresh, two-column grid of lesson
 * cards and user posts under a header view. onCreate binds the views and reads the id, then wires
 * up the toolbar, header, footer, refresh layout and grid before triggering a refresh whose
 * listener calls loadData. A successful response is stored in subjectResp and bound to the header
 * and adapter, and refreshList then fills the post section from the hottest or newest list of the
 * selected tab. The tab listener, footer, add-post button, share button and PublishEvent handler
 * all read that stored response, so they depend on a first successful load.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.api.TopicApi;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.events.PublishEvent;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.GsonCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.discover.activity.DiscoverDetailsActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.basic.b.BasicBDetailActivity;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail.MeditationDetailActivity;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.publish.AddPublishActivity;
import com.lanvonia.lanvonia.wake.subject.entity.SubjectResp;
import com.lanvonia.lanvonia.wake.subject.entity.SubjectUnionEntity;
import com.lanvonia.lanvonia.wake.subject.ui.list.SubjectPublishListActivity;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class SubjectActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.subject_error_back_tv)
    TextView subjectErrorBackTv;
    @BindView(R.id.subject_error_layout)
    LinearLayout subjectErrorLayout;
    @BindView(R.id.titleBarLayout)
    RelativeLayout titleBarLayout;
    @BindView(R.id.titleBarLayout2)
    RelativeLayout titleBarLayout2;

    /**
     * Read from the launch intent in readSubjectId, and sent as is to the detail request.
     */
    private long subjectId;
    private MaterialHeader refreshHeader;
    /**
     * Besides showing the subject, its image is resized from the drag offset while the list is
     * pulled down.
     */
    private SubjectHeaderHolder headerHolder;
    /**
     * Attached below the list only when the current tab has more than eight posts; tapping it
     * opens the full post list.
     */
    private SubjectPublishFooterHolder footerHolder;
    private SubjectAdapter adapter;
    /**
     * Last successful response; null until a load succeeds, and changed in place when a
     * PublishEvent arrives.
     */
    private SubjectResp subjectResp;
    /**
     * True until a load succeeds; decides whether a failed load replaces the screen with the error
     * layout.
     */
    private boolean firstLoad = true;


    /**
     * The id travels under the "subjectId" extra that readSubjectId reads back.
     */
    public static void start(Context context, long subjectId) {
        Intent intent = new Intent(context, SubjectActivity.class);
        intent.putExtra("subjectId", subjectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        ButterKnife.bind(this);
        initStatusBar();
        setStatusBarPadding(titleBarLayout);
        setStatusBarPadding(titleBarLayout2);
        // Must run before autoRefresh, because the refresh listener's loadData sends subjectId.
        readSubjectId();
        // Must also precede autoRefresh, so that the refresh listener, adapter and header holder
        // exist when the refresh fires.
        initViews();
        autoRefresh();
        // Registered after the first refresh has started; the handler ignores events until
        // subjectResp has been set.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void readSubjectId() {
        // Falls back to 0 when the launching intent carries no "subjectId" extra.
        subjectId = getIntent().getLongExtra("subjectId", 0);
        Map<String, String> eventProperties = new HashMap<>();
        eventProperties.put("用户WID", UserSession.getInstance().getUserAccount().wid);
        eventProperties.put("专题ID", "" + subjectId);

    }

    private void initViews() {
        // The header and footer are built before the refresh layout and grid, because both of
        // those use headerHolder.
        initToolbar();
        initHeaderAndFooter();
        initRefreshLayout();
        initRecycler();
        initErrorBack();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            titleBarLayout.setAlpha(0);
        }
    }

    private void initHeaderAndFooter() {
        headerHolder = new SubjectHeaderHolder(this);
        footerHolder = new SubjectPublishFooterHolder(this);
        // The footer is only attached in refreshList, after subjectResp is set, so this click can
        // read the subject's topic and pass the current tab.
        footerHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tab = adapter.getCurrentTab();
                SubjectPublishListActivity.open(SubjectActivity.this, subjectResp.specialSubject.publish_topic, tab);
            }
        });
    }

    private void initToolbar() {
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubjectActivity.this.finish();
            }
        });
        toolbar.setRightButtonVisible(true);
        toolbar.setOnRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing does nothing until a response containing a subject has loaded.
                if (subjectResp == null || subjectResp.specialSubject == null) return;
                new ShareDialog(SubjectActivity.this, new ShareHelper(SubjectActivity.this, subjectResp.specialSubject.getShareBean()));
            }
        });
    }

    private void initErrorBack() {
        subjectErrorBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initRefreshLayout() {
        // The cast assumes the layout's refresh header is a MaterialHeader and throws
        // ClassCastException otherwise; the null check covers a layout with no header.
        refreshHeader = ((MaterialHeader) refreshLayout.getRefreshHeader());
        if (refreshHeader != null) refreshHeader.setColorSchemeColors(new int[]{ContextCompat.getColor(this, R.color.appgreen)});
        refreshLayout.setOnMultiPurposeListener(new com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener() {
            // Both pulling and releasing pass the current drag offset, so the header image follows
            // the finger in both directions.
            @Override
            public void onHeaderPulling(com.scwang.smartrefresh.layout.api.RefreshHeader refreshHeader, float percent, int offset, int headerHeight, int maxDragHeight) {
                headerHolder.updateImageRatio(offset);
            }

            @Override
            public void onHeaderReleasing(com.scwang.smartrefresh.layout.api.RefreshHeader refreshHeader, float percent, int offset, int headerHeight, int thresholdDragHeight) {
                headerHolder.updateImageRatio(offset);
            }
        });
        // With a rate below 1 the content moves less than the finger. Load-more is turned off, so
        // refreshing is the only way to fetch data.
        refreshLayout.setDragRate(0.8f);
        refreshLayout.setEnableLoadMore(false);
        // Every refresh, including the automatic one at start, reloads the whole subject.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData();
            }
        });
    }

    private void initRecycler() {
        adapter = new SubjectAdapter();
        // Span size comes from each entity's own getSpanSize, so the entity types decide how many
        // of the grid's two columns they cover.
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                SubjectUnionEntity unionEntity = adapter.getItem(position);
                return unionEntity.getSpanSize(gridLayoutManager, position);
            }
        });
        GridLayoutManager gridManager = new GridLayoutManager(this, 2);
        recycler.setLayoutManager(gridManager);
        // The same 10dp gap is used horizontally and vertically.
        int space = DisplayUtil.dp2px2(10);
        SubjectGridSpacingDecoration spacingDecoration = new SubjectGridSpacingDecoration(space, space);
        recycler.addItemDecoration(spacingDecoration);
        recycler.setAdapter(adapter);
        adapter.addHeaderView(headerHolder.rootView);
        // Switching tabs rebuilds only the post section, from the stored response; no request is
        // made.
        adapter.setTabListener(new SubjectAdapter.TabChangeListener() {
            @Override
            public void onTabChanged(int position) {
                refreshList();
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only lesson and post rows navigate; a tap on the tab row matches no case and is
                // ignored.
                SubjectUnionEntity item = SubjectActivity.this.adapter.getItem(position);
                AppLesson lesson = item.lesson;
                SubjectActivity context = SubjectActivity.this;
                switch (item.getItemType()) {
                    case SubjectAdapter.LESSON:
                        openLesson(context, lesson);
                        break;
                    case SubjectAdapter.PUBLISH:
                        DiscoverDetailsActivity.start(context, String.valueOf(item.publish.id));
                        break;
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.subject_add_publish_layout:
                        // Posting requires login; when checkLogin returns false, nothing is
                        // opened.
                        if (!checkLogin()) return;
                        AddPublishActivity.startWithTopic(SubjectActivity.this, subjectResp.specialSubject.publish_topic);
                        break;
                }
            }
        });

        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onScrollOffset(int dy) {
                // Scroll callbacks can arrive while the bound view fields are null; this check
                // skips them.
                if (toolbar == null) return;
                // A positive offset hides the title bar. Otherwise the bar fades in with the
                // offset's size relative to the toolbar's bottom edge: dy = -60 with a bottom of
                // 120 gives alpha 0.5 and hides the toolbar's bottom line, and past 120 the bar is
                // opaque and the line is shown.
                if (dy > 0) {
                    titleBarLayout.setAlpha(0.0f);
                } else {
                    int tt = Math.abs(dy);
                    int th = toolbar.getBottom();
                    if (tt <= th) {
                        float alpha = tt / (float) th;
                        titleBarLayout.setAlpha(alpha);
                        toolbar.setBottomLineVisible(View.GONE);
                    } else {
                        titleBarLayout.setAlpha(1.0f);
                        toolbar.setBottomLineVisible(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onScrollPastThreshold() {
                // Once the listener reports the threshold has been passed, the title bar is forced
                // fully opaque.
                if (toolbar != null) {
                    titleBarLayout.setAlpha(1.0f);
                }
            }
        });
    }

    private void openLesson(Context context, AppLesson lesson) {
        // The category code picks the detail screen: 0 basic, 3 comprehensive, 2 meditation, 4 the
        // plan router; any other code opens nothing.
        switch (lesson.lesson_category) {
            case 0:
                BasicBDetailActivity.start(context, String.valueOf(lesson.id));
                break;
            case 3:
                ComprehensiveALessonDetailAct.start(context, lesson.id);
                break;
            case 2:
                MeditationDetailActivity.start(context, lesson.id);
                break;
            case 4:
                PlanDetailRouterActivity.launch(context, lesson.id);
                break;
        }
    }

    private void autoRefresh() {
        // Plays the refresh header animation and fires the refresh listener, which calls loadData.
        refreshLayout.autoRefresh();
    }

    private void showErrorState() {
        // Shows the error layout with an opaque, titled toolbar and hides the list, leaving the
        // back text as the way out.
        subjectErrorLayout.setVisibility(View.VISIBLE);
        toolbar.setTitle("已结束");
        toolbar.getBackground().setAlpha(255);
        refreshLayout.setVisibility(View.GONE);
    }

    public void showContent() {
        // Reverses showErrorState's visibility and title changes on each successful load.
        subjectErrorLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        toolbar.setTitle("");
    }

    private void loadData() {
        // Success goes to onParsed and failures to the error callbacks; onAfter runs afterwards
        // and stops the refresh animation.
        TopicApi.getSubjectDetail(subjectId, this, new GsonCallback<SubjectResp>(SubjectResp.class) {
            @Override
            public void onParsed(SubjectResp subjectResp) {
                showContent();
                // The field must be set before bindResp, because refreshList reads subjectResp
                // rather than the parameter.
                SubjectActivity.this.subjectResp = subjectResp;
                bindResp(subjectResp);
                if (firstLoad) firstLoad = false;
            }

            @Override
            protected void onApiError(ApiException error) {
                // For code 4027 the base handling is skipped, so the user sees no error message;
                // every other code falls through to the default handling.
                switch (error.code) {
                    case 4027:
                        // this error code is not reported to the user
                        break;
                    default:
                        super.onApiError(error);
                        break;
                }
            }

            @Override
            public void onError(Exception error) {
                super.onError(error);

                // Only a failure before any successful load swaps in the error screen; later
                // failures keep the content already shown.
                if (firstLoad) {
                    showErrorState();
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Stops the pull-to-refresh indicator whatever the outcome of the request.
                refreshLayout.finishRefresh();
            }
        });

    }

    private void bindResp(SubjectResp resp) {
        headerHolder.bind(resp.specialSubject);
        // setNewData replaces every entry with the flattened response; refreshList then appends
        // the posts for the current tab.
        adapter.setNewData(resp.flatten());
        refreshList();
    }

    private void refreshList() {
        // Old posts and the footer are removed first, so that repeated calls from a tab switch or
        // a new post don't stack them.
        adapter.clearRecommend();
        adapter.removeFooterView(footerHolder.rootView);
        int tab = adapter.getCurrentTab();
        // For example, with 12 hottest posts on tab 0, eight are shown and the footer is added;
        // with exactly 8, no footer is added.
        if (tab == 0) {
            adapter.addData(subjectResp.getHottestAtMost8());
            if (subjectResp.hottest.size() > 8) {
                adapter.addFooterView(footerHolder.rootView);
            }
        } else {
            adapter.addData(subjectResp.getNewestAtMost8());
            if (subjectResp.newest.size() > 8) {
                adapter.addFooterView(footerHolder.rootView);
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(PublishEvent event) {
        if (subjectResp == null || event.publish == null) return;
        subjectResp.newest.add(0, event.publish);
        refreshList();
    }
}
