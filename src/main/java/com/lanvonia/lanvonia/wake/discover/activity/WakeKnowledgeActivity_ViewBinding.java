/*
 * Binds a WakeKnowledgeActivity's five view fields by layout id, and nulls them on unbind. A
 * missing view, or one of the wrong class, throws during binding. A repeated unbind throws as
 * well.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class WakeKnowledgeActivity_ViewBinding<T extends WakeKnowledgeActivity> implements Unbinder {
	protected T target;

	@UiThread
	public WakeKnowledgeActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
		target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
		// rightButton is bound here even though the activity sets no listener on it.
		target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// Guards against a second unbind, since the first call nulls this.target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.leftButton = null;
		target.title = null;
		target.rightButton = null;
		target.topLayout = null;
		target.viewPager = null;

		// Released last, after every field of the target is cleared.
		this.target = null;
	}
}
