/*
 * Binds the message-center layout's nine required views into a MessageActivity's fields. Unlike
 * the withdraw binding, it attaches no listeners; MessageActivity sets them itself in onCreate.
 * unbind nulls each field and then target, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MessageActivity_ViewBinding<T extends MessageActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MessageActivity_ViewBinding(T target, View source) {
		this.target = target;

		// findRequiredViewAsType fails with an exception naming the field if the id is absent or
		// the view has another type.
		target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
		target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", RelativeLayout.class);
		target.dzLayout = Utils.findRequiredViewAsType(source, R.id.dz_layout, "field 'dzLayout'", RelativeLayout.class);
		target.fansLayout = Utils.findRequiredViewAsType(source, R.id.fans_layout, "field 'fansLayout'", RelativeLayout.class);
		target.gzLayout = Utils.findRequiredViewAsType(source, R.id.gz_layout, "field 'gzLayout'", RelativeLayout.class);
		target.dtLayout = Utils.findRequiredViewAsType(source, R.id.dt_layout, "field 'dtLayout'", RelativeLayout.class);
		target.has_new = Utils.findRequiredViewAsType(source, R.id.has_new, "field 'has_new'", ImageView.class);
		target.wakeLayout = Utils.findRequiredViewAsType(source, R.id.wake_layout, "field 'wakeLayout'", RelativeLayout.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means the bindings were already cleared by an earlier unbind.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.leftButton = null;
		target.commentLayout = null;
		target.dzLayout = null;
		target.fansLayout = null;
		target.gzLayout = null;
		target.dtLayout = null;
		target.has_new = null;
		target.wakeLayout = null;
		target.topLayout = null;

		this.target = null;
	}
}
