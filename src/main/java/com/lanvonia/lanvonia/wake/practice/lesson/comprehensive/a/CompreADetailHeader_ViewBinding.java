/*
 * Binds the header's view fields for ButterKnife: the constructor looks up each id in the source
 * view and assigns it to the matching field of the target, and unbind sets every one of those
 * fields back to null. A missing id or a view of the wrong type makes the constructor throw, so
 * the layout must contain all of these ids. unbind works once; a second call throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a;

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
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

public class CompreADetailHeader_ViewBinding<T extends CompreADetailHeader> implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  protected T target;

  @UiThread
  public CompreADetailHeader_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class; if the view is
    // missing or of another type it throws an IllegalStateException whose message uses the given
    // field description.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPractitionerCount = Utils.findRequiredViewAsType(source, R.id.tv_practitioner_count, "field 'tvPractitionerCount'", TextView.class);
    target.imageCoachIconUrl = Utils.findRequiredViewAsType(source, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", CircleImageView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    target.layoutBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_buy_svip, "field 'layoutBuyVip'", LinearLayout.class);
    target.imgLiveDetailTopPic = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'imgLiveDetailTopPic'", ImageView.class);
    target.lessonTimes = Utils.findRequiredViewAsType(source, R.id.lesson_times, "field 'lessonTimes'", TextView.class);
    target.lessonMember = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
    target.textLessonCoachSpecialty = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_specialty, "field 'textLessonCoachSpecialty'", TextView.class);
    // Fields declared as plain View use findRequiredView, which needs no cast.
    target.downloadTv = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv'");
    target.lessonIntroHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_btn, "field 'lessonIntroHeaderBtn'", RelativeLayout.class);
    target.lessonContentHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_btn, "field 'lessonContentHeaderBtn'", RelativeLayout.class);
    target.lessonIntroHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_tv, "field 'lessonIntroHeaderTv'", TextView.class);
    target.lessonIntroHeaderLine = Utils.findRequiredView(source, R.id.lesson_intro_header_line, "field 'lessonIntroHeaderLine'");
    target.lessonContentHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_tv, "field 'lessonContentHeaderTv'", TextView.class);
    target.lessonContentHeaderLine = Utils.findRequiredView(source, R.id.lesson_content_header_line, "field 'lessonContentHeaderLine'");
    target.headerToolBar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'headerToolBar'", LinearLayout.class);
    target.downLoadLayout = Utils.findRequiredViewAsType(source, R.id.down_load_layout, "field 'downLoadLayout'", RelativeLayout.class);
    target.buyLessonStatusLayout = Utils.findRequiredViewAsType(source, R.id.buy_lesson_status_layout, "field 'buyLessonStatusLayout'", BuyLessonStatusView.class);
    // The header's constructor uses layoutBuyVip, lessonIntroHeaderBtn, lessonContentHeaderBtn and
    // imgShoucang right after binding, so these four in particular must be found here.
    target.imgShoucang = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'imgShoucang'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is cleared at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this, any header method that touches these fields, such as bindLesson or the favourite
    // callbacks, would hit null. Listeners already set on the views are not removed.
    target.tvTitle = null;
    target.tvPractitionerCount = null;
    target.imageCoachIconUrl = null;
    target.tvVipTips = null;
    target.layoutBuyVip = null;
    target.imgLiveDetailTopPic = null;
    target.lessonTimes = null;
    target.lessonMember = null;
    target.textLessonCoachSpecialty = null;
    target.downloadTv = null;
    target.lessonIntroHeaderBtn = null;
    target.lessonContentHeaderBtn = null;
    target.lessonIntroHeaderTv = null;
    target.lessonIntroHeaderLine = null;
    target.lessonContentHeaderTv = null;
    target.lessonContentHeaderLine = null;
    target.headerToolBar = null;
    target.downLoadLayout = null;
    target.buyLessonStatusLayout = null;
    target.imgShoucang = null;

    this.target = null;
  }
}
