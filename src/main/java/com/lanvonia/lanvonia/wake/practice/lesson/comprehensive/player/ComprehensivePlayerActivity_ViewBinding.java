/*
 * Fills ComprehensivePlayerActivity's video view, media controller and ad view fields from its
 * layout, failing at once if any id is absent or has the wrong type. No click handlers are
 * attached here, so unbind only nulls the three fields and the target, and a second unbind throws.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.ComprehensiveMediaController;

public class ComprehensivePlayerActivity_ViewBinding<T extends ComprehensivePlayerActivity> implements Unbinder {
    protected T target;

    public ComprehensivePlayerActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.texture_view, "field 'mVideoView'", PLVideoTextureView.class);
        target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", ComprehensiveMediaController.class);
        target.adView = Utils.findRequiredViewAsType(source, R.id.adview, "field 'adView'", AdView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mVideoView = null;
        target.mediaController = null;
        target.adView = null;
        this.target = null;
    }
}
