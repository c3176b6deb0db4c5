/*
 * ButterKnife binding for `PlanHeaderViewHolder`. The constructor looks up each required child
 * view of `source` by id, checks its type and stores it in the matching field of the target.
 * `unbind` nulls every one of those fields and drops the target, so a second `unbind` throws. No
 * click listeners are attached here, so unbinding only releases view references.
 */
package com.lanvonia.lanvonia.wake.practice.plan.detail;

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
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

public class PlanHeaderViewHolder_ViewBinding<T extends PlanHeaderViewHolder> implements Unbinder {
  /**
   * Non-null from construction until `unbind`. Its null state is how repeated unbinding is
   * detected.
   */
  protected T target;

  @UiThread
  public PlanHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;
    // `findRequiredViewAsType` throws when the id is missing from `source` or the view has a
    // different class. The quoted field description goes into that error message.
    target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
    target.planTitleText = Utils.findRequiredViewAsType(source, R.id.plan_title_text, "field 'planTitleText'", TextView.class);
    target.buySvipTipsText = Utils.findRequiredViewAsType(source, R.id.buy_svip_tips_text, "field 'buySvipTipsText'", TextView.class);
    target.planAmountAndLevel = Utils.findRequiredViewAsType(source, R.id.plan_amount_and_level, "field 'planAmountAndLevel'", TextView.class);
    target.planPersonAmount = Utils.findRequiredViewAsType(source, R.id.plan_person_amount, "field 'planPersonAmount'", TextView.class);
    target.lessonIntroHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_btn, "field 'lessonIntroHeaderBtn'", RelativeLayout.class);
    target.lessonContentHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_btn, "field 'lessonContentHeaderBtn'", RelativeLayout.class);
    target.lessonIntroHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_tv, "field 'lessonIntroHeaderTv'", TextView.class);
    // The divider lines and `view` are stored as plain `View`, so only their presence is checked,
    // not their class.
    target.lessonIntroHeaderLine = Utils.findRequiredView(source, R.id.lesson_intro_header_line, "field 'lessonIntroHeaderLine'");
    target.lessonContentHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_tv, "field 'lessonContentHeaderTv'", TextView.class);
    target.lessonContentHeaderLine = Utils.findRequiredView(source, R.id.lesson_content_header_line, "field 'lessonContentHeaderLine'");
    target.headerToolBar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'headerToolBar'", LinearLayout.class);
    target.lessonListTv = Utils.findRequiredViewAsType(source, R.id.lesson_list_tv, "field 'lessonListTv'", TextView.class);
    target.buyLessonStatusLayout = Utils.findRequiredViewAsType(source, R.id.buy_lesson_status_layout, "field 'buyLessonStatusLayout'", BuyLessonStatusView.class);
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.imgShoucang = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'imgShoucang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Fails fast instead of nulling fields on an already cleared target.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      target.showLessonImg = null;
      target.planTitleText = null;
      target.buySvipTipsText = null;
      target.planAmountAndLevel = null;
      target.planPersonAmount = null;
      target.lessonIntroHeaderBtn = null;
      target.lessonContentHeaderBtn = null;
      target.lessonIntroHeaderTv = null;
      target.lessonIntroHeaderLine = null;
      target.lessonContentHeaderTv = null;
      target.lessonContentHeaderLine = null;
      target.headerToolBar = null;
      target.lessonListTv = null;
      target.buyLessonStatusLayout = null;
      target.view = null;
      target.imgShoucang = null;
      // Cleared last so that any later `unbind` hits the guard above.
      this.target = null;
    }
  }
}
