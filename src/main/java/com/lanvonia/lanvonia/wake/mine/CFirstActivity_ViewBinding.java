/*
 * Binds each view field of a CFirstActivity to the view with the matching id in a given root view,
 * and clears them again on unbind(). The constructor does all lookups at once, and
 * Utils.findRequiredViewAsType fails when a view is missing or of another type. unbind() nulls
 * every bound field and the target, so a second unbind() throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CFirstActivity_ViewBinding<T extends CFirstActivity> implements Unbinder {
  protected T target;

  public CFirstActivity_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument names the field in ButterKnife's error message when this lookup fails.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.nextTemp = Utils.findRequiredViewAsType(source, R.id.next_temp, "field 'nextTemp'", TextView.class);
    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputCard = Utils.findRequiredViewAsType(source, R.id.input_card, "field 'inputCard'", EditText.class);
    target.choseCard = Utils.findRequiredViewAsType(source, R.id.chose_card, "field 'choseCard'", ImageView.class);
    target.imgCard = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'imgCard'", ImageView.class);
    target.chosePhoto = Utils.findRequiredViewAsType(source, R.id.chose_photo, "field 'chosePhoto'", ImageView.class);
    target.imgPhoto = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'imgPhoto'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Target is nulled at the end of unbind(), so this guard rejects a second call instead of
    // silently repeating it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.nextTemp = null;
    target.inputName = null;
    target.inputPhone = null;
    target.inputCard = null;
    target.choseCard = null;
    target.imgCard = null;
    target.chosePhoto = null;
    target.imgPhoto = null;

    this.target = null;
  }
}
