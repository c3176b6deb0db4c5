/*
 * ButterKnife binding for LessonCategoryActivity_Other: the constructor resolves each annotated
 * view from the inflated layout by id and writes it into the activity's package-visible fields,
 * and unbind sets the same fields back to null. The fields fall into four groups: header controls,
 * category selectors, the lesson list with its refresh and state containers, and the numbered
 * selection rows. Each lookup uses findRequiredViewAsType, so a missing id or a view of the wrong
 * class fails at bind time rather than later, when the field is used.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.support.v4.widget.SwipeRefreshLayout;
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

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;

public class LessonCategoryActivity_Other_ViewBinding<T extends LessonCategoryActivity_Other> implements Unbinder {
  protected T target;

  public LessonCategoryActivity_Other_ViewBinding(T target, View source) {
    this.target = target;

    // Field names and view ids differ here: btnLeft reads left_button and tvTitle reads title, so
    // renaming one side means keeping the other in step.
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'btnLeft'", ImageButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    // tvAllPlan is bound to the id tv_all_plane; the id, not the field name, must match the
    // layout.
    target.tvAllPlan = Utils.findRequiredViewAsType(source, R.id.tv_all_plane, "field 'tvAllPlan'", TextView.class);
    target.tvSelectPhysiotherapy = Utils.findRequiredViewAsType(source, R.id.tv_select_physiotherapy, "field 'tvSelectPhysiotherapy'", TextView.class);
    target.tvSelectPlasticity = Utils.findRequiredViewAsType(source, R.id.tv_select_plasticity, "field 'tvSelectPlasticity'", TextView.class);
    // Despite its tv prefix, this field is looked up as an ImageView, so the layout must hold an
    // ImageView under tv_select_other.
    target.tvSelectOther = Utils.findRequiredViewAsType(source, R.id.tv_select_other, "field 'tvSelectOther'", ImageView.class);
    target.tvSelectDecompress = Utils.findRequiredViewAsType(source, R.id.tv_select_decompress, "field 'tvSelectDecompress'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_lesson, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // refreshLayout comes from the id refresh as a SwipeRefreshLayout. layoutSelectionTop and
    // frameLayoutSelection use the near-identical ids layout_selection and layout_selections, so
    // they are easy to swap by mistake.
    target.layoutSelectionTop = Utils.findRequiredViewAsType(source, R.id.layout_selection, "field 'layoutSelectionTop'", LinearLayout.class);
    target.frameLayoutSelection = Utils.findRequiredViewAsType(source, R.id.layout_selections, "field 'frameLayoutSelection'", FrameLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // Selection rows are bound in pairs of a TextView and a RelativeLayout numbered 1 to 4 and 6.
    // Adding a row means adding both fields of the pair and a line for each in both methods.
    target.tvSelectionChoose1 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_1, "field 'tvSelectionChoose1'", TextView.class);
    target.tvSelectionChoose2 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_2, "field 'tvSelectionChoose2'", TextView.class);
    target.tvSelectionChoose3 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_3, "field 'tvSelectionChoose3'", TextView.class);
    target.tvSelectionChoose4 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_4, "field 'tvSelectionChoose4'", TextView.class);
    target.tvSelectionChoose6 = Utils.findRequiredViewAsType(source, R.id.tv_selection_choose_6, "field 'tvSelectionChoose6'", TextView.class);
    target.layout1 = Utils.findRequiredViewAsType(source, R.id.layout1, "field 'layout1'", RelativeLayout.class);
    target.layout2 = Utils.findRequiredViewAsType(source, R.id.layout2, "field 'layout2'", RelativeLayout.class);
    target.layout3 = Utils.findRequiredViewAsType(source, R.id.layout3, "field 'layout3'", RelativeLayout.class);
    target.layout4 = Utils.findRequiredViewAsType(source, R.id.layout4, "field 'layout4'", RelativeLayout.class);
    target.layout6 = Utils.findRequiredViewAsType(source, R.id.layout6, "field 'layout6'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.tvSelectAll = null;
    target.tvAllPlan = null;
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
    target.layout1 = null;
    target.layout2 = null;
    target.layout3 = null;
    target.layout4 = null;
    target.layout6 = null;

    this.target = null;
  }
}
