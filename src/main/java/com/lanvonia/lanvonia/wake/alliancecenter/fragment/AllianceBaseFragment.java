/*
 * Provides the shared base for the alliance list tabs: it inflates a RecyclerView layout,
 * registers with EventBus, and builds the empty view and a footer that opens the full list. It
 * also records each tab's scroll offset. Subclasses set tabType and their adapter in initEmptyView
 * and supply loadData and reloadData. Hiding a tab jumps its list to the top; showing it calls
 * loadData, which fetches or scrolls back by the recorded offset. Reload, refresh and matching
 * type events call reloadData once isFirstExcute is false.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.base.BaseFragment;
import com.lanvonia.lanvonia.events.RefreshEvent;
import com.lanvonia.lanvonia.events.ReloadEvent;
import com.lanvonia.lanvonia.events.TypeEvent;
import com.lanvonia.lanvonia.wake.alliancecenter.activity.YogaAllActivityListAct;
import com.lanvonia.lanvonia.wake.yogagym.YogaGymListAct;

import de.greenrobot.event.EventBus;

public abstract class AllianceBaseFragment extends BaseFragment implements View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

  @BindView(R.id.recyclerView) RecyclerView recyclerView;

  protected TextView emptyTips;
  protected View emptyView;

  protected View moreView;
  private LayoutInflater inflater;

  protected int tabType;
  /**
   * -1 means no row has been tapped yet; subclasses set it on taps.
   */
  protected int selectedPosition = -1;
  /**
   * Running total of vertical scroll in pixels while visible, reset to 0 at the top of the list.
   */
  protected int scrollOffset;
  protected boolean ignoreScroll;

  @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_alliance_list, container, false);
    ButterKnife.bind(this, rootView);
    // Subclasses share this registration, so their own onEventMainThread methods receive events
    // until onDestroy unregisters.
    EventBus.getDefault().register(this);
    this.inflater = inflater;
    return rootView;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    initEmptyView();
    initMoreView();
    // Cleared only after the list and footer are built; setUserVisibleHint and the event handlers
    // return early while it is true.
    isFirstExcute = false;

    onPostActivityCreated();
  }

  protected void onPostActivityCreated(){}

  private void initMoreView() {
    recyclerView.addOnScrollListener(new VisibleScrollListener());
    // Inflated without a parent so a subclass can attach it as an adapter footer later.
    moreView = inflater.inflate(R.layout.view_alliance_more, null);
    TextView tvGetAll = (TextView) moreView.findViewById(R.id.tv_alliance_all);
    tvGetAll.setOnClickListener(this);
    tvGetAll.setText("查看全部");
  }

  protected void initEmptyView() {
    emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.booked_empty,null);
    emptyTips = (TextView) emptyView.findViewById(R.id.tv_empty_tips);
  }

  // Tracks the scroll offset while visible so the list can be restored later
  class VisibleScrollListener extends RecyclerView.OnScrollListener{
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      AllianceBaseFragment outer = AllianceBaseFragment.this;
      // Scrolls while hidden, such as the jump to the top on hide, leave the offset unchanged.
      if(!outer.getUserVisibleHint())
        return;

      if(outer.ignoreScroll){
        outer.ignoreScroll = false;
        return;
      }

      outer.scrollOffset += dy;
      // Reaching the top resets the offset to 0, removing any drift between the summed dy values
      // and the real position.
      if(!recyclerView.canScrollVertically(-1))
        outer.scrollOffset = 0;
    }

  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if(isFirstExcute)
      return;

    if(!isVisibleToUser){
      // The list jumps to the top on hide; the kept offset lets loadData scroll back when the tab
      // returns.
      recyclerView.scrollToPosition(0);
      return;
    }

    loadData();
  }

  protected abstract void loadData();

  @Override public void onClick(View v) {
    // tabType 0 opens the gym list; any other value opens the full activity list.
    if(tabType == 0)
      YogaGymListAct.start(getActivity());
    else
      YogaAllActivityListAct.start(getActivity());
  }

  protected abstract void reloadData();

  public void onEventMainThread(ReloadEvent event){
    if(isFirstExcute)
      return;

    reloadData();
  }

  public void onEventMainThread(RefreshEvent event){
    if(isFirstExcute)
      return;

    reloadData();
  }

  public void onEventMainThread(TypeEvent event){
    if(isFirstExcute)
      return;

    // Only the tab whose tabType equals the event type reloads; AllianceFragment posts the
    // selected indicator index as that type.
    if(event.type != tabType)
      return;

    reloadData();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }
}
