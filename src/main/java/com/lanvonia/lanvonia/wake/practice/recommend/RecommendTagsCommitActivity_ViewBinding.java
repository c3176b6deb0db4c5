/*
 * Looks up the loading view and the view button of a RecommendTagsCommitActivity from a source
 * view, stores them in its fields, and clears them again on unbind. Each lookup throws if its id
 * is missing from the layout or the view has another class.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.recommend.view.LessonMakeLoadingView;

public class RecommendTagsCommitActivity_ViewBinding<T extends RecommendTagsCommitActivity> implements Unbinder {
  protected T target;

  @UiThread
  public RecommendTagsCommitActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.loadingView = Utils.findRequiredViewAsType(source, R.id.lesson_loading_view, "field 'loadingView'", LessonMakeLoadingView.class);
    target.viewBtn = Utils.findRequiredViewAsType(source, R.id.viewBtn, "field 'viewBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may succeed only once per binding; a second call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadingView = null;
    target.viewBtn = null;

    this.target = null;
  }
}
