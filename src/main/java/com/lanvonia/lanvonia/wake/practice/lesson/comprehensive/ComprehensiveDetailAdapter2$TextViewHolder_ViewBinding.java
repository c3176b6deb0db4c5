/*
 * Binds the text lesson holder's eleven views by id: the top and bottom row layouts, a lesson name
 * and duration for each row, the download status text and icons, the progress text and the round
 * progress bar. unbind sets every field back to null and may be called only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundProgressBar;

public class ComprehensiveDetailAdapter2$TextViewHolder_ViewBinding<T extends ComprehensiveDetailAdapter2.TextViewHolder> implements Unbinder {
  protected T target;

  public ComprehensiveDetailAdapter2$TextViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    // The "add" ids feed the Top fields and the "added" ids feed the Bottom fields, so a layout
    // change must keep that pairing.
    target.textLessonNameTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_name, "field 'textLessonNameTop'", TextView.class);
    target.textLessonNameBottom = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_name, "field 'textLessonNameBottom'", TextView.class);
    target.textLessonDurationTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_duration, "field 'textLessonDurationTop'", TextView.class);
    target.textLessonDurationBottom = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_duration, "field 'textLessonDurationBottom'", TextView.class);
    // Download status text, remove and status icons, progress text and progress bar are all
    // required, so the layout must provide each of them.
    target.textDownloadStatus = Utils.findRequiredViewAsType(source, R.id.text_download_status, "field 'textDownloadStatus'", TextView.class);
    target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.image_download_remove, "field 'imageDownloadRemove'", ImageView.class);
    target.imageDownloadStatus = Utils.findRequiredViewAsType(source, R.id.image_download_status, "field 'imageDownloadStatus'", ImageView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
    // progress_loading must be a RoundProgressBar in the layout, or the cast check fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", RoundProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: null means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.layoutTop = null;
    target.layoutBottom = null;
    target.textLessonNameTop = null;
    target.textLessonNameBottom = null;
    target.textLessonDurationTop = null;
    target.textLessonDurationBottom = null;
    target.textDownloadStatus = null;
    target.imageDownloadRemove = null;
    target.imageDownloadStatus = null;
    target.tvProcess = null;
    target.progressBar = null;

    this.target = null;
  }
}
