/*
 * Binds the view fields of LessonDetailActivity2 by id and wires six views to its click handlers:
 * view_top, view_bottom, image_volume and image_toggle call onViewClick, while edit_comment and
 * text_send call onCommentViewClick. Each clickable view is also kept in a private reference so
 * unbind can detach its listener after the activity's fields are nulled. Construction must happen
 * against an inflated layout, and unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.LessonDetailRecyclerView;
import com.lanvonia.lanvonia.views.Ratio169FrameLayout;
import com.lanvonia.lanvonia.wake.practice.asanas.ListMediaController;

public class LessonDetailActivity2_ViewBinding<T extends LessonDetailActivity2> implements Unbinder {
  /**
   * These references outlive the nulling of target's fields in unbind and are the only way left
   * there to reach the views whose listeners must be removed.
   */
  private View viewTopRef;
  private View viewBottomRef;
  private View imageVolumeRef;
  private View editCommentRef;
  private View textSendRef;
  private View imageToggleRef;
  protected T target;

  /**
   * target is final because each anonymous listener captures it and calls back into it.
   */
  public LessonDetailActivity2_ViewBinding(final T target, View source) {
    this.target = target;

    target.lessonDelete = Utils.findRequiredViewAsType(source, R.id.lesson_delete, "field 'lessonDelete'", ImageButton.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lessonShare = Utils.findRequiredViewAsType(source, R.id.lesson_share, "field 'lessonShare'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", LessonDetailRecyclerView.class);
    // topLayout, viewTop and viewBottom are stored as plain View, so any view type at those ids is
    // accepted.
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClick'");
    target.viewTop = view;
    viewTopRef = view;
    // ButterKnife's debouncing listener drops a click that lands before its posted re-enable has
    // run, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom' and method 'onViewClick'");
    target.viewBottom = view;
    viewBottomRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutVideoContent = Utils.findRequiredViewAsType(source, R.id.layout_video_content, "field 'layoutVideoContent'", Ratio169FrameLayout.class);
    target.layoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'layoutVideoContainer'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PLVideoView.class);
    view = Utils.findRequiredView(source, R.id.image_volume, "field 'imageVolume' and method 'onViewClick'");
    // The view is found once and then cast, so the same object serves as both the typed field and
    // the plain reference that holds its listener; a non-ImageView at this id fails with an
    // IllegalStateException.
    target.imageVolume = Utils.castView(view, R.id.image_volume, "field 'imageVolume'", ImageView.class);
    imageVolumeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layoutBusinessLoading = Utils.findRequiredView(source, R.id.layout_business_loading, "field 'layoutBusinessLoading'");
    target.layoutControllerSmall = Utils.findRequiredView(source, R.id.layout_controller_small, "field 'layoutControllerSmall'");
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.mediacontroller, "field 'mediaController'", ListMediaController.class);
    target.progressbarBusinessLoading = Utils.findRequiredViewAsType(source, R.id.progressbar_business_loading, "field 'progressbarBusinessLoading'", ProgressBar.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onCommentViewClick'");
    // Taps on the comment box and on the send text reach the same handler, which receives the
    // tapped view as its argument.
    target.editComment = Utils.castView(view, R.id.edit_comment, "field 'editComment'", EditText.class);
    editCommentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onCommentViewClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    textSendRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommentViewClick(p0);
      }
    });
    // image_toggle gets a click handler but no field, so the activity reaches this view only
    // through the view passed to onViewClick.
    view = Utils.findRequiredView(source, R.id.image_toggle, "method 'onViewClick'");
    imageToggleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first; the references below still hold the views, so listeners can be
    // removed afterwards.
    target.lessonDelete = null;
    target.leftButton = null;
    target.title = null;
    target.lessonShare = null;
    target.recyclerView = null;
    target.topLayout = null;
    target.viewTop = null;
    target.viewBottom = null;
    target.layoutVideoContent = null;
    target.layoutVideoContainer = null;
    target.videoView = null;
    target.imageVolume = null;
    target.layoutBusinessLoading = null;
    target.layoutControllerSmall = null;
    target.mediaController = null;
    target.progressbarBusinessLoading = null;
    target.layoutComment = null;
    target.editComment = null;
    target.textSend = null;

    // Removing each listener drops its hold on target, so these views no longer call into the
    // activity after unbinding.
    viewTopRef.setOnClickListener(null);
    viewTopRef = null;
    viewBottomRef.setOnClickListener(null);
    viewBottomRef = null;
    imageVolumeRef.setOnClickListener(null);
    imageVolumeRef = null;
    editCommentRef.setOnClickListener(null);
    editCommentRef = null;
    textSendRef.setOnClickListener(null);
    textSendRef = null;
    imageToggleRef.setOnClickListener(null);
    imageToggleRef = null;

    this.target = null;
  }
}
