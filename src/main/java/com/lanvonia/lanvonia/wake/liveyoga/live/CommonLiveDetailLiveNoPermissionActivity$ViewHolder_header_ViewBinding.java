/*
 * Looks up the twelve header views by id in a given view, casts each to its declared type and
 * stores it on the matching field of a ViewHolder_header, then clears those same fields on unbind.
 * ButterKnife.bind(this, view) in the holder's constructor finds this class by the holder's class
 * name, so the field list here must follow the @BindView fields declared there.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class CommonLiveDetailLiveNoPermissionActivity$ViewHolder_header_ViewBinding<T extends CommonLiveDetailLiveNoPermissionActivity.ViewHolder_header> implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * All binding happens in this constructor, so the holder's fields are usable as soon as it
     * returns.
     */
    public CommonLiveDetailLiveNoPermissionActivity$ViewHolder_header_ViewBinding(T target, View view) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted field
        // name appears only in that error message.
        target.tvLiveCommonTime = Utils.findRequiredViewAsType(view, R.id.tv_live_common_time, "field 'tvLiveCommonTime'", TextView.class);
        target.imgLiveUserHead = Utils.findRequiredViewAsType(view, R.id.img_live_user_head, "field 'imgLiveUserHead'", CircleImageView.class);
        target.tvLiveTeacherName = Utils.findRequiredViewAsType(view, R.id.tv_live_teacher_name, "field 'tvLiveTeacherName'", TextView.class);
        target.tvLiveTeacherLevel = Utils.findRequiredViewAsType(view, R.id.tv_live_teacher_level, "field 'tvLiveTeacherLevel'", TextView.class);
        target.tvLiveTime = Utils.findRequiredViewAsType(view, R.id.tv_live_time, "field 'tvLiveTime'", TextView.class);
        target.tvLiveLocation = Utils.findRequiredViewAsType(view, R.id.tv_live_location, "field 'tvLiveLocation'", TextView.class);
        target.tvLiveIntroduce = Utils.findRequiredViewAsType(view, R.id.tv_live_introduce, "field 'tvLiveIntroduce'", TextView.class);
        target.layoutLiveInfo = Utils.findRequiredViewAsType(view, R.id.layout_live_info, "field 'layoutLiveInfo'", RelativeLayout.class);
        target.imgLiveInfoToggle = Utils.findRequiredViewAsType(view, R.id.img_live_info_toggle, "field 'imgLiveInfoToggle'", ImageView.class);
        target.layoutLiveDistribution = Utils.findRequiredViewAsType(view, R.id.layout_live_distribution, "field 'layoutLiveDistribution'", RelativeLayout.class);
        target.imgBuyVip = Utils.findRequiredViewAsType(view, R.id.img_buy_vip, "field 'imgBuyVip'", ImageView.class);
        target.layoutLiveBuyVip = Utils.findRequiredViewAsType(view, R.id.layout_live_buy_livevip, "field 'layoutLiveBuyVip'", RelativeLayout.class);
        
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here because the first one already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every bound field lets the header views be released even while the holder object
        // is still referenced.
        target.tvLiveCommonTime = null;
        target.imgLiveUserHead = null;
        target.tvLiveTeacherName = null;
        target.tvLiveTeacherLevel = null;
        target.tvLiveTime = null;
        target.tvLiveLocation = null;
        target.tvLiveIntroduce = null;
        target.layoutLiveInfo = null;
        target.imgLiveInfoToggle = null;
        target.layoutLiveDistribution = null;
        target.imgBuyVip = null;
        target.layoutLiveBuyVip = null;

        this.target = null;
    }
}
