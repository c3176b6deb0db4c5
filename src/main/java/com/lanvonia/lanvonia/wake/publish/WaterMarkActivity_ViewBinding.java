/*
 * Puts the views of a WaterMarkActivity layout into the activity's fields and sends two radio
 * check changes, a continue click and a left-button click to the activity's handlers. The
 * constructor finds each view by id under source. It keeps the four views that carry listeners so
 * that unbind can detach them. unbind may run only once: it nulls every bound field, removes the
 * listeners, drops its own view references and finally the target, and any later call throws
 * IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyNestedScrollView;

public class WaterMarkActivity_ViewBinding<T extends WaterMarkActivity> implements Unbinder {
  /**
   * The activity whose fields are filled in. It is null after unbind, and that is how a repeated
   * unbind is detected.
   */
  protected T target;

  /**
   * Kept only so unbind can take the check listener off this view; the three view fields below
   * serve the same purpose for their own listeners.
   */
  private View radioTopicView;

  private View radioFilterView;

  private View textGoOnView;

  private View leftButtonView;

  @UiThread
  public WaterMarkActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing under source or the view is not a
    // CommonTabLayout; the quoted text only feeds that error message.
    target.tabLayoutTopic = Utils.findRequiredViewAsType(source, R.id.tab_layout_topic, "field 'tabLayoutTopic'", CommonTabLayout.class);
    target.recyclerTopic = Utils.findRequiredViewAsType(source, R.id.recycler_topic, "field 'recyclerTopic'", RecyclerView.class);
    target.layoutTopic = Utils.findRequiredViewAsType(source, R.id.layout_topic, "field 'layoutTopic'", LinearLayout.class);
    target.recyclerFilter = Utils.findRequiredViewAsType(source, R.id.recycler_filter, "field 'recyclerFilter'", RecyclerView.class);
    target.imageArrow = Utils.findRequiredViewAsType(source, R.id.image_arrow, "field 'imageArrow'", ImageView.class);
    // This view both fills a field and gets a listener, so it is found once, cast for the field,
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.radio_topic, "field 'radioTopic' and method 'onMenuTypeChange'");
    target.radioTopic = Utils.castView(view, R.id.radio_topic, "field 'radioTopic'", RadioButton.class);
    radioTopicView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Runs on both check and uncheck, but the checked flag is not passed on, so
        // onMenuTypeChange gets only the button and must read its state itself.
        target.onMenuTypeChange(Utils.castParam(button, "onCheckedChanged", 0, "onMenuTypeChange", 0, RadioButton.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_filter, "field 'radioFilter' and method 'onMenuTypeChange'");
    target.radioFilter = Utils.castView(view, R.id.radio_filter, "field 'radioFilter'", RadioButton.class);
    radioFilterView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        target.onMenuTypeChange(Utils.castParam(button, "onCheckedChanged", 0, "onMenuTypeChange", 0, RadioButton.class));
      }
    });
    target.radioGroupType = Utils.findRequiredViewAsType(source, R.id.radio_group_type, "field 'radioGroupType'", RadioGroup.class);
    target.recyclerImages = Utils.findRequiredViewAsType(source, R.id.recycler_images, "field 'recyclerImages'", RecyclerView.class);
    target.layoutImageContainer = Utils.findRequiredViewAsType(source, R.id.layout_image_container, "field 'layoutImageContainer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.text_go_on, "field 'textGoOn' and method 'onButtonGoOnClick'");
    target.textGoOn = Utils.castView(view, R.id.text_go_on, "field 'textGoOn'", TextView.class);
    textGoOnView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one it already handled, so
    // a quick double tap does not run onButtonGoOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onButtonGoOnClick(clicked);
      }
    });
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyNestedScrollView.class);
    // left_button fills no field; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewButtonClick'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewButtonClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of writing nulls into fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tabLayoutTopic = null;
    target.recyclerTopic = null;
    target.layoutTopic = null;
    target.recyclerFilter = null;
    target.imageArrow = null;
    target.radioTopic = null;
    target.radioFilter = null;
    target.radioGroupType = null;
    target.recyclerImages = null;
    target.layoutImageContainer = null;
    target.textGoOn = null;
    target.topLayout = null;
    target.scrollView = null;

    ((CompoundButton) radioTopicView).setOnCheckedChangeListener(null);
    radioTopicView = null;
    ((CompoundButton) radioFilterView).setOnCheckedChangeListener(null);
    radioFilterView = null;
    textGoOnView.setOnClickListener(null);
    textGoOnView = null;
    leftButtonView.setOnClickListener(null);
    leftButtonView = null;

    // Cleared last, so the guard above trips on any later call.
    this.target = null;
  }
}
