/*
 * Connects each @BindView field of DistDetailActivity to its view in the source hierarchy, and
 * wires the back and generate buttons to onButtonClick. The left button is both a field and a
 * click target, so it is looked up once: it is cast to ImageButton for the field, and the same
 * view carries the listener. root is taken as a plain View with no cast. unbind clears all
 * fourteen fields and then both listeners before clearing target, and it throws if run a second
 * time.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundImageView;

public class DistDetailActivity_ViewBinding<T extends DistDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Points to the same view as target.leftButton; it is kept here so unbind can still detach the
   * listener after that field is nulled.
   */
  private View leftButtonView;

  private View shareCardView;

  @UiThread
  public DistDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The description names both uses, so a missing view reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onButtonClick'");
    // castView fails if the view under left_button is not an ImageButton.
    target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
    target.distDetailTextUserNickname = Utils.findRequiredViewAsType(source, R.id.dist_detail_text_user_nickname, "field 'distDetailTextUserNickname'", TextView.class);
    target.distLessonTitle = Utils.findRequiredViewAsType(source, R.id.dist_lesson_title, "field 'distLessonTitle'", TextView.class);
    target.distLessonLayout = Utils.findRequiredViewAsType(source, R.id.dist_lesson_layout, "field 'distLessonLayout'", LinearLayout.class);
    target.distTextRecommend = Utils.findRequiredViewAsType(source, R.id.dist_text_recommend, "field 'distTextRecommend'", EditText.class);
    target.distDetailTopMessage = Utils.findRequiredViewAsType(source, R.id.dist_detail_top_message, "field 'distDetailTopMessage'", TextView.class);
    target.distDetailTextRatio = Utils.findRequiredViewAsType(source, R.id.dist_detail_text_ratio, "field 'distDetailTextRatio'", TextView.class);
    target.distDetailTextShareTip = Utils.findRequiredViewAsType(source, R.id.dist_detail_text_share_tip, "field 'distDetailTextShareTip'", TextView.class);
    // Typed as RoundImageView because the activity loads the avatar into that class.
    target.distDetailUserHeadIv = Utils.findRequiredViewAsType(source, R.id.dist_detail_user_head_iv, "field 'distDetailUserHeadIv'", RoundImageView.class);
    target.dist_lesson_from_text = Utils.findRequiredViewAsType(source, R.id.dist_lesson_from_text, "field 'dist_lesson_from_text'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", ScrollView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The activity has no field for this button; the view is found only to attach the listener and
    // is kept in shareCardView for unbind.
    view = Utils.findRequiredView(source, R.id.dist_generate_share_card, "method 'onButtonClick'");
    shareCardView = view;
    // Debouncing keeps a rapid double tap from calling onButtonClick, and so the link request,
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local for the check; once unbind completes, target is null, so any repeat call
    // fails here.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.root = null;
    target.title = null;
    target.leftButton = null;
    target.distDetailTextUserNickname = null;
    target.distLessonTitle = null;
    target.distLessonLayout = null;
    target.distTextRecommend = null;
    target.distDetailTopMessage = null;
    target.distDetailTextRatio = null;
    target.distDetailTextShareTip = null;
    target.distDetailUserHeadIv = null;
    target.dist_lesson_from_text = null;
    target.scrollView = null;
    target.topLayout = null;

    // The listeners are removed through views held by this binding, not through the activity
    // fields already nulled above.
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
    shareCardView.setOnClickListener(null);
    shareCardView = null;

    this.target = null;
  }
}
