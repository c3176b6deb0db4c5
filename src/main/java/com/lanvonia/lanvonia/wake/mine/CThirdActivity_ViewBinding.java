/*
 * Binds the views of CThirdActivity's layout into that activity's fields and releases them later.
 * The constructor looks up each id under the given source view, checks its type and stores it on
 * the target. unbind sets every one of those fields back to null and then drops the target, so it
 * can run only once per binding instance. Ids and fields are paired one to one, so a view added to
 * the activity needs a matching line in both methods.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CThirdActivity_ViewBinding<T extends CThirdActivity> implements Unbinder {
  /**
   * Activity whose fields receive the views. It is null after unbind, which is how a second unbind
   * is detected.
   */
  protected T target;

  /**
   * The target is stored first, and then each required view is looked up under source and assigned
   * to its field.
   */
  public CThirdActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view has another
    // type, and its message names the field. A layout that lacks any of these ids therefore fails
    // at bind time instead of leaving a null field.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.nextTemp = Utils.findRequiredViewAsType(source, R.id.next_temp, "field 'nextTemp'", TextView.class);
    target.inputRzjg = Utils.findRequiredViewAsType(source, R.id.input_rzjg, "field 'inputRzjg'", EditText.class);
    target.inputLscj1 = Utils.findRequiredViewAsType(source, R.id.input_lscj1, "field 'inputLscj1'", EditText.class);
    target.inputLscj2 = Utils.findRequiredViewAsType(source, R.id.input_lscj2, "field 'inputLscj2'", EditText.class);
    target.remov2 = Utils.findRequiredViewAsType(source, R.id.remov2, "field 'remov2'", TextView.class);
    target.input2Layout = Utils.findRequiredViewAsType(source, R.id.input_2_layout, "field 'input2Layout'", RelativeLayout.class);
    target.inputLscj3 = Utils.findRequiredViewAsType(source, R.id.input_lscj3, "field 'inputLscj3'", EditText.class);
    target.remov3 = Utils.findRequiredViewAsType(source, R.id.remov3, "field 'remov3'", TextView.class);
    target.input3Layout = Utils.findRequiredViewAsType(source, R.id.input_3_layout, "field 'input3Layout'", RelativeLayout.class);
    target.addNewCj = Utils.findRequiredViewAsType(source, R.id.add_new_cj, "field 'addNewCj'", TextView.class);
    target.jbzlHint = Utils.findRequiredViewAsType(source, R.id.jbzl_hint, "field 'jbzlHint'", TextView.class);
    target.choseCard = Utils.findRequiredViewAsType(source, R.id.chose_card, "field 'choseCard'", ImageView.class);
    target.showChose1 = Utils.findRequiredViewAsType(source, R.id.show_chose_1, "field 'showChose1'", ImageView.class);
    target.deleteChose1 = Utils.findRequiredViewAsType(source, R.id.delete_chose_1, "field 'deleteChose1'", ImageView.class);
    target.showChose2 = Utils.findRequiredViewAsType(source, R.id.show_chose_2, "field 'showChose2'", ImageView.class);
    target.deleteChose2 = Utils.findRequiredViewAsType(source, R.id.delete_chose_2, "field 'deleteChose2'", ImageView.class);
    target.showChose3 = Utils.findRequiredViewAsType(source, R.id.show_chose_3, "field 'showChose3'", ImageView.class);
    target.deleteChose3 = Utils.findRequiredViewAsType(source, R.id.delete_chose_3, "field 'deleteChose3'", ImageView.class);
    target.showChoseLayout1 = Utils.findRequiredViewAsType(source, R.id.show_chose_layout_1, "field 'showChoseLayout1'", RelativeLayout.class);
    target.showChoseLayout2 = Utils.findRequiredViewAsType(source, R.id.show_chose_layout_2, "field 'showChoseLayout2'", RelativeLayout.class);
    target.showChoseLayout3 = Utils.findRequiredViewAsType(source, R.id.show_chose_layout_3, "field 'showChoseLayout3'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a double unbind. The first call nulls this.target at the end, so a repeat
    // call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.nextTemp = null;
    target.inputRzjg = null;
    target.inputLscj1 = null;
    target.inputLscj2 = null;
    target.remov2 = null;
    target.input2Layout = null;
    target.inputLscj3 = null;
    target.remov3 = null;
    target.input3Layout = null;
    target.addNewCj = null;
    target.jbzlHint = null;
    target.choseCard = null;
    target.showChose1 = null;
    target.deleteChose1 = null;
    target.showChose2 = null;
    target.deleteChose2 = null;
    target.showChose3 = null;
    target.deleteChose3 = null;
    target.showChoseLayout1 = null;
    target.showChoseLayout2 = null;
    target.showChoseLayout3 = null;

    // Cleared last so this binding no longer holds the activity and the null check above trips on
    // reuse.
    this.target = null;
  }
}
