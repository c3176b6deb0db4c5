/*
 * Assigns the five view fields of a PracticeAdapterViewHolder from its row view, and clears them
 * on unbind. The holder's constructor relies on these being set before it configures its inner
 * RecyclerView.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PracticeAdapterViewHolder_ViewBinding<T extends PracticeAdapterViewHolder> implements Unbinder {
  protected T target;

  public PracticeAdapterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgVipIdentification = Utils.findRequiredViewAsType(source, R.id.img_vip_identification, "field 'imgVipIdentification'", ImageView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.recyclePracticeItem = Utils.findRequiredViewAsType(source, R.id.recycle_practice_item, "field 'recyclePracticeItem'", RecyclerView.class);
    // itemDecoration is taken as a plain View, so only the id must exist, not any widget type; a
    // missing id still throws.
    target.itemDecoration = Utils.findRequiredView(source, R.id.item_decoration, "field 'itemDecoration'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.imgVipIdentification = null;
    target.tvMore = null;
    target.recyclePracticeItem = null;
    target.itemDecoration = null;

    this.target = null;
  }
}
