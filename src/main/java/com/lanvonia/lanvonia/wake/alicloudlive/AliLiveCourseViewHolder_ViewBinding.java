/*
 * Connects AliLiveCourseViewHolder's annotated fields to views under the header passed to
 * ButterKnife.bind, and nulls them on unbind. It touches only the fourteen view fields, never the
 * holder's activity or detail.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;

public class AliLiveCourseViewHolder_ViewBinding<T extends AliLiveCourseViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public AliLiveCourseViewHolder_ViewBinding(T target, View source) {
    // target is kept so unbind can reach the same holder later.
    this.target = target;

    // Each lookup searches source by id and casts to the field's type; a missing view raises an
    // error naming the quoted field.
    target.ivCourseBg = Utils.findRequiredViewAsType(source, R.id.ivCourseBg, "field 'ivCourseBg'", ImageView.class);
    target.tvLiveCoursetime = Utils.findRequiredViewAsType(source, R.id.tvLiveCoursetime, "field 'tvLiveCoursetime'", TextView.class);
    target.tvLiveCourseName = Utils.findRequiredViewAsType(source, R.id.tvLiveCourseName, "field 'tvLiveCourseName'", TextView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tvTeacherName, "field 'tvTeacherName'", TextView.class);
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.ivTeacherHead, "field 'ivTeacherHead'", ImageView.class);
    target.tvLiveCourseBookedNum = Utils.findRequiredViewAsType(source, R.id.tvLiveCourseBookedNum, "field 'tvLiveCourseBookedNum'", TextView.class);
    target.tvSupervip = Utils.findRequiredViewAsType(source, R.id.tvSupervip, "field 'tvSupervip'", TextView.class);
    target.tvLiveCourseDesc = Utils.findRequiredViewAsType(source, R.id.tvLiveCourseDesc, "field 'tvLiveCourseDesc'", TextView.class);
    target.tvForPeople = Utils.findRequiredViewAsType(source, R.id.tvForPeople, "field 'tvForPeople'", TextView.class);
    target.tvInstrument = Utils.findRequiredViewAsType(source, R.id.tvInstrument, "field 'tvInstrument'", TextView.class);
    target.tvPrecautions = Utils.findRequiredViewAsType(source, R.id.tvPrecautions, "field 'tvPrecautions'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tvCommentNum, "field 'tvCommentNum'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    // The id and the field name are spelled differently here; the error text uses the field name.
    target.lessonDetailIntroPic = Utils.findRequiredViewAsType(source, R.id.lesson_detail_intro_pic, "field 'lessonDetailIntroPic'", SubsamplingScaleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the header's views.
    target.ivCourseBg = null;
    target.tvLiveCoursetime = null;
    target.tvLiveCourseName = null;
    target.tvTeacherName = null;
    target.ivTeacherHead = null;
    target.tvLiveCourseBookedNum = null;
    target.tvSupervip = null;
    target.tvLiveCourseDesc = null;
    target.tvForPeople = null;
    target.tvInstrument = null;
    target.tvPrecautions = null;
    target.tvCommentNum = null;
    target.tvComment = null;
    target.lessonDetailIntroPic = null;
  }
}
