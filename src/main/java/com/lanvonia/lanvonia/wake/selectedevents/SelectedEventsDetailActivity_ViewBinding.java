/*
 * Connects the activity's view fields to the layout and later releases them. The constructor finds
 * each of 30 views by id inside source and stores it, cast to its field type, on target. unbind
 * sets the same fields and the target reference to null. Because the first unbind clears target, a
 * second call throws IllegalStateException instead of clearing again.
 */
package com.lanvonia.lanvonia.wake.selectedevents;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ObservableScrollview;

/**
 * Generic in T so a subclass of the activity can be bound through the same class.
 */
public class SelectedEventsDetailActivity_ViewBinding<T extends SelectedEventsDetailActivity> implements Unbinder {
    /**
     * The activity being bound; it is null after unbind, which is how a repeated unbind is
     * detected.
     */
    protected T target;

    /**
     * Runs on the UI thread after the layout holding these ids has been set, because every view is
     * looked up inside source.
     */
    @UiThread
    public SelectedEventsDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class fails with an error
        // naming the field from the description string, so the layout and the fields must match
        // one to one.
        target.newComerBannerPic = Utils.findRequiredViewAsType(source, R.id.new_comer_banner_pic, "field 'newComerBannerPic'", ImageView.class);
        target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
        target.shareImg = Utils.findRequiredViewAsType(source, R.id.share_img, "field 'shareImg'", ImageView.class);
        target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
        target.rlCanyuPeople = Utils.findRequiredViewAsType(source, R.id.rl_canyu_people, "field 'rlCanyuPeople'", RelativeLayout.class);
        target.teEventsDate = Utils.findRequiredViewAsType(source, R.id.te_events_date, "field 'teEventsDate'", TextView.class);
        target.teParticipatPeople = Utils.findRequiredViewAsType(source, R.id.te_participat_people, "field 'teParticipatPeople'", TextView.class);
        target.imgUser1 = Utils.findRequiredViewAsType(source, R.id.img_user_1, "field 'imgUser1'", CircleImageView.class);
        target.imgUser2 = Utils.findRequiredViewAsType(source, R.id.img_user_2, "field 'imgUser2'", CircleImageView.class);
        target.imgUser3 = Utils.findRequiredViewAsType(source, R.id.img_user_3, "field 'imgUser3'", CircleImageView.class);
        target.imgUser4 = Utils.findRequiredViewAsType(source, R.id.img_user_4, "field 'imgUser4'", CircleImageView.class);
        target.teEventsIntro = Utils.findRequiredViewAsType(source, R.id.te_events_intro, "field 'teEventsIntro'", TextView.class);
        target.teEventsColumnName = Utils.findRequiredViewAsType(source, R.id.te_events_column_name, "field 'teEventsColumnName'", TextView.class);
        target.teEventsColumnIntro = Utils.findRequiredViewAsType(source, R.id.te_events_column_intro, "field 'teEventsColumnIntro'", TextView.class);
        target.teEventsRulesName = Utils.findRequiredViewAsType(source, R.id.te_events_rules_name, "field 'teEventsRulesName'", TextView.class);
        target.teEventsRulesIntro = Utils.findRequiredViewAsType(source, R.id.te_events_rules_intro, "field 'teEventsRulesIntro'", TextView.class);
        target.teEventsRewardName = Utils.findRequiredViewAsType(source, R.id.te_events_reward_name, "field 'teEventsRewardName'", TextView.class);
        target.teEventsRewardIntro = Utils.findRequiredViewAsType(source, R.id.te_events_reward_intro, "field 'teEventsRewardIntro'", TextView.class);
        target.lineNotParticipating = Utils.findRequiredViewAsType(source, R.id.line_not_participating, "field 'lineNotParticipating'", LinearLayout.class);
        // The scroll view must be the custom ObservableScrollview, since the activity registers
        // its scroll listener on that type.
        target.obserScrollview = Utils.findRequiredViewAsType(source, R.id.obser_scrollview, "field 'obserScrollview'", ObservableScrollview.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageView.class);
        target.rightShareImg = Utils.findRequiredViewAsType(source, R.id.right_share_img, "field 'rightShareImg'", ImageView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.teSelectedStatus = Utils.findRequiredViewAsType(source, R.id.te_selected_status, "field 'teSelectedStatus'", TextView.class);
        // The refresh layout must likewise be a RecyclerRefreshLayout, because the activity sets
        // its refresh listener and spinner state on it.
        target.refreshAll = Utils.findRequiredViewAsType(source, R.id.refresh_all, "field 'refreshAll'", RecyclerRefreshLayout.class);
        target.lineIntro = Utils.findRequiredViewAsType(source, R.id.line_intro, "field 'lineIntro'", LinearLayout.class);
        target.lineColumnIntro = Utils.findRequiredViewAsType(source, R.id.line_column_intro, "field 'lineColumnIntro'", LinearLayout.class);
        target.lineRulesIntro = Utils.findRequiredViewAsType(source, R.id.line_rules_intro, "field 'lineRulesIntro'", LinearLayout.class);
        target.lineRewardIntro = Utils.findRequiredViewAsType(source, R.id.line_reward_intro, "field 'lineRewardIntro'", LinearLayout.class);
        target.barLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'barLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so that the null check and the clearing act on one reference.
        T target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Dropping every view reference lets the views be collected while the activity object
        // lives on; after this, the fields read as null.
        target.newComerBannerPic = null;
        target.backImg = null;
        target.shareImg = null;
        target.rlTop = null;
        target.rlCanyuPeople = null;
        target.teEventsDate = null;
        target.teParticipatPeople = null;
        target.imgUser1 = null;
        target.imgUser2 = null;
        target.imgUser3 = null;
        target.imgUser4 = null;
        target.teEventsIntro = null;
        target.teEventsColumnName = null;
        target.teEventsColumnIntro = null;
        target.teEventsRulesName = null;
        target.teEventsRulesIntro = null;
        target.teEventsRewardName = null;
        target.teEventsRewardIntro = null;
        target.lineNotParticipating = null;
        target.obserScrollview = null;
        target.leftButton = null;
        target.rightShareImg = null;
        target.topLayout = null;
        target.teSelectedStatus = null;
        target.refreshAll = null;
        target.lineIntro = null;
        target.lineColumnIntro = null;
        target.lineRulesIntro = null;
        target.lineRewardIntro = null;
        target.barLayout = null;

        // Clearing target last marks the binding as released for the check above.
        this.target = null;
    }
}
