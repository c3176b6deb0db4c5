/*
 * Wires the activity's four view fields to the views with matching ids under source, and clears
 * them again in unbind. The fields are assigned directly from this class, so they must stay
 * visible in the package rather than private.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class CoachesListActivity_ViewBinding<T extends CoachesListActivity> implements Unbinder {
    protected T target;

    public CoachesListActivity_ViewBinding(T target, View source) {
        this.target = target;

        // The quoted name labels the error raised when a required view is absent or has another
        // type.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.imgToggle = Utils.findRequiredViewAsType(source, R.id.img_comprehensive_toggle, "field 'imgToggle'", ImageView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared at the end
        // of the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.recycle = null;
        target.title = null;
        target.imgToggle = null;

        this.target = null;
    }
}
