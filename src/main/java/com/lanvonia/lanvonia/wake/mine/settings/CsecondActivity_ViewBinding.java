/*
 * Connects CsecondActivity's annotated view fields to the views of its layout and clears them
 * again. The constructor looks up each id in the source view and stores the cast view in the
 * target's matching field. unbind then sets each of those fields and the held target to null, so
 * it can succeed only once per binding.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CsecondActivity_ViewBinding<T extends CsecondActivity> implements Unbinder {
  /**
   * The activity whose fields are filled; it is null after unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CsecondActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every view here is required. Each lookup passes the field name, so a missing id or a view of
    // another type fails with an exception that names that field.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.nextTemp = Utils.findRequiredViewAsType(source, R.id.next_temp, "field 'nextTemp'", TextView.class);
    target.inputRzms = Utils.findRequiredViewAsType(source, R.id.input_rzms, "field 'inputRzms'", EditText.class);
    target.cYjgxb = Utils.findRequiredViewAsType(source, R.id.c_yjgxb, "field 'cYjgxb'", CheckBox.class);
    target.gjzyzgzs = Utils.findRequiredViewAsType(source, R.id.gjzyzgzs, "field 'gjzyzgzs'", CheckBox.class);
    target.cTyrz = Utils.findRequiredViewAsType(source, R.id.c_tyrz, "field 'cTyrz'", CheckBox.class);
    target.cGjbody = Utils.findRequiredViewAsType(source, R.id.c_gjbody, "field 'cGjbody'", CheckBox.class);
    target.inputOtherZ = Utils.findRequiredViewAsType(source, R.id.input_other_z, "field 'inputOtherZ'", EditText.class);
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
    target.c12 = Utils.findRequiredViewAsType(source, R.id.c_12, "field 'c12'", CheckBox.class);
    target.c13 = Utils.findRequiredViewAsType(source, R.id.c_13, "field 'c13'", CheckBox.class);
    target.c14 = Utils.findRequiredViewAsType(source, R.id.c_14, "field 'c14'", CheckBox.class);
    target.c15 = Utils.findRequiredViewAsType(source, R.id.c_15, "field 'c15'", CheckBox.class);
    target.c16 = Utils.findRequiredViewAsType(source, R.id.c_16, "field 'c16'", CheckBox.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Dropping these references lets the views be released even while the activity object is still
    // reachable.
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
    target.c12 = null;
    target.c13 = null;
    target.c14 = null;
    target.c15 = null;
    target.c16 = null;
    target.topLayout = null;

    // Clearing target last marks this binding as spent for the check above.
    this.target = null;
  }
}
