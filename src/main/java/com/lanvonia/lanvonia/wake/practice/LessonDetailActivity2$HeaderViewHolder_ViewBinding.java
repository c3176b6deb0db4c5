/*
 * Connects the ten view fields of LessonDetailActivity2.HeaderViewHolder to views inside a header
 * layout, and disconnects them again. The constructor finds each view by resource id under source
 * and casts it to the field's type. unbind then nulls every field so the holder stops referencing
 * the views, which means the constructor must always run first.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class LessonDetailActivity2$HeaderViewHolder_ViewBinding<T extends LessonDetailActivity2.HeaderViewHolder>
		implements Unbinder {
	/**
	 * Holds the bound holder until unbind; once it is null, the bindings count as cleared.
	 */
	protected T target;

	/**
	 * If an id is missing from source, the lookup throws with a message that names the field, so
	 * the header layout must contain all ten ids.
	 */
	public LessonDetailActivity2$HeaderViewHolder_ViewBinding(T target,
			View source) {
		this.target = target;

		target.addADownloadAStop =
				Utils.findRequiredViewAsType(source, R.id.add_a_download_a_stop, "field 'addADownloadAStop'", TextView.class);
		target.gifimg = Utils.findRequiredViewAsType(source, R.id.download_img, "field 'gifimg'", ImageView.class);
		target.showLessonImg =
				Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
		target.lessonLever =
				Utils.findRequiredViewAsType(source, R.id.lesson_lever, "field 'lessonLever'", ImageView.class);
		target.actionSum = Utils.findRequiredViewAsType(source, R.id.action_sum, "field 'actionSum'", TextView.class);
		target.lessonTimes =
				Utils.findRequiredViewAsType(source, R.id.lesson_times, "field 'lessonTimes'", TextView.class);
		target.lessonMember =
				Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
		target.lessonDownProgress = Utils.findRequiredViewAsType(source, R.id.lesson_down_progress,
				"field 'lessonDownProgress'", ProgressBar.class);
		target.downlayout = Utils.findRequiredViewAsType(source, R.id.down_load_layout, "field 'downlayout'", RelativeLayout.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", TabLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A second unbind finds target null and throws instead of silently doing nothing.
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

		// Dropping the holder reference here is what makes the check above trip on a repeated
		// call.
		this.target = null;
	}
}
