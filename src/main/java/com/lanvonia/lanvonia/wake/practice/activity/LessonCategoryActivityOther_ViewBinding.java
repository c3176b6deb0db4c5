/*
 * Connects the twenty-seven view fields of LessonCategoryActivityOther to views found by id in the
 * given source view, and unbind sets the same fields back to null before forgetting the target.
 * Every lookup is required, so the layout behind the source view must hold each listed id with a
 * view of the listed class. Field names often differ from their ids, so renaming either side means
 * changing the matching line here.
 */
package com.lanvonia.lanvonia.wake.practice.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;

public class LessonCategoryActivityOther_ViewBinding<T extends LessonCategoryActivityOther> implements Unbinder {
  protected T target;

  /**
   * The target's fields are usable only after this constructor returns; a missing or mistyped view
   * aborts it with an exception part-way through, leaving the earlier fields already set.
   */
  @UiThread
  public LessonCategoryActivityOther_ViewBinding(T target, View source) {
    this.target = target;

    // The id and field name differ here and in several later lines: left_button binds btnLeft,
    // title binds tvTitle, tv_all_plane binds tvAllPlan, recycle_lesson binds recyclerView and
    // refresh binds refreshLayout.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'btnLeft'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvAllPlan = Utils.findRequiredViewAsType(source, R.id.tv_all_plane, "field 'tvAllPlan'", TextView.class);
    target.tvAllLive = Utils.findRequiredViewAsType(source, R.id.tv_all_live, "field 'tvAllLive'", TextView.class);
    target.tvSelectPhysiotherapy = Utils.findRequiredViewAsType(source, R.id.tv_select_physiotherapy, "field 'tvSelectPhysiotherapy'", TextView.class);
    target.tvSelectPlasticity = Utils.findRequiredViewAsType(source, R.id.tv_select_plasticity, "field 'tvSelectPlasticity'", TextView.class);
    // tvSelectOther is looked up as an ImageView, so the layout's view with this id must be an
    // ImageView and the activity's field must be declared to hold one.
    target.tvSelectOther = Utils.findRequiredViewAsType(source, R.id.tv_select_other, "field 'tvSelectOther'", ImageView.class);
    target.tvSelectDecompress = Utils.findRequiredViewAsType(source, R.id.tv_select_decompress, "field 'tvSelectDecompress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_lesson, "field 'recyclerView'", RecyclerView.class);
    // RecyclerRefreshLayout and MultiStateView come from the imported libraries, so the layout
    // must use those exact classes for the type check to pass.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", RecyclerRefreshLayout.class);
    // Two near-identical ids go to different containers: layout_selection is a LinearLayout stored
    // as layoutSelectionTop, while layout_selections is a FrameLayout stored as
    // frameLayoutSelection.
    target.layoutSelectionTop = Utils.findRequiredViewAsType(source, R.id.layout_selection, "field 'layoutSelectionTop'", LinearLayout.class);
    target.frameLayoutSelection = Utils.findRequiredViewAsType(source, R.id.layout_selections, "field 'frameLayoutSelection'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // The numbered choices and their layouts are bound pairwise by suffix, tv_selection_choose_N
    // alongside layoutN.
    target.tvSelectionChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_1, "field 'tvSelectionChoose1'", TextView.class);
    target.tvSelectionChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_2, "field 'tvSelectionChoose2'", TextView.class);
    target.tvSelectionChoose3 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_3, "field 'tvSelectionChoose3'", TextView.class);
    target.tvSelectionChoose4 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_4, "field 'tvSelectionChoose4'", TextView.class);
    target.tvSelectionChoose6 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_6, "field 'tvSelectionChoose6'", TextView.class);
    target.tvSelectionChoose7 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_7, "field 'tvSelectionChoose7'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", RelativeLayout.class);
    target.layout7 = Utils.findRequiredViewAsType(source, R.id.layout7, "field 'layout7'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws because the target was cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field set in the constructor is nulled here, so the activity holds no views after
    // unbinding.
    target.btnLeft = null;
    target.topLayout = null;
    target.tvTitle = null;
    target.tvSelectAll = null;
    target.tvAllPlan = null;
    target.tvAllLive = null;
    target.tvSelectPhysiotherapy = null;
    target.tvSelectPlasticity = null;
    target.tvSelectOther = null;
    target.tvSelectDecompress = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.layoutSelectionTop = null;
    target.frameLayoutSelection = null;
    target.multiStateView = null;
    target.tvSelectionChoose1 = null;
    target.tvSelectionChoose2 = null;
    target.tvSelectionChoose3 = null;
    target.tvSelectionChoose4 = null;
    target.tvSelectionChoose6 = null;
    target.tvSelectionChoose7 = null;
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout6 = null;
    target.layout7 = null;

    this.target = null;
  }
}
