/*
 * Shows the gym tab of the alliance screen: a venue list with a footer linking to the full gym
 * list, fetched right after setup and again on reloads or when shown while empty. A row tap opens
 * the venue's detail screen. A child tap passes the click and login checks, then sends a collect
 * or uncollect request and flips the row's isCollection flag once the server succeeds. A
 * VenueCollectEvent flips the flag for the last tapped row.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymBean;
import com.lanvonia.lanvonia.bean.yogagym.YogaGymList;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.events.VenueCollectEvent;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.api.LessonRequests;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.GsonHolder;
import com.lanvonia.lanvonia.utils.ListUtils;
import com.lanvonia.lanvonia.utils.decoration.LinearSpaceItemDecoration;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymDetailAct;
import com.lanvonia.lanvonia.wake.yogagym.adapter.YogaGymListAdapter;

public class GymListFragment extends AllianceBaseFragment {

  private YogaGymListAdapter gymAdapter;

  @Override protected void initEmptyView() {
    super.initEmptyView();

    // tabType 0 makes the base onClick open the gym list, and limits TypeEvent reloads to type 0.
    tabType = 0;
    emptyTips.setText("暂未有场馆上新记录");

    recyclerView.setHasFixedSize(true);
    gymAdapter = new YogaGymListAdapter();
    recyclerView.addItemDecoration(new LinearSpaceItemDecoration(1, 10));
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    gymAdapter.bindToRecyclerView(recyclerView);
    gymAdapter.setOnItemClickListener(this);
    gymAdapter.setOnItemChildClickListener(this);
    gymAdapter.setEnableLoadMore(false);
  }

  @Override protected void onPostActivityCreated() {
    // Unlike the activity tab, the gym list is fetched without waiting for the tab to be shown.
    fetchGyms();
  }

  @Override protected void loadData() {
    if(ListUtils.isEmpty(gymAdapter.getData()))
      fetchGyms();
    else {
      ignoreScroll = true;
      recyclerView.scrollBy(0, scrollOffset);
    }
  }

  @Override protected void reloadData() {
    fetchGyms();
  }

  @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    selectedPosition = position;
    YogaGymBean item = gymAdapter.getItem(position);
    YogaGymDetailAct.start(getActivity(), item.id);
  }

  @Override public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    if(!fastClick())
      return;
    // The request goes out only when judgeAndLogin returns true.
    if (!judgeAndLogin()) {
      return;
    }

    selectedPosition = position;
    YogaGymBean bean = gymAdapter.getData().get(position);
    collectGym(bean.id, bean.isCollection, position);
  }

  private void fetchGyms() {
    // Cancels pending requests tagged with the key that fetchHomeConfig receives below before a
    // new fetch.
    HttpClient.getInstance().cancelByTag("yogaGymNewList");
    LessonRequests.fetchHomeConfig("yogaGymNewList", new ApiNewCallback() {
      @Override
      protected void onSuccess(String result) {
        YogaGymList yogaGymList = GsonHolder.GSON.fromJson(result, YogaGymList.class);
        gymAdapter.setNewData(yogaGymList.venueList);
        if (ListUtils.isEmpty(yogaGymList.venueList)) {
          gymAdapter.removeAllFooterView();
          gymAdapter.setEmptyView(emptyView);
        } else {
          // Added only when detached, since the footer outlives earlier fetches and a view cannot
          // have two parents.
          if (moreView.getParent() == null) {
            gymAdapter.addFooterView(moreView);
          }
        }
      }
    });
  }

  // >>>>场馆收藏
  /**
   * 收藏/取消收藏（总）
   */
  public void collectGym(int venueid, boolean isCollection, int position) {
    // The current flag decides the direction: a collected venue goes to the uncollect endpoint,
    // otherwise to the collect one.
    String url = isCollection ? ApiEndpoints.unCollectVenueUrl : ApiEndpoints.collectVenueUrl;
    LessonRequests.postVenueRequest(venueid, url, this, new ApiNewCallback() {
      @Override public void onError(Exception e) {
        super.onError(e);
      }

      @Override protected void onSuccess(String result) {
        // The local flag flips only after success; on error the row keeps its state.
        updateCollectionState(position);
      }
    });
  }

  public void updateCollectionState(int position) {
    if (gymAdapter.getData() == null)
      return;

    // A fetch can replace the list between request and response, so a position past the end is
    // ignored; position 5 with 3 rows does nothing.
    if(position >= gymAdapter.getData().size())
      return;

    YogaGymBean bean = gymAdapter.getData().get(position);
    // This toggles rather than sets the flag, so two calls for the same row restore it.
    bean.isCollection = !bean.isCollection;
    gymAdapter.notifyItemChanged(position, 520);
  }

  public void onEventMainThread(VenueCollectEvent event) {
    if(isFirstExcute)
      return;

    // -1 means no row was tapped yet, so there is nothing to flip.
    if (selectedPosition != -1) {
      updateCollectionState(selectedPosition);
    }
  }
}
