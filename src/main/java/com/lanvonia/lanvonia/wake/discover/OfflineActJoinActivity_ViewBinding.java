/*
 * Connects views in the source layout to fields of an OfflineActJoinActivity and sends taps on
 * four views to the activity's single onCliic handler. The constructor must run first, and it
 * needs every listed id to exist in the source. It keeps the four clickable views so that unbind
 * can later remove their listeners and clear every field it set. After one unbind, the binding
 * cannot be used again.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;

/**
 * Holds the activity while bound, plus private references to the clickable views, because the
 * retry view has no field on the activity that could be used to reach it later.
 */
public class OfflineActJoinActivity_ViewBinding<T extends OfflineActJoinActivity> implements Unbinder {
  protected T target;

  private View leftButtonView;

  private View textDateView;

  private View buttnOkView;

  private View retryView;

  public OfflineActJoinActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Butterknife's findRequiredView throws if the id is absent, and the description string goes
    // into that error. One view serves as both field and click target, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onCliic'");
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    leftButtonView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first one finishes,
    // so a quick double tap calls onCliic only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCliic(v);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onCliic'");
    target.textDate = Utils.castView(view, R.id.text_date, "field 'textDate'", TextView.class);
    textDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCliic(v);
      }
    });
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editWechat = Utils.findRequiredViewAsType(source, R.id.edit_wechat, "field 'editWechat'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.buttn_ok, "field 'buttnOk' and method 'onCliic'");
    target.buttnOk = Utils.castView(view, R.id.buttn_ok, "field 'buttnOk'", Button.class);
    buttnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCliic(v);
      }
    });
    target.textOfflineActTitle = Utils.findRequiredViewAsType(source, R.id.text_offline_act_title, "field 'textOfflineActTitle'", TextView.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.multiStateView, "field 'multiStateView'", MultiStateView.class);
    // Retry is bound only for its click and is not stored on the activity, so this binding's
    // retryView is the only reference to it that unbind can use.
    view = Utils.findRequiredView(source, R.id.retry, "method 'onCliic'");
    retryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCliic(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // this.target is set to null at the end of unbind, so a second call fails here and does not
    // dereference views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.title = null;
    target.textDate = null;
    target.editName = null;
    target.editWechat = null;
    target.editPhone = null;
    target.buttnOk = null;
    target.textOfflineActTitle = null;
    target.multiStateView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // anonymous listeners that point back at the target.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    textDateView.setOnClickListener(null);
    textDateView = null;
    buttnOkView.setOnClickListener(null);
    buttnOkView = null;
    retryView.setOnClickListener(null);
    retryView = null;

    this.target = null;
  }
}
