/*
 * Connects each annotated view field of LessonCategoryActivity to the view with the matching id
 * inside a source view, and sets all of them back to null in unbind. The constructor must run
 * against an inflated layout before the activity touches those fields, and unbind may run only
 * once.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ImageCycleView;

public class LessonCategoryActivity_ViewBinding<T extends LessonCategoryActivity> implements Unbinder {
  /**
   * Held only so unbind can reach the activity; null after unbind marks the bindings as cleared.
   */
  protected T target;

  public LessonCategoryActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field in the quoted text when the id
    // is absent or the view has another type, so a layout change that drops or retypes one of
    // these ids breaks binding at once and leaves later fields unset.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.imageCycle = Utils.findRequiredViewAsType(source, R.id.image_cycle, "field 'imageCycle'", ImageCycleView.class);
    target.tvLessonLatest = Utils.findRequiredViewAsType(source, R.id.tv_lesson_latest, "field 'tvLessonLatest'", TextView.class);
    target.tvLessonBeginner = Utils.findRequiredViewAsType(source, R.id.tv_lesson_beginner, "field 'tvLessonBeginner'", TextView.class);
    target.tvLessonAll = Utils.findRequiredViewAsType(source, R.id.tv_lesson_all, "field 'tvLessonAll'", TextView.class);
    target.btnAddLessonBase = Utils.findRequiredViewAsType(source, R.id.btn_add_lesson_base, "field 'btnAddLessonBase'", Button.class);
    target.btnAddLessonMeditation = Utils.findRequiredViewAsType(source, R.id.btn_add_lesson_meditation, "field 'btnAddLessonMeditation'", Button.class);
    target.btnAddLessonComprehensive = Utils.findRequiredViewAsType(source, R.id.btn_add_lesson_comprehensive, "field 'btnAddLessonComprehensive'", Button.class);
    target.imageViewHasNewBase = Utils.findRequiredViewAsType(source, R.id.img_has_new_base, "field 'imageViewHasNewBase'", ImageView.class);
    target.imageViewHasNewMeditation = Utils.findRequiredViewAsType(source, R.id.img_has_new_meditation, "field 'imageViewHasNewMeditation'", ImageView.class);
    target.imageViewHasNewComprehensive = Utils.findRequiredViewAsType(source, R.id.img_has_new_comprehensive, "field 'imageViewHasNewComprehensive'", ImageView.class);
    target.relativeLayoutBase = Utils.findRequiredViewAsType(source, R.id.layout_base, "field 'relativeLayoutBase'", RelativeLayout.class);
    target.relativeLayoutMeditation = Utils.findRequiredViewAsType(source, R.id.layout_meditation, "field 'relativeLayoutMeditation'", RelativeLayout.class);
    target.relativeLayoutComprehensive = Utils.findRequiredViewAsType(source, R.id.layout_comprehensive, "field 'relativeLayoutComprehensive'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // No click listeners are attached in this binding, so clearing only nulls the fields; after
    // this the activity's view fields are null and any later use of them fails.
    target.leftButton = null;
    target.imageCycle = null;
    target.tvLessonLatest = null;
    target.tvLessonBeginner = null;
    target.tvLessonAll = null;
    target.btnAddLessonBase = null;
    target.btnAddLessonMeditation = null;
    target.btnAddLessonComprehensive = null;
    target.imageViewHasNewBase = null;
    target.imageViewHasNewMeditation = null;
    target.imageViewHasNewComprehensive = null;
    target.relativeLayoutBase = null;
    target.relativeLayoutMeditation = null;
    target.relativeLayoutComprehensive = null;

    this.target = null;
  }
}
