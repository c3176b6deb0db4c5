/*
 * Connects the activity's fields and click handlers to views in the inflated layout, on top of the
 * bindings the parent class makes. Each clickable view gets a DebouncingOnClickListener that
 * forwards to the matching activity method. Each of these views is also kept in a field so unbind
 * can detach its listener. unbind clears the activity's view fields and these listeners after the
 * parent's unbind has run.
 */
package com.lanvonia.lanvonia.wake.chair.article;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity_ViewBinding;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> extends H5WithTitleActivity_ViewBinding<T> {
    private View view2131365324;
    private View view2131365323;
    private View view2131365368;

    @UiThread
    public ArticleDetailActivity_ViewBinding(final T target, View source) {
        super(target, source);

        View view;
        // findRequiredView throws when the id is absent, using the given text to name the field
        // and method in the error.
        view = Utils.findRequiredView(source, R.id.text_comment, "field 'textComment' and method 'onCommentClick'");
        target.textComment = Utils.castView(view, R.id.text_comment, "field 'textComment'", TextView.class);
        view2131365324 = view;
        // Debouncing drops a repeated click that arrives before the first has been handled, so a
        // double tap opens one comment screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCommentClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_collected, "field 'textCollected' and method 'onCollectedClick'");
        target.textCollected = Utils.castView(view, R.id.text_collected, "field 'textCollected'", TextView.class);
        view2131365323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCollectedClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.text_share, "field 'textShare' and method 'onShareClick'");
        target.textShare = Utils.castView(view, R.id.text_share, "field 'textShare'", TextView.class);
        view2131365368 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareClick();
            }
        });

        target.layoutAction = Utils.findRequiredViewAsType(source, R.id.layout_action, "field 'layoutAction'", LinearLayout.class);
        target.layoutForTransition = Utils.findRequiredViewAsType(source, R.id.layout_for_transition, "field 'layoutForTransition'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the fields can still be cleared after the
        // parent's unbind runs.
        T target = this.target;

        super.unbind();

        target.textComment = null;
        target.textCollected = null;
        target.textShare = null;
        target.layoutAction = null;
        target.layoutForTransition = null;

        // Detaching the listeners drops their anonymous-class references to the activity.
        view2131365324.setOnClickListener(null);
        view2131365324 = null;
        view2131365323.setOnClickListener(null);
        view2131365323 = null;
        view2131365368.setOnClickListener(null);
        view2131365368 = null;

    }
}
