/*
 * Connects AllianceCenterAct's view fields and its onViewClicked handler to the inflated layout,
 * then undoes both on unbind(). Six fields are looked up and cast by id, and the back button is
 * found separately because it is both a field and a click source. The four shortcut views are
 * stored only in this class, so their listeners can be removed later. Every click passes through a
 * DebouncingOnClickListener before it reaches target.onViewClicked. unbind() nulls the fields,
 * clears each listener and stored view, and finally its own target, so calling it twice throws.
 */
package com.lanvonia.lanvonia.wake.alliancecenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.MyRefreshLayout;
import com.lanvonia.lanvonia.views.MyViewPager;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class AllianceCenterAct_ViewBinding<T extends AllianceCenterAct> implements Unbinder {
    protected T target;
    /**
     * References to the five click sources, kept so that unbind() can detach their listeners.
     */
    private View leftButtonView;
    private View interactClassroomView;
    private View allianceInfoView;
    private View gymStayView;
    private View joinApplyView;

    @UiThread
    public AllianceCenterAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.bannerPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerPager'", UltraViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
        target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", MyViewPager.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", MyRefreshLayout.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        View view;
        // The view is found once and used twice: it is cast into leftButton and given the click
        // listener. The failure message names both uses, so a missing id reports each one.
        view = Utils.findRequiredView(source, R.id.left_button, "field 'leftButton' and method 'onViewClicked'");
        target.leftButton = Utils.castView(view, R.id.left_button, "field 'leftButton'", ImageButton.class);
        leftButtonView = view;
        // The debouncing listener filters rapid repeated clicks; onViewClicked's own
        // isClickAllowed check applies on top of it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The shortcut views are not fields of the activity, so only this class holds references
        // to them.
        view = Utils.findRequiredView(source, R.id.tv_interact_classroom, "method 'onViewClicked'");
        interactClassroomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alliance_info, "method 'onViewClicked'");
        allianceInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_gym_stay, "method 'onViewClicked'");
        gymStayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_join_apply, "method 'onViewClicked'");
        joinApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.bannerPager = null;
        target.magicIndicator = null;
        target.appbarLayout = null;
        target.viewPager = null;
        target.refresh = null;
        target.topLayout = null;
        target.leftButton = null;

        // Listeners are removed before the references are dropped, so these views no longer call
        // into the cleared activity.
        leftButtonView.setOnClickListener(null);
        leftButtonView = null;
        interactClassroomView.setOnClickListener(null);
        interactClassroomView = null;
        allianceInfoView.setOnClickListener(null);
        allianceInfoView = null;
        gymStayView.setOnClickListener(null);
        gymStayView = null;
        joinApplyView.setOnClickListener(null);
        joinApplyView = null;

        this.target = null;
    }
}
