/*
 * Connects RealnameActivity to its inflated layout with ButterKnife. The constructor finds each
 * required view, stores it in the activity's fields, and routes the ok and back buttons to
 * onOkClick and onLeftClick. It keeps the two clickable views so unbind can detach their
 * listeners. unbind clears everything and may be called only once.
 */
package com.lanvonia.lanvonia.wake.mine.settings.withdraw.realname;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class RealnameActivity_ViewBinding<T extends RealnameActivity> implements Unbinder {
  protected T target;

  private View okButtonView;

  private View leftButtonView;

  @UiThread
  public RealnameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that failure message.
    target.withdrawReelnameEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_reelname_edit, "field 'withdrawReelnameEdit'", EditText.class);
    target.withdrawIdcardEdit = Utils.findRequiredViewAsType(source, R.id.withdraw_idcard_edit, "field 'withdrawIdcardEdit'", EditText.class);
    // The ok button is needed twice, as a field and as a click target, so it is found once and
    // then cast separately.
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButton' and method 'onOkClick'");
    target.okButton = Utils.castView(view, R.id.ok_button, "field 'okButton'", Button.class);
    okButtonView = view;
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled. This keeps a fast double tap from submitting the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onOkClick();
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The back button has no field on the activity; only its click handler is bound, and the
    // clicked view is passed on.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onLeftClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLeftClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.withdrawReelnameEdit = null;
    target.withdrawIdcardEdit = null;
    target.okButton = null;
    target.topLayout = null;

    // Removing the listeners lets the views stop holding the anonymous classes, which refer back
    // to the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    this.target = null;
  }
}
