/*
 * Attaches the views of the all-comments screen's layout to fields of the target activity, then
 * clears those fields again on unbind.
 */
package com.lanvonia.lanvonia.wake.everydayidea.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

/**
 * Butter Knife Unbinder for EveryDayideaAllPinlunActivity or a subclass; the type parameter lets a
 * subclass reuse these bindings.
 */
public class EveryDayideaAllPinlunActivity_ViewBinding<T extends EveryDayideaAllPinlunActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect that bindings were
     * already cleared.
     */
    protected T target;

    @UiThread
    public EveryDayideaAllPinlunActivity_ViewBinding(T target, View source) {
        // Each findRequiredViewAsType call throws if the id is missing from source or the view is
        // not of the given class; the quoted text names the field in that error.
        this.target = target;

        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.recyrefreshlayout = Utils.findRequiredViewAsType(source, R.id.recy_refresh_layout, "field 'recyrefreshlayout'", RecyclerRefreshLayout.class);
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.rl1send = Utils.findRequiredViewAsType(source, R.id.rl1_send, "field 'rl1send'", RelativeLayout.class);
        // Bound with findRequiredView, so the field is typed only as View and no class check is
        // made.
        target.transparent = Utils.findRequiredView(source, R.id.transparent, "field 'transparent'");
        target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        target.imgPinglunHead = Utils.findRequiredViewAsType(source, R.id.img_pinglun_head, "field 'imgPinglunHead'", ImageView.class);
        target.imgLevelTag = Utils.findRequiredViewAsType(source, R.id.img_level_tag, "field 'imgLevelTag'", ImageView.class);
        target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
        target.tePinglunName = Utils.findRequiredViewAsType(source, R.id.te_pinglun_name, "field 'tePinglunName'", TextView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.tePinglunTime = Utils.findRequiredViewAsType(source, R.id.te_pinglun_time, "field 'tePinglunTime'", TextView.class);
        target.tePinglunDetail = Utils.findRequiredViewAsType(source, R.id.te_pinglun_detail, "field 'tePinglunDetail'", TextView.class);
    }

    @CallSuper @Override
    public void unbind() {
        // Read into a local so the null check and the field clearing use the same reference.
        T target = this.target;
        // A second unbind call fails here rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the activity's references to the views; this list has to match
        // the fields assigned in the constructor.
        target.recyclerContent = null;
        target.recyrefreshlayout = null;
        target.leftButton = null;
        target.toolbarTitleTv = null;
        target.topLayout = null;
        target.rl1send = null;
        target.transparent = null;
        target.rlAll = null;
        target.imgPinglunHead = null;
        target.imgLevelTag = null;
        target.rlHead = null;
        target.tePinglunName = null;
        target.imgVip = null;
        target.tePinglunTime = null;
        target.tePinglunDetail = null;

        // Releases the target itself, so any later unbind call throws.
        this.target = null;
    }
}
