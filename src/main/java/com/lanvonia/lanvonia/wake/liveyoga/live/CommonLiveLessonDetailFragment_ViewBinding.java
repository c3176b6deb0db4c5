/*
 * Butter Knife binding that looks up the detail fragment's views in a given root view, stores them
 * in the fragment's fields, and clears them again on unbind. The constructor must run against a
 * view tree that contains every listed id, because each lookup is required. Unbind is the only way
 * back and can succeed once per binding. The generic bound lets subclasses of the fragment reuse
 * this binding.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;

public class CommonLiveLessonDetailFragment_ViewBinding<T extends CommonLiveLessonDetailFragment> implements Unbinder {
  /**
   * The fragment being bound is set in the constructor and nulled by unbind, so a null value marks
   * bindings already released.
   */
  protected T target;

  @UiThread
  public CommonLiveLessonDetailFragment_ViewBinding(T target, View source) {
    this.target = target;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source, so a layout that drops one of these ids fails here instead of leaving a null field;
    // the AsType variant also casts, so a view of another type fails too.
    target.recycleCommonLive = Utils.findRequiredViewAsType(source, R.id.recycle_common_live, "field 'recycleCommonLive'", RecyclerView.class);
    target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'observableScrollview'", ObservableScrollview.class);
    // Plain findRequiredView returns an untyped View, used where the field is declared as View.
    target.recy_footer = Utils.findRequiredView(source, R.id.recy_footer, "field 'recy_footer'");
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.layoutBuy = Utils.findRequiredViewAsType(source, R.id.layout_buy, "field 'layoutBuy'", LinearLayout.class);
    target.tvLivePrice = Utils.findRequiredViewAsType(source, R.id.tv_live_price, "field 'tvLivePrice'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.tvTry = Utils.findRequiredViewAsType(source, R.id.lesson_try, "field 'tvTry'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
    target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", TextView.class);
    target.lessonIntroLine = Utils.findRequiredView(source, R.id.lesson_intro_line, "field 'lessonIntroLine'");
    target.lessonContentTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_tv, "field 'lessonContentTv'", TextView.class);
    target.lessonContentLine = Utils.findRequiredView(source, R.id.lesson_content_line, "field 'lessonContentLine'");
    target.lessonIntroBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_btn, "field 'lessonIntroBtn'", RelativeLayout.class);
    target.lessonContentBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_btn, "field 'lessonContentBtn'", RelativeLayout.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local so the null check and every write below act on the same instance.
    T commonLiveLessonDetailFragment = this.target;
    // A second unbind call lands here, because target was nulled at the end of the first.
    if (commonLiveLessonDetailFragment == null)
      throw new IllegalStateException("Bindings already cleared."); 
    // Clearing every field drops the fragment's references to the view tree; any of these fields
    // read after this point is null.
    commonLiveLessonDetailFragment.recycleCommonLive = null;
    commonLiveLessonDetailFragment.observableScrollview = null;
    commonLiveLessonDetailFragment.recy_footer = null;
    commonLiveLessonDetailFragment.refresh = null;
    commonLiveLessonDetailFragment.layoutBuy = null;
    commonLiveLessonDetailFragment.tvLivePrice = null;
    commonLiveLessonDetailFragment.layout = null;
    commonLiveLessonDetailFragment.tvTry = null;
    commonLiveLessonDetailFragment.toolBar = null;
    commonLiveLessonDetailFragment.lessonIntroTv = null;
    commonLiveLessonDetailFragment.lessonIntroLine = null;
    commonLiveLessonDetailFragment.lessonContentTv = null;
    commonLiveLessonDetailFragment.lessonContentLine = null;
    commonLiveLessonDetailFragment.lessonIntroBtn = null;
    commonLiveLessonDetailFragment.lessonContentBtn = null;
    commonLiveLessonDetailFragment.rlAll = null;
    this.target = null;
  }
}
