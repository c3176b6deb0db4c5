/*
 * Binds four view fields of LittleVideoPlayActivity for ButterKnife: the little-video player view,
 * the return and share images, and the content frame. The constructor finds each one by id under
 * the source view, checks its type, and throws if any is missing. unbind clears the same fields
 * and the activity reference, and throws if called twice.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cydadex.view.video.AlivcLittleVideoPlayView;
import com.lanvonia.lanvonia.R;

public class LittleVideoPlayActivity_ViewBinding<T extends LittleVideoPlayActivity>
        implements Unbinder {
    protected T target;

    @UiThread
    public LittleVideoPlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Find required view by id
        target.videoPlayView = Utils.findRequiredViewAsType(source, R.id.video_play,
                "field 'videoPlayView'",
                AlivcLittleVideoPlayView.class);
        target.imgReturn = Utils.findRequiredViewAsType(source, R.id.img_return,
                "field 'imgReturn'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share,
                "field 'imgShare'", ImageView.class);
        target.mContentView = Utils.findRequiredViewAsType(source, R.id.fl,
                "field 'mContentView'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        // Clears exactly the fields the constructor assigned, in the same order.
        target.videoPlayView = null;
        target.imgReturn = null;
        target.imgShare = null;
        target.mContentView = null;

        this.target = null;
    }
}
