/*
 * Connects SignActiveActivity's fields to the views in its layout and wires the refresh button.
 * The constructor looks up six views by id, each of which must exist with the expected type, and
 * stores them on the target. It also attaches a debouncing listener that forwards taps to
 * onRefreshClick. unbind() reverses all of this by clearing the fields and the listener, and it
 * throws if the bindings were already cleared.
 */
package com.lanvonia.lanvonia.wake.h5;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class SignActiveActivity_ViewBinding<T extends SignActiveActivity> implements Unbinder {
    protected T target;

    private View refreshView;

    @UiThread
    public SignActiveActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textTitle'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        refreshView = Utils.findRequiredView(source, R.id.button_refresh, "method 'onRefreshClick'");
        // The debouncing listener drops rapid repeated taps before they reach onRefreshClick.
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRefreshClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind() fails here because this.target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.rightButton = null;
        target.textTitle = null;
        target.topLayout = null;
        target.webView = null;
        target.progressBar = null;

        refreshView.setOnClickListener(null);
        refreshView = null;

        this.target = null;
    }
}
