/*
 * Fills and clears the five view fields of a LectureDetailAdapter TextViewHolder from one item
 * layout. The constructor looks up each id and checks its class before assigning it to the holder.
 * unbind nulls the same fields and then the target.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.lecture.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.DownloadStatusView;

public class LectureDetailAdapter$TextViewHolder_ViewBinding<T extends LectureDetailAdapter.TextViewHolder> implements Unbinder {

    protected T target;

    @UiThread
    public LectureDetailAdapter$TextViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or holds a different view type, so the
        // row layout must contain all five.
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.textLessonNameTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_name, "field 'textLessonNameTop'", TextView.class);
        target.textLessonDurationTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_duration, "field 'textLessonDurationTop'", TextView.class);
        target.downloadStatusView = Utils.findRequiredViewAsType(source, R.id.download_status_view, "field 'downloadStatusView'", DownloadStatusView.class);
        target.lessonSize = Utils.findRequiredViewAsType(source, R.id.lesson_size, "field 'lessonSize'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind twice throws because the target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.layoutTop = null;
        target.textLessonNameTop = null;
        target.textLessonDurationTop = null;
        target.downloadStatusView = null;
        target.lessonSize = null;

        this.target = null;
    }
}
