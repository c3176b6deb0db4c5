/*
 * Binds the view fields of UploadDataActivity and routes clicks from five views to its
 * onViewClick. The constructor looks up each required view by id in the given root. It casts the
 * views that back a field and attaches a debouncing listener to each clickable one. unbind nulls
 * every field, detaches the five listeners and clears target. A second unbind therefore throws.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class UploadDataActivity_ViewBinding<T extends UploadDataActivity> implements Unbinder {
  /**
   * Set to null by unbind. The null value is what marks the bindings as cleared.
   */
  protected T target;

  /**
   * The five click views are kept only so unbind can detach their listeners.
   */
  private View retryUploadView;

  private View shareBasicView;

  private View playNextView;

  private View shareView;

  private View closeView;

  /**
   * Every lookup is required, so a layout without one of these ids makes the constructor throw.
   * The quoted description names the field or method in that error.
   */
  public UploadDataActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View clickView;
    target.textEnergy = Utils.findRequiredViewAsType(view, R.id.text_energy, "field 'textEnergy'", TextView.class);
    target.textContinuous = Utils.findRequiredViewAsType(view, R.id.text_continuous, "field 'textContinuous'", TextView.class);
    target.textCompletedAmount = Utils.findRequiredViewAsType(view, R.id.text_completed_amount, "field 'textCompletedAmount'", TextView.class);
    target.layoutCircleCenter = Utils.findRequiredViewAsType(view, R.id.layout_circle_center, "field 'layoutCircleCenter'", FrameLayout.class);
    target.textAccumulated = Utils.findRequiredViewAsType(view, R.id.text_accumulated, "field 'textAccumulated'", TextView.class);
    target.textUploading = Utils.findRequiredViewAsType(view, R.id.text_uploading, "field 'textUploading'", TextView.class);
    // This view is both a field and a click target. It is found once as a plain View, then cast
    // for the field and reused for the listener.
    clickView = Utils.findRequiredView(view, R.id.text_retry_upload, "field 'textRetryUpload' and method 'onViewClick'");
    target.textRetryUpload = Utils.castView(clickView, R.id.text_retry_upload, "field 'textRetryUpload'", TextView.class);
    retryUploadView = clickView;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // handled. A quick double tap therefore cannot start two uploads or two activities.
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.layoutUploadError = Utils.findRequiredViewAsType(view, R.id.layout_upload_error, "field 'layoutUploadError'", LinearLayout.class);
    target.layoutPlayNext = Utils.findRequiredViewAsType(view, R.id.layout_play_next, "field 'layoutPlayNext'", LinearLayout.class);
    clickView = Utils.findRequiredView(view, R.id.btn_share_basic, "field 'buttonShareBasic' and method 'onViewClick'");
    target.buttonShareBasic = Utils.castView(clickView, R.id.btn_share_basic, "field 'buttonShareBasic'", Button.class);
    shareBasicView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.btn_play_next, "field 'buttonPlayNext' and method 'onViewClick'");
    target.buttonPlayNext = Utils.castView(clickView, R.id.btn_play_next, "field 'buttonPlayNext'", Button.class);
    playNextView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // btn_share has no field in the activity. Only its click is routed.
    clickView = Utils.findRequiredView(view, R.id.btn_share, "method 'onViewClick'");
    shareView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // The close icon likewise is bound only for its click.
    clickView = Utils.findRequiredView(view, R.id.image_close, "method 'onViewClick'");
    closeView = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textEnergy = null;
    target.textContinuous = null;
    target.textCompletedAmount = null;
    target.layoutCircleCenter = null;
    target.textAccumulated = null;
    target.textUploading = null;
    target.textRetryUpload = null;
    target.layoutUploadError = null;
    target.layoutPlayNext = null;
    target.buttonShareBasic = null;
    target.buttonPlayNext = null;

    // Removing the listeners drops each view's reference, through the anonymous listener, back to
    // the activity.
    retryUploadView.setOnClickListener(null);
    retryUploadView = null;
    shareBasicView.setOnClickListener(null);
    shareBasicView = null;
    playNextView.setOnClickListener(null);
    playNextView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    closeView.setOnClickListener(null);
    closeView = null;

    this.target = null;
  }
}
