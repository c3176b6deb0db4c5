/*
 * Connects each annotated field of YogaActivityDetailView to its view in the inflated hierarchy
 * and later releases those references. The constructor looks up every field by id under the source
 * view and casts it to that field's type. unbind sets the same fields to null and then drops the
 * target, so a binder can be unbound only once. Each field assigned in the constructor is cleared
 * again in unbind.
 */
package com.lanvonia.lanvonia.wake.yogagym.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ExpandTextView;
import com.lanvonia.lanvonia.views.NoScrollWebView;

/**
 * The type parameter lets the same binder fill subclasses of the view, since it touches only
 * fields declared on YogaActivityDetailView.
 */
public class YogaActivityDetailView_ViewBinding<T extends YogaActivityDetailView> implements Unbinder {
  protected T target;

  /**
   * Marked for the main thread, because it writes view references directly into the target's
   * fields.
   */
  @UiThread
  public YogaActivityDetailView_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, and
    // the quoted field name goes into that error message. Binding therefore fails at once instead
    // of leaving a field null.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
    target.tvYogaActivityName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_activity_name, "field 'tvYogaActivityName'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvActivityPrice = Utils.findRequiredViewAsType(source, R.id.tv_activity_price, "field 'tvActivityPrice'", TextView.class);
    target.tvActivityBookedInfo = Utils.findRequiredViewAsType(source, R.id.tv_activity_booked_info, "field 'tvActivityBookedInfo'", TextView.class);
    target.tvActivityBookTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_book_time, "field 'tvActivityBookTime'", TextView.class);
    target.tvYogagymAddress = Utils.findRequiredViewAsType(source, R.id.tv_yogagym_address, "field 'tvYogagymAddress'", TextView.class);
    target.tvBookedPhone = Utils.findRequiredViewAsType(source, R.id.tv_booked_phone, "field 'tvBookedPhone'", TextView.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    target.ivYogaTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_yoga_teacher_head, "field 'ivYogaTeacherHead'", CircleImageView.class);
    target.tvYogaTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_teacher_name, "field 'tvYogaTeacherName'", TextView.class);
    target.tvBegoodatContent = Utils.findRequiredViewAsType(source, R.id.tv_begoodat_content, "field 'tvBegoodatContent'", TextView.class);
    target.tvYogaTeacherProfile = Utils.findRequiredViewAsType(source, R.id.tv_yoga_teacher_profile, "field 'tvYogaTeacherProfile'", ExpandTextView.class);
    target.tvYogaActivityInfo = Utils.findRequiredViewAsType(source, R.id.tv_yoga_activity_info, "field 'tvYogaActivityInfo'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", NoScrollWebView.class);
    // teacherLine is a plain View, so it needs no cast and uses findRequiredView.
    target.teacherLine = Utils.findRequiredView(source, R.id.teacher_line, "field 'teacherLine'");
    target.rlTeacherInfo = Utils.findRequiredViewAsType(source, R.id.rl_teacher_info, "field 'rlTeacherInfo'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds the target already null and throws, which treats double unbinding as a
    // programming error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.tvYogaActivityName = null;
    target.tvPriceUnit = null;
    target.tvActivityPrice = null;
    target.tvActivityBookedInfo = null;
    target.tvActivityBookTime = null;
    target.tvYogagymAddress = null;
    target.tvBookedPhone = null;
    target.tvCallPhone = null;
    target.ivYogaTeacherHead = null;
    target.tvYogaTeacherName = null;
    target.tvBegoodatContent = null;
    target.tvYogaTeacherProfile = null;
    target.tvYogaActivityInfo = null;
    target.webView = null;
    target.teacherLine = null;
    target.rlTeacherInfo = null;

    // Clearing the target last lets the null check above catch any later call.
    this.target = null;
  }
}
