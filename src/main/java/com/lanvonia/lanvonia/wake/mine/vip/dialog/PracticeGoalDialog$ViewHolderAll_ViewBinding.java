/*
 * Binds the six views of a PracticeGoalDialog.ViewHolderAll to a given root view and later
 * releases them. The constructor looks up each view by id and assigns it directly into the
 * holder's package-visible fields. unbind() sets those fields and the stored target to null, so it
 * can run only once per binding.
 */
package com.lanvonia.lanvonia.wake.mine.vip.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PracticeGoalDialog$ViewHolderAll_ViewBinding<T extends PracticeGoalDialog.ViewHolderAll> implements Unbinder {
    protected T target;

    @UiThread
    public PracticeGoalDialog$ViewHolderAll_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if source has no view with that id or the view has another type; the
        // quoted field name goes into that error message.
        target.signinBg = Utils.findRequiredViewAsType(source, R.id.signin_bg, "field 'signinBg'", ImageView.class);
        target.backgroundBg = Utils.findRequiredViewAsType(source, R.id.background_bg, "field 'backgroundBg'", ImageView.class);
        target.dayNum = Utils.findRequiredViewAsType(source, R.id.dayNum, "field 'dayNum'", TextView.class);
        target.textView1 = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'textView1'", TextView.class);
        target.textView2 = Utils.findRequiredViewAsType(source, R.id.text_view2, "field 'textView2'", TextView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.close_btn, "field 'closeBtn'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.signinBg = null;
        target.backgroundBg = null;
        target.dayNum = null;
        target.textView1 = null;
        target.textView2 = null;
        target.closeBtn = null;

        this.target = null;
    }
}
