/*
 * Binds the detail screen's views to LiveDetailActivity's fields. The constructor looks up each id
 * in the source view, and the library call fails when a view is missing or has another type.
 * unbind clears those fields and the target so the views can be released.
 */
package com.lanvonia.lanvonia.wake.live;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class LiveDetailActivity_ViewBinding<T extends LiveDetailActivity>
        implements Unbinder {
    /**
     * Null after unbind; it is the marker that blocks a second unbind.
     */
    protected T target;

    /**
     * Each lookup passes a field description that the library puts in its error message when the
     * view cannot be bound.
     */
    public LiveDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source,
                R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source,
                R.id.title, "field 'title'", TextView.class);
        target.rightButton = Utils.findRequiredViewAsType(source,
                R.id.right_button, "field 'rightButton'", ImageButton.class);
        target.topLayout = Utils.findRequiredViewAsType(source,
                R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.imageLiveDetailPic = Utils.findRequiredViewAsType(source,
                R.id.image_live_detail_pic, "field 'imageLiveDetailPic'", ImageView.class);
        target.textLiveTitle = Utils.findRequiredViewAsType(source,
                R.id.text_live_title, "field 'textLiveTitle'", TextView.class);
        target.imageLiveAnchorIcon = Utils.findRequiredViewAsType(source,
                R.id.image_live_anchor_icon, "field 'imageLiveAnchorIcon'", CircleImageView.class);
        target.textLiveAnchorName = Utils.findRequiredViewAsType(source,
                R.id.text_live_anchor_name, "field 'textLiveAnchorName'", TextView.class);
        target.textLiveStartAt = Utils.findRequiredViewAsType(source,
                R.id.text_live_start_at, "field 'textLiveStartAt'", TextView.class);
        target.textLivePlayDuration = Utils.findRequiredViewAsType(source,
                R.id.text_live_play_duration, "field 'textLivePlayDuration'", TextView.class);
        target.btnPlay = Utils.findRequiredViewAsType(source,
                R.id.btn_play, "field 'btnPlay'", Button.class);
        target.textLiveDetailContent = Utils.findRequiredViewAsType(source,
                R.id.text_live_detail_content, "field 'textLiveDetailContent'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of clearing an already cleared target again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.title = null;
        target.rightButton = null;
        target.topLayout = null;
        target.imageLiveDetailPic = null;
        target.textLiveTitle = null;
        target.imageLiveAnchorIcon = null;
        target.textLiveAnchorName = null;
        target.textLiveStartAt = null;
        target.textLivePlayDuration = null;
        target.btnPlay = null;
        target.textLiveDetailContent = null;

        // Clearing the reference drops the binding's hold on the activity and arms the check
        // above.
        this.target = null;
    }
}
