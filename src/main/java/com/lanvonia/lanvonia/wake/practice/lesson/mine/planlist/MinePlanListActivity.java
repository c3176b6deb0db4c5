/*
 * Lists the user's training plans from the "my_plan_list" request in a pull-to-refresh list with a
 * header, and fades a toolbar in as the header scrolls away. A button scrolls to the first entry
 * flagged as today and is shown only when such an entry exists. Each row's menu offers a share
 * action or a delete that needs confirmation; a confirmed delete calls the server and, on success,
 * drops every entry of that plan. PlanStatusChangeEvent posted on EventBus keeps the list current:
 * an added plan marks the list for reload on the next resume, and a deleted plan is removed at
 * once. The header must be built before the adapter, which takes it as its header view.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine.planlist;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.base.BaseActivity;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.utils.DisplayUtil;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.views.CustomToolbar;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.views.scroll.RecyclerScrollListener;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.bean.MinePlan;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.bean.MinePlanListResp;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.category.PlanCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.plan.event.PlanStatusChangeEvent;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

public class MinePlanListActivity extends BaseActivity implements RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.toolbar)
    CustomToolbar toolbar;
    @BindView(R.id.mine_plan_tips_text)
    TextView minePlanTipsText;
    @BindView(R.id.back_to_today_image)
    ImageView backToTodayImage;
    @BindView(R.id.rootLayout)
    RelativeLayout rootLayout;

    /**
     * Created in setupViews; removePlan returns early while it is still null.
     */
    MinePlanListAdapter adapter;
    /**
     * Built by initHeader and then added to the adapter in setupViews, so that order in onCreate
     * is required.
     */
    View headerView;

    private View emptyView;
    private ImageView headerLeftButton;
    private TextView headerTitle;

    /**
     * Set by an add event and consumed once in onResume, so a reload happens only when the screen
     * returns to the foreground.
     */
    private boolean needsRefresh = false;

    public static void start(Context cxt) {
        Intent intent = new Intent(cxt, MinePlanListActivity.class);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mineplan_list);
        ButterKnife.bind(this);

        initStatusBar();
        setStatusBarPadding(rootLayout);

        initHeader();

        setupViews();

        loadPlanList();

        // Registered after the views exist, because an event handler touches the adapter; it is
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    private void setupViews() {
        RefreshLayoutHelper.setup(this, refresh);
        refresh.setOnRefreshListener(this);

        adapter = new MinePlanListAdapter(this, R.layout.item_mine_plan_list_type_date);
        adapter.addHeaderView(headerView);
        recycler.setLayoutManager(new TopLayoutManager(this));
        recycler.setAdapter(adapter);

        setupScrollListener();

        // Only the menu icon inside a row is handled; other child ids are ignored, and a position
        // without an item does nothing.
        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                MinePlan plan = MinePlanListActivity.this.adapter.getItem(position);
                if (plan == null) {
                    return;
                }
                int id = view.getId();
                switch (id) {
                    case R.id.mine_plan_menu_more:
                        showPlanMenu(plan.trainingplan, plan.distributionMarketingLink);
                        break;
                }
            }
        });
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MinePlan plan = MinePlanListActivity.this.adapter.getItem(position);
                if (plan == null) {
                    return;
                }
                // Opens the plan by trainingplan.parent_id, the same id that deletions match on.
                PlanDetailRouterActivity.launch(MinePlanListActivity.this, plan.trainingplan.parent_id);
            }
        });
        toolbar.setOnLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setupScrollListener() {
        recycler.addOnScrollListener(new RecyclerScrollListener() {
            @Override
            public void onHeaderScrolledOut() {
                toolbar.setAlpha(1);
            }

            @Override
            public void onHeaderScrolled(int dy) {
                // A positive dy hides the toolbar completely. Otherwise alpha is |dy| divided by
                // the 75dp distance: if that distance were 200px, dy = -50 would give alpha 0.25.
                if (dy > 0) {
                    toolbar.setAlpha(0);
                } else {
                    // fade the toolbar in over the first 75dp of scrolling
                    dy = Math.abs(dy);
                    int totalDy = DisplayUtil.dp2px2(75);
                    if (dy <= totalDy) {
                        float progress = dy / (float) totalDy * 1;
                        toolbar.setAlpha(progress);
                    } else {
                        toolbar.setAlpha(1);
                    }
                }

            }
        });
    }

    private void initHeader() {
        // Inflated with no parent because the adapter attaches it as a header; it has its own back
        // button and title.
        headerView = LayoutInflater.from(this).inflate(R.layout.basic_a_lesson_header_view, null);
        headerLeftButton = (ImageView) headerView.findViewById(R.id.left_btn);
        headerTitle = (TextView) headerView.findViewById(R.id.title_tx);
        headerTitle.setText("计划进度");
        headerLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Reloads at most once per add event, and only after the user comes back to this screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (needsRefresh) {
            needsRefresh = false;
            refreshData();
        }
    }

    /**
     * The spinner start and the reload are posted to the refresh view's queue, so they run outside
     * onResume itself.
     */
    private void refreshData() {
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                loadPlanList();
            }
        });
    }

    /**
     * Data indexes leave out the header rows, so their count is added back. With one header and
     * today at data index 3, the list scrolls to adapter position 4; nothing happens when no entry
     * is today.
     */
    @OnClick(R.id.back_to_today_image)
    public void backToToday() {
        int todayPos = findTodayPosition();
        if (todayPos != -1) {
            recycler.smoothScrollToPosition(todayPos + adapter.getHeaderLayoutCount());
        }
    }

    /**
     * Returns the data index of the first entry flagged as today, or -1 for a null list, an empty
     * list or no match.
     */
    private int findTodayPosition() {
        List<MinePlan> plans = adapter.getData();
        if (plans == null || plans.isEmpty()) {
            return -1;
        }

        for (int i = 0; i < plans.size(); i++) {
            if (plans.get(i).isToday()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Serves both the first load and every refresh. The empty view is attached only once a reply
     * has arrived, so the empty layout never shows before the data comes in.
     */
    private void loadPlanList() {
        CourseApi.postSessionId("my_plan_list", new ApiCallback() {
            @Override
            protected void onSuccess(String result) {
                MinePlanListResp resp = GsonHolder.GSON.fromJson(result, MinePlanListResp.class);
                // The button's visibility is updated before the adapter data, from the same list.
                updateBackToTodayVisibility(resp.trainingplans);

                adapter.setEmptyView(getEmptyView());
                adapter.setNewData(resp.trainingplans);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The spinner is stopped here, after the request completes, and only when the
                // refresh field is not null.
                if (refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Shows the button when at least one entry is today; a null or empty list hides it with GONE.
     */
    private void updateBackToTodayVisibility(List<MinePlan> plans) {
        boolean canBackToday = false;
        if (plans != null && !plans.isEmpty()) {
            for (MinePlan plan : plans) {
                if (plan.isToday()) {
                    canBackToday = true;
                    break;
                }
            }
        }
        backToTodayImage.setVisibility(canBackToday ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        loadPlanList();
    }

    /**
     * Called on the main thread by EventBus through this method name. Events that are neither add
     * nor delete are ignored.
     */
    public void onEventMainThread(PlanStatusChangeEvent event) {
        if (event.isAdd()) {
            needsRefresh = true;
        } else if (event.isDelete()) {
            removePlan(event.planId);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Cancels any request still pending under either tag, so no callback works on this
        // finished screen.
        HttpClient.getInstance().cancelByTag("my_plan_list");
        HttpClient.getInstance().cancelByTag("plan_del");
    }

    /**
     * A plan can fill several dated rows, so every entry whose trainingplan.parent_id matches is
     * removed. The iterator removes them from the adapter's own list in place, so the adapter must
     * then be notified in full, and the today button must be recomputed because the removed rows
     * may have included today.
     */
    public void removePlan(long planId) {
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }

        Iterator<MinePlan> iter = adapter.getData().iterator();
        while (iter.hasNext()) {
            MinePlan plan = iter.next();
            if (plan.trainingplan.parent_id == planId) {
                iter.remove();
            }
        }
        adapter.notifyDataSetChanged();
        updateBackToTodayVisibility(adapter.getData());
    }

    /**
     * 空布局
     */
    private View getEmptyView() {
        // Inflated once on first use and then reused on later loads.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(this).inflate(R.layout.view_mine_plan_list_empty, null);
            emptyView.findViewById(R.id.mine_plan_start_text).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PlanCategoryActivity.start(v.getContext());
                }
            });
            emptyView.findViewById(R.id.empty_view_back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        return emptyView;
    }

    /**
     * Builds a bottom sheet as wide as the screen from a fresh layout on each call. The
     * distribution share replaces the plain share only when distribution is not hidden and a
     * marketing link is present; delete is always shown.
     */
    private void showPlanMenu(final AppLesson lesson, final DistMarketing marketing) {
        final Dialog dialog = new Dialog(this, R.style.ActionSheetDialogStyle);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.view_my_plan_menu, null, false);
        dialog.getWindow().setContentView(dialogView);

        TextView shareDistText = (TextView) dialogView.findViewById(R.id.my_plan_share_dist_text);
        TextView shareText = (TextView) dialogView.findViewById(R.id.my_plan_share_text);
        TextView deleteText = (TextView) dialogView.findViewById(R.id.my_plan_delete_text);
        shareDistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonLiveShareActivity.startForLesson(MinePlanListActivity.this, lesson, marketing);
                dialog.dismiss();
            }
        });
        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePlan(lesson);
                dialog.dismiss();
            }
        });
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed right after the confirmation prompt is opened, so the
                // two dialogs do not stack.
                confirmDelete(lesson.parent_id);
                dialog.dismiss();
            }
        });
        dialogView.findViewById(R.id.my_plan_dialog_cancel_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        if (!AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && marketing != null) {
            shareDistText.setVisibility(View.VISIBLE);
            shareDistText.setText("分享有赏");
            shareText.setVisibility(View.GONE);
        } else {
            shareDistText.setVisibility(View.GONE);
            shareText.setVisibility(View.VISIBLE);
        }
        deleteText.setVisibility(View.VISIBLE);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    public void confirmDelete(final long parentId) {
        // Returns without a dialog when this check from the photo picker library fails for this
        // activity.
        if (!me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(this)) {
            return;
        }
        CommonTipsDialog dialog = CommonTipsDialog.show(this);
        dialog.setTip("是否删除该计划？");
        dialog.setButtonTexts("取消", "确定");
        // The action value is not used; any confirmation starts the delete.
        dialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int action) {
                deletePlan(parentId);
            }
        });
    }

    /**
     * The local list changes only when the server reports success, so a failed request leaves the
     * plan in place.
     */
    private void deletePlan(final long parentId) {
        CourseApi.postLessonStatus(parentId, this, new ApiCallback() {

            @Override
            protected void onSuccess(String result) {
                removePlan(parentId);
            }
        });
    }

    private void sharePlan(AppLesson lesson) {

        ShareBean shareBean = lesson.getShareBean();
        ShareDialog shareDialog = new ShareDialog(this, new ShareHelper(this, shareBean));
    }
}
