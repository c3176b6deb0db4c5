/*
 * Connects CommentActivity's @BindView fields and two click handlers to the views under a given
 * root, and undoes this in unbind. The constructor looks up each id, casting where the field needs
 * a specific type, and hooks text_send and left_button to onTextSendClick and onBackClick. It
 * keeps those two views so unbind can detach their listeners after nulling every field, and unbind
 * may run only once.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class CommentActivity_ViewBinding<T extends CommentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so that unbind can remove the listener; the activity has no field for left_button.
     */
    private View backButtonView;

    private View textSendView;

    @UiThread
    public CommentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.toolbarTitleTv = Utils.findRequiredViewAsType(source, R.id.toolbar_title_tv, "field 'toolbarTitleTv'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recycler'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", RecyclerRefreshLayout.class);
        target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
        View view;
        // One lookup serves both the textSend field and the click handler, and the description
        // names both for the error raised if the id is missing.
        view = Utils.findRequiredView(source, R.id.text_send, "field 'textSend' and method 'onTextSendClick'");
        target.textSend = Utils.castView(view, R.id.text_send, "field 'textSend'", TextView.class);
        textSendView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not send
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onTextSendClick(view);
            }
        });
        target.layoutComment = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'layoutComment'", LinearLayout.class);
        target.mainView = Utils.findRequiredView(source, R.id.activity_chair_comment, "field 'mainView'");
        target.transparentView = Utils.findRequiredView(source, R.id.transparent, "field 'transparentView'");
        view = Utils.findRequiredView(source, R.id.left_button, "method 'onBackClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.topLayout = null;
        target.toolbarTitleTv = null;
        target.recycler = null;
        target.swipeLayout = null;
        target.editComment = null;
        target.textSend = null;
        target.layoutComment = null;
        target.mainView = null;
        target.transparentView = null;

        textSendView.setOnClickListener(null);
        textSendView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;


        this.target = null;
    }
}
