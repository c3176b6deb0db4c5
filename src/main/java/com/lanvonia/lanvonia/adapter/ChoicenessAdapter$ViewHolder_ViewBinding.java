/*
 * Wires each view field of a ChoicenessAdapter.ViewHolder to its widget in a row view, and clears
 * those fields again on unbind. The constructor does every lookup at once, so the row layout must
 * contain each listed id with a widget of the matching type. A binding may be unbound only once.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.SquareImageView;

public class ChoicenessAdapter$ViewHolder_ViewBinding<T extends ChoicenessAdapter.ViewHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws an exception naming the field if the id is absent from source or the view
   * is not of the given class. A layout that drops or retypes one of these ids therefore breaks
   * row creation here.
   */
  public ChoicenessAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
    target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head, "field 'userHead'", CircleImageView.class);
    target.showPicture = Utils.findRequiredViewAsType(source, R.id.show_picture, "field 'showPicture'", SquareImageView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
    target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCount'", TextView.class);
    target.dianzanRb = Utils.findRequiredViewAsType(source, R.id.dianzan_rb, "field 'dianzanRb'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'llayout'", LinearLayout.class);
    target.textImageCount = Utils.findRequiredViewAsType(source, R.id.text_image_count, "field 'textImageCount'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.isCoach = null;
    target.userHead = null;
    target.showPicture = null;
    target.userSay = null;
    target.commentCount = null;
    target.dianzanRb = null;
    target.userName = null;
    target.llayout = null;
    target.textImageCount = null;

    this.target = null;
  }
}
