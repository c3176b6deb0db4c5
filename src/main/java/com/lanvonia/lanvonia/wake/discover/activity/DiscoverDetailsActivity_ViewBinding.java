/*
 * Butter Knife binding for DiscoverDetailsActivity. The constructor resolves sixteen views from
 * source by id and assigns them to the target's fields, and unbind nulls the same sixteen fields
 * before dropping the target. Each lookup throws if its id is absent from the layout. A typed
 * lookup also throws if the view found has another class, so layout and field types must stay in
 * step.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class DiscoverDetailsActivity_ViewBinding<T extends DiscoverDetailsActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DiscoverDetailsActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.inputComment = Utils.findRequiredViewAsType(source, R.id.input_comment, "field 'inputComment'", EditText.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.showCommend = Utils.findRequiredViewAsType(source, R.id.show_commend, "field 'showCommend'", RecyclerView.class);
        // Several fields are bound from ids with other names: headPic, topIsCoach and guanzhuCb
        // use the *_top ids, commentLayout uses pinglun_layout and mainView uses parent_layout.
        target.headPic = Utils.findRequiredViewAsType(source, R.id.cuser_head_top, "field 'headPic'", CircleImageView.class);
        target.topIsCoach = Utils.findRequiredViewAsType(source, R.id.isCoach_top, "field 'topIsCoach'", ImageView.class);
        target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb_top, "field 'guanzhuCb'", CheckBox.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        // Uses findRequiredView without a type, so transparentView is held as a plain View;
        // mainView below is bound the same way.
        target.transparentView = Utils.findRequiredView(source, R.id.transparent, "field 'transparentView'");
        target.cbFav = Utils.findRequiredViewAsType(source, R.id.cbFav, "field 'cbFav'", CheckBox.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.pinglun_layout, "field 'commentLayout'", RelativeLayout.class);
        target.shareLayout = Utils.findRequiredViewAsType(source, R.id.share_layout, "field 'shareLayout'", RelativeLayout.class);
        target.showStatusLayout = Utils.findRequiredViewAsType(source, R.id.showStatusLayout, "field 'showStatusLayout'", LinearLayout.class);
        target.mainView = Utils.findRequiredView(source, R.id.parent_layout, "field 'mainView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws when unbind is called a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field set in the constructor is cleared here, so a new binding has to be added to
        // both lists.
        target.inputComment = null;
        target.tvSend = null;
        target.refresh = null;
        target.bottomLayout = null;
        target.leftButton = null;
        target.showCommend = null;
        target.headPic = null;
        target.topIsCoach = null;
        target.guanzhuCb = null;
        target.topLayout = null;
        target.transparentView = null;
        target.cbFav = null;
        target.commentLayout = null;
        target.shareLayout = null;
        target.showStatusLayout = null;
        target.mainView = null;

        // Nulling target marks the binding as unbound for the guard above.
        this.target = null;
    }
}
