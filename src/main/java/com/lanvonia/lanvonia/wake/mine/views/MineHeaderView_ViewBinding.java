/*
 * Links each annotated field of the profile header view to its child view and clears those links
 * again. The constructor resolves every id in the source view and writes the result into the
 * matching field of the target; unbind sets all of them back to null and drops the target. One
 * instance binds one target once, and a second unbind is rejected.
 */
package com.lanvonia.lanvonia.wake.mine.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class MineHeaderView_ViewBinding<T extends MineHeaderView> implements Unbinder {
  /**
   * Holds the bound view until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Must run on the UI thread; every field listed is required, so a missing id or a view of
   * another type fails here with an exception naming the field rather than leaving it null.
   */
  @UiThread
  public MineHeaderView_ViewBinding(T target, View source) {
    this.target = target;

    target.leftLayout = Utils.findRequiredViewAsType(source, R.id.leftLayout, "field 'leftLayout'", LinearLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", TextView.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.rightLayout = Utils.findRequiredViewAsType(source, R.id.rightLayout, "field 'rightLayout'", RelativeLayout.class);
    target.usrMessageLayout = Utils.findRequiredViewAsType(source, R.id.layout_usr_message, "field 'usrMessageLayout'", RelativeLayout.class);
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.isCoache = Utils.findRequiredViewAsType(source, R.id.is_coache, "field 'isCoache'", ImageView.class);
    target.uerName = Utils.findRequiredViewAsType(source, R.id.uer_name, "field 'uerName'", TextView.class);
    target.editUserInfo = Utils.findRequiredViewAsType(source, R.id.edit_userInfo, "field 'editUserInfo'", RelativeLayout.class);
    target.teSVipStatus = Utils.findRequiredViewAsType(source, R.id.te_svip_status, "field 'teSVipStatus'", TextView.class);
    target.teVipStatus = Utils.findRequiredViewAsType(source, R.id.te_vip_status, "field 'teVipStatus'", TextView.class);
    target.teOpenVip = Utils.findRequiredViewAsType(source, R.id.te_open_vip, "field 'teOpenVip'", TextView.class);
    target.textWid = Utils.findRequiredViewAsType(source, R.id.text_wid, "field 'textWid'", TextView.class);
    target.tvCopyUid = Utils.findRequiredViewAsType(source, R.id.tv_copy_uid, "field 'tvCopyUid'", TextView.class);
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
    target.lifeMemberLayout = Utils.findRequiredViewAsType(source, R.id.lifeMemberLayout, "field 'lifeMemberLayout'", RelativeLayout.class);
    target.tvLifeMemberDesc = Utils.findRequiredViewAsType(source, R.id.tv_life_member_desc, "field 'tvLifeMemberDesc'", TextView.class);
    target.tvLifeMemberJoinTime = Utils.findRequiredViewAsType(source, R.id.tv_life_member_join_time, "field 'tvLifeMemberJoinTime'", TextView.class);
    target.tvAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'tvAuthInfo'", TextView.class);
    // The red hint is declared as a plain View, so it is looked up without a type check.
    target.messageRedHint = Utils.findRequiredView(source, R.id.message_red_hint, "field 'messageRedHint'");
  }

  /**
   * Subclasses overriding this must call it, or the fields below stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftLayout = null;
    target.leftButton = null;
    target.rightButton = null;
    target.rightLayout = null;
    target.usrMessageLayout = null;
    target.cuserHead = null;
    target.isCoache = null;
    target.uerName = null;
    target.editUserInfo = null;
    target.teSVipStatus = null;
    target.teVipStatus = null;
    target.teOpenVip = null;
    target.textWid = null;
    target.tvCopyUid = null;
    target.vipStatusView = null;
    target.lifeMemberLayout = null;
    target.tvLifeMemberDesc = null;
    target.tvLifeMemberJoinTime = null;
    target.tvAuthInfo = null;
    target.messageRedHint = null;

    // Releasing the target lets the header view be collected even while this binder is still
    // referenced.
    this.target = null;
  }
}
