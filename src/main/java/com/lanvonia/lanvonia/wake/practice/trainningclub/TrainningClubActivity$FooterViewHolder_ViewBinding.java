/*
 * Attaches the footer's four views to a FooterViewHolder's fields by resource id, and `unbind`
 * clears those same fields again. The constructor looks up each id in `source` with ButterKnife's
 * required-view helpers, which throw if an id is absent or has the wrong type. After `unbind` the
 * holder's footer fields are null.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TrainningClubActivity$FooterViewHolder_ViewBinding<T extends TrainningClubActivity.FooterViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TrainningClubActivity$FooterViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.seviceAgreementTv = Utils.findRequiredViewAsType(source, R.id.sevice_agreement_tv, "field 'seviceAgreementTv'", TextView.class);
    target.seviceAgreementTitle = Utils.findRequiredViewAsType(source, R.id.sevice_agreement_title, "field 'seviceAgreementTitle'", TextView.class);
    target.feedBackTv = Utils.findRequiredViewAsType(source, R.id.feed_back_tv, "field 'feedBackTv'", TextView.class);
    target.space8 = Utils.findRequiredView(source, R.id.space_8, "field 'space8'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second `unbind` finds `target` already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.seviceAgreementTv = null;
    target.seviceAgreementTitle = null;
    target.feedBackTv = null;
    target.space8 = null;

    this.target = null;
  }
}
