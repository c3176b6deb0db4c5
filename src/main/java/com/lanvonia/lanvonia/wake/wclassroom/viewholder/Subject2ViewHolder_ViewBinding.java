/*
 * Binds the view fields of a Subject2ViewHolder to views found under a source view, and clears
 * them again on unbind. The constructor looks up each of nine views by resource id, casts it to
 * its declared type and writes it straight into the holder's package-visible fields. unbind nulls
 * those same fields and then drops the target reference. The two lists must stay in step, so a
 * field added to the constructor also needs a line in unbind.
 */
package com.lanvonia.lanvonia.wake.wclassroom.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * The type parameter lets subclasses of Subject2ViewHolder reuse this binding unchanged.
 */
public class Subject2ViewHolder_ViewBinding<T extends Subject2ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public Subject2ViewHolder_ViewBinding(T target, View source) {
    // Kept so that unbind can later reach the same holder whose fields were filled here.
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is of another
    // type, and the quoted field name goes into that error message.
    target.subjectTitleTx = Utils.findRequiredViewAsType(source, R.id.subject_title_tx, "field 'subjectTitleTx'", TextView.class);
    target.subjectTopPic = Utils.findRequiredViewAsType(source, R.id.subject_top_pic, "field 'subjectTopPic'", ImageView.class);
    target.topicBottomLeftPic = Utils.findRequiredViewAsType(source, R.id.topic_bottom_left_pic, "field 'topicBottomLeftPic'", ImageView.class);
    target.topicBottomLeftLayout = Utils.findRequiredViewAsType(source, R.id.topic_bottom_left_layout, "field 'topicBottomLeftLayout'", LinearLayout.class);
    target.topicBottomMidPic = Utils.findRequiredViewAsType(source, R.id.topic_bottom_mid_pic, "field 'topicBottomMidPic'", ImageView.class);
    target.topicBottomMidLayout = Utils.findRequiredViewAsType(source, R.id.topic_bottom_mid_layout, "field 'topicBottomMidLayout'", LinearLayout.class);
    target.topicBottomRightPic = Utils.findRequiredViewAsType(source, R.id.topic_bottom_right_pic, "field 'topicBottomRightPic'", ImageView.class);
    target.topicBottomRightLayout = Utils.findRequiredViewAsType(source, R.id.topic_bottom_right_layout, "field 'topicBottomRightLayout'", LinearLayout.class);
    target.bottomTopicLayout = Utils.findRequiredViewAsType(source, R.id.bottom_topic_layout, "field 'bottomTopicLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so any second call lands here and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectTitleTx = null;
    target.subjectTopPic = null;
    target.topicBottomLeftPic = null;
    target.topicBottomLeftLayout = null;
    target.topicBottomMidPic = null;
    target.topicBottomMidLayout = null;
    target.topicBottomRightPic = null;
    target.topicBottomRightLayout = null;
    target.bottomTopicLayout = null;

    // Marks the binding as spent so that a repeated unbind fails fast.
    this.target = null;
  }
}
