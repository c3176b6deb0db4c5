/*
 * Connects the feedback activity's 14 view fields to its layout. The constructor finds each view
 * by id under source and assigns it to the target, and unbind clears every one of them along with
 * the stored target. The activity starts this through ButterKnife.bind(this) in onCreate, after
 * setContentView.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TrainningClubFeedBackActivity_ViewBinding<T extends TrainningClubFeedBackActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws IllegalStateException naming the quoted field when its id is missing from
   * source or the view's class differs, so the layout must contain all fourteen.
   */
  @UiThread
  public TrainningClubFeedBackActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    // Bound as EditText, which the activity needs in order to attach its text watcher and move the
    // selection.
    target.editOpinion = Utils.findRequiredViewAsType(source, R.id.edit_opinion, "field 'editOpinion'", EditText.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.count, "field 'countTv'", TextView.class);
    target.problemEdLayout = Utils.findRequiredViewAsType(source, R.id.problem_ed_layout, "field 'problemEdLayout'", RelativeLayout.class);
    target.feedbackImgIntro = Utils.findRequiredViewAsType(source, R.id.feedback_img_intro, "field 'feedbackImgIntro'", TextView.class);
    // Image slots and their delete icons are bound in pairs, numbered one to four, matching the
    // activity's fields.
    target.feedBackImg1 = Utils.findRequiredViewAsType(source, R.id.feed_back_img1, "field 'feedBackImg1'", ImageView.class);
    target.imgDel1 = Utils.findRequiredViewAsType(source, R.id.img_del1, "field 'imgDel1'", ImageView.class);
    target.feedBackImg2 = Utils.findRequiredViewAsType(source, R.id.feed_back_img2, "field 'feedBackImg2'", ImageView.class);
    target.imgDel2 = Utils.findRequiredViewAsType(source, R.id.img_del2, "field 'imgDel2'", ImageView.class);
    target.feedBackImg3 = Utils.findRequiredViewAsType(source, R.id.feed_back_img3, "field 'feedBackImg3'", ImageView.class);
    target.imgDel3 = Utils.findRequiredViewAsType(source, R.id.img_del3, "field 'imgDel3'", ImageView.class);
    target.feedBackImg4 = Utils.findRequiredViewAsType(source, R.id.feed_back_img4, "field 'feedBackImg4'", ImageView.class);
    target.imgDel4 = Utils.findRequiredViewAsType(source, R.id.img_del4, "field 'imgDel4'", ImageView.class);
    target.commitTv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commitTv'", TextView.class);
  }

  /**
   * A second call throws because target is already null by then; otherwise the fields are cleared,
   * so the activity holds no views.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.backBtn = null;
    target.editOpinion = null;
    target.countTv = null;
    target.problemEdLayout = null;
    target.feedbackImgIntro = null;
    target.feedBackImg1 = null;
    target.imgDel1 = null;
    target.feedBackImg2 = null;
    target.imgDel2 = null;
    target.feedBackImg3 = null;
    target.imgDel3 = null;
    target.feedBackImg4 = null;
    target.imgDel4 = null;
    target.commitTv = null;

    // Releasing target lets the activity be collected and makes any later unbind fail fast.
    this.target = null;
  }
}
