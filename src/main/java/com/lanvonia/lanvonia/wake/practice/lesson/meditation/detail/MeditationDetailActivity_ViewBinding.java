/*
 * Looks up each view of the meditation detail screen by resource id inside the source view and
 * stores it in the matching field of the target activity. The constructor fills all eighteen
 * fields at once. unbind() later sets each of those fields to null and drops the target, so a
 * binding is meant to be created once for a view tree and unbound exactly once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;
import com.lanvonia.lanvonia.wake.practice.lesson.common.floating.LessonFloatingView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveABottomView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.DraggingLayout;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonAdView;
import com.lanvonia.lanvonia.wake.practice.lesson.widget.LessonToolbar;

/**
 * T is bounded by MeditationDetailActivity, so one binding can write the fields of that activity
 * or of any subclass of it.
 */
public class MeditationDetailActivity_ViewBinding<T extends MeditationDetailActivity> implements Unbinder {
	/**
	 * Holds the activity until unbind(); a null value here marks the binding as already cleared.
	 */
	protected T target;

	@UiThread
	public MeditationDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from source or the view is not of the
		// given class. The quoted field name is used in that error message, so a layout change
		// fails at bind time and not later as a null field.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
		target.lessonAdLayout = Utils.findRequiredViewAsType(source, R.id.lesson_ad_layout, "field 'lessonAdLayout'", DraggingLayout.class);
		target.lessonAdView = Utils.findRequiredViewAsType(source, R.id.lesson_ad_view, "field 'lessonAdView'", LessonAdView.class);
		target.lessonBottomLayout = Utils.findRequiredViewAsType(source, R.id.lecture_bottom_view, "field 'lessonBottomLayout'", ComprehensiveABottomView.class);
		target.lessonToolbar = Utils.findRequiredViewAsType(source, R.id.lesson_toolbar, "field 'lessonToolbar'", LessonToolbar.class);
		target.lessonIntroTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_tv, "field 'lessonIntroTv'", TextView.class);
		// The untyped lookup only checks that the view exists, because lessonIntroLine is kept as
		// a plain View; lessonContentLine and transparent are handled the same way.
		target.lessonIntroLine = Utils.findRequiredView(source, R.id.lesson_intro_line, "field 'lessonIntroLine'");
		target.lessonIntroBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_btn, "field 'lessonIntroBtn'", RelativeLayout.class);
		target.lessonContentTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_tv, "field 'lessonContentTv'", TextView.class);
		target.lessonContentLine = Utils.findRequiredView(source, R.id.lesson_content_line, "field 'lessonContentLine'");
		target.lessonContentBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_btn, "field 'lessonContentBtn'", RelativeLayout.class);
		target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", LinearLayout.class);
		target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
		target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
		target.observableScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'observableScrollview'", ObservableScrollview.class);
		target.ll_exp_vip_tips = Utils.findRequiredViewAsType(source, R.id.ll_exp_vip_tips, "field 'll_exp_vip_tips'", LinearLayout.class);
		target.lessonFloatingView = Utils.findRequiredViewAsType(source, R.id.floating_layout, "field 'lessonFloatingView'", LessonFloatingView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind() throws instead of doing nothing, so the owner must call it exactly
		// once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Clearing every field releases the activity's references to the old view tree; any code
		// that reads these fields after unbinding sees null.
		target.recyclerView = null;
		target.refresh = null;
		target.lessonAdLayout = null;
		target.lessonAdView = null;
		target.lessonBottomLayout = null;
		target.lessonToolbar = null;
		target.lessonIntroTv = null;
		target.lessonIntroLine = null;
		target.lessonIntroBtn = null;
		target.lessonContentTv = null;
		target.lessonContentLine = null;
		target.lessonContentBtn = null;
		target.toolBar = null;
		target.transparent = null;
		target.rlAll = null;
		target.observableScrollview = null;
		target.ll_exp_vip_tips = null;
		target.lessonFloatingView = null;

		// The target is cleared only after its fields, so the guard above catches any repeated
		// call.
		this.target = null;
	}
}
