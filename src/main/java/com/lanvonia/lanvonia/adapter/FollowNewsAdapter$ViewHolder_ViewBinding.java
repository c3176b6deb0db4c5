/*
 * Binds each view field of a FollowNewsAdapter.ViewHolder to the child view with the matching id
 * under a row view, and clears those fields again on unbind. The constructor fills every field
 * from the source view. unbind nulls the same fields and then drops the holder reference. A second
 * unbind call therefore throws instead of silently doing nothing.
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

public class FollowNewsAdapter$ViewHolder_ViewBinding<T extends FollowNewsAdapter.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind; null here marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public FollowNewsAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted field name is put into that error so the failing field can be identified.
        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
        target.cuserHeadLayout = Utils.findRequiredViewAsType(source, R.id.cuser_head_layout, "field 'cuserHeadLayout'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.deleteSelf = Utils.findRequiredViewAsType(source, R.id.delete_self, "field 'deleteSelf'", ImageView.class);
        target.punchCardMessage = Utils.findRequiredViewAsType(source, R.id.punch_card_message, "field 'punchCardMessage'", TextView.class);
        target.userSay = Utils.findRequiredViewAsType(source, R.id.user_say, "field 'userSay'", TextView.class);
        target.updateTimes = Utils.findRequiredViewAsType(source, R.id.update_times, "field 'updateTimes'", TextView.class);
        // The favour control is bound as a CheckBox, so FollowNewsAdapter can read and set its
        // checked state and its text.
        target.dianzanLayout = Utils.findRequiredViewAsType(source, R.id.dianzan_layout, "field 'dianzanLayout'", CheckBox.class);
        target.textComment = Utils.findRequiredViewAsType(source, R.id.text_comment, "field 'textComment'", TextView.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
        target.backgroundLayout = Utils.findRequiredViewAsType(source, R.id.background_layout, "field 'backgroundLayout'", LinearLayout.class);
        target.recyclerPublishImages = Utils.findRequiredViewAsType(source, R.id.recycler_publish_images, "field 'recyclerPublishImages'", RecyclerView.class);
        target.vipStatusView = Utils.findRequiredViewAsType(source, R.id.vip_status_view, "field 'vipStatusView'", VipStatusView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a double unbind, because the first call sets target to null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the holder stop referencing the row's views; the list matches
        // the fields assigned in the constructor one for one.
        target.cuserHead = null;
        target.isCoach = null;
        target.cuserHeadLayout = null;
        target.userName = null;
        target.deleteSelf = null;
        target.punchCardMessage = null;
        target.userSay = null;
        target.updateTimes = null;
        target.dianzanLayout = null;
        target.textComment = null;
        target.shareLayout = null;
        target.backgroundLayout = null;
        target.recyclerPublishImages = null;
        target.vipStatusView = null;

        // Clearing the reference last is what makes the null check above trip on any later call.
        this.target = null;
    }
}
