/*
 * Binds the views of a video player screen to the fields of a BaseVideoPlayerActivity, or a
 * subclass of it, and clears them again. The constructor looks up each view by resource id inside
 * the given root view, casting it to the field's type where a class is named. unbind nulls every
 * bound field and then drops the target, so one instance binds once and unbinds once.
 */
package com.lanvonia.lanvonia.wake.alicloudlive;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.BaseVideoPlayerView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.CompleteView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.player.widget.Video321;

public class BaseVideoPlayerActivity_ViewBinding<T extends BaseVideoPlayerActivity> implements Unbinder {

    /**
     * Holds the activity until unbind; null afterwards marks the bindings as cleared.
     */
    protected T target;

    @UiThread
    public BaseVideoPlayerActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // named class, and the quoted field text names the field in that error.
        target.mVideoView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", BaseVideoPlayerView.class);
        target.completeView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.complete_view, "field 'completeView'", CompleteView.class);
        target.video321 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.video321, "field 'video321'", Video321.class);
        target.returnImg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.return_img, "field 'returnImg'", ImageView.class);
        target.refreshTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.refresh_tv, "field 'refreshTv'", TextView.class);
        target.noNetFullScreenLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_net_fullscreen_layout, "field 'noNetFullScreenLayout'", RelativeLayout.class);
        target.noNetLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_net_layout, "field 'noNetLayout'", LinearLayout.class);
        target.noNetRelativeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.no_net_relativelayout, "field 'noNetRelativeLayout'", RelativeLayout.class);
        target.recoverTv = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.recover_tv, "field 'recoverTv'", TextView.class);
        // These fields take a plain View with no cast, so only the presence of the id is checked.
        target.messLayout = butterknife.internal.Utils.findRequiredView(source, R.id.messLayout, "field 'messLayout'");
        target.messRecycler = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.messRecycler, "field 'messRecycler'", RecyclerView.class);
        target.aliLiveback = butterknife.internal.Utils.findRequiredView(source, R.id.aliLiveback, "field 'aliLiveback'");
        target.aliLiveLayout = butterknife.internal.Utils.findRequiredView(source, R.id.aliLiveLayout, "field 'aliLiveLayout'");
        target.ivShowMessList = butterknife.internal.Utils.findRequiredView(source, R.id.ivShowMessList, "field 'ivShowMessList'");
        target.ivMyShoppingCar = butterknife.internal.Utils.findRequiredView(source, R.id.ivMyShoppingCar, "field 'ivMyShoppingCar'");
        target.tvSaySomething = butterknife.internal.Utils.findRequiredView(source, R.id.tvSaySomething, "field 'tvSaySomething'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than silently touching fields that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to its views, so they can be released
        // even while the activity object itself is still referenced.
        target.mVideoView = null;
        target.completeView = null;
        target.video321 = null;
        target.returnImg = null;
        target.refreshTv = null;
        target.noNetFullScreenLayout = null;
        target.noNetLayout = null;
        target.noNetRelativeLayout = null;
        target.recoverTv = null;
        target.messLayout = null;
        target.messRecycler = null;
        target.aliLiveback = null;
        target.aliLiveLayout = null;
        target.ivShowMessList = null;
        target.ivMyShoppingCar = null;
        target.tvSaySomething = null;

        // Cleared last so the null check at the top catches any later unbind call.
        this.target = null;
    }
}
