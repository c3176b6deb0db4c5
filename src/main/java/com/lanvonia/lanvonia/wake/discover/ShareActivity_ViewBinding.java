/*
 * Wires ShareActivity's view fields. The constructor finds each view by id in the given root and
 * assigns it to the matching field. unbind() sets every field back to null and drops the target.
 * The binder is single-use, because a second unbind() throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RatioImageView;

public class ShareActivity_ViewBinding<T extends ShareActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup is required and typed: a missing id or a view of another class makes binding fail,
   * so the bound layout must contain all seventeen views with these types.
   */
  public ShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.qzoneCheck = Utils.findRequiredViewAsType(source, R.id.qzone_check, "field 'qzoneCheck'", CheckBox.class);
    target.weiboCheck = Utils.findRequiredViewAsType(source, R.id.weibo_check, "field 'weiboCheck'", CheckBox.class);
    target.weixinCheck = Utils.findRequiredViewAsType(source, R.id.weixin_check, "field 'weixinCheck'", CheckBox.class);
    target.qqCheck = Utils.findRequiredViewAsType(source, R.id.qq_check, "field 'qqCheck'", CheckBox.class);
    target.pengyouquanCheck = Utils.findRequiredViewAsType(source, R.id.pengyouquan_check, "field 'pengyouquanCheck'", CheckBox.class);
    target.shareTips = Utils.findRequiredViewAsType(source, R.id.share_tips, "field 'shareTips'", TextView.class);
    // The field btn_close is bound to the view with id share, the bottom button that ShareActivity
    // treats as close or VIP prompt.
    target.btn_close = Utils.findRequiredViewAsType(source, R.id.share, "field 'btn_close'", Button.class);
    // These must be the custom RatioImageView and a ScrollView, since the Weibo and Moments paths
    // set a ratio on the first and screenshot the second.
    target.showImgShare = Utils.findRequiredViewAsType(source, R.id.show_img_share, "field 'showImgShare'", RatioImageView.class);
    target.userHeadShare = Utils.findRequiredViewAsType(source, R.id.user_head_share, "field 'userHeadShare'", CircleImageView.class);
    target.userNameShare = Utils.findRequiredViewAsType(source, R.id.user_name_share, "field 'userNameShare'", TextView.class);
    target.getCacheView = Utils.findRequiredViewAsType(source, R.id.get_cache_view, "field 'getCacheView'", ScrollView.class);
    target.shareQzoneLayout = Utils.findRequiredViewAsType(source, R.id.share_qzone_layout, "field 'shareQzoneLayout'", LinearLayout.class);
    target.shareWbLayout = Utils.findRequiredViewAsType(source, R.id.share_wb_layout, "field 'shareWbLayout'", LinearLayout.class);
    target.sharePengyouquanLayout = Utils.findRequiredViewAsType(source, R.id.share_pengyouquan_layout, "field 'sharePengyouquanLayout'", LinearLayout.class);
    target.distShareText = Utils.findRequiredViewAsType(source, R.id.dist_share_text, "field 'distShareText'", TextView.class);
    target.distShareLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_layout, "field 'distShareLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target serves as the bound flag, and null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing the fields releases the activity's references to the view tree.
    target.leftButton = null;
    target.qzoneCheck = null;
    target.weiboCheck = null;
    target.weixinCheck = null;
    target.qqCheck = null;
    target.pengyouquanCheck = null;
    target.shareTips = null;
    target.btn_close = null;
    target.showImgShare = null;
    target.userHeadShare = null;
    target.userNameShare = null;
    target.getCacheView = null;
    target.shareQzoneLayout = null;
    target.shareWbLayout = null;
    target.sharePengyouquanLayout = null;
    target.distShareText = null;
    target.distShareLayout = null;

    // Nulling target makes the check above reject any later unbind call.
    this.target = null;
  }
}
