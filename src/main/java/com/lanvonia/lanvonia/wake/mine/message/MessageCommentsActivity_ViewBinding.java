/*
 * Binds seven required views of the comments layout into a MessageCommentsActivity. The recycler
 * view is not among them; the activity finds it by id. unbind nulls each bound field and then
 * target, and calling it again throws.
 */
package com.lanvonia.lanvonia.wake.mine.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class MessageCommentsActivity_ViewBinding<T extends MessageCommentsActivity> implements Unbinder {
	protected T target;

	@UiThread
	public MessageCommentsActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.mLeftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'mLeftButton'", ImageButton.class);
		target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
		target.imgQuexing = Utils.findRequiredViewAsType(source, R.id.img_quexing, "field 'imgQuexing'", ImageView.class);
		target.teMsg = Utils.findRequiredViewAsType(source, R.id.te_msg, "field 'teMsg'", TextView.class);
		// Bound as a plain View with no type check, which matches the field's View type.
		target.rLempty = Utils.findRequiredView(source, R.id.rl_empty, "field 'rLempty'");
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", RecyclerRefreshLayout.class);
		target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// A null target means unbind already ran; repeating it throws rather than clearing twice.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.mLeftButton = null;
		target.mTitle = null;
		target.imgQuexing = null;
		target.teMsg = null;
		target.rLempty = null;
		target.refreshLayout = null;
		target.topLayout = null;

		this.target = null;
	}
}
