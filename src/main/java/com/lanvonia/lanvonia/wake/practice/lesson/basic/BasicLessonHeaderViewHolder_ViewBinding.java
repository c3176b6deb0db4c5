/*
 * Fills BasicLessonHeaderViewHolder's ten @BindView fields from a view tree and clears them again
 * on unbind. The constructor looks up each id under source and checks its type before storing the
 * view in the holder. unbind nulls the same ten fields and then target, so each binding can be
 * cleared only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.basic;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class BasicLessonHeaderViewHolder_ViewBinding<T extends BasicLessonHeaderViewHolder> implements Unbinder {
  protected T target;

  public BasicLessonHeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A missing id or a view of another type stops construction with an exception naming the
    // field. Some field names differ from their ids; for example, gifimg reads download_img and
    // downlayout reads down_load_layout, so search by id when matching fields to the layout.
    target.addADownloadAStop = Utils.findRequiredViewAsType(source, R.id.add_a_download_a_stop, "field 'addADownloadAStop'", TextView.class);
    target.gifimg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'gifimg'", ImageView.class);
    target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
    target.lessonLever = Utils.findRequiredViewAsType(source, R.id.lesson_lever, "field 'lessonLever'", ImageView.class);
    target.actionSum = Utils.findRequiredViewAsType(source, R.id.action_sum, "field 'actionSum'", TextView.class);
    target.lessonTimes = Utils.findRequiredViewAsType(source, R.id.lesson_times, "field 'lessonTimes'", TextView.class);
    target.lessonMember = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
    target.lessonDownProgress = Utils.findRequiredViewAsType(source, R.id.lesson_down_progress, "field 'lessonDownProgress'", ProgressBar.class);
    target.downlayout = Utils.findRequiredViewAsType(source, R.id.down_load_layout, "field 'downlayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.addADownloadAStop = null;
    target.gifimg = null;
    target.showLessonImg = null;
    target.lessonLever = null;
    target.actionSum = null;
    target.lessonTimes = null;
    target.lessonMember = null;
    target.lessonDownProgress = null;
    target.downlayout = null;
    target.tabLayout = null;

    this.target = null;
  }
}
