/*
 * Wires the list header's views to a HeaderViewHolder by resource id, and later releases them. The
 * constructor resolves each of the 21 ids against `source` in turn and assigns the result to the
 * matching holder field. `unbind` nulls exactly those fields and then drops its own reference to
 * the holder. Once the constructor has returned, every listed field holds a view, because a
 * missing id or a mismatched widget type throws instead of leaving a null. That is why the
 * activity can call into the holder's views without null checks.
 */
package com.lanvonia.lanvonia.wake.practice.trainningclub;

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

public class TrainningClubActivity$HeaderViewHolder_ViewBinding<T extends TrainningClubActivity.HeaderViewHolder> implements Unbinder {
  /**
   * Holds the bound holder until `unbind` runs. Null afterwards, which is the state `unbind`
   * checks to refuse a second call.
   */
  protected T target;

  /**
   * Must run on the UI thread, after `source` has been inflated from a layout that contains every
   * id below. Otherwise the first failed lookup throws and the remaining fields stay unassigned.
   */
  @UiThread
  public TrainningClubActivity$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.trainningClubHeaderImg = Utils.findRequiredViewAsType(source, R.id.trainning_club_header_img, "field 'trainningClubHeaderImg'", ImageView.class);
    target.trainningClubTitle = Utils.findRequiredViewAsType(source, R.id.trainning_club_title, "field 'trainningClubTitle'", TextView.class);
    target.trainningClubNum = Utils.findRequiredViewAsType(source, R.id.trainning_club_num, "field 'trainningClubNum'", TextView.class);
    target.trainningClubStartTimeTv = Utils.findRequiredViewAsType(source, R.id.trainning_club_start_time_tv, "field 'trainningClubStartTimeTv'", TextView.class);
    target.trainningClubPersonCountTv = Utils.findRequiredViewAsType(source, R.id.trainning_club_person_count_tv, "field 'trainningClubPersonCountTv'", TextView.class);
    target.moreUser = Utils.findRequiredViewAsType(source, R.id.more_user, "field 'moreUser'", ImageView.class);
    target.rightUserIcon1 = Utils.findRequiredViewAsType(source, R.id.right_user_icon1, "field 'rightUserIcon1'", CircleImageView.class);
    target.rightUserIcon2 = Utils.findRequiredViewAsType(source, R.id.right_user_icon2, "field 'rightUserIcon2'", CircleImageView.class);
    target.rightUserIcon3 = Utils.findRequiredViewAsType(source, R.id.right_user_icon3, "field 'rightUserIcon3'", CircleImageView.class);
    target.rightUserIcon4 = Utils.findRequiredViewAsType(source, R.id.right_user_icon4, "field 'rightUserIcon4'", CircleImageView.class);
    target.trainningIntroTx = Utils.findRequiredViewAsType(source, R.id.trainning_intro_tx, "field 'trainningIntroTx'", TextView.class);
    // The two underline views are fetched as plain View with no cast, so any widget type under
    // these ids is accepted.
    target.trainningIntroLine = Utils.findRequiredView(source, R.id.trainning_intro_line, "field 'trainningIntroLine'");
    target.trainningIntroLayout = Utils.findRequiredViewAsType(source, R.id.trainning_intro_layout, "field 'trainningIntroLayout'", RelativeLayout.class);
    target.trainningDetailTx = Utils.findRequiredViewAsType(source, R.id.trainning_detail_tx, "field 'trainningDetailTx'", TextView.class);
    target.trainningDetailLine = Utils.findRequiredView(source, R.id.trainning_detail_line, "field 'trainningDetailLine'");
    target.trainningDetailLayout = Utils.findRequiredViewAsType(source, R.id.trainning_detail_layout, "field 'trainningDetailLayout'", RelativeLayout.class);
    target.trainningTabLayout = Utils.findRequiredViewAsType(source, R.id.trainning_tab_layout, "field 'trainningTabLayout'", LinearLayout.class);
    target.lessonFreeName = Utils.findRequiredViewAsType(source, R.id.lesson_free_name, "field 'lessonFreeName'", TextView.class);
    target.freeWatchLayout = Utils.findRequiredViewAsType(source, R.id.free_watch_layout, "field 'freeWatchLayout'", LinearLayout.class);
    target.lessonIntroNo1 = Utils.findRequiredViewAsType(source, R.id.lesson_intro_no1, "field 'lessonIntroNo1'", TextView.class);
    target.joinUserLayout = Utils.findRequiredViewAsType(source, R.id.join_user_layout, "field 'joinUserLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading the field into a local and checking it first makes a repeated `unbind` fail loudly
    // rather than silently nulling fields on a holder that is no longer bound.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.trainningClubHeaderImg = null;
    target.trainningClubTitle = null;
    target.trainningClubNum = null;
    target.trainningClubStartTimeTv = null;
    target.trainningClubPersonCountTv = null;
    target.moreUser = null;
    target.rightUserIcon1 = null;
    target.rightUserIcon2 = null;
    target.rightUserIcon3 = null;
    target.rightUserIcon4 = null;
    target.trainningIntroTx = null;
    target.trainningIntroLine = null;
    target.trainningIntroLayout = null;
    target.trainningDetailTx = null;
    target.trainningDetailLine = null;
    target.trainningDetailLayout = null;
    target.trainningTabLayout = null;
    target.lessonFreeName = null;
    target.freeWatchLayout = null;
    target.lessonIntroNo1 = null;
    target.joinUserLayout = null;

    // Dropping the reference lets the holder be collected even if this binding object is still
    // held.
    this.target = null;
  }
}
