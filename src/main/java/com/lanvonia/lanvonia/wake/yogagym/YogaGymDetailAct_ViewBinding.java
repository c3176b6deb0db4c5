/*
 * Generated ButterKnife-style binder for the yoga gym detail screen. The constructor looks up
 * sixteen views in the given root view and stores each one in a matching field of the activity.
 * unbind later sets those same fields back to null. The binding must be built after the layout is
 * in place, since each lookup is required. unbind may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

/**
 * The type parameter lets the same binder fill any subclass of YogaGymDetailAct, because it only
 * touches fields declared there.
 */
public class YogaGymDetailAct_ViewBinding<T extends YogaGymDetailAct> implements Unbinder {
    /**
     * Holds the activity until unbind sets it to null. That null then marks the binding as spent.
     */
    protected T target;

    /**
     * Each findRequiredViewAsType call throws if the id is missing from source or the view is not
     * of the given class. So a layout change that drops or retypes one of these views fails here,
     * at bind time, rather than later with a null field.
     */
    @UiThread
    public YogaGymDetailAct_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted strings only name the field in the error message when a lookup fails; they
        // have no effect on the lookup.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageButton.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
        target.tvYogagymName = Utils.findRequiredViewAsType(source, R.id.tv_yogagym_name, "field 'tvYogagymName'", TextView.class);
        target.rlMarkYogagym = Utils.findRequiredViewAsType(source, R.id.rl_mark_yogagym, "field 'rlMarkYogagym'", RelativeLayout.class);
        target.rlMarkedYogagym = Utils.findRequiredViewAsType(source, R.id.rl_marked_yogagym, "field 'rlMarkedYogagym'", RelativeLayout.class);
        target.tvYogagymAddress = Utils.findRequiredViewAsType(source, R.id.tv_yogagym_address, "field 'tvYogagymAddress'", TextView.class);
        target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        target.teacherRecycler = Utils.findRequiredViewAsType(source, R.id.teacherRecycler, "field 'teacherRecycler'", RecyclerView.class);
        target.facilitiesRecycler = Utils.findRequiredViewAsType(source, R.id.facilitiesRecycler, "field 'facilitiesRecycler'", RecyclerView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
        target.tvYogaTeacherTips = Utils.findRequiredViewAsType(source, R.id.tv_yoga_teacher_tips, "field 'tvYogaTeacherTips'", TextView.class);
        target.myViewPager = Utils.findRequiredViewAsType(source, R.id.myViewPager, "field 'myViewPager'", MyViewPager.class);
    }

    /**
     * CallSuper means any subclass overriding unbind has to call this version, so the sixteen
     * fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.leftButton = null;
        target.ivRight = null;
        target.topLayout = null;
        target.viewPager = null;
        target.tvYogagymName = null;
        target.rlMarkYogagym = null;
        target.rlMarkedYogagym = null;
        target.tvYogagymAddress = null;
        target.ivCallPhone = null;
        target.teacherRecycler = null;
        target.facilitiesRecycler = null;
        target.magicIndicator = null;
        target.appbarLayout = null;
        target.refresh = null;
        target.tvYogaTeacherTips = null;
        target.myViewPager = null;

        // Dropping the reference last means that, after unbind, neither the binder nor the
        // activity keeps the views reachable.
        this.target = null;
    }
}
