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

/**
 * Binding for ViewHolder. The constructor fills each header field from the source view by id, and
 * unbind clears them again.
 */
public class
ComprehensiveALessonDetailActivity$ViewHolder_ViewBinding<T extends ComprehensiveALessonDetailActivity.ViewHolder> implements Unbinder {
  protected T target;

  public ComprehensiveALessonDetailActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.b(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPractitionerCount = Utils.b(source, R.id.tv_practitioner_count, "field 'tvPractitionerCount'", TextView.class);
    target.tvJournalCount = Utils.b(source, R.id.tv_journal_count, "field 'tvJournalCount'", TextView.class);
    target.imageCoachIconUrl = Utils.b(source, R.id.image_coach_icon_url, "field 'imageCoachIconUrl'", CircleImageView.class);
    target.textLessonCoachFullName = Utils.b(source, R.id.text_lesson_coach_fullname, "field 'textLessonCoachFullName'", TextView.class);
    target.textLessonCoachSpecialty = Utils.b(source, R.id.text_lesson_coach_specialty, "field 'textLessonCoachSpecialty'", TextView.class);
    target.layoutCoach = Utils.b(source, R.id.layout_coach, "field 'layoutCoach'", RelativeLayout.class);
    target.tvDescriptionFull = Utils.b(source, R.id.tv_description_full, "field 'tvDescriptionFull'", TextView.class);
    target.imgDescriptionToggle = Utils.b(source, R.id.img_description_toggle, "field 'imgDescriptionToggle'", ImageView.class);
    target.tvVipTips = Utils.b(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
    target.tabLayout = Utils.b(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.fakeCommentText = Utils.b(source, R.id.fake_comment_text, "field 'fakeCommentText'", TextView.class);
    target.layoutBuyVip = Utils.b(source, R.id.layout_buy_svip, "field 'layoutBuyVip'", LinearLayout.class);
    target.imgLiveDetailTopPic = Utils.b(source, R.id.img_live_detail_top_pic, "field 'imgLiveDetailTopPic'", ImageView.class);
    target.imgHasNew = Utils.b(source, R.id.img_has_new, "field 'imgHasNew'", ImageView.class);
    // Bound as a plain View with no type check, matching the field's type.
    target.view = Utils.a(source, R.id.view, "field 'view'");
    // tvPrice is bound from the id textview.
    target.tvPrice = Utils.b(source, R.id.textview, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once. A second call throws, because target is cleared at the end.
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

    // Clearing target lets the check above detect a repeated unbind.
    this.target = null;
  }
}
