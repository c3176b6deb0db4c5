/*
 * Binds the single picture view of a photo row into a PicViewHolder and nulls it on unbind. unbind
 * also clears its target afterwards, so a second call throws.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.DynamicHeightNetworkImageView;

public class UserCommentAdapter$PicViewHolder_ViewBinding<T extends UserCommentAdapter.PicViewHolder> implements Unbinder {
  protected T target;

  public UserCommentAdapter$PicViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The view must exist with this id and this type, or binding throws.
    target.imageDiscoverDetailPic = Utils.findRequiredViewAsType(source, R.id.image_discover_detail_pic, "field 'imageDiscoverDetailPic'", DynamicHeightNetworkImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageDiscoverDetailPic = null;

    this.target = null;
  }
}
