/*
 * Fills the seven annotated view fields of AutoVIPDelayActivity from a source view, including the
 * list and the two layouts that refreshView switches between, and nulls them all on unbind.
 */
package com.lanvonia.lanvonia.wake.mine.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * The type parameter lets the same binder serve subclasses of the activity, since it only touches
 * fields they inherit.
 */
public class AutoVIPDelayActivity_ViewBinding<T extends AutoVIPDelayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public AutoVIPDelayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Every field is required; a missing id or a widget of the wrong class fails during
        // binding, and the message names the field.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.delayPic = Utils.findRequiredViewAsType(source, R.id.delay_pic, "field 'delayPic'", ImageView.class);
        target.knowMoreDetail = Utils.findRequiredViewAsType(source, R.id.know_more_detail, "field 'knowMoreDetail'", TextView.class);
        target.unparticipateLayout = Utils.findRequiredViewAsType(source, R.id.unparticipate_layout, "field 'unparticipateLayout'", RelativeLayout.class);
        target.paticipateRecycle = Utils.findRequiredViewAsType(source, R.id.paticipate_recycle, "field 'paticipateRecycle'", RecyclerView.class);
        target.participateLayout = Utils.findRequiredViewAsType(source, R.id.participate_layout, "field 'participateLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // unbind may run only once, because the target reference is cleared at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.topLayout = null;
        target.delayPic = null;
        target.knowMoreDetail = null;
        target.unparticipateLayout = null;
        target.paticipateRecycle = null;
        target.participateLayout = null;

        // After this the activity no longer holds the bound widgets, and any later use of them
        // would hit null.
        this.target = null;
    }
}
