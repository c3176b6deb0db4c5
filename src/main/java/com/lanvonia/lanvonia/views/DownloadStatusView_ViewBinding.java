/*
 * Links DownloadStatusView's annotated fields to the child views of its inflated layout. The
 * constructor looks up each id under source, checks the view's type and stores it in the target's
 * field. unbind sets each of those fields to null and drops the target, so the views can be
 * released. A second unbind call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class DownloadStatusView_ViewBinding<T extends DownloadStatusView> implements Unbinder {
    protected T target;

    @UiThread
    public DownloadStatusView_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws when the id is missing or the view has another type, so the layout
        // must contain all seven ids.
        target.imageDownloadStatus = Utils.findRequiredViewAsType(source, R.id.image_download_status, "field 'imageDownloadStatus'", ImageView.class);
        target.textLessonAddedName = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_name, "field 'textLessonAddedName'", TextView.class);
        target.textLessonAddedDuration = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_duration, "field 'textLessonAddedDuration'", TextView.class);
        target.textDownloadStatus = Utils.findRequiredViewAsType(source, R.id.text_download_status, "field 'textDownloadStatus'", TextView.class);
        target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.image_download_remove, "field 'imageDownloadRemove'", ImageView.class);
        target.lessonSize = Utils.findRequiredViewAsType(source, R.id.lesson_sizes, "field 'lessonSize'", TextView.class);
        target.ivLessonFlag2 = Utils.findRequiredViewAsType(source, R.id.iv_lesson_flag2, "field 'ivLessonFlag2'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.imageDownloadStatus = null;
        target.textLessonAddedName = null;
        target.textLessonAddedDuration = null;
        target.textDownloadStatus = null;
        target.imageDownloadRemove = null;
        target.lessonSize = null;
        target.ivLessonFlag2 = null;

        // Clearing target is what lets a repeated unbind be detected.
        this.target = null;
    }
}
