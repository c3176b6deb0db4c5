/*
 * Connects the meditation player's layout to its activity. The constructor finds each view by id,
 * casts it to the field's type and stores it in the target. It also attaches listeners that route
 * clicks to onViewClick and checked changes to onMusicRadioClick. Views that receive listeners are
 * kept in fields of this class, so unbind can detach them after clearing the target's fields.
 * unbind drops the target at the end, so a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundProgressBar;

public class MeditationPlayerActivity_ViewBinding<T extends com.lanvonia.lanvonia.wake.practice.lesson.meditation.MeditationPlayerActivity> implements Unbinder {
  protected T target;

  /**
   * Views with listeners set here, kept so that unbind can remove those listeners after the
   * target's fields are nulled.
   */
  private View closeView;

  private View musicView0;

  private View musicView1;

  private View musicView2;

  private View pausePlayView;

  public MeditationPlayerActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, using the description text, which
    // names the field and method, in its message.
    view = Utils.findRequiredView(source, R.id.image_close, "field 'imageClose' and method 'onViewClick'");
    target.imageClose = Utils.castView(view, R.id.image_close, "field 'imageClose'", ImageView.class);
    closeView = view;
    // Close and pause/play both route to onViewClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.seekBarVolume = Utils.findRequiredViewAsType(source, R.id.seek_volume, "field 'seekBarVolume'", SeekBar.class);
    target.progressMeditaion = Utils.findRequiredViewAsType(source, R.id.progress_media, "field 'progressMeditaion'", RoundProgressBar.class);
    // Each of the three music buttons gets its own listener, and all of them call
    // onMusicRadioClick with the new checked state.
    view = Utils.findRequiredView(source, R.id.radio_music_0, "field 'radioMusic0' and method 'onMusicRadioClick'");
    target.radioMusic0 = Utils.castView(view, R.id.radio_music_0, "field 'radioMusic0'", RadioButton.class);
    musicView0 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this,p0,p1);
        // castParam checks that the CompoundButton is a RadioButton before handing it on, and
        // fails with a message naming both methods otherwise.
        target.onMusicRadioClick(
                            Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onMusicRadioClick", 0),
                            p1
                    );
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_music_1, "field 'radioMusic1' and method 'onMusicRadioClick'");
    target.radioMusic1 = Utils.castView(view, R.id.radio_music_1, "field 'radioMusic1'", RadioButton.class);
    musicView1 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this,p0,p1);
        target.onMusicRadioClick(
                            Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onMusicRadioClick", 0),
                            p1
                    );
      }
    });
    view = Utils.findRequiredView(source, R.id.radio_music_2, "field 'radioMusic2' and method 'onMusicRadioClick'");
    target.radioMusic2 = Utils.castView(view, R.id.radio_music_2, "field 'radioMusic2'", RadioButton.class);
    musicView2 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Instrumented
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        VdsAgent.onCheckedChanged(this,p0,p1);
        target.onMusicRadioClick(
                            Utils.<RadioButton>castParam(p0, "onCheckedChanged", 0, "onMusicRadioClick", 0),
                            p1
                    );
      }
    });
    // Group, volume row, text and pager only get their fields set; they have no listeners to
    // remove later.
    target.radioGroupMusic = Utils.findRequiredViewAsType(source, R.id.radio_group_music, "field 'radioGroupMusic'", RadioGroup.class);
    target.layoutVolume = Utils.findRequiredViewAsType(source, R.id.layout_volume, "field 'layoutVolume'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_pause_play, "field 'imagePausePlay' and method 'onViewClick'");
    target.imagePausePlay = Utils.castView(view, R.id.image_pause_play, "field 'imagePausePlay'", ImageView.class);
    pausePlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.textBottom = Utils.findRequiredViewAsType(source, R.id.text_bottom, "field 'textBottom'", TextView.class);
    target.viewPagerBg = Utils.findRequiredViewAsType(source, R.id.view_pager_bg, "field 'viewPagerBg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is set to null at the end of this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageClose = null;
    target.seekBarVolume = null;
    target.progressMeditaion = null;
    target.radioMusic0 = null;
    target.radioMusic1 = null;
    target.radioMusic2 = null;
    target.radioGroupMusic = null;
    target.layoutVolume = null;
    target.imagePausePlay = null;
    target.textBottom = null;
    target.viewPagerBg = null;

    // The listeners are removed so these views no longer call into the target once it is unbound.
    closeView.setOnClickListener(null);
    closeView = null;
    ((CompoundButton) musicView0).setOnCheckedChangeListener(null);
    musicView0 = null;
    ((CompoundButton) musicView1).setOnCheckedChangeListener(null);
    musicView1 = null;
    ((CompoundButton) musicView2).setOnCheckedChangeListener(null);
    musicView2 = null;
    pausePlayView.setOnClickListener(null);
    pausePlayView = null;

    this.target = null;
  }
}
