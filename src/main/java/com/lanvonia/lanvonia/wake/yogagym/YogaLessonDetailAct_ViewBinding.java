/*
 * Looks up each of YogaLessonDetailAct's eight view fields by id in the given root view and
 * assigns it. unbind clears the fields again. The binder holds the activity in target from
 * construction until unbind, and unbind can succeed only once.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.wake.yogagym.views.YogaLessonDetailView;

public class YogaLessonDetailAct_ViewBinding<T extends YogaLessonDetailAct> implements Unbinder {
  protected T target;

  @UiThread
  public YogaLessonDetailAct_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class; the description string names the field in that error.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.teYogagymName = Utils.findRequiredViewAsType(source, R.id.te_yogagym_name, "field 'teYogagymName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageButton.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
    target.tvLessonReservation = Utils.findRequiredViewAsType(source, R.id.tv_lesson_reservation, "field 'tvLessonReservation'", TextView.class);
    target.lessonDetailView = Utils.findRequiredViewAsType(source, R.id.lessonDetailView, "field 'lessonDetailView'", YogaLessonDetailView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.teYogagymName = null;
    target.ivRight = null;
    target.topLayout = null;
    target.refresh = null;
    target.tvLessonReservation = null;
    target.lessonDetailView = null;
    target.scrollView = null;

    // Clearing target is what makes a repeat call fail the check above.
    this.target = null;
  }
}
