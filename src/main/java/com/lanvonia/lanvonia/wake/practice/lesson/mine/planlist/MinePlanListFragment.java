/*
 * Shows the user's plan list with pull-to-refresh, filling MinePlanListAdapter from the
 * "my_plan_list" request. Tapping a row opens the plan detail. The row's more button opens a
 * bottom action sheet offering share, reward share or delete, and delete runs through a confirm
 * dialog and a status request before the rows are removed locally. A back-to-today button appears
 * only when some row is for today and smooth-scrolls that row to the top. PlanStatusChangeEvent
 * keeps the list in step with changes made elsewhere: an add schedules a reload for the next
 * resume, and a delete removes the rows at once. The EventBus registration and pending requests
 * are tied to the view's lifetime.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.mine.planlist;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.ShareBean;
import com.lanvonia.lanvonia.ShareHelper;
import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.user.AppInfoMapCache;
import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.api.CourseApi;
import com.lanvonia.lanvonia.utils.RefreshLayoutHelper;
import com.lanvonia.lanvonia.utils.ViewUtils;
import com.lanvonia.lanvonia.views.ShareDialog;
import com.lanvonia.lanvonia.wake.discover.fragment2.DiscoverBaseFragment;
import com.lanvonia.lanvonia.wake.liveyoga.live.CommonLiveShareActivity;
import com.lanvonia.lanvonia.wake.mine.dist.entity.DistMarketing;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.bean.MinePlan;
import com.lanvonia.lanvonia.wake.practice.lesson.mine.bean.MinePlanListResp;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.plan.category.PlanCategoryActivity;
import com.lanvonia.lanvonia.wake.practice.plan.event.PlanStatusChangeEvent;
import com.lanvonia.lanvonia.http.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.utils.AndroidLifecycleUtils;

public class MinePlanListFragment extends DiscoverBaseFragment implements RecyclerRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    RecyclerRefreshLayout refresh;
    @BindView(R.id.mine_plan_tips_text)
    TextView minePlanTipsText;
    @BindView(R.id.back_to_today_image)
    ImageView backToTodayImage;
    private View emptyView;
    /**
     * Set when an add event arrives and consumed in onResume, so a list changed off-screen reloads
     * once when the user comes back.
     */
    private boolean pendingRefresh = false;

    MinePlanListAdapter adapter;

    public static MinePlanListFragment newInstance() {
        return new MinePlanListFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_plan_list;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RefreshLayoutHelper.setup(getContext(), refresh);
        refresh.setOnRefreshListener(this);

        // Every row uses the date-type layout, and the adapter decides per row whether its date
        // header shows.
        adapter = new MinePlanListAdapter(getContext(), R.layout.item_mine_plan_list_type_date);
        // TopLayoutManager makes backToToday scroll today's row to the top edge, not just into
        // view.
        recycler.setLayoutManager(new TopLayoutManager(getActivity()));

        recycler.setAdapter(adapter);

        recycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the fragment's adapter field, not the parameter of the same name. A null
                // item ends the handler without doing anything.
                MinePlan item = MinePlanListFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                int childId = view.getId();
                if (childId == R.id.mine_plan_menu_more) {
                    showPlanMenu(item.trainingplan, item.distributionMarketingLink);
                }
            }
        });
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                MinePlan item = MinePlanListFragment.this.adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // parent_id identifies the plan here, and it is the same id that delete and
                // removePlan match on.
                PlanDetailRouterActivity.launch(getContext(), item.trainingplan.parent_id);
            }
        });
        // Paired with unregister in onDestroyView, so each created view registers once.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so several add events while away still cause one
        // reload.
        if (pendingRefresh) {
            pendingRefresh = false;
            refreshData();
        }
    }

    @Override
    public void fetchData() {
        refreshData();
    }

    private void refreshData() {
        // Posting onto the refresh view's queue defers showing the spinner and starting the load
        // until that view runs the task.
        refresh.post(new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing(true);
                loadPlans();
            }
        });
    }

    @OnClick(R.id.back_to_today_image)
    public void backToToday() {
        // Returns -1 when no row is for today, and then the tap does nothing.
        int todayPosition = findTodayPosition();
        if (todayPosition == -1) {
            return;
        }
        recycler.smoothScrollToPosition(todayPosition);
    }

    /**
     * Shows the tip, then five seconds later starts a three-second fade to transparent.
     */
    private void showTips(String tips) {
        minePlanTipsText.setText(tips);
        minePlanTipsText.setVisibility(View.VISIBLE);
        minePlanTipsText.postDelayed(hideTipsRunnable, 5000);
    }

    private Runnable hideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            // The field is checked because the delayed fade can run after the views have been
            // unbound and set to null.
            if (minePlanTipsText != null) {
                minePlanTipsText.animate().alpha(0).setDuration(3000).start();
            }
        }
    };

    /**
     * Returns the index of the first row for today in the adapter's data, or -1 for an empty list
     * or when no row matches.
     */
    private int findTodayPosition() {
        List<MinePlan> data = adapter.getData();
        if (data == null || data.isEmpty()) {
            return -1;
        }
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isToday()) {
                return i;
            }
        }
        return -1;
    }

    private void loadPlans() {
        // The request tag matches the one cancelled in onDestroyView.
        CourseApi.postSessionId("my_plan_list", new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                MinePlanListResp resp = GsonHolder.GSON.fromJson(data, MinePlanListResp.class);

                // The button's visibility is worked out from the fresh list before the adapter
                // receives it.
                updateBackToTodayVisibility(resp.trainingplans);

                // The empty view is set before the new data, so an empty response shows the
                // start-a-plan layout. createEmptyView returns the cached view after the first
                // call.
                adapter.setEmptyView(createEmptyView());
                adapter.setNewData(resp.trainingplans);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // The callback can arrive after the view is gone, so the spinner is only stopped
                // while the fragment is alive and still bound.
                if (ViewUtils.isFragmentAlive(MinePlanListFragment.this) && refresh != null) {
                    refresh.setRefreshing(false);
                }
            }
        });
    }

    private void updateBackToTodayVisibility(List<MinePlan> minePlans) {
        boolean hasToday = false;
        if (minePlans != null && !minePlans.isEmpty()) {
            for (MinePlan minePlan : minePlans) {
                if (minePlan.isToday()) {
                    hasToday = true;
                    break;
                }
            }
        }
        backToTodayImage.setVisibility(hasToday ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        new Handler(Looper.getMainLooper()).removeCallbacks(hideTipsRunnable);
        EventBus.getDefault().unregister(this);
        // Cancelling by tag stops pending list and delete requests from calling back into a
        // torn-down view.
        HttpClient.getInstance().cancelByTag("my_plan_list");
        HttpClient.getInstance().cancelByTag("plan_del");
        // Dropping the cached empty view makes the next view inflate a fresh one for the new
        // layout.
        emptyView = null;
        super.onDestroyView();
    }

    @Override
    public void onRefresh() {
        loadPlans();
    }

    /**
     * EventBus calls this on the main thread. An add is deferred until resume, while a delete
     * updates the list right away.
     */
    public void onEventMainThread(PlanStatusChangeEvent statusChange) {
        if (statusChange.isAdd()) {
            pendingRefresh = true;
        } else if (statusChange.isDelete()) {
            removePlan(statusChange.planId);
        }
    }

    /**
     * Removes every row whose plan id matches, since one plan can appear on several dated rows.
     * The iterator removes from the adapter's own list while walking it. The full notify then lets
     * the date headers be recomputed, and the back-to-today button is re-evaluated because today's
     * row may have been removed.
     */
    public void removePlan(long planId) {
        if (adapter == null || adapter.getData().isEmpty()) {
            return;
        }
        Iterator<MinePlan> minePlanIterator = adapter.getData().iterator();
        while (minePlanIterator.hasNext()) {
            MinePlan next = minePlanIterator.next();
            if (next.trainingplan.parent_id == planId) {
                minePlanIterator.remove();
            }
        }
        adapter.notifyDataSetChanged();

        updateBackToTodayVisibility(adapter.getData());
    }

    /**
     * Inflated once per fragment view, without a parent, and reused on every later refresh.
     */
    private View createEmptyView() {
        if (emptyView != null) {
            return emptyView;
        }
        emptyView = LayoutInflater.from(getContext()).inflate(R.layout.view_mine_plan_list_empty, null);
        emptyView.findViewById(R.id.mine_plan_start_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlanCategoryActivity.start(v.getContext());
            }
        });
        return emptyView;
    }

    /**
     * Builds a bottom action sheet for one plan. The share, reward-share and delete choices each
     * act and then dismiss the dialog.
     */
    private void showPlanMenu(final AppLesson lesson, final DistMarketing distMarketing) {
        final Dialog dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_my_plan_menu, null, false);
        dialog.getWindow().setContentView(view);

        final TextView shareDistText = (TextView) view.findViewById(R.id.my_plan_share_dist_text);
        final TextView shareText = (TextView) view.findViewById(R.id.my_plan_share_text);
        final TextView deleteText = (TextView) view.findViewById(R.id.my_plan_delete_text);

        shareDistText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonLiveShareActivity.startForLesson(getContext(), lesson, distMarketing);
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
                confirmDelete(lesson.parent_id);
                dialog.dismiss();
            }
        });


        view.findViewById(R.id.my_plan_dialog_cancel_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Reward sharing replaces plain sharing only when app config does not hide it and the row
        // has a marketing link. Otherwise only plain share shows. Delete is always offered.
        if (!AppInfoMapCache.getInstance().getAppInfoMap().isDistHide() && distMarketing != null) {
            shareDistText.setVisibility(View.VISIBLE);
            shareDistText.setText("分享有赏");
            shareText.setVisibility(View.GONE);
        } else {
            shareDistText.setVisibility(View.GONE);
            shareText.setVisibility(View.VISIBLE);
        }
        deleteText.setVisibility(View.VISIBLE);

        Window dialogWindow = dialog.getWindow();
        // The sheet is pinned to the bottom edge, spans the full width and is only as tall as its
        // content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();
    }

    public void confirmDelete(final long parent_id) {
        // Returns without a dialog when there is no activity or when AndroidLifecycleUtils reports
        // it unusable.
        if (getActivity() == null || !AndroidLifecycleUtils.canLoadImage(getActivity())) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(getActivity());
        commonTipsDialog.setTip("是否删除该计划？");
        commonTipsDialog.setButtonTexts("取消", "确定");
        commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int confirmTime) {
                deletePlan(parent_id);
            }
        });
    }

    private void deletePlan(final long planId) {
        // On success, the plan's rows are removed locally by the same id, so the list updates
        // without a reload.
        CourseApi.postLessonStatus(planId, this, new ApiCallback() {
            @Override
            protected void onSuccess(String data) {
                removePlan(planId);
            }
        });
    }

    private void sharePlan(AppLesson lesson) {
        ShareBean shareBean = lesson.getShareBean();
        new ShareDialog(getActivity(), new ShareHelper(getActivity(), shareBean));
    }


}
