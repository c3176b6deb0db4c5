/*
 * Connects the eleven view fields of SearchUserActivity to views found by ID under the given root,
 * and later releases them. Each field is assigned through Utils.findRequiredViewAsType, which
 * checks presence and class and names the field in its error text. unbind nulls every field and
 * then the target, so calling it twice throws.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;

/**
 * The type parameter lets one binding serve SearchUserActivity or any subclass, since fields are
 * assigned through the target's declared type.
 */
public class SearchUserActivity_ViewBinding<T extends SearchUserActivity> implements Unbinder {
  /**
   * Non-null only while bound; unbind reads null here to detect a second call.
   */
  protected T target;

  /**
   * Expects the layout with these IDs to be under source already, and runs on the UI thread as
   * marked.
   */
  @UiThread
  public SearchUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.inputName = Utils.findRequiredViewAsType(source, R.id.input_name, "field 'inputName'", EditText.class);
    target.recySearchRecord = Utils.findRequiredViewAsType(source, R.id.recy_search_record, "field 'recySearchRecord'", RecyclerView.class);
    target.lineSearchRecord = Utils.findRequiredViewAsType(source, R.id.line_search_record, "field 'lineSearchRecord'", LinearLayout.class);
    target.recySearchTeacherList = Utils.findRequiredViewAsType(source, R.id.recy_search_teacher_list, "field 'recySearchTeacherList'", RecyclerView.class);
    target.lineSearchTeacher = Utils.findRequiredViewAsType(source, R.id.line_search_teacher, "field 'lineSearchTeacher'", LinearLayout.class);
    target.recySearchUserList = Utils.findRequiredViewAsType(source, R.id.recy_search_user_list, "field 'recySearchUserList'", RecyclerView.class);
    target.lineSearchUser = Utils.findRequiredViewAsType(source, R.id.line_search_user, "field 'lineSearchUser'", LinearLayout.class);
    target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
    target.teCancel = Utils.findRequiredViewAsType(source, R.id.te_cancel, "field 'teCancel'", TextView.class);
    target.lineEmpty = Utils.findRequiredViewAsType(source, R.id.line_empty, "field 'lineEmpty'", LinearLayout.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind finds target null and throws instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.inputName = null;
    target.recySearchRecord = null;
    target.lineSearchRecord = null;
    target.recySearchTeacherList = null;
    target.lineSearchTeacher = null;
    target.recySearchUserList = null;
    target.lineSearchUser = null;
    target.obserScrollview = null;
    target.teCancel = null;
    target.lineEmpty = null;
    target.rlSearch = null;

    // Cleared after the fields, which are nulled through the local copy.
    this.target = null;
  }
}
