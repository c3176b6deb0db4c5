/*
 * Finds the twenty views of the second application step in a root view and stores them in the
 * activity's fields: the back and next controls, two text inputs, and sixteen check boxes. It sets
 * them all to null on unbind. The constructor must run before the activity reads any of these
 * fields, because initView attaches listeners to them at once.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CsecondActivity_ViewBinding<T extends CsecondActivity> implements Unbinder {
  protected T target;

  /**
   * Runs when ButterKnife.bind is called on the activity, before initView.
   */
  public CsecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id, with the field name in the message.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.nextTemp = Utils.findRequiredViewAsType(source, R.id.next_temp, "field 'nextTemp'", TextView.class);
    // The description input is the one submit requires to be non-empty.
    target.inputRzms = Utils.findRequiredViewAsType(source, R.id.input_rzms, "field 'inputRzms'", EditText.class);
    // These four boxes are the certificate choices that submit maps to indices 0 to 3.
    target.cYjgxb = Utils.findRequiredViewAsType(source, R.id.c_yjgxb, "field 'cYjgxb'", CheckBox.class);
    target.gjzyzgzs = Utils.findRequiredViewAsType(source, R.id.gjzyzgzs, "field 'gjzyzgzs'", CheckBox.class);
    target.cTyrz = Utils.findRequiredViewAsType(source, R.id.c_tyrz, "field 'cTyrz'", CheckBox.class);
    target.cGjbody = Utils.findRequiredViewAsType(source, R.id.c_gjbody, "field 'cGjbody'", CheckBox.class);
    // The note for other certificates, which submit accepts even when empty.
    target.inputOtherZ = Utils.findRequiredViewAsType(source, R.id.input_other_z, "field 'inputOtherZ'", EditText.class);
    // The twelve specialty boxes are bound in the same order that submit numbers them, from 0 to
    // 11.
    target.cHata = Utils.findRequiredViewAsType(source, R.id.c_hata, "field 'cHata'", CheckBox.class);
    target.cLiu = Utils.findRequiredViewAsType(source, R.id.c_liu, "field 'cLiu'", CheckBox.class);
    target.cAstg = Utils.findRequiredViewAsType(source, R.id.c_astg, "field 'cAstg'", CheckBox.class);
    target.cYin = Utils.findRequiredViewAsType(source, R.id.c_yin, "field 'cYin'", CheckBox.class);
    target.cAnsal = Utils.findRequiredViewAsType(source, R.id.c_ansal, "field 'cAnsal'", CheckBox.class);
    target.cAiyg = Utils.findRequiredViewAsType(source, R.id.c_aiyg, "field 'cAiyg'", CheckBox.class);
    target.cGwyj = Utils.findRequiredViewAsType(source, R.id.c_gwyj, "field 'cGwyj'", CheckBox.class);
    target.cYfyj = Utils.findRequiredViewAsType(source, R.id.c_yfyj, "field 'cYfyj'", CheckBox.class);
    target.cQzyj = Utils.findRequiredViewAsType(source, R.id.c_qzyj, "field 'cQzyj'", CheckBox.class);
    target.cErtyujia = Utils.findRequiredViewAsType(source, R.id.c_ertyujia, "field 'cErtyujia'", CheckBox.class);
    target.cQiu = Utils.findRequiredViewAsType(source, R.id.c_qiu, "field 'cQiu'", CheckBox.class);
    target.cWuyun = Utils.findRequiredViewAsType(source, R.id.c_wuyun, "field 'cWuyun'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the null check and clearing work on one reference.
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field releases the views, so the activity no longer holds them after unbind.
    target.leftButton = null;
    target.nextTemp = null;
    target.inputRzms = null;
    target.cYjgxb = null;
    target.gjzyzgzs = null;
    target.cTyrz = null;
    target.cGjbody = null;
    target.inputOtherZ = null;
    target.cHata = null;
    target.cLiu = null;
    target.cAstg = null;
    target.cYin = null;
    target.cAnsal = null;
    target.cAiyg = null;
    target.cGwyj = null;
    target.cYfyj = null;
    target.cQzyj = null;
    target.cErtyujia = null;
    target.cQiu = null;
    target.cWuyun = null;

    // Clearing the target marks this binding as spent for the guard above.
    this.target = null;
  }
}
