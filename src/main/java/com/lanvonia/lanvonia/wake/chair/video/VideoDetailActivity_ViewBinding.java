/*
 * Connects VideoDetailActivity's annotated fields and click methods to views in the inflated
 * layout. The constructor looks up each required view by id, casts it and assigns it to the
 * matching field on the target activity; five of those views also get a debouncing click listener
 * that calls the target's click method. The clickable views are kept in fields so that unbind can
 * later remove their listeners, and unbind also clears every view field on the target; it can be
 * called only once.
 */
package com.lanvonia.lanvonia.wake.chair.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kennyc.view.MultiStateView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.SquareImageView;
import com.lanvonia.lanvonia.wake.practice.recommend.view.MyListView;

public class VideoDetailActivity_ViewBinding<T extends VideoDetailActivity> implements Unbinder {
  protected T target;

  /**
   * One field per view that has a click listener attached, kept so that unbind can remove that
   * listener.
   */
  private View view2131365324;

  private View view2131365323;

  private View view2131365368;

  private View view2131363594;

  private View view2131363376;

  @UiThread
  public VideoDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each view that is both stored and clicked, or only clicked, before it is cast or
    // saved.
    View view;
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
    target.stateViewContent = Utils.findRequiredViewAsType(source, R.id.state_view_content, "field 'stateViewContent'", MultiStateView.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", TextView.class);
    target.textMeta = Utils.findRequiredViewAsType(source, R.id.text_meta, "field 'textMeta'", TextView.class);
    target.textSign = Utils.findRequiredViewAsType(source, R.id.text_sign, "field 'textSign'", TextView.class);
    // The text in quotes names the field and method that need this view; the lookup fails with
    // that text when the layout has no such id.
    view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onCommentClick'");
    target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
    view2131365324 = view;
    // The debouncing listener passes on a tap and drops further taps that arrive before that one
    // has finished being handled, so a double tap runs onCommentClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.text_collected, "field 'textCollected' and method 'onCollectedClick'");
    target.textCollected = Utils.castView(view, R.id.text_collected, "field 'textCollected'", TextView.class);
    view2131365323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCollectedClick();
      }
    });
    target.activityVideoDetail = Utils.findRequiredViewAsType(source, R.id.activity_video_detail, "field 'activityVideoDetail'", RelativeLayout.class);
    target.imageCover = Utils.findRequiredViewAsType(source, R.id.image_cover, "field 'imageCover'", SquareImageView.class);
    target.relativeVideosListView = Utils.findRequiredViewAsType(source, R.id.relative_videos_listview, "field 'relativeVideosListView'", MyListView.class);
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.backLayout = Utils.findRequiredViewAsType(source, R.id.backLayout, "field 'backLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.text_share, "method 'onShareClick'");
    view2131365368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onBackClick'");
    view2131363594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivPlayVideo, "method 'onCoverClick'");
    view2131363376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCoverClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once for each
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textContent = null;
    target.layoutAction = null;
    target.stateViewContent = null;
    target.textTitle = null;
    target.textMeta = null;
    target.textSign = null;
    target.textComment = null;
    target.textCollected = null;
    target.activityVideoDetail = null;
    target.imageCover = null;
    target.relativeVideosListView = null;
    target.backBtn = null;
    target.backLayout = null;

    // Removing the listeners frees the views' references to the anonymous classes, which hold the
    // target activity.
    view2131365324.setOnClickListener(null);
    view2131365324 = null;
    view2131365323.setOnClickListener(null);
    view2131365323 = null;
    view2131365368.setOnClickListener(null);
    view2131365368 = null;
    view2131363594.setOnClickListener(null);
    view2131363594 = null;
    view2131363376.setOnClickListener(null);
    view2131363376 = null;

    this.target = null;
  }
}
