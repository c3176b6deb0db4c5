/*
 * Connects MyCertificateActivity's @BindView fields to views found under a source view and clears
 * them again. The constructor looks up each id and casts the view to the field's type, so a
 * missing or mistyped view fails at bind time. unbind nulls every field and the target, after
 * which a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.mine.certificate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MyCertificateActivity_ViewBinding<T extends MyCertificateActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as released.
   */
  protected T target;

  @UiThread
  public MyCertificateActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each description string names the field in the error raised when its lookup fails.
    target.cetificateLightAnim = Utils.findRequiredViewAsType(source, R.id.cetificate_light_anim, "field 'cetificateLightAnim'", ImageView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.certificateImg = Utils.findRequiredViewAsType(source, R.id.certificate_img, "field 'certificateImg'", ImageView.class);
    target.certificateImgLayout = Utils.findRequiredViewAsType(source, R.id.certificate_img_layout, "field 'certificateImgLayout'", LinearLayout.class);
    target.downloadCertificateTx = Utils.findRequiredViewAsType(source, R.id.download_certificate_tx, "field 'downloadCertificateTx'", TextView.class);
    target.knowMoreSvipTx = Utils.findRequiredViewAsType(source, R.id.know_more_svip_tx, "field 'knowMoreSvipTx'", TextView.class);
    target.certificateIntroTx = Utils.findRequiredViewAsType(source, R.id.certificate_desc_intro, "field 'certificateIntroTx'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cetificateLightAnim = null;
    target.leftButton = null;
    target.certificateImg = null;
    target.certificateImgLayout = null;
    target.downloadCertificateTx = null;
    target.knowMoreSvipTx = null;
    target.certificateIntroTx = null;
    target.topLayout = null;

    // Dropping the reference releases the activity from this binding object.
    this.target = null;
  }
}
