/*
 * Binds the header holder's annotated view fields to views in an inflated layout, in the form
 * ButterKnife.bind looks up by class name. The constructor finds each id in the given view and
 * assigns it to the holder's package-private field. ButterKnife's findRequiredViewAsType throws if
 * a view is missing or of the wrong type, so the layout must contain every id. unbind() nulls
 * those fields and this binder's target, so a second unbind call throws.
 */
package com.lanvonia.lanvonia.wake.subject.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;

public class SubjectHeaderHolder_ViewBinding<T extends SubjectHeaderHolder> implements Unbinder {
  /**
   * Doubles as the bound flag: it becomes null after unbind().
   */
  protected T target;

  @UiThread
  public SubjectHeaderHolder_ViewBinding(T target, View view) {
    this.target = target;

    // The quoted field name only appears in the exception message when the lookup fails.
    target.subjectImage = Utils.findRequiredViewAsType(view, R.id.subject_image, "field 'subjectImage'", ImageView.class);
    target.subjectVedoImage = Utils.findRequiredViewAsType(view, R.id.subject_video_image, "field 'subjectVedoImage'", ImageView.class);
    target.guideline = Utils.findRequiredViewAsType(view, R.id.guideline, "field 'guideline'", Space.class);
    target.subjectTitleTv = Utils.findRequiredViewAsType(view, R.id.subject_title_tv, "field 'subjectTitleTv'", TextView.class);
    target.subjectSubtitleTv = Utils.findRequiredViewAsType(view, R.id.subject_subtitle_tv, "field 'subjectSubtitleTv'", TextView.class);
    target.subjectContentTv = Utils.findRequiredViewAsType(view, R.id.subject_content_tv, "field 'subjectContentTv'", TextView.class);
    target.subjectVideoLayout = Utils.findRequiredViewAsType(view, R.id.subject_video_layout, "field 'subjectVideoLayout'", FrameLayout.class);
    target.subjectInfoLayout = Utils.findRequiredViewAsType(view, R.id.subject_info_layout, "field 'subjectInfoLayout'", LinearLayout.class);
    target.subjectLessonHeaderLayout = Utils.findRequiredViewAsType(view, R.id.subject_lesson_header_layout, "field 'subjectLessonHeaderLayout'", LinearLayout.class);
    target.subjectTextIntroLayout = Utils.findRequiredViewAsType(view, R.id.subject_text_intro_layout, "field 'subjectTextIntroLayout'", LinearLayout.class);
    target.subjectDetailIntroPic = Utils.findRequiredViewAsType(view, R.id.subject_detail_intro_pic, "field 'subjectDetailIntroPic'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectImage = null;
    target.subjectVedoImage = null;
    target.guideline = null;
    target.subjectTitleTv = null;
    target.subjectSubtitleTv = null;
    target.subjectContentTv = null;
    target.subjectVideoLayout = null;
    target.subjectInfoLayout = null;
    target.subjectLessonHeaderLayout = null;
    target.subjectTextIntroLayout = null;
    target.subjectDetailIntroPic = null;

    // Drops the reference to the holder once its fields are cleared.
    this.target = null;
  }
}
