/*
 * Fills the thirteen view fields of a RelaxPickActivity from a source view and nulls them again on
 * unbind. Each lookup goes through Utils.findRequiredViewAsType, which throws when the id is
 * absent or the view has a different class. The quoted field name is used in that error message,
 * so the layout must hold all thirteen ids. The binding holds its target reference only from
 * construction until unbind.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class RelaxPickActivity_ViewBinding<T extends RelaxPickActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RelaxPickActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
    target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", TextView.class);
    target.nextStepRelax = Utils.findRequiredViewAsType(source, R.id.nextStepRelax, "field 'nextStepRelax'", Button.class);
    // Ids checkbox20 to checkbox28 map one to one onto fields checkBox20 to checkBox28, which the
    // activity reads as tag numbers 20 to 28.
    target.checkBox20 = Utils.findRequiredViewAsType(source, R.id.checkbox20, "field 'checkBox20'", CheckBox.class);
    target.checkBox21 = Utils.findRequiredViewAsType(source, R.id.checkbox21, "field 'checkBox21'", CheckBox.class);
    target.checkBox22 = Utils.findRequiredViewAsType(source, R.id.checkbox22, "field 'checkBox22'", CheckBox.class);
    target.checkBox23 = Utils.findRequiredViewAsType(source, R.id.checkbox23, "field 'checkBox23'", CheckBox.class);
    target.checkBox24 = Utils.findRequiredViewAsType(source, R.id.checkbox24, "field 'checkBox24'", CheckBox.class);
    target.checkBox25 = Utils.findRequiredViewAsType(source, R.id.checkbox25, "field 'checkBox25'", CheckBox.class);
    target.checkBox26 = Utils.findRequiredViewAsType(source, R.id.checkbox26, "field 'checkBox26'", CheckBox.class);
    target.checkBox27 = Utils.findRequiredViewAsType(source, R.id.checkbox27, "field 'checkBox27'", CheckBox.class);
    target.checkBox28 = Utils.findRequiredViewAsType(source, R.id.checkbox28, "field 'checkBox28'", CheckBox.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.closeBtn = null;
    target.nextStepRelax = null;
    target.checkBox20 = null;
    target.checkBox21 = null;
    target.checkBox22 = null;
    target.checkBox23 = null;
    target.checkBox24 = null;
    target.checkBox25 = null;
    target.checkBox26 = null;
    target.checkBox27 = null;
    target.checkBox28 = null;
    target.titleLayout = null;

    // Clearing the reference marks this binding as used up, which the null check above depends on.
    this.target = null;
  }
}
