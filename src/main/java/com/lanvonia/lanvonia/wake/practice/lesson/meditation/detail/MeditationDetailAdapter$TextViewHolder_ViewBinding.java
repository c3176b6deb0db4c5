/*
 * Binds the six views of one content row of the meditation detail list into a TextViewHolder,
 * finding each by id inside the row's item view. unbind() sets them all to null and drops the
 * holder reference. A second call to unbind() throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.DownloadStatusView;

public class MeditationDetailAdapter$TextViewHolder_ViewBinding<T extends MeditationDetailAdapter.TextViewHolder> implements Unbinder {
	protected T target;

	@UiThread
	public MeditationDetailAdapter$TextViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup fails immediately if the row layout lacks the id or the view has a different
		// class, so a mismatch surfaces when the holder is created.
		target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
		target.textLessonNameTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_name, "field 'textLessonNameTop'", TextView.class);
		target.textLessonDurationTop = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_duration, "field 'textLessonDurationTop'", TextView.class);
		target.downloadStatusView = Utils.findRequiredViewAsType(source, R.id.download_status_view, "field 'downloadStatusView'", DownloadStatusView.class);
		target.lessonSize = Utils.findRequiredViewAsType(source, R.id.lesson_size, "field 'lessonSize'", TextView.class);
		target.ivLessonFlag = Utils.findRequiredViewAsType(source, R.id.iv_lesson_flag, "field 'ivLessonFlag'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against clearing twice; the holder's fields are null after unbinding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layoutTop = null;
		target.textLessonNameTop = null;
		target.textLessonDurationTop = null;
		target.downloadStatusView = null;
		target.lessonSize = null;
		target.ivLessonFlag = null;

		this.target = null;
	}
}
