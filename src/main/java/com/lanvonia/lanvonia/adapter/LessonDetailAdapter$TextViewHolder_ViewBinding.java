/*
 * Connects a text-action row holder to the views of its layout, and releases them on unbind.
 * ButterKnife.bind in TextViewHolder's constructor creates it with the holder and item view. The
 * constructor fills nine fields, including the top and bottom sections that the adapter shows and
 * hides when a row expands. unbind sets each of them to null.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonDetailAdapter$TextViewHolder_ViewBinding<T extends LessonDetailAdapter.TextViewHolder> implements Unbinder {
  protected T target;

  public LessonDetailAdapter$TextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.actionImg = Utils.findRequiredViewAsType(source, R.id.action_img, "field 'actionImg'", ImageView.class);
    target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", TextView.class);
    target.openHint = Utils.findRequiredViewAsType(source, R.id.open_hint, "field 'openHint'", ImageView.class);
    target.actionTimes = Utils.findRequiredViewAsType(source, R.id.action_times, "field 'actionTimes'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    // The two section layouts are looked up as plain View, so any view class can sit under these
    // ids.
    target.layoutItemTop = Utils.findRequiredView(source, R.id.layout_item_top, "field 'layoutItemTop'");
    target.layoutItemBottom = Utils.findRequiredView(source, R.id.layout_item_bottom, "field 'layoutItemBottom'");
    target.actionGongxiao = Utils.findRequiredViewAsType(source, R.id.action_gongxiao, "field 'actionGongxiao'", TextView.class);
    target.actionZhuyi = Utils.findRequiredViewAsType(source, R.id.action_zhuyi, "field 'actionZhuyi'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionImg = null;
    target.actionName = null;
    target.openHint = null;
    target.actionTimes = null;
    target.imageArrow = null;
    target.layoutItemTop = null;
    target.layoutItemBottom = null;
    target.actionGongxiao = null;
    target.actionZhuyi = null;

    // Clearing the target is what makes a repeated unbind detectable.
    this.target = null;
  }
}
