/*
 * Fills PunchCardShareActivity's ten view fields from the views found by id under source and nulls
 * them all in unbind. target is held from construction until unbind, and a second unbind throws
 * because target is already null.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PunchCardShareActivity_ViewBinding<T extends PunchCardShareActivity> implements Unbinder {
  protected T target;

  public PunchCardShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Every lookup is required and cast to the field's declared type; the quoted text names the
    // field in the error when an id is missing.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.qzoneCheck = Utils.findRequiredViewAsType(source, R.id.qzone_check, "field 'qzoneCheck'", CheckBox.class);
    target.weiboCheck = Utils.findRequiredViewAsType(source, R.id.weibo_check, "field 'weiboCheck'", CheckBox.class);
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", CheckBox.class);
    target.qqCheck = Utils.findRequiredViewAsType(source, R.id.qq_check, "field 'qqCheck'", CheckBox.class);
    target.pengyouquanCheck = Utils.findRequiredViewAsType(source, R.id.pengyouquan_check, "field 'pengyouquanCheck'", CheckBox.class);
    target.shareTips = Utils.findRequiredViewAsType(source, R.id.share_tips, "field 'shareTips'", TextView.class);
    // btn_close is bound to the view with id share, which is why onClickEvent handles its taps
    // under R.id.share.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.share, "field 'btn_close'", Button.class);
    target.distShareText = Utils.findRequiredViewAsType(source, R.id.dist_share_text, "field 'distShareText'", TextView.class);
    target.distShareLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_layout, "field 'distShareLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftButton = null;
    target.qzoneCheck = null;
    target.weiboCheck = null;
    target.weixinCheck = null;
    target.qqCheck = null;
    target.pengyouquanCheck = null;
    target.shareTips = null;
    target.btn_close = null;
    target.distShareText = null;
    target.distShareLayout = null;

    // target is nulled last, so the guard at the top catches any later call.
    this.target = null;
  }
}
