/*
 * Connects the share dialog's view fields to the views of its inflated layout, and clears them
 * again. The constructor, which ButterKnife.bind runs, looks up each of the eighteen ids in the
 * source view and assigns it to the matching fragment field. unbind sets all of them back to null
 * and drops the target.
 */
package com.lanvonia.lanvonia.wake.practice.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

/**
 * Generic in its target, so a subclass of the dialog can reuse this binder for the same fields.
 */
public class ShareDialogFragment_ViewBinding<T extends ShareDialogFragment> implements Unbinder {
  protected T target;

  @UiThread
  public ShareDialogFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing or the
    // view has a different type, so a layout change shows up at bind time.
    target.tvRecordDate = Utils.findRequiredViewAsType(source, R.id.tv_record_date, "field 'tvRecordDate'", TextView.class);
    target.tvEnergyValue = Utils.findRequiredViewAsType(source, R.id.tv_energy_value, "field 'tvEnergyValue'", TextView.class);
    target.tvPunchContinuous = Utils.findRequiredViewAsType(source, R.id.tv_punch_continuous, "field 'tvPunchContinuous'", TextView.class);
    target.tvPunchAccumulated = Utils.findRequiredViewAsType(source, R.id.tv_punch_accumulated, "field 'tvPunchAccumulated'", TextView.class);
    target.tvPunchCompleted = Utils.findRequiredViewAsType(source, R.id.tv_punch_completed, "field 'tvPunchCompleted'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUserName'", TextView.class);
    target.imageUserHead = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'imageUserHead'", CircleImageView.class);
    target.qzoneCheck = Utils.findRequiredViewAsType(source, R.id.qzone_check, "field 'qzoneCheck'", ImageButton.class);
    target.weiboCheck = Utils.findRequiredViewAsType(source, R.id.weibo_check, "field 'weiboCheck'", ImageButton.class);
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", ImageButton.class);
    target.pengyouquanCheck = Utils.findRequiredViewAsType(source, R.id.pengyouquan_check, "field 'pengyouquanCheck'", ImageButton.class);
    target.shareContent = Utils.findRequiredViewAsType(source, R.id.layout_share_content, "field 'shareContent'", LinearLayout.class);
    target.relatLayoutQQLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_QQ_layout, "field 'relatLayoutQQLayout'", LinearLayout.class);
    target.relatLayoutWbLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_wb_layout, "field 'relatLayoutWbLayout'", LinearLayout.class);
    target.relatLayoutWeixinLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_weixin_layout, "field 'relatLayoutWeixinLayout'", LinearLayout.class);
    target.relatLayoutPengyouquanLayout = Utils.findRequiredViewAsType(source, R.id.relatLayout_pengyouquan_layout, "field 'relatLayoutPengyouquanLayout'", LinearLayout.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.tvShareTips = Utils.findRequiredViewAsType(source, R.id.tv_share_tips, "field 'tvShareTips'", TextView.class);
  }

  /**
   * Subclasses that override this must call super, so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null lets the views be garbage collected while the fragment object
    // lives on.
    target.tvRecordDate = null;
    target.tvEnergyValue = null;
    target.tvPunchContinuous = null;
    target.tvPunchAccumulated = null;
    target.tvPunchCompleted = null;
    target.tvUserName = null;
    target.imageUserHead = null;
    target.qzoneCheck = null;
    target.weiboCheck = null;
    target.weixinCheck = null;
    target.pengyouquanCheck = null;
    target.shareContent = null;
    target.relatLayoutQQLayout = null;
    target.relatLayoutWbLayout = null;
    target.relatLayoutWeixinLayout = null;
    target.relatLayoutPengyouquanLayout = null;
    target.tvRecordTime = null;
    target.tvShareTips = null;

    this.target = null;
  }
}
