/*
 * Fills ShareActivity's thirteen view fields from the inflated layout, one lookup per field, and
 * clears them in unbind. It lives in the same package so it can assign the activity's
 * package-private fields directly. The target type parameter lets a subclass of ShareActivity be
 * bound through the same code.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each call finds the view by id under source and checks its class. It throws with the quoted
    // field name if the id is absent or the view is of another type, so activity_share must define
    // every id listed here.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.qzoneCheck = Utils.findRequiredViewAsType(source, R.id.qzone_check, "field 'qzoneCheck'", CheckBox.class);
    target.weiboCheck = Utils.findRequiredViewAsType(source, R.id.weibo_check, "field 'weiboCheck'", CheckBox.class);
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", CheckBox.class);
    target.qqCheck = Utils.findRequiredViewAsType(source, R.id.qq_check, "field 'qqCheck'", CheckBox.class);
    target.pengyouquanCheck = Utils.findRequiredViewAsType(source, R.id.pengyouquan_check, "field 'pengyouquanCheck'", CheckBox.class);
    // The three layout containers are bound as well, so their ids are just as required as the
    // checkboxes'.
    target.shareQzoneLayout = Utils.findRequiredViewAsType(source, R.id.share_qzone_layout, "field 'shareQzoneLayout'", LinearLayout.class);
    target.shareWbLayout = Utils.findRequiredViewAsType(source, R.id.share_wb_layout, "field 'shareWbLayout'", LinearLayout.class);
    target.sharePengyouquanLayout = Utils.findRequiredViewAsType(source, R.id.share_pengyouquan_layout, "field 'sharePengyouquanLayout'", LinearLayout.class);
    target.imgDynamicBac = Utils.findRequiredViewAsType(source, R.id.img_dynamic_bac, "field 'imgDynamicBac'", ImageView.class);
    target.imgUserHead = Utils.findRequiredViewAsType(source, R.id.img_user_head, "field 'imgUserHead'", ImageView.class);
    target.teUserName = Utils.findRequiredViewAsType(source, R.id.te_user_name, "field 'teUserName'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice is an error, because target is set to null only after all the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every field drops the activity's references to its views once they are released.
    // Any later use of these fields in ShareActivity would then see null.
    target.leftButton = null;
    target.qzoneCheck = null;
    target.weiboCheck = null;
    target.weixinCheck = null;
    target.qqCheck = null;
    target.pengyouquanCheck = null;
    target.shareQzoneLayout = null;
    target.shareWbLayout = null;
    target.sharePengyouquanLayout = null;
    target.imgDynamicBac = null;
    target.imgUserHead = null;
    target.teUserName = null;
    target.contentLayout = null;

    this.target = null;
  }
}
