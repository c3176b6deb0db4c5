/*
 * Binds the footer view holder's fields to views found under a given root, and sends clicks on
 * three of them to the holder's onClick. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the target. The three clickable views are also kept in
 * this object's own fields, so unbind can detach their listeners. unbind nulls every field on the
 * target, clears those listeners and drops the target; a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.common.recommend.RecommendLayout;

/**
 * T lets the same binding serve subclasses of the holder, and target is protected so a subclass
 * binding can reach it.
 */
public class CommonPLiveDetailFooterViewHolder_ViewBinding<T extends CommonPLiveDetailFooterViewHolder> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener set on this view; the holder's matching
   * field is nulled separately.
   */
  private View writeHomeWorkView;

  private View noCommentView;

  private View sendView;

  @UiThread
  public CommonPLiveDetailFooterViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.miniHomeworksLayout = Utils.findRequiredViewAsType(source, R.id.mini_homework_layout, "field 'miniHomeworksLayout'", LinearLayout.class);
    target.commentRv = Utils.findRequiredViewAsType(source, R.id.comment_recycleview, "field 'commentRv'", RecyclerView.class);
    target.homeworkNums = Utils.findRequiredViewAsType(source, R.id.mini_homework_nums, "field 'homeworkNums'", TextView.class);
    target.miniHomeWorkRv = Utils.findRequiredViewAsType(source, R.id.mini_homework_recycleview, "field 'miniHomeWorkRv'", RecyclerView.class);
    target.homeWorkIntro = Utils.findRequiredViewAsType(source, R.id.mini_homework_intro, "field 'homeWorkIntro'", TextView.class);
    // A clickable view is found once as a plain View and then cast for the field, so the field,
    // the stored view and the listener all use one instance.
    view = Utils.findRequiredView(source, R.id.goto_write_minihomework, "field 'writeHomeWork' and method 'onClick'");
    target.writeHomeWork = Utils.castView(view, R.id.goto_write_minihomework, "field 'writeHomeWork'", TextView.class);
    writeHomeWorkView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a burst of
    // taps reaches target.onClick once. All three listeners call the same onClick, and the holder
    // tells them apart by v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.writeHomeWorkLayout = Utils.findRequiredViewAsType(source, R.id.write_homework_layout, "field 'writeHomeWorkLayout'", LinearLayout.class);
    target.commentLayout = Utils.findRequiredViewAsType(source, R.id.lesson_comment_layout, "field 'commentLayout'", LinearLayout.class);
    target.commentNums = Utils.findRequiredViewAsType(source, R.id.comment_nums, "field 'commentNums'", TextView.class);
    view = Utils.findRequiredView(source, R.id.live_no_comments_layout, "field 'noCommentLayout' and method 'onClick'");
    target.noCommentLayout = Utils.castView(view, R.id.live_no_comments_layout, "field 'noCommentLayout'", LinearLayout.class);
    noCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.commentLine = Utils.findRequiredView(source, R.id.comment_line, "field 'commentLine'");
    view = Utils.findRequiredView(source, R.id.rl_send, "field 'rlSend' and method 'onClick'");
    target.rlSend = Utils.castView(view, R.id.rl_send, "field 'rlSend'", RelativeLayout.class);
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_lesson_layout, "field 'recommendLayout'", RecommendLayout.class);
    target.recommendLine = Utils.findRequiredView(source, R.id.recommend_line, "field 'recommendLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so this guard makes a second call fail loudly
    // instead of silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.miniHomeworksLayout = null;
    target.commentRv = null;
    target.homeworkNums = null;
    target.miniHomeWorkRv = null;
    target.homeWorkIntro = null;
    target.writeHomeWork = null;
    target.writeHomeWorkLayout = null;
    target.commentLayout = null;
    target.commentNums = null;
    target.noCommentLayout = null;
    target.commentLine = null;
    target.rlSend = null;
    target.recommendLayout = null;
    target.recommendLine = null;

    // Listeners are cleared through the views held here, not through the target's fields, which
    // have just been nulled.
    writeHomeWorkView.setOnClickListener(null);
    writeHomeWorkView = null;
    noCommentView.setOnClickListener(null);
    noCommentView = null;
    sendView.setOnClickListener(null);
    sendView = null;

    this.target = null;
  }
}
