/*
 * Connects the start screen's annotated view fields to views in the inflated layout, and clears
 * them again on unbind.
 */
package com.lanvonia.lanvonia.wake.mine.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class TestAbilityStartActivity_ViewBinding <T extends TestAbilityStartActivity> implements Unbinder {
    /**
     * Held only until unbind; a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each lookup uses findRequiredViewAsType, which throws if the id is missing from source or
     * the view is not of the given class. The layout must therefore contain all seven ids.
     */
    @UiThread
    public TestAbilityStartActivity_ViewBinding(T target, View source) {
        this.target = target;
        target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", ImageView.class);
        target.testTitleTv = Utils.findRequiredViewAsType(source, R.id.test_title_tv, "field 'testTitleTv'", TextView.class);
        target.prepareToTest = Utils.findRequiredViewAsType(source, R.id.prepare_to_test, "field 'prepareToTest'", TextView.class);
        target.testScoreTv = Utils.findRequiredViewAsType(source, R.id.test_score_tv, "field 'testScoreTv'", TextView.class);
        target.testScoreLayout = Utils.findRequiredViewAsType(source, R.id.test_score_layout, "field 'testScoreLayout'", LinearLayout.class);
        target.testIntroTv = Utils.findRequiredViewAsType(source, R.id.test_intro_tv, "field 'testIntroTv'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'topLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call throws instead of passing
        // silently. Each field is nulled before the target reference itself is dropped.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.returnBtn = null;
        target.testTitleTv = null;
        target.prepareToTest = null;
        target.testScoreTv = null;
        target.testScoreLayout = null;
        target.testIntroTv = null;
        target.topLayout = null;

        this.target = null;
    }
}
