/*
 * Connects ReplayCategoryActivity's title, tab strip, pager and back-button fields to views of an
 * inflated layout when it is constructed, and clears them again in unbind. Construction must come
 * first. Unbind may run only once, because it nulls the target that it checks.
 */
package com.lanvonia.lanvonia.wake.live;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * ButterKnife view binding for ReplayCategoryActivity.
 */
public class ReplayCategoryActivity_ViewBinding<T extends ReplayCategoryActivity> implements Unbinder {
    protected T target;

    public ReplayCategoryActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another class; the quoted text
        // names the field in that exception's message.
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.replayPager = Utils.findRequiredViewAsType(source, R.id.replay_pager, "field 'replayPager'", ViewPager.class);
        target.lefButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'lefButton'",ImageButton.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.textTitle = null;
        target.tabLayout = null;
        target.replayPager = null;
        target.lefButton=null;
        this.target = null;
    }
}
