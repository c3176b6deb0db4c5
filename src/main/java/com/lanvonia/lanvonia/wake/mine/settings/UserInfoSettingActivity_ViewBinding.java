/*
 * Connects UserInfoSettingActivity's annotated fields to their views. The constructor looks up
 * each view by id inside source, checks its type and assigns it to the matching field on target.
 * unbind sets those same fields and the held target to null, so the activity stops pointing at its
 * views, and any later unbind call fails.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class UserInfoSettingActivity_ViewBinding<T extends UserInfoSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public UserInfoSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.sexMan = Utils.findRequiredViewAsType(source, R.id.sex_man, "field 'sexMan'", RadioButton.class);
    target.sexWoman = Utils.findRequiredViewAsType(source, R.id.sex_woman, "field 'sexWoman'", RadioButton.class);
    target.userSingleLayout = Utils.findRequiredViewAsType(source, R.id.user_single_layout, "field 'userSingleLayout'", RelativeLayout.class);
    target.userAreaLayout = Utils.findRequiredViewAsType(source, R.id.user_area_layout, "field 'userAreaLayout'", RelativeLayout.class);
    target.userBirLayout = Utils.findRequiredViewAsType(source, R.id.user_bir_layout, "field 'userBirLayout'", RelativeLayout.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", TextView.class);
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.userSingle = Utils.findRequiredViewAsType(source, R.id.user_single, "field 'userSingle'", EditText.class);
    target.userNikename = Utils.findRequiredViewAsType(source, R.id.user_nikename, "field 'userNikename'", EditText.class);
    target.userArea = Utils.findRequiredViewAsType(source, R.id.user_area, "field 'userArea'", TextView.class);
    target.userBir = Utils.findRequiredViewAsType(source, R.id.user_bir, "field 'userBir'", TextView.class);
    target.userHeadLayout = Utils.findRequiredViewAsType(source, R.id.user_head_layout, "field 'userHeadLayout'", RelativeLayout.class);
    target.textWid = Utils.findRequiredViewAsType(source, R.id.user_wid, "field 'textWid'", TextView.class);
    target.teSignSize = Utils.findRequiredViewAsType(source, R.id.te_sign_size, "field 'teSignSize'", TextView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Because target is set to null at the end, this check makes unbind usable only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.sexMan = null;
    target.sexWoman = null;
    target.userSingleLayout = null;
    target.userAreaLayout = null;
    target.userBirLayout = null;
    target.leftButton = null;
    target.rightButton = null;
    target.cuserHead = null;
    target.userSingle = null;
    target.userNikename = null;
    target.userArea = null;
    target.userBir = null;
    target.userHeadLayout = null;
    target.textWid = null;
    target.teSignSize = null;
    target.topLayout = null;

    this.target = null;
  }
}
