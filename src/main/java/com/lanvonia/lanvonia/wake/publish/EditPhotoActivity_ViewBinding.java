/*
 * Connects EditPhotoActivity's annotated fields to views found by id in the given source view, and
 * later removes those links. Each lookup is required, so a missing id or a view of the wrong type
 * stops construction with an exception naming the field. The three ratio buttons get click
 * listeners that forward to onRatioButtonClick. Their views are held here so unbind can detach
 * those listeners after nulling the fields.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class EditPhotoActivity_ViewBinding<T extends EditPhotoActivity> implements Unbinder {
  /**
   * Set to null at the end of unbind; a null value marks the bindings as already released.
   */
  protected T target;

  /**
   * Held for the 1:1, 3:2 and 3:4 buttons respectively, only so unbind can remove their click
   * listeners.
   */
  private View view2131364365;
  private View view2131364364;
  private View view2131364366;

  @UiThread
  public EditPhotoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editImgLayout = Utils.findRequiredViewAsType(source, R.id.edit_img_layout, "field 'editImgLayout'", FrameLayout.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.choseCLayout = Utils.findRequiredViewAsType(source, R.id.chose_c_layout, "field 'choseCLayout'", RadioGroup.class);
    // Looked up as a plain View first, so the same reference can be cast into the field and also
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.photo_ratio_1_1, "field 'photoRatio11' and method 'onRatioButtonClick'");
    target.photoRatio11 = Utils.castView(view, R.id.photo_ratio_1_1, "field 'photoRatio11'", RadioButton.class);
    view2131364365 = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled, so one tap runs onRatioButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_ratio_3_2, "field 'photoRatio32' and method 'onRatioButtonClick'");
    target.photoRatio32 = Utils.castView(view, R.id.photo_ratio_3_2, "field 'photoRatio32'", RadioButton.class);
    view2131364364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatioButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo_ratio_3_4, "field 'photoRatio34' and method 'onRatioButtonClick'");
    target.photoRatio34 = Utils.castView(view, R.id.photo_ratio_3_4, "field 'photoRatio34'", RadioButton.class);
    view2131364366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRatioButtonClick(p0);
      }
    });
    target.cHint = Utils.findRequiredViewAsType(source, R.id.c_hint, "field 'cHint'", TextView.class);
    target.recyclerImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recyclerImages'", RecyclerView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.imageContainer = Utils.findRequiredViewAsType(source, R.id.image_container, "field 'imageContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here instead of reaching the listener views, which are already
    // null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.editImgLayout = null;
    target.rightButton = null;
    target.choseCLayout = null;
    target.photoRatio11 = null;
    target.photoRatio32 = null;
    target.photoRatio34 = null;
    target.cHint = null;
    target.recyclerImages = null;
    target.topLayout = null;
    target.imageContainer = null;

    // Detaching the listeners releases the anonymous classes that hold a reference to target.
    view2131364365.setOnClickListener(null);
    view2131364365 = null;
    view2131364364.setOnClickListener(null);
    view2131364364 = null;
    view2131364366.setOnClickListener(null);
    view2131364366 = null;

    this.target = null;
  }
}
