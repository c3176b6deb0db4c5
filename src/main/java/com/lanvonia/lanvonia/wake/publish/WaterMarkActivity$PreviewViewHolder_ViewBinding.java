/*
 * Binds the three views of a WaterMarkActivity.PreviewViewHolder from an inflated preview layout,
 * and clears them again on unbind. The constructor looks up each view by id and casts it to its
 * field's type. unbind nulls those fields and the held target, so a second call throws.
 */
package com.lanvonia.lanvonia.wake.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.StickerView.StickerView;

public class WaterMarkActivity$PreviewViewHolder_ViewBinding<T extends WaterMarkActivity.PreviewViewHolder>
		implements Unbinder {

	protected T target;

	@UiThread public WaterMarkActivity$PreviewViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		// Each lookup throws an exception naming the field if source lacks the id or holds a view
		// of another type.
		target.layoutPreview = Utils.findRequiredViewAsType(source, R.id.layout_priview, "field 'layoutPreview'", RelativeLayout.class);
		target.imagePreview = Utils.findRequiredViewAsType(source, R.id.image_preview, "field 'imagePreview'", ImageView.class);
		target.sticker = Utils.findRequiredViewAsType(source, R.id.sticker, "field 'sticker'", StickerView.class);
	}

	@CallSuper @Override public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.layoutPreview = null;
		target.imagePreview = null;
		target.sticker = null;

		this.target = null;
	}
}
