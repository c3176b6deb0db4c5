/*
 * Looks up all twelve row views of a TextViewHolder in its item view and assigns them to the
 * holder's fields, so the adapter can set text, icons and visibility on them. unbind nulls every
 * field and then the target, so a second unbind throws IllegalStateException. A required id
 * missing from the layout, or a view of a different class, makes the constructor fail through
 * findRequiredViewAsType.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundProgressBar;

public class MeditationDetailAdapter$TextViewHolder_ViewBinding<T extends MeditationDetailAdapter.TextViewHolder> implements Unbinder {
    protected T target;

    public MeditationDetailAdapter$TextViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // Name and duration each have a top and a bottom copy bound to separate ids. The adapter
        // fills both copies and shows only one of the two layouts.
        target.textLessonNameTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_name, "field 'textLessonNameTop'", TextView.class);
        target.textLessonNameBottom = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_name, "field 'textLessonNameBottom'", TextView.class);
        target.textLessonDurationTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_duration, "field 'textLessonDurationTop'", TextView.class);
        target.textLessonDurationBottom = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_duration, "field 'textLessonDurationBottom'", TextView.class);
        target.textDownloadStatus = Utils.findRequiredViewAsType(source, R.id.text_download_status, "field 'textDownloadStatus'", TextView.class);
        target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.image_download_remove, "field 'imageDownloadRemove'", ImageView.class);
        target.imageDownloadStatus = Utils.findRequiredViewAsType(source, R.id.image_download_status, "field 'imageDownloadStatus'", ImageView.class);
        target.progressBarGetUrl = Utils.findRequiredViewAsType(source, R.id.progress_get_url, "field 'progressBarGetUrl'", ProgressBar.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
        // Types must match the layout: this id has to be a RoundProgressBar, while
        // progress_get_url only needs to be a plain ProgressBar.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'progressBar'", RoundProgressBar.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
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
        target.progressBarGetUrl = null;
        target.tvProcess = null;
        target.progressBar = null;

        // The target is cleared last, after its fields, and its null value is what the guard at
        // the start of unbind checks.
        this.target = null;
    }
}
