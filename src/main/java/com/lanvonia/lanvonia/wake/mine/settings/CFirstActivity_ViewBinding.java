/*
 * Connects CFirstActivity's ten @BindView fields to the views in its layout, and clears them
 * again. The constructor looks up each ID in the source view and assigns the typed view to the
 * target's field. unbind sets those fields back to null, and it may run only once.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * T may be CFirstActivity or any subclass of it; target is held until unbind.
 */
public class CFirstActivity_ViewBinding<T extends CFirstActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field in the quoted description if the ID is
    // absent from source or the view is not of the given class.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.nextTemp = Utils.findRequiredViewAsType(source, R.id.next_temp, "field 'nextTemp'", TextView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputCard = Utils.findRequiredViewAsType(source, R.id.input_card, "field 'inputCard'", EditText.class);
    target.choseCard = Utils.findRequiredViewAsType(source, R.id.chose_card, "field 'choseCard'", ImageView.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.chosePhoto = Utils.findRequiredViewAsType(source, R.id.chose_photo, "field 'chosePhoto'", ImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields lets the activity drop its references to the layout's views.
    target.leftButton = null;
    target.nextTemp = null;
    target.inputName = null;
    target.inputPhone = null;
    target.inputCard = null;
    target.choseCard = null;
    target.imgCard = null;
    target.chosePhoto = null;
    target.imgPhoto = null;
    target.topLayout = null;

    this.target = null;
  }
}
