/*
 * Assigns the header holder's back image and title from the inflated root, and fails with the
 * field name if either id is missing. It clears both fields in unbind, which may run only once.
 */
package com.lanvonia.lanvonia.wake.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CommentHeaderViewHolder_ViewBinding<T extends CommentHeaderViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommentHeaderViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Both lookups check the view's type, so a view of another class under these ids fails
        // here instead of at first use.
        target.backImage = Utils.findRequiredViewAsType(source, R.id.back_image, "field 'backImage'", ImageView.class);
        target.commentTitleTv = Utils.findRequiredViewAsType(source, R.id.comment_title_tv, "field 'commentTitleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws rather than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backImage = null;
        target.commentTitleTv = null;

        this.target = null;
    }
}
