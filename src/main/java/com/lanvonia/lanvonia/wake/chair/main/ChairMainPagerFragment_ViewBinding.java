/*
 * Connects ChairMainPagerFragment's tab bar and pager fields and its two buttons to views in the
 * inflated layout, and undoes all of it on unbind. It keeps its own references to the two buttons
 * because unbind must remove their click listeners.
 */
package com.lanvonia.lanvonia.wake.chair.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class ChairMainPagerFragment_ViewBinding<T extends ChairMainPagerFragment> implements Unbinder {

    protected T target;
    private View lifeEditImageView;
    private View searchPicView;

    @UiThread
    public ChairMainPagerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent or the view has a different type; the
        // quoted text is used in that error.
        target.slidingTabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tab_layout, "field 'slidingTabLayout'", SlidingTabLayout.class);
        target.viewPagerChair = Utils.findRequiredViewAsType(source, R.id.viewpager_chair, "field 'viewPagerChair'", ViewPager.class);
        // Both the edit image and the search icon call the same target method, which tells them
        // apart by view id.
        lifeEditImageView = Utils.findRequiredView(source, R.id.life_edit_image, "method 'onEidtImageClick'");
        // DebouncingOnClickListener drops a click that arrives too soon after another, so a quick
        // double tap opens only one screen.
        lifeEditImageView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onEidtImageClick(p0);
                    }
                });
        searchPicView = Utils.findRequiredView(source, R.id.search_pic, "method 'onEidtImageClick'");
        searchPicView.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onEidtImageClick(p0);
                    }
                });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time fails here, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.slidingTabLayout = null;
        target.viewPagerChair = null;
        // Clearing the listeners drops the anonymous classes that hold target, so the fragment is
        // not kept alive through these views.
        lifeEditImageView.setOnClickListener(null);
        lifeEditImageView = null;
        searchPicView.setOnClickListener(null);
        searchPicView = null;

        this.target = null;
    }
}
