/*
 * Connects OpinionFeedBack's annotated view fields and click handlers to a layout, and disconnects
 * them again. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it on the target. The three picture views also get debounced click listeners that call
 * pickImage, preview and delImage. The view references kept here exist only so unbind can remove
 * those listeners; unbind then nulls every field and the target, and a second call throws.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class OpinionFeedBack_ViewBinding<T extends OpinionFeedBack> implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the same holds for the two fields below.
   */
  private View imageAddPicView;

  private View imagePicResultView;

  private View imageDelPicView;

  @UiThread
  public OpinionFeedBack_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the id is absent or the view
    // has the wrong type, so the layout and the fields must stay in step.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    View view;
    // The view is found once and then cast, because it serves both as a field and as the click
    // source for pickImage.
    view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'pickImage'");
    target.imageAddPic = Utils.castView(view, R.id.image_add_pic, "field 'imageAddPic'", ImageView.class);
    imageAddPicView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which limits
    // repeated picker launches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.pickImage();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_pic_result, "field 'imagePicResult' and method 'preview'");
    target.imagePicResult = Utils.castView(view, R.id.image_pic_result, "field 'imagePicResult'", ImageView.class);
    imagePicResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.preview();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_del_pic, "field 'imageDelPic' and method 'delImage'");
    target.imageDelPic = Utils.castView(view, R.id.image_del_pic, "field 'imageDelPic'", ImageView.class);
    imageDelPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.delImage();
      }
    });
    target.layoutPicResult = Utils.findRequiredViewAsType(source, R.id.layout_pic_result, "field 'layoutPicResult'", FrameLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.editNumber = null;
    target.editOpinion = null;
    target.submit = null;
    target.count = null;
    target.imageAddPic = null;
    target.imagePicResult = null;
    target.imageDelPic = null;
    target.layoutPicResult = null;
    target.topLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the target.
    imageAddPicView.setOnClickListener(null);
    imageAddPicView = null;
    imagePicResultView.setOnClickListener(null);
    imagePicResultView = null;
    imageDelPicView.setOnClickListener(null);
    imageDelPicView = null;

    this.target = null;
  }
}
