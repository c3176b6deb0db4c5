/*
 * Binds a TopicListActivity's five view fields from a source view by layout id, and nulls them
 * again on unbind. The constructor must run on the UI thread after the layout is inflated. unbind
 * may be called only once.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class TopicListActivity_ViewBinding<T extends TopicListActivity> implements Unbinder {
	protected T target;

	@UiThread
	public TopicListActivity_ViewBinding(T target, View source) {
		this.target = target;

		// A required view that is missing, or has the wrong class, throws with the quoted field
		// name in the message.
		target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		target.recyclerTopic = Utils.findRequiredViewAsType(source, R.id.recycler_topic, "field 'recyclerTopic'", RecyclerView.class);
		target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A second unbind throws here, because this.target was nulled by the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.leftButton = null;
		target.title = null;
		target.recyclerTopic = null;
		target.swipeLayout = null;
		target.topLayout = null;

		// Clearing the reference after the fields releases the activity itself.
		this.target = null;
	}
}
