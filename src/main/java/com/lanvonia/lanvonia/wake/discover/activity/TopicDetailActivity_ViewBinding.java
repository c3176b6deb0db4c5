/*
 * Wires the views of a TopicDetailActivity from a source view into that activity's fields, and
 * clears them again. The constructor looks up every view by its layout id and stores it straight
 * into the target's package-visible fields. unbind later nulls those same fields and then drops
 * the target reference. The result is a one-shot lifecycle: bind once on the UI thread, unbind at
 * most once.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;

public class TopicDetailActivity_ViewBinding<T extends TopicDetailActivity> implements Unbinder {
	/**
	 * Holds the activity being bound until unbind clears it. A null value is how unbind detects a
	 * second call.
	 */
	protected T target;

	/**
	 * Must run on the UI thread, after the activity's layout has been inflated into source. Each
	 * required lookup throws an IllegalStateException, naming the quoted field in its message,
	 * when the id is absent from source. A cast to the requested class that does not fit fails the
	 * same way.
	 */
	@UiThread
	public TopicDetailActivity_ViewBinding(T target, View source) {
		this.target = target;

		// The target's fields are assigned directly, so they must stay non-private for this class
		// to reach them.
		target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.recyTopic = Utils.findRequiredViewAsType(source, R.id.recy_topic, "field 'recyTopic'", RecyclerView.class);
		target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
		target.tuijianTx = Utils.findRequiredViewAsType(source, R.id.tuijian_tx, "field 'tuijianTx'", TextView.class);
		// The bottom-line views are looked up without a type cast, so only a plain View is needed
		// here.
		target.tuijianBottomLine = Utils.findRequiredView(source, R.id.tuijian_bottom_line, "field 'tuijianBottomLine'");
		target.tuijianBtnLayout = Utils.findRequiredViewAsType(source, R.id.tuijian_btn_layout, "field 'tuijianBtnLayout'", RelativeLayout.class);
		target.newTx = Utils.findRequiredViewAsType(source, R.id.new_tx, "field 'newTx'", TextView.class);
		target.newBottomLine = Utils.findRequiredView(source, R.id.new_bottom_line, "field 'newBottomLine'");
		target.newBtnLayout = Utils.findRequiredViewAsType(source, R.id.new_btn_layout, "field 'newBtnLayout'", RelativeLayout.class);
		target.flTopic = Utils.findRequiredViewAsType(source, R.id.fl_topic, "field 'flTopic'", FrameLayout.class);
		target.topTuijianTx = Utils.findRequiredViewAsType(source, R.id.top_tuijian_tx, "field 'topTuijianTx'", TextView.class);
		target.topTuijianBottomLine = Utils.findRequiredView(source, R.id.top_tuijian_bottom_line, "field 'topTuijianBottomLine'");
		target.topTuijianBtnLayout = Utils.findRequiredViewAsType(source, R.id.top_tuijian_btn_layout, "field 'topTuijianBtnLayout'", RelativeLayout.class);
		target.topNewTx = Utils.findRequiredViewAsType(source, R.id.top_new_tx, "field 'topNewTx'", TextView.class);
		target.topNewBottomLine = Utils.findRequiredView(source, R.id.top_new_bottom_line, "field 'topNewBottomLine'");
		target.topNewBtnLayout = Utils.findRequiredViewAsType(source, R.id.top_new_btn_layout, "field 'topNewBtnLayout'", RelativeLayout.class);
		target.lineTop = Utils.findRequiredViewAsType(source, R.id.line_top, "field 'lineTop'", LinearLayout.class);
		// The scroll view is the app's own ObservableScrollview, so the layout must declare that
		// class at R.id.obser_scrollview or the cast fails.
		target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
		target.lineBottom = Utils.findRequiredViewAsType(source, R.id.line_bottom, "field 'lineBottom'", LinearLayout.class);
		// topLayout is taken as a plain View here, with no cast.
		target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
		target.lineAll = Utils.findRequiredViewAsType(source, R.id.line_all, "field 'lineAll'", LinearLayout.class);
		target.teJoin = Utils.findRequiredViewAsType(source, R.id.te_join, "field 'teJoin'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Reads the field into a local first so the null check and the clearing all act on the
		// same target.
		T target = this.target;
		// A second unbind call lands here, because the first call already set this.target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Nulling each bound field keeps the activity from holding onto views after unbind.
		target.leftButton = null;
		target.title = null;
		target.recyTopic = null;
		target.refresh = null;
		target.tuijianTx = null;
		target.tuijianBottomLine = null;
		target.tuijianBtnLayout = null;
		target.newTx = null;
		target.newBottomLine = null;
		target.newBtnLayout = null;
		target.flTopic = null;
		target.topTuijianTx = null;
		target.topTuijianBottomLine = null;
		target.topTuijianBtnLayout = null;
		target.topNewTx = null;
		target.topNewBottomLine = null;
		target.topNewBtnLayout = null;
		target.lineTop = null;
		target.obserScrollview = null;
		target.lineBottom = null;
		target.topLayout = null;
		target.lineAll = null;
		target.teJoin = null;

		// Cleared last, so an exception partway through still leaves the binder able to report its
		// state.
		this.target = null;
	}
}
