/*
 * Copies nine child views of a suggested-user row into a HotUserAdapter.ViewHolder. They include
 * the avatar and its layout, the coach badge, name, signature, the follow checkbox and three
 * preview images. Each view is looked up by id in the inflated source view and cast to its field's
 * type; a missing id throws. unbind nulls all nine fields and then the target, and it refuses a
 * second call.
 */
package com.lanvonia.lanvonia.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;

public class HotUserAdapter$ViewHolder_ViewBinding<T extends HotUserAdapter.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HotUserAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.cuserHead = Utils.findRequiredViewAsType(source, R.id.cuser_head, "field 'cuserHead'", CircleImageView.class);
        target.isCoach = Utils.findRequiredViewAsType(source, R.id.isCoach, "field 'isCoach'", ImageView.class);
        target.cuserHeadLayout = Utils.findRequiredViewAsType(source, R.id.cuser_head_layout, "field 'cuserHeadLayout'", RelativeLayout.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userSingle = Utils.findRequiredViewAsType(source, R.id.user_single, "field 'userSingle'", TextView.class);
        target.guanzhuCb = Utils.findRequiredViewAsType(source, R.id.guanzhu_cb, "field 'guanzhuCb'", CheckBox.class);
        // The three preview images are separate fields with consecutive ids. The adapter sizes
        // them together when a row is first inflated.
        target.showImage1 = Utils.findRequiredViewAsType(source, R.id.show_image_1, "field 'showImage1'", ImageView.class);
        target.showImage2 = Utils.findRequiredViewAsType(source, R.id.show_image_2, "field 'showImage2'", ImageView.class);
        target.showImage3 = Utils.findRequiredViewAsType(source, R.id.show_image_3, "field 'showImage3'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind again after the target was cleared throws rather than returning.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.cuserHead = null;
        target.isCoach = null;
        target.cuserHeadLayout = null;
        target.userName = null;
        target.userSingle = null;
        target.guanzhuCb = null;
        target.showImage1 = null;
        target.showImage2 = null;
        target.showImage3 = null;

        // Clearing target last is what marks this binding as spent for the null check above.
        this.target = null;
    }
}
