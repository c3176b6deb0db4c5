/*
 * Wires MiniHomeworksActivity's views the ButterKnife way. The constructor looks up each required
 * view by id, stores it in the activity's fields, and routes taps on the left button to
 * onButtonClick. unbind reverses this, and it may be called only once per binding.
 */
package com.lanvonia.lanvonia.wake.liveyoga.homework;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanvonia.lanvonia.R;

public class MiniHomeworksActivity_ViewBinding<T extends MiniHomeworksActivity> implements Unbinder {
    /**
     * Held until unbind; a null value means the binding has already been cleared.
     */
    protected T target;

    private View leftButton;

    @UiThread
    public MiniHomeworksActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup fails at once if the id is missing or the view has the wrong type,
        // and the quoted string names the field in the error.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.live2HomeworksTabLayout = Utils.findRequiredViewAsType(source, R.id.live2_homeworks_tab_layout, "field 'live2HomeworksTabLayout'", SlidingTabLayout.class);
        target.live2HomeworksPager = Utils.findRequiredViewAsType(source, R.id.live2_homeworks_pager, "field 'live2HomeworksPager'", ViewPager.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        leftButton = Utils.findRequiredView(source, R.id.left_button, "method 'onButtonClick'");
        // DebouncingOnClickListener passes on one click and ignores others that arrive before it
        // has been handled.
        leftButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because target was set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.title = null;
        target.live2HomeworksTabLayout = null;
        target.live2HomeworksPager = null;
        target.topLayout = null;

        // Clearing the listener stops taps after unbind from reaching the activity.
        leftButton.setOnClickListener(null);
        leftButton = null;

        this.target = null;
    }
}
