/*
 * Binds the views of TestVideoPlayActivity for ButterKnife, which ButterKnife.bind in onCreate
 * relies on. The constructor looks up each view by its id in the source view, checks its type, and
 * assigns it to the matching field of the activity. unbind sets every one of those fields back to
 * null and releases the target.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.Video321;

/**
 * Holds the bound activity until unbind clears it; the null target is how a second unbind is
 * detected.
 */
public class TestVideoPlayActivity_ViewBinding<T extends TestVideoPlayActivity> implements Unbinder {
  protected T target;

  @UiThread
  public TestVideoPlayActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing view or a view of another type throws, with the field
    // name as the message, instead of leaving a null field.
    target.testVideoView = Utils.findRequiredViewAsType(source, R.id.test_video_view, "field 'testVideoView'", BaseVideoPlayerView.class);
    target.testQuestion = Utils.findRequiredViewAsType(source, R.id.test_question, "field 'testQuestion'", TextView.class);
    target.answer1 = Utils.findRequiredViewAsType(source, R.id.answer1, "field 'answer1'", RadioButton.class);
    target.answer2 = Utils.findRequiredViewAsType(source, R.id.answer2, "field 'answer2'", RadioButton.class);
    target.answer3 = Utils.findRequiredViewAsType(source, R.id.answer3, "field 'answer3'", RadioButton.class);
    target.answerRadioGroup = Utils.findRequiredViewAsType(source, R.id.answerRadioGroup, "field 'answerRadioGroup'", RadioGroup.class);
    target.videoAnswerLayout = Utils.findRequiredViewAsType(source, R.id.test_answer_layout, "field 'videoAnswerLayout'", RelativeLayout.class);
    target.skipBtn = Utils.findRequiredViewAsType(source, R.id.skip_btn, "field 'skipBtn'", TextView.class);
    target.restTimeTv = Utils.findRequiredViewAsType(source, R.id.rest_time_tv, "field 'restTimeTv'", TextView.class);
    target.nextActionTv = Utils.findRequiredViewAsType(source, R.id.next_action_tv, "field 'nextActionTv'", TextView.class);
    target.video321Anim = Utils.findRequiredViewAsType(source, R.id.video321_anim, "field 'video321Anim'", Video321.class);
    target.restIntroTv = Utils.findRequiredViewAsType(source, R.id.rest_intro_tv, "field 'restIntroTv'", TextView.class);
    target.countDownLayout = Utils.findRequiredViewAsType(source, R.id.count_down_layout, "field 'countDownLayout'", RelativeLayout.class);
    target.videoContainerLayout = Utils.findRequiredViewAsType(source, R.id.video_container_layout, "field 'videoContainerLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws IllegalStateException, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.testVideoView = null;
    target.testQuestion = null;
    target.answer1 = null;
    target.answer2 = null;
    target.answer3 = null;
    target.answerRadioGroup = null;
    target.videoAnswerLayout = null;
    target.skipBtn = null;
    target.restTimeTv = null;
    target.nextActionTv = null;
    target.video321Anim = null;
    target.restIntroTv = null;
    target.countDownLayout = null;
    target.videoContainerLayout = null;

    // Clearing the target makes a second unbind call fail at the null check above.
    this.target = null;
  }
}
