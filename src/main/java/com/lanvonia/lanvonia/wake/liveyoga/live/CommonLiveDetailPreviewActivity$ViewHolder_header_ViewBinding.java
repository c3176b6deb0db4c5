/*
 * Binds each field of the comment page's header view holder to its view in a given view tree, and
 * releases those fields again. The constructor looks up every id with findRequiredViewAsType, so a
 * missing or wrongly typed view fails while the holder is being built, not later on first use.
 * unbind nulls the same fields and then the target, so it may run only once per binding instance.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

/**
 * The type parameter lets any holder of this header type be bound. The single target reference is
 * the only state, and it records whether the bindings are still live.
 */
public class CommonLiveDetailPreviewActivity$ViewHolder_header_ViewBinding<T extends CommonLiveDetailPreviewActivity.ViewHolder_header> implements Unbinder {
  protected T target;

  public CommonLiveDetailPreviewActivity$ViewHolder_header_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup passes a field description that goes into the error when the id is absent or the
    // view has another class. Lookups are independent, since each one writes only its own field.
    target.tvLiveCommonTime = Utils.findRequiredViewAsType(source, R.id.tv_live_common_time, "field 'tvLiveCommonTime'", TextView.class);
    target.imgLiveCommonBooked = Utils.findRequiredViewAsType(source, R.id.img_live_common_booked, "field 'imgLiveCommonBooked'", ImageView.class);
    target.imgLiveCommonUNbook = Utils.findRequiredViewAsType(source, R.id.img_live_common_UNbook, "field 'imgLiveCommonUNbook'", ImageView.class);
    target.imgLiveUserHead = Utils.findRequiredViewAsType(source, R.id.img_live_user_head, "field 'imgLiveUserHead'", CircleImageView.class);
    target.tvLiveTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_live_teacher_name, "field 'tvLiveTeacherName'", TextView.class);
    target.tvLiveTeacherLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_teacher_level, "field 'tvLiveTeacherLevel'", TextView.class);
    target.tvLiveTime = Utils.findRequiredViewAsType(source, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
    target.tvLiveLocation = Utils.findRequiredViewAsType(source, R.id.tv_live_location, "field 'tvLiveLocation'", TextView.class);
    target.tvLiveIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_live_introduce, "field 'tvLiveIntroduce'", TextView.class);
    target.layoutLiveInfo = Utils.findRequiredViewAsType(source, R.id.layout_live_info, "field 'layoutLiveInfo'", RelativeLayout.class);
    target.imgLiveInfoToggle = Utils.findRequiredViewAsType(source, R.id.img_live_info_toggle, "field 'imgLiveInfoToggle'", ImageView.class);
    target.layoutLiveDistribution = Utils.findRequiredViewAsType(source, R.id.layout_live_distribution, "field 'layoutLiveDistribution'", RelativeLayout.class);
    target.imgBuyVip = Utils.findRequiredViewAsType(source, R.id.img_buy_vip, "field 'imgBuyVip'", ImageView.class);
    target.layoutLiveBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_live_buy_livevip, "field 'layoutLiveBuyVip'", RelativeLayout.class);
    // The reply entry view is found by the tv_edit_text id, not by an id that follows its field
    // name like the others.
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_edit_text, "field 'tvReplay'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails loudly here and does not pass
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveCommonTime = null;
    target.imgLiveCommonBooked = null;
    target.imgLiveCommonUNbook = null;
    target.imgLiveUserHead = null;
    target.tvLiveTeacherName = null;
    target.tvLiveTeacherLevel = null;
    target.tvLiveTime = null;
    target.tvLiveLocation = null;
    target.tvLiveIntroduce = null;
    target.layoutLiveInfo = null;
    target.imgLiveInfoToggle = null;
    target.layoutLiveDistribution = null;
    target.imgBuyVip = null;
    target.layoutLiveBuyVip = null;
    target.tvReplay = null;

    // Dropping the target last arms the guard above and stops this object from holding on to the
    // holder.
    this.target = null;
  }
}
