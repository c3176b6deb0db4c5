/*
 * Finds the publish screen's views in a root view, stores them in the activity's fields, and
 * routes clicks on the release text and the left button to the activity's two handler methods. The
 * constructor fills every field and sets both listeners in one pass, so the activity can use them
 * as soon as it returns. unbind() reverses this by clearing the fields and listeners and then
 * dropping the target, so it works only once per binding.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.Round4ImageView;

public class ReleasePublishActivity_ViewBinding<T extends ReleasePublishActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove this view's click listener, because the activity's own field
   * for it is nulled first.
   */
  private View textReleaseView;

  /**
   * The left button is bound only for its click handler and has no activity field, so this is the
   * only reference unbind() can use to reach it.
   */
  private View leftButtonView;

  @UiThread
  public ReleasePublishActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error message.
    view = Utils.findRequiredView(source, R.id.text_release, "field 'textRelease' and method 'onReleaseButtonClick'");
    target.textRelease = Utils.castView(view, R.id.text_release, "field 'textRelease'", TextView.class);
    textReleaseView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls
    // onReleaseButtonClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReleaseButtonClick();
      }
    });
    target.inputSomething = Utils.findRequiredViewAsType(source, R.id.input_something, "field 'inputSomething'", EditText.class);
    target.recyclerImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recyclerImages'", RecyclerView.class);
    target.rlJoinTopic = Utils.findRequiredViewAsType(source, R.id.rl_join_topic, "field 'rlJoinTopic'", RelativeLayout.class);
    target.imageReleasePhoto = Utils.findRequiredViewAsType(source, R.id.image_release_photo, "field 'imageReleasePhoto'", Round4ImageView.class);
    target.teTopicName = Utils.findRequiredViewAsType(source, R.id.te_topic_name, "field 'teTopicName'", TextView.class);
    target.ckDongtai = Utils.findRequiredViewAsType(source, R.id.ck_dongtai, "field 'ckDongtai'", CheckBox.class);
    target.ckVideo = Utils.findRequiredViewAsType(source, R.id.ck_video, "field 'ckVideo'", CheckBox.class);
    target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
    target.inputTitle = Utils.findRequiredViewAsType(source, R.id.input_title, "field 'inputTitle'", EditText.class);
    target.lineTitle = Utils.findRequiredViewAsType(source, R.id.line_title, "field 'lineTitle'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    // The same local is reused for a second view, so the release view must already be saved in
    // textReleaseView above.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonBackClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() call finds target null and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textRelease = null;
    target.inputSomething = null;
    target.recyclerImages = null;
    target.rlJoinTopic = null;
    target.imageReleasePhoto = null;
    target.teTopicName = null;
    target.ckDongtai = null;
    target.ckVideo = null;
    target.lineBottom = null;
    target.inputTitle = null;
    target.lineTitle = null;
    target.topLayout = null;

    // Removing the listeners stops the views from keeping the anonymous classes alive, since those
    // classes capture the activity.
    textReleaseView.setOnClickListener(null);
    textReleaseView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    // Nulling target last is what makes the guard above reject any later unbind() call.
    this.target = null;
  }
}
