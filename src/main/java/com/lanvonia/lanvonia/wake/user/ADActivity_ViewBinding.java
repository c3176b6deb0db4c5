/*
 * Connects ADActivity's view fields to views found by id under the given source view, and clears
 * them on unbind. Each lookup goes through Utils.findRequiredViewAsType, which fails with the
 * field name in its message when a view is missing or has the wrong type. unbind nulls all ten
 * fields and then the target, so a second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;

public class ADActivity_ViewBinding<T extends ADActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ADActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.adCountdown = Utils.findRequiredViewAsType(source, R.id.ad_countdown, "field 'adCountdown'", CountdownView.class);
    target.videoBtnSkip = Utils.findRequiredViewAsType(source, R.id.video_btn_skip, "field 'videoBtnSkip'", Button.class);
    target.picBtnSkip = Utils.findRequiredViewAsType(source, R.id.pic_btn_skip, "field 'picBtnSkip'", Button.class);
    target.showAD = Utils.findRequiredViewAsType(source, R.id.img_show_ad, "field 'showAD'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.ad_play_video, "field 'videoView'", PLVideoTextureView.class);
    target.videoLayout = Utils.findRequiredViewAsType(source, R.id.video_layout, "field 'videoLayout'", RelativeLayout.class);
    target.picLayout = Utils.findRequiredViewAsType(source, R.id.pic_layout, "field 'picLayout'", RelativeLayout.class);
    target.adTextView = Utils.findRequiredViewAsType(source, R.id.ad_textview, "field 'adTextView'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.ivBackground, "field 'ivBackground'", ImageView.class);
    target.mAdContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'mAdContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; the target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.adCountdown = null;
    target.videoBtnSkip = null;
    target.picBtnSkip = null;
    target.showAD = null;
    target.videoView = null;
    target.videoLayout = null;
    target.picLayout = null;
    target.adTextView = null;
    target.ivBackground = null;
    target.mAdContainer = null;

    this.target = null;
  }
}
