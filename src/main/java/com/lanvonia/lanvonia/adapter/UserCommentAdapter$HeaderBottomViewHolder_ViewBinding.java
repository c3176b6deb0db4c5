/*
 * Binds the views of the post's lower header row into a HeaderBottomViewHolder and clears them on
 * unbind. Single views are looked up by id and stored in matching fields. The six avatar slots and
 * the six badge slots are gathered into two lists in id order, which the adapter indexes 0 to 5 in
 * parallel, so head_1 pairs with isCoach1. unbind nulls every field and then its own target, so
 * only the first call succeeds and a second one throws.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.WrapLayout;

public class UserCommentAdapter$HeaderBottomViewHolder_ViewBinding<T extends UserCommentAdapter.HeaderBottomViewHolder> implements Unbinder {
  protected T target;

  public UserCommentAdapter$HeaderBottomViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type fails the whole binding
    // with an exception naming the field.
    target.punchCardMessage = Utils.findRequiredViewAsType(source, R.id.punch_card_message, "field 'punchCardMessage'", TextView.class);
    target.updateTimes = Utils.findRequiredViewAsType(source, R.id.update_times, "field 'updateTimes'", TextView.class);
    target.allTags = Utils.findRequiredViewAsType(source, R.id.all_tags, "field 'allTags'", WrapLayout.class);
    target.cbFav = Utils.findRequiredViewAsType(source, R.id.cbFav, "field 'cbFav'", CheckBox.class);
    target.pinglunLayout = Utils.findRequiredViewAsType(source, R.id.pinglun_layout, "field 'pinglunLayout'", RelativeLayout.class);
    target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
    target.textFavCount = Utils.findRequiredViewAsType(source, R.id.textFavCount, "field 'textFavCount'", TextView.class);
    target.moreImg = Utils.findRequiredViewAsType(source, R.id.more_img, "field 'moreImg'", ImageView.class);
    target.pinglunNumber = Utils.findRequiredViewAsType(source, R.id.pinglun_number, "field 'pinglunNumber'", TextView.class);
    // The list order follows the array order, so index 0 is head_1 and index 5 is head_6. The
    // adapter's loops over six slots depend on exactly these six entries.
    target.heads = Utils.listOf(new CircleImageView[]{
        Utils.findRequiredViewAsType(source, R.id.head_1, "field 'heads'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_2, "field 'heads'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_3, "field 'heads'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_4, "field 'heads'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_5, "field 'heads'", CircleImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.head_6, "field 'heads'", CircleImageView.class)});
    // Built the same way as heads, so isCoachs.get(i) is the badge shown over heads.get(i).
    target.isCoachs = Utils.listOf(new ImageView[]{
        Utils.findRequiredViewAsType(source, R.id.isCoach1, "field 'isCoachs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.isCoach2, "field 'isCoachs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.isCoach3, "field 'isCoachs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.isCoach4, "field 'isCoachs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.isCoach5, "field 'isCoachs'", ImageView.class), 
        Utils.findRequiredViewAsType(source, R.id.isCoach6, "field 'isCoachs'", ImageView.class)});
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.punchCardMessage = null;
    target.updateTimes = null;
    target.allTags = null;
    target.cbFav = null;
    target.pinglunLayout = null;
    target.shareLayout = null;
    target.textFavCount = null;
    target.moreImg = null;
    target.pinglunNumber = null;
    // Nulling the lists as well as the single views leaves the holder with no view references once
    // it is unbound.
    target.heads = null;
    target.isCoachs = null;

    this.target = null;
  }
}
