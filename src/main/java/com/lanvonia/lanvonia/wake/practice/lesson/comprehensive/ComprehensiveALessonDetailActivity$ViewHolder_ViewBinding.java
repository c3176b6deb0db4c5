/*
 * Binds the header views of the lesson detail ViewHolder. The constructor looks up each required
 * view by id inside the given source view, casts it to the field's type and stores it on the
 * target. unbind sets those fields back to null and drops the target. The constructor must run
 * before any holder field is read. unbind works only once: a second call finds the target null and
 * throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class
ComprehensiveALessonDetailActivity$ViewHolder_ViewBinding<T extends ComprehensiveALessonDetailActivity.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled in. It is set in the constructor and cleared at the end of
   * unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  public ComprehensiveALessonDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup searches only the source view's tree. A missing id, or a view of another type,
    // fails here with the quoted field name in the message, so the inflated layout must contain
    // every id listed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPractitionerCount = Utils.findRequiredViewAsType(source, R.id.tv_practitioner_count, "field 'tvPractitionerCount'", TextView.class);
    target.tvJournalCount = Utils.findRequiredViewAsType(source, R.id.tv_journal_count, "field 'tvJournalCount'", TextView.class);
    target.imageCoachIconUrl = Utils.findRequiredViewAsType(source, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", CircleImageView.class);
    target.textLessonCoachFullName = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_fullname, "field 'textLessonCoachFullName'", TextView.class);
    target.textLessonCoachSpecialty = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_specialty, "field 'textLessonCoachSpecialty'", TextView.class);
    target.layoutCoach = Utils.findRequiredViewAsType(source, R.id.layout_coach, "field 'layoutCoach'", RelativeLayout.class);
    target.tvDescriptionFull = Utils.findRequiredViewAsType(source, R.id.tv_description_full, "field 'tvDescriptionFull'", TextView.class);
    target.imgDescriptionToggle = Utils.findRequiredViewAsType(source, R.id.img_description_toggle, "field 'imgDescriptionToggle'", ImageView.class);
    target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.fakeCommentText = Utils.findRequiredViewAsType(source, R.id.fake_comment_text, "field 'fakeCommentText'", TextView.class);
    target.layoutBuyVip = Utils.findRequiredViewAsType(source, R.id.layout_buy_svip, "field 'layoutBuyVip'", LinearLayout.class);
    target.imgLiveDetailTopPic = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'imgLiveDetailTopPic'", ImageView.class);
    target.imgHasNew = Utils.findRequiredViewAsType(source, R.id.img_has_new, "field 'imgHasNew'", ImageView.class);
    // The only lookup without a type cast, because the field is declared as a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    // The price field is read from the generic id textview, not from an id named after the price.
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.textview, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind arrives here with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tvPractitionerCount = null;
    target.tvJournalCount = null;
    target.imageCoachIconUrl = null;
    target.textLessonCoachFullName = null;
    target.textLessonCoachSpecialty = null;
    target.layoutCoach = null;
    target.tvDescriptionFull = null;
    target.imgDescriptionToggle = null;
    target.tvVipTips = null;
    target.tabLayout = null;
    target.fakeCommentText = null;
    target.layoutBuyVip = null;
    target.imgLiveDetailTopPic = null;
    target.imgHasNew = null;
    target.view = null;
    target.tvPrice = null;

    // Clearing the target last is what makes any later unbind call hit the guard above.
    this.target = null;
  }
}
