/*
 * ButterKnife view binding for TopicDetailHeaderViewHolder: the constructor finds six required
 * views by id and assigns them to the holder's fields, and unbind nulls them all and drops the
 * target. A second unbind throws because the target is already cleared.
 */
package com.lanvonia.lanvonia.wake.discover;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.lanvonia.lanvonia.R;

public class TopicDetailHeaderViewHolder_ViewBinding<T extends TopicDetailHeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TopicDetailHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup checks both that the id exists in source and that the view has the expected
    // class, and fails at once otherwise.
    target.topicBg = Utils.findRequiredViewAsType(source, R.id.topic_bg, "field 'topicBg'", ImageView.class);
    target.teTopicName = Utils.findRequiredViewAsType(source, R.id.te_topic_name, "field 'teTopicName'", TextView.class);
    target.tePeopleSize = Utils.findRequiredViewAsType(source, R.id.te_people_size, "field 'tePeopleSize'", TextView.class);
    target.teTopicIntroDetail = Utils.findRequiredViewAsType(source, R.id.te_topic_intro_detail, "field 'teTopicIntroDetail'", TextView.class);
    target.imgBgTopic = Utils.findRequiredViewAsType(source, R.id.img_bg_topic, "field 'imgBgTopic'", SubsamplingScaleImageView.class);
    target.lessonMulu = Utils.findRequiredViewAsType(source, R.id.lesson_mulu, "field 'lessonMulu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every view field means the holder no longer keeps the inflated hierarchy reachable
    // through these references after unbinding.
    target.topicBg = null;
    target.teTopicName = null;
    target.tePeopleSize = null;
    target.teTopicIntroDetail = null;
    target.imgBgTopic = null;
    target.lessonMulu = null;

    this.target = null;
  }
}
