/*
 * Connects a LeboActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each id under source and stores the view in the matching target field.
 * unbind sets every field back to null and drops the target, so the two must each run once in that
 * order, and a second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lebo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.TvBaseVideoView;

public class LeboActivity_ViewBinding<T extends LeboActivity> implements Unbinder {
  protected T target;

  @UiThread
  public LeboActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name appears only in that error message, so a layout change
    // that removes or retypes any of these ids fails here at construction.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", TvBaseVideoView.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
    target.lingSetLayout = Utils.findRequiredViewAsType(source, R.id.ling_set_layout, "field 'lingSetLayout'", LinearLayout.class);
    target.teConnectName = Utils.findRequiredViewAsType(source, R.id.te_connect_name, "field 'teConnectName'", TextView.class);
    target.imgTvState = Utils.findRequiredViewAsType(source, R.id.img_tv_state, "field 'imgTvState'", ImageView.class);
    target.teConnectZt = Utils.findRequiredViewAsType(source, R.id.te_connect_zt, "field 'teConnectZt'", TextView.class);
    target.teRePlay = Utils.findRequiredViewAsType(source, R.id.te_re_play, "field 'teRePlay'", TextView.class);
    // view1, view2 and viewEmpty are fetched as plain View, so only their presence is checked, not
    // their class.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.teExitTv = Utils.findRequiredViewAsType(source, R.id.te_exit_tv, "field 'teExitTv'", TextView.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.teChangeEquipment = Utils.findRequiredViewAsType(source, R.id.te_change_equipment, "field 'teChangeEquipment'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", RelativeLayout.class);
    // The recyclerView field is bound to the lv_equipment id; the field name and the id differ.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.lv_equipment, "field 'recyclerView'", RecyclerView.class);
    target.teWifiname = Utils.findRequiredViewAsType(source, R.id.te_wifiname, "field 'teWifiname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, and a second call fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVideoView = null;
    target.leftButton = null;
    target.rightButton = null;
    target.lingSetLayout = null;
    target.teConnectName = null;
    target.imgTvState = null;
    target.teConnectZt = null;
    target.teRePlay = null;
    target.view1 = null;
    target.teExitTv = null;
    target.view2 = null;
    target.teChangeEquipment = null;
    target.rlAll = null;
    target.viewEmpty = null;
    target.rootLayout = null;
    target.recyclerView = null;
    target.teWifiname = null;

    this.target = null;
  }
}
