/*
 * Connects NewComerPracticeDetailActivity's annotated view fields to its content view and clears
 * them. The constructor finds each of the seven ids in the source view and casts it to the field
 * type, throwing with the field's name when one is missing or of the wrong class. unbind nulls
 * those fields and the stored target; calling it twice throws because the target is already null.
 */
package com.lanvonia.lanvonia.wake.practice.newcomer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ObservableScrollview;

public class NewComerPracticeDetailActivity_ViewBinding<T extends NewComerPracticeDetailActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    @UiThread
    public NewComerPracticeDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Lookups run in field order, and the activity's layout must provide every id listed here.
        target.practiceRecycleview = Utils.findRequiredViewAsType(source, R.id.practice_recycleview, "field 'practiceRecycleview'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.newComerBannerPic = Utils.findRequiredViewAsType(source, R.id.new_comer_banner_pic, "field 'newComerBannerPic'", ImageView.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Only the fields set by this binding are cleared; objects the activity creates itself,
        // such as the header and adapter, are left alone.
        target.practiceRecycleview = null;
        target.refresh = null;
        target.backImg = null;
        target.newComerBannerPic = null;
        target.leftButton = null;
        target.topLayout = null;
        target.obserScrollview = null;

        this.target = null;
    }
}
