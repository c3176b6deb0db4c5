/*
 * Wires the row views of a MineTrendAdapter.ViewHolder. The constructor looks up each view by its
 * id inside the inflated row and stores it in the matching holder field, and unbind later clears
 * those fields again. ButterKnife.bind(holder, view), called from the holder's constructor, finds
 * this class by the holder's binary class name plus the _ViewBinding suffix. So the binding runs
 * before the holder configures its photo strip.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.VipStatusView;

public class MineTrendAdapter$ViewHolder_ViewBinding<T extends MineTrendAdapter.ViewHolder> implements Unbinder {
    /**
     * Holder being filled. It is kept so unbind can reach its fields, and it is set to null once
     * unbinding is done.
     */
    protected T target;

    @UiThread
    public MineTrendAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if no view with that id exists under source, or if the view is not of
        // the given class. The quoted field description only feeds that error message, so a single
        // missing id in the row layout fails the whole row.
        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
        target.cuserHeadLayout = Utils.findRequiredViewAsType(source, R.id.cuser_head_layout, "field 'cuserHeadLayout'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);
        target.deleteSelf = Utils.findRequiredViewAsType(source, R.id.delete_self, "field 'deleteSelf'", ImageView.class);
        target.punchCardMessage = Utils.findRequiredViewAsType(source, R.id.punch_card_message, "field 'punchCardMessage'", TextView.class);
        target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
        target.updateTimes = Utils.findRequiredViewAsType(source, R.id.update_times, "field 'updateTimes'", TextView.class);
        target.dianzanLayout = Utils.findRequiredViewAsType(source, R.id.dianzan_layout, "field 'dianzanLayout'", CheckBox.class);
        target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
        target.recyclerPublishImages = Utils.findRequiredViewAsType(source, R.id.recycler_publish_images, "field 'recyclerPublishImages'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call fails here instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Dropping every view reference lets the row hierarchy be released even while the holder
        // object itself is still referenced.
        target.cuserHead = null;
        target.isCoach = null;
        target.cuserHeadLayout = null;
        target.userName = null;
        target.vipStatusView = null;
        target.deleteSelf = null;
        target.punchCardMessage = null;
        target.userSay = null;
        target.updateTimes = null;
        target.dianzanLayout = null;
        target.textComment = null;
        target.shareLayout = null;
        target.backgroundLayout = null;
        target.recyclerPublishImages = null;

        // Cleared last, after the fields, so the null check above can detect a repeated call.
        this.target = null;
    }
}
