/*
 * Connects UserDetailsActivity's many view fields to views looked up by id in a source view,
 * attaches a click handler to the right-hand button, and undoes both in unbind. The constructor
 * walks the ids in order and assigns each field. The right button is the only view that also gets
 * a listener, so its view is kept in a field of its own for later removal. unbind clears all
 * fields, detaches that listener and finally drops the target, which makes any later unbind call
 * fail.
 */
package com.lanvonia.lanvonia.wake.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.views.VipStatusView;

public class UserDetailsActivity_ViewBinding<T extends UserDetailsActivity> implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards, which is what the repeat-unbind check tests.
   */
  protected T target;

  /**
   * target.btnRight is nulled earlier in unbind, so this separate reference is what lets the click
   * listener be removed afterwards.
   */
  private View rightButtonView;

  @UiThread
  public UserDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Every findRequiredViewAsType call throws, naming the field, when the id is missing from
    // source or the view is not the requested class, so the layout must hold every id listed here.
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
    target.isCoache = Utils.findRequiredViewAsType(source, R.id.is_coache, "field 'isCoache'", ImageView.class);
    target.whereTv = Utils.findRequiredViewAsType(source, R.id.where_tv, "field 'whereTv'", TextView.class);
    target.userSex = Utils.findRequiredViewAsType(source, R.id.user_sex, "field 'userSex'", ImageView.class);
    target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
    target.guanzhuHint = Utils.findRequiredViewAsType(source, R.id.guanzhu_hint, "field 'guanzhuHint'", TextView.class);
    target.fansHint = Utils.findRequiredViewAsType(source, R.id.fans_hint, "field 'fansHint'", TextView.class);
    target.guanzhuAmount = Utils.findRequiredViewAsType(source, R.id.guanzhu_amount, "field 'guanzhuAmount'", TextView.class);
    target.fansAmount = Utils.findRequiredViewAsType(source, R.id.fans_amount, "field 'fansAmount'", TextView.class);
    target.dianzan_amount = Utils.findRequiredViewAsType(source, R.id.dianzan_amount, "field 'dianzan_amount'", TextView.class);
    // guanzhuCb is typed CheckBox, so the view at that id must be a CheckBox or a subclass of it.
    target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", CheckBox.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
    target.editUserInfo = Utils.findRequiredViewAsType(source, R.id.edit_userInfo, "field 'editUserInfo'", TextView.class);
    target.layoutAuthInfo = Utils.findRequiredViewAsType(source, R.id.layout_auth_info, "field 'layoutAuthInfo'", RelativeLayout.class);
    target.textAuthInfo = Utils.findRequiredViewAsType(source, R.id.tv_auth_info, "field 'textAuthInfo'", TextView.class);
    target.teChat = Utils.findRequiredViewAsType(source, R.id.te_chat, "field 'teChat'", TextView.class);
    View view;
    // The right button is looked up as a plain View first so the same reference can serve both the
    // typed field and the listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.right_button, "field 'btnRight' and method 'onBlockClick'");
    // castView checks that the found view really is an ImageButton before assigning it.
    target.btnRight = Utils.castView(view, R.id.right_button, "field 'btnRight'", ImageButton.class);
    rightButtonView = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Forwards to the activity's onBlockClick with the clicked view.
        target.onBlockClick(v);
      }
    });
    // vipStatusView, like cuserHead, must be the app's own custom view class at that id, or the
    // type check fails.
    target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
    target.tvShanchang = Utils.findRequiredViewAsType(source, R.id.tv_shanchang, "field 'tvShanchang'", TextView.class);
    target.dongtaiTx = Utils.findRequiredViewAsType(source, R.id.dongtai_tx, "field 'dongtaiTx'", TextView.class);
    // Divider lines are bound as plain View because only a View is needed, so only their presence
    // is checked, not their class.
    target.dongtaiBottomLine = Utils.findRequiredView(source, R.id.dongtai_bottom_line, "field 'dongtaiBottomLine'");
    target.dongtaiBtnLayout = Utils.findRequiredViewAsType(source, R.id.dongtai_btn_layout, "field 'dongtaiBtnLayout'", RelativeLayout.class);
    target.classTx = Utils.findRequiredViewAsType(source, R.id.class_tx, "field 'classTx'", TextView.class);
    target.classBottomLine = Utils.findRequiredView(source, R.id.class_bottom_line, "field 'classBottomLine'");
    target.classBtnLayout = Utils.findRequiredViewAsType(source, R.id.class_btn_layout, "field 'classBtnLayout'", RelativeLayout.class);
    target.praticeTx = Utils.findRequiredViewAsType(source, R.id.pratice_tx, "field 'praticeTx'", TextView.class);
    target.praticeBottomLine = Utils.findRequiredView(source, R.id.pratice_bottom_line, "field 'praticeBottomLine'");
    target.praticeBtnLayout = Utils.findRequiredViewAsType(source, R.id.pratice_btn_layout, "field 'praticeBtnLayout'", RelativeLayout.class);
    target.lineTab = Utils.findRequiredViewAsType(source, R.id.line_tab, "field 'lineTab'", LinearLayout.class);
    target.rlMine = Utils.findRequiredViewAsType(source, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    target.flUser = Utils.findRequiredViewAsType(source, R.id.fl_user, "field 'flUser'", FrameLayout.class);
    // A second set of tab views with _top_ ids is bound separately from the first set; every id in
    // both sets must exist.
    target.dongtaiTopTx = Utils.findRequiredViewAsType(source, R.id.dongtai_top_tx, "field 'dongtaiTopTx'", TextView.class);
    target.dongtaiTopBottomLine = Utils.findRequiredView(source, R.id.dongtai_top_bottom_line, "field 'dongtaiTopBottomLine'");
    target.dongtaiTopBtnLayout = Utils.findRequiredViewAsType(source, R.id.dongtai_top_btn_layout, "field 'dongtaiTopBtnLayout'", RelativeLayout.class);
    target.classTopTx = Utils.findRequiredViewAsType(source, R.id.class_top_tx, "field 'classTopTx'", TextView.class);
    target.classTopBottomLine = Utils.findRequiredView(source, R.id.class_top_bottom_line, "field 'classTopBottomLine'");
    target.classBtnTopLayout = Utils.findRequiredViewAsType(source, R.id.class_btn_top_layout, "field 'classBtnTopLayout'", RelativeLayout.class);
    target.praticeTopTx = Utils.findRequiredViewAsType(source, R.id.pratice_top_tx, "field 'praticeTopTx'", TextView.class);
    target.praticeTopBottomLine = Utils.findRequiredView(source, R.id.pratice_top_bottom_line, "field 'praticeTopBottomLine'");
    target.praticeTopBtnLayout = Utils.findRequiredViewAsType(source, R.id.pratice_top_btn_layout, "field 'praticeTopBtnLayout'", RelativeLayout.class);
    target.lineTopTab = Utils.findRequiredViewAsType(source, R.id.line_top_tab, "field 'lineTopTab'", LinearLayout.class);
    target.topLayout1 = Utils.findRequiredViewAsType(source, R.id.top_layout1, "field 'topLayout1'", RelativeLayout.class);
    target.topLayout2 = Utils.findRequiredViewAsType(source, R.id.top_layout2, "field 'topLayout2'", RelativeLayout.class);
    target.ivHeadBg = Utils.findRequiredViewAsType(source, R.id.ivHeadBg, "field 'ivHeadBg'", ImageView.class);
    // obserScrollview must be the app's ObservableScrollview class, not a plain ScrollView, or the
    // cast check fails.
    target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
    target.lineGuanzhu = Utils.findRequiredViewAsType(source, R.id.line_guanzhu, "field 'lineGuanzhu'", LinearLayout.class);
    target.lineDianzan = Utils.findRequiredViewAsType(source, R.id.line_dianzan, "field 'lineDianzan'", LinearLayout.class);
    target.lineFans = Utils.findRequiredViewAsType(source, R.id.line_fans, "field 'lineFans'", LinearLayout.class);
    target.teCreateTime = Utils.findRequiredViewAsType(source, R.id.te_create_time, "field 'teCreateTime'", TextView.class);
    target.te_user_sex = Utils.findRequiredViewAsType(source, R.id.te_user_sex, "field 'te_user_sex'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a double release: the first unbind sets target to null at its end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the activity from keeping references to the views after unbinding.
    target.leftButton = null;
    target.title = null;
    target.cuserHead = null;
    target.isCoache = null;
    target.whereTv = null;
    target.userSex = null;
    target.userSay = null;
    target.guanzhuHint = null;
    target.fansHint = null;
    target.guanzhuAmount = null;
    target.fansAmount = null;
    target.dianzan_amount = null;
    target.guanzhuCb = null;
    target.refresh = null;
    target.editUserInfo = null;
    target.layoutAuthInfo = null;
    target.textAuthInfo = null;
    target.teChat = null;
    target.btnRight = null;
    target.vipStatusView = null;
    target.tvShanchang = null;
    target.dongtaiTx = null;
    target.dongtaiBottomLine = null;
    target.dongtaiBtnLayout = null;
    target.classTx = null;
    target.classBottomLine = null;
    target.classBtnLayout = null;
    target.praticeTx = null;
    target.praticeBottomLine = null;
    target.praticeBtnLayout = null;
    target.lineTab = null;
    target.rlMine = null;
    target.flUser = null;
    target.dongtaiTopTx = null;
    target.dongtaiTopBottomLine = null;
    target.dongtaiTopBtnLayout = null;
    target.classTopTx = null;
    target.classTopBottomLine = null;
    target.classBtnTopLayout = null;
    target.praticeTopTx = null;
    target.praticeTopBottomLine = null;
    target.praticeTopBtnLayout = null;
    target.lineTopTab = null;
    target.topLayout1 = null;
    target.topLayout2 = null;
    target.ivHeadBg = null;
    target.obserScrollview = null;
    target.lineGuanzhu = null;
    target.lineDianzan = null;
    target.lineFans = null;
    target.teCreateTime = null;
    target.te_user_sex = null;

    // Detaching the listener ends its capture of target; this must come before the reference is
    // nulled on the next line.
    rightButtonView.setOnClickListener(null);
    rightButtonView = null;

    // Cleared last; from here on any unbind call throws.
    this.target = null;
  }
}
