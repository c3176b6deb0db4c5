/*
 * Finds the five views of the coach-requirements screen in a root view and stores them in the
 * activity's fields, then clears them on unbind. The constructor must run before the activity uses
 * those fields, and unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CoachingCActivity_ViewBinding<T extends CoachingCActivity> implements Unbinder {
  protected T target;

  public CoachingCActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if source has no view with this id, naming the field in the message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.rbHead = Utils.findRequiredViewAsType(source, R.id.rb_head, "field 'rbHead'", RadioButton.class);
    target.rbFans = Utils.findRequiredViewAsType(source, R.id.rb_fans, "field 'rbFans'", RadioButton.class);
    target.rbPhoto = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'rbPhoto'", RadioButton.class);
    target.mButtonApply = Utils.findRequiredViewAsType(source, R.id.button_apply, "field 'mButtonApply'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.rbHead = null;
    target.rbFans = null;
    target.rbPhoto = null;
    target.mButtonApply = null;

    // Dropping the reference marks this binding as spent.
    this.target = null;
  }
}
