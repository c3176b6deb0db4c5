/*
 * Looks up the child views of a BasicBDetailHeader's inflated layout by id, assigns them to the
 * header's fields, and clears them on unbind. Utils.findRequiredViewAsType throws with the quoted
 * field name if an id is missing or its view has another class, so layout ids and field types must
 * stay in step. The binding holds the header until unbind nulls every field and then its own
 * reference; a second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic.b;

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

public class BasicBDetailHeader_ViewBinding<T extends BasicBDetailHeader> implements Unbinder {
  protected T target;

  /**
   * ButterKnife.bind in the header's constructor calls this with rootView as source, so every id
   * below must exist in view_lesson_basic_b_header.
   */
  @UiThread
  public BasicBDetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    target.lessonTitleTv = Utils.findRequiredViewAsType(source, R.id.lesson_title_tv, "field 'lessonTitleTv'", TextView.class);
    target.actionSum = Utils.findRequiredViewAsType(source, R.id.action_sum, "field 'actionSum'", TextView.class);
    target.lessonTimes = Utils.findRequiredViewAsType(source, R.id.lesson_times, "field 'lessonTimes'", TextView.class);
    target.lessonMember = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
    target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
    target.lessonIntroHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_tv, "field 'lessonIntroHeaderTv'", TextView.class);
    // The two line fields use the untyped lookup and are kept as plain View.
    target.lessonIntroHeaderLine = Utils.findRequiredView(source, R.id.lesson_intro_header_line, "field 'lessonIntroHeaderLine'");
    target.lessonIntroHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_btn, "field 'lessonIntroHeaderBtn'", RelativeLayout.class);
    target.lessonContentHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_tv, "field 'lessonContentHeaderTv'", TextView.class);
    target.lessonContentHeaderLine = Utils.findRequiredView(source, R.id.lesson_content_header_line, "field 'lessonContentHeaderLine'");
    target.lessonContentHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_btn, "field 'lessonContentHeaderBtn'", RelativeLayout.class);
    target.headerToolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'headerToolbar'", LinearLayout.class);
    target.actionsTv = Utils.findRequiredViewAsType(source, R.id.actions_tv, "field 'actionsTv'", TextView.class);
    // buySvipTipsText, lessonIntroHeaderBtn, lessonContentHeaderBtn and imgShoucang must be
    // assigned here before the header constructor registers its click listener on them.
    target.buySvipTipsText = Utils.findRequiredViewAsType(source, R.id.buy_svip_tips_text, "field 'buySvipTipsText'", TextView.class);
    target.imgShoucang = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'imgShoucang'", ImageView.class);
    target.buyLessonStatusView = Utils.findRequiredViewAsType(source, R.id.buy_lesson_status_layout, "field 'buyLessonStatusView'", BuyLessonStatusView.class);
    target.layoutFree = Utils.findRequiredViewAsType(source, R.id.layout_free, "field 'layoutFree'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so that a repeat call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lessonTitleTv = null;
    target.actionSum = null;
    target.lessonTimes = null;
    target.lessonMember = null;
    target.showLessonImg = null;
    target.lessonIntroHeaderTv = null;
    target.lessonIntroHeaderLine = null;
    target.lessonIntroHeaderBtn = null;
    target.lessonContentHeaderTv = null;
    target.lessonContentHeaderLine = null;
    target.lessonContentHeaderBtn = null;
    target.headerToolbar = null;
    target.actionsTv = null;
    target.buySvipTipsText = null;
    target.imgShoucang = null;
    target.buyLessonStatusView = null;
    target.layoutFree = null;

    // Dropping the reference lets the header be collected once the binding is unbound.
    this.target = null;
  }
}
