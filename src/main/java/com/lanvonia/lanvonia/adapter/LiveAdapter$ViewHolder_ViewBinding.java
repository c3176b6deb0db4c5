/*
 * Wires and releases the view fields of a LiveAdapter.ViewHolder. The constructor looks up each
 * child of the item view by resource id and stores it in the matching holder field. unbind nulls
 * those same fields and then drops its own target reference, so unbind can succeed only once per
 * binding.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.lanvonia.lanvonia.R;

/**
 * The type bound lets this binder fill the package-visible fields of any LiveAdapter.ViewHolder.
 */
public class LiveAdapter$ViewHolder_ViewBinding<T extends LiveAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public LiveAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredView fails if the id is absent from source; the quoted text names the holder
        // field in that failure message.
        target.livePaddingTop = Utils.findRequiredView(source, R.id.live_padding_top, "field 'livePaddingTop'");
        target.liveDivide = Utils.findRequiredView(source, R.id.live_divide, "field 'liveDivide'");
        // The AsType variant also casts the found view, failing when the layout holds a different
        // widget type under this id.
        target.liveTimeTag = Utils.findRequiredViewAsType(source, R.id.live_time_tag, "field 'liveTimeTag'", TextView.class);
        target.liveHomeBackground = Utils.findRequiredViewAsType(source, R.id.live_home_background, "field 'liveHomeBackground'", ImageView.class);
        target.liveShownStateImg = Utils.findRequiredViewAsType(source, R.id.live_shown_state_img, "field 'liveShownStateImg'", ImageView.class);
        target.liveStateDesc = Utils.findRequiredViewAsType(source, R.id.live_state_desc, "field 'liveStateDesc'", TextView.class);
        target.liveCountdown = Utils.findRequiredViewAsType(source, R.id.live_countdown, "field 'liveCountdown'", CountdownView.class);
        target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
        target.liveTime = Utils.findRequiredViewAsType(source, R.id.live_time, "field 'liveTime'", TextView.class);
        target.live_divideBottom = Utils.findRequiredView(source, R.id.live_divide_bottom, "field 'live_divideBottom'");
        target.layout = Utils.findRequiredViewAsType(source, R.id.live_item, "field 'layout'", LinearLayout.class);
        target.imgLiveHot = Utils.findRequiredViewAsType(source, R.id.img_live_hot, "field 'imgLiveHot'", ImageView.class);
        target.btnLiveBook = Utils.findRequiredViewAsType(source, R.id.btn_live_book, "field 'btnLiveBook'", Button.class);
        target.btnLiveBooked = Utils.findRequiredViewAsType(source, R.id.btn_live_booked, "field 'btnLiveBooked'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.livePaddingTop = null;
        target.liveDivide = null;
        target.liveTimeTag = null;
        target.liveHomeBackground = null;
        target.liveShownStateImg = null;
        target.liveStateDesc = null;
        target.liveCountdown = null;
        target.liveTitle = null;
        target.liveTime = null;
        target.live_divideBottom = null;
        target.layout = null;
        target.imgLiveHot = null;
        target.btnLiveBook = null;
        target.btnLiveBooked = null;

        // Clearing target last is what arms the check above against a repeated call.
        this.target = null;
    }
}
