/*
 * Binds healthRv by id when constructed, and unbind clears it; because unbind also nulls target, a
 * second unbind throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.wclassroom;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class HealthLessonListFragment_ViewBinding<T extends HealthLessonListFragment> implements Unbinder {
	protected T target;

	@UiThread
	public HealthLessonListFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.healthRv = Utils.findRequiredViewAsType(source, R.id.health_rv, "field 'healthRv'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.healthRv = null;

		this.target = null;
	}
}
