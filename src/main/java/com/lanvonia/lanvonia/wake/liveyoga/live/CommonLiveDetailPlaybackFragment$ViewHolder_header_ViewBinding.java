/*
 * Binds the seventeen header views of the playback page into a ViewHolder_header and releases them
 * on unbind. Each field is looked up by id in the source view. Utils.findRequiredViewAsType throws
 * when an id is absent or its view has another type, so the header layout must contain every id
 * listed. unbind sets every field back to null, then clears target.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class CommonLiveDetailPlaybackFragment$ViewHolder_header_ViewBinding<T extends CommonLiveDetailPlaybackFragment.ViewHolder_header> implements Unbinder {
  protected T target;

  /**
   * target is stored before any lookup so that unbind can later clear the fields of the same
   * holder.
   */
  public CommonLiveDetailPlaybackFragment$ViewHolder_header_ViewBinding(T target, View source) {
    this.target = target;

    target.tvLiveCommonTime = Utils.findRequiredViewAsType(source, R.id.tv_live_common_time, "field 'tvLiveCommonTime'", TextView.class);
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
    // This layoutLiveBuyVip is the header's VIP entry with id layout_live_buy_livevip. It is not
    // the fragment's own purchase bar, whose id is layout_live_buy_vip.
    target.layoutLiveBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_live_buy_livevip, "field 'layoutLiveBuyVip'", RelativeLayout.class);
    // tvReplay is bound to the view with id tv_edit_text. The fragment's click handler uses that
    // id to open the comment input bar.
    target.tvReplay = Utils.findRequiredViewAsType(source, R.id.tv_edit_text, "field 'tvReplay'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.layoutDoHomework = Utils.findRequiredViewAsType(source, R.id.layout_live_do_homework, "field 'layoutDoHomework'", LinearLayout.class);
    target.tvDoHomeworkTips = Utils.findRequiredViewAsType(source, R.id.tv_do_homework_tips, "field 'tvDoHomeworkTips'", TextView.class);
    target.imageButtonLiveDoHomework = Utils.findRequiredViewAsType(source, R.id.img_live_do_homework, "field 'imageButtonLiveDoHomework'", ImageButton.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLiveCommonTime = null;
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
    target.tabLayout = null;
    target.layoutDoHomework = null;
    target.tvDoHomeworkTips = null;
    target.imageButtonLiveDoHomework = null;

    // Dropping target after the fields are nulled stops this binding from keeping a reference to
    // the holder.
    this.target = null;
  }
}
