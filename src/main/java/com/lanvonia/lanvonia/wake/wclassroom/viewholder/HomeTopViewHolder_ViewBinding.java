/*
 * Assigns the seven view fields of HomeTopViewHolder from source by id and nulls them in unbind.
 * Field names and ids do not always match: layoutAllNewLesson comes from
 * layout_practice_new_lesson.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.wclassroom.views.AliLiveLessonView;
import com.lanvonia.lanvonia.wake.wclassroom.views.CommonBannerView;
import com.lanvonia.lanvonia.wake.wclassroom.views.DailyLessonView;

public class HomeTopViewHolder_ViewBinding<T extends HomeTopViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeTopViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or the view
    // has another class. A layout change that drops or retypes one of these views fails at
    // construction, not later at first use.
    target.layoutPoseLibrary = Utils.findRequiredViewAsType(source, R.id.layout_pose_library, "field 'layoutPoseLibrary'", LinearLayout.class);
    target.layoutPracticeAllLesson = Utils.findRequiredViewAsType(source, R.id.layout_practice_all_lesson, "field 'layoutPracticeAllLesson'", LinearLayout.class);
    target.layoutAllNewLesson = Utils.findRequiredViewAsType(source, R.id.layout_practice_new_lesson, "field 'layoutAllNewLesson'", LinearLayout.class);
    target.layoutPracticeNewUserXiaomi = Utils.findRequiredViewAsType(source, R.id.layout_practice_new_user_xiaomi, "field 'layoutPracticeNewUserXiaomi'", LinearLayout.class);
    target.commonBannerView = Utils.findRequiredViewAsType(source, R.id.commonBannerView, "field 'commonBannerView'", CommonBannerView.class);
    target.dailyLessonView = Utils.findRequiredViewAsType(source, R.id.dailyLessonView, "field 'dailyLessonView'", DailyLessonView.class);
    target.liveLessonView = Utils.findRequiredViewAsType(source, R.id.liveLessonView, "field 'liveLessonView'", AliLiveLessonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the fields are cleared. The click listeners that HomeTopViewHolder set on the four
    // layouts stay attached to the views.
    target.layoutPoseLibrary = null;
    target.layoutPracticeAllLesson = null;
    target.layoutAllNewLesson = null;
    target.layoutPracticeNewUserXiaomi = null;
    target.commonBannerView = null;
    target.dailyLessonView = null;
    target.liveLessonView = null;

    this.target = null;
  }
}
