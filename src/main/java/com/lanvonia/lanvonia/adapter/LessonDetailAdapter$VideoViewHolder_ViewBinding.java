/*
 * Connects a video-action row holder to its views and clears them on unbind. It is created by
 * ButterKnife.bind in VideoViewHolder's constructor. The row shares the icon, name, duration,
 * arrow and section ids with the text row. It adds a Ratio169ImageView that replaces the two text
 * fields.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.Ratio169ImageView;

public class LessonDetailAdapter$VideoViewHolder_ViewBinding<T extends LessonDetailAdapter.VideoViewHolder> implements Unbinder {
  protected T target;

  public LessonDetailAdapter$VideoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.actionImg = Utils.findRequiredViewAsType(source, R.id.action_img, "field 'actionImg'", ImageView.class);
    target.actionName = Utils.findRequiredViewAsType(source, R.id.action_name, "field 'actionName'", TextView.class);
    target.openHint = Utils.findRequiredViewAsType(source, R.id.open_hint, "field 'openHint'", ImageView.class);
    target.actionTimes = Utils.findRequiredViewAsType(source, R.id.action_times, "field 'actionTimes'", TextView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    // The top and bottom sections are plain View references. The adapter measures and toggles them
    // when a video row opens.
    target.layoutItemTop = Utils.findRequiredView(source, R.id.layout_item_top, "field 'layoutItemTop'");
    target.layoutItemBottom = Utils.findRequiredView(source, R.id.layout_item_bottom, "field 'layoutItemBottom'");
    // The field keeps its capitalised name ImageVideo, matching the holder's declaration.
    target.ImageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'ImageVideo'", Ratio169ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws if unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.actionImg = null;
    target.actionName = null;
    target.openHint = null;
    target.actionTimes = null;
    target.imageArrow = null;
    target.layoutItemTop = null;
    target.layoutItemBottom = null;
    target.ImageVideo = null;

    this.target = null;
  }
}
