/*
 * Connects BasicLessonDetailActivity's view fields and click handlers to a laid-out view tree. The
 * constructor looks up twenty required views by id, assigns them to the activity and gives six of
 * them click listeners. view_top, view_bottom, image_volume and image_toggle call onViewClick,
 * while edit_comment and text_send call onCommentViewClick. The clickable views are also kept in
 * six Ref fields, so unbind can detach the listeners after clearing the activity's fields; unbind
 * may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

import android.support.v4.widget.SwipeRefreshLayout;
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

public class BasicLessonDetailActivity_ViewBinding<T extends BasicLessonDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each Ref holds a view that got a listener, so unbind can still reach it after the matching
   * activity field is nulled. image_toggle has no activity field, so imageToggleRef is its only
   * handle.
   */
  private View viewTopRef;
  private View viewBottomRef;
  private View imageVolumeRef;
  private View editCommentRef;
  private View textSendRef;
  private View imageToggleRef;

  public BasicLessonDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lessonDelete = Utils.findRequiredViewAsType(source, R.id.lesson_delete, "field 'lessonDelete'", ImageButton.class);
    target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.lessonShare = Utils.findRequiredViewAsType(source, R.id.lesson_share, "field 'lessonShare'", ImageButton.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", LessonDetailRecyclerView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    // Views with a click handler are first found as plain Views, and the description names both
    // the field and the method, so the error message for a missing id mentions both.
    view = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop' and method 'onViewClick'");
    target.viewTop = view;
    viewTopRef = view;
    // Each listener captures the final target and forwards the clicked view to it;
    // DebouncingOnClickListener collapses rapid repeat taps into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bottom, "field 'viewBottom' and method 'onViewClick'");
    target.viewBottom = view;
    viewBottomRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutVideoContent = Utils.findRequiredViewAsType(source, R.id.layout_video_content, "field 'layoutVideoContent'", Ratio169FrameLayout.class);
    target.layoutVideoContainer = Utils.findRequiredViewAsType(source, R.id.layout_video_container, "field 'layoutVideoContainer'", RelativeLayout.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", PLVideoView.class);
    view = Utils.findRequiredView(source, R.id.image_volume, "field 'imageVolume' and method 'onViewClick'");
    // castView converts the already found View to ImageView and fails with an exception naming the
    // field if the layout holds another type under that id.
    target.imageVolume = Utils.castView(view, R.id.image_volume, "field 'imageVolume'", ImageView.class);
    imageVolumeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.layoutBusinessLoading = Utils.findRequiredView(source, R.id.layout_business_loading, "field 'layoutBusinessLoading'");
    target.layoutControllerSmall = Utils.findRequiredView(source, R.id.layout_controller_small, "field 'layoutControllerSmall'");
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.mediacontroller, "field 'mediaController'", ListMediaController.class);
    target.progressbarBusinessLoading = Utils.findRequiredViewAsType(source, R.id.progressbar_business_loading, "field 'progressbarBusinessLoading'", ProgressBar.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
    // edit_comment and text_send both route to onCommentViewClick, so that method receives either
    // view and must check which one it got.
    view = Utils.findRequiredView(source, R.id.edit_comment, "field 'editComment' and method 'onCommentViewClick'");
    target.editComment = Utils.castView(view, R.id.edit_comment, "field 'editComment'", EditText.class);
    editCommentRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onCommentViewClick'");
    target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
    textSendRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCommentViewClick(v);
      }
    });
    // image_toggle gets only a listener; the activity has no field for it, so its description
    // names the method alone.
    view = Utils.findRequiredView(source, R.id.image_toggle, "method 'onViewClick'");
    imageToggleRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after a previous unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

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
    target.refresh = null;
    target.layoutComment = null;
    target.editComment = null;
    target.textSend = null;

    // Listeners are removed through the Ref copies after the activity's fields are cleared, so the
    // views no longer hold listeners that point back to the activity.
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

    // Clearing target makes any later unbind fail at the check above.
    this.target = null;
  }
}
