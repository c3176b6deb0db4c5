/*
 * Connects a PracticeHeaderViewHolder to its inflated header layout. The constructor looks up each
 * required child view by id in the source view, stores it in the holder's fields, and routes
 * clicks on the live layout to the holder's onClick. unbind reverses all of this. The constructor
 * must run before the holder reads those fields, and unbind may run only once, after which the
 * holder's view fields are null again.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.views.PracticeHeaderView;
import com.lanvonia.lanvonia.wake.practice.views.PracticeLessonView;

public class PracticeHeaderViewHolder_ViewBinding<T extends PracticeHeaderViewHolder> implements Unbinder {
  /**
   * The holder being bound. unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  protected T target;

  private View clickView;

  @UiThread
  public PracticeHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout has no view with this id, so a
    // layout change fails at bind time instead of as a null later.
    view = Utils.findRequiredView(source, R.id.live_layout, "field 'liveLayout' and method 'onClick'");
    target.liveLayout = Utils.castView(view, R.id.live_layout, "field 'liveLayout'", LinearLayout.class);
    // Kept so that unbind can detach the click listener from this same view.
    clickView = view;
    // The debouncing listener ignores repeated clicks that arrive before its reset runs on the
    // main thread, then hands the click to the holder's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.liveLessonPrice = Utils.findRequiredViewAsType(source, R.id.live_lesson_price, "field 'liveLessonPrice'", TextView.class);
    target.animView1 = Utils.findRequiredView(source, R.id.anim_view1, "field 'animView1'");
    target.animView2 = Utils.findRequiredView(source, R.id.anim_view2, "field 'animView2'");
    target.animlayout = Utils.findRequiredViewAsType(source, R.id.animlayout, "field 'animlayout'", RelativeLayout.class);
    target.liveLessonTitle = Utils.findRequiredViewAsType(source, R.id.live_lesson_title, "field 'liveLessonTitle'", TextView.class);
    target.liveLessonIntro = Utils.findRequiredViewAsType(source, R.id.live_lesson_intro, "field 'liveLessonIntro'", TextView.class);
    // This is a cast-checked lookup, so a view of another class under this id fails here rather
    // than with a ClassCastException in the holder.
    target.practiceHeader = Utils.findRequiredViewAsType(source, R.id.practiceHeader, "field 'practiceHeader'", PracticeHeaderView.class);
    target.practiceLesson = Utils.findRequiredViewAsType(source, R.id.practiceLesson, "field 'practiceLesson'", PracticeLessonView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.liveLayout = null;
    target.liveLessonPrice = null;
    target.animView1 = null;
    target.animView2 = null;
    target.animlayout = null;
    target.liveLessonTitle = null;
    target.liveLessonIntro = null;
    target.practiceHeader = null;
    target.practiceLesson = null;

    // Removing the listener drops the anonymous class's reference to the holder, so the view no
    // longer keeps the holder reachable.
    clickView.setOnClickListener(null);
    clickView = null;

    this.target = null;
  }
}
