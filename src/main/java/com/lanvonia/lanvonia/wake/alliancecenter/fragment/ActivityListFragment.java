/*
 * Shows the activity tab of the alliance screen: a server-fetched list of activities, each opening
 * a detail screen on a row or child tap, with a footer linking to the full activity list. No fetch
 * starts from onPostActivityCreated. The first load comes from loadData when the tab becomes
 * visible, or from a reload or booking event. Booking events either refetch the whole list or
 * patch one row's status in place.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaActivityList;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymActivityBean;
import com.lanvonia.lanvonia.events.ActivityBookEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.YogaActivityDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymActivityAdapter;

public class ActivityListFragment extends AllianceBaseFragment {

  private YogaGymActivityAdapter activityAdapter;

  @Override protected void initEmptyView() {
    super.initEmptyView();

    // tabType 1 makes the base onClick open the full activity list, and limits TypeEvent reloads
    // to type 1.
    tabType = 1;
    emptyTips.setText("暂未有教培记录");

    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.addItemDecoration(new LinearSpaceItemDecoration(1, 10));
    // initEmptyView runs in onActivityCreated before initMoreView, so moreView is still null here
    // and is first used in the fetch callback.
    activityAdapter = new YogaGymActivityAdapter();
    activityAdapter.bindToRecyclerView(recyclerView);
    activityAdapter.setOnItemClickListener(this);
    activityAdapter.setOnItemChildClickListener(this);
    activityAdapter.setEnableLoadMore(false);
  }

  @Override
  protected void loadData() {
    // An empty adapter means there is nothing to show yet, so fetch. Otherwise the rows are reused
    // and the offset the base listener recorded is scrolled back, because the base class jumped to
    // the top when the tab was hidden.
    if (ListUtils.isEmpty(activityAdapter.getData())) {
      fetchActivities();
    } else {
      // Set before scrollBy so the base listener skips the resulting onScrolled call instead of
      // counting it again; with scrollOffset 300, scrollBy(0, 300) would otherwise push it to 600.
      ignoreScroll = true;
      recyclerView.scrollBy(0, scrollOffset);
    }
  }

  @Override
  protected void reloadData() {
    fetchActivities();
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    selectedPosition = position;
    YogaGymActivityBean bean = activityAdapter.getData().get(position);
    YogaActivityDetailAct.start(getActivity(), bean.venueId, bean.activityId, bean.venueName);
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    // Continues only when fastClick() returns true; the child tap then opens the same detail
    // screen as a row tap.
    if (!fastClick()) {
      return;
    }

    selectedPosition = position;
    YogaGymActivityBean bean = activityAdapter.getData().get(position);
    YogaActivityDetailAct.start(getActivity(), bean.venueId, bean.activityId, bean.venueName);
  }

  /**
   * 加载场馆教培信息
   */
  private void fetchActivities() {
    // Cancels pending requests tagged with the same key that fetchUserConfig receives below before
    // starting a new fetch.
    HttpClient.getInstance().cancelByTag("yogaActivityRecomment");
    LessonRequests.fetchUserConfig("yogaActivityRecomment", new ApiNewCallback() {
      @Override
      protected void onSuccess(String result) {
        YogaActivityList yogaActivityList = GsonHolder.GSON.fromJson(result, YogaActivityList.class);
        // setNewData replaces the whole list, so stale rows are gone before the empty-or-footer
        // decision.
        activityAdapter.setNewData(yogaActivityList.vos);
        if (ListUtils.isEmpty(yogaActivityList.vos)) {
          // The footer is removed so it does not sit under the empty view.
          activityAdapter.removeAllFooterView();
          activityAdapter.setEmptyView(emptyView);
        } else {
          // moreView can still be in the footer from an earlier fetch, and adding a view that
          // already has a parent throws, so it is added only when detached.
          if (moreView.getParent() == null) {
            activityAdapter.addFooterView(moreView);
          }
        }
      }
    });
  }

  // >>>>>> 教培预约

  /**
   * 更新报名状态
   */
  private void updateBookedStatus(int activityId, int bookedStatus) {
    for (int i = 0; i < activityAdapter.getData().size(); i++) {
      YogaGymActivityBean model = activityAdapter.getData().get(i);
      // Status 1 sets both fields to 1 and status 2 sets both to 3; any other status changes no
      // row. The break means only the first row with a matching id is updated.
      if (model.activityId == activityId && bookedStatus == 1) {
        model.activityStatus = 1;
        model.bookedStatus = 1;
        // The 520 payload lets the adapter rebind just this row's payload-aware parts.
        activityAdapter.notifyItemChanged(i, 520);
        break;
      } else if (model.activityId == activityId && bookedStatus == 2) {
        model.activityStatus = 3;
        model.bookedStatus = 3;
        activityAdapter.notifyItemChanged(i, 520);
        break;
      }
    }
  }

  /**
   * 预约数据变化
   */
  public void onEventMainThread(ActivityBookEvent bookEvent) {
    // Registration happens in onCreateView but the adapter is built in onActivityCreated, so an
    // event arriving in between finds it null.
    if (activityAdapter == null || activityAdapter.getData() == null) {
      return;
    }

    // Only type 2 events are handled; status 0 refetches everything, any other status patches the
    // matching row.
    if (bookEvent.type == 2 && bookEvent.status == 0) {//删除原始数据重新加载
      fetchActivities();
    } else if (bookEvent.type == 2 && bookEvent.status != 0) {//更新页面
      updateBookedStatus(bookEvent.activityId, bookEvent.status);
    }
  }
}
