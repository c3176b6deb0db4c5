/*
 * Fills MouldingPickActivity's twelve package-private view fields by looking up each id in the
 * given source view, and clears them again. The constructor casts each found view to the field's
 * declared type. unbind nulls the same fields and the stored target, so it can succeed only once.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class MouldingPickActivity_ViewBinding<T extends MouldingPickActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which marks this binding
     * as cleared.
     */
    protected T target;

    @UiThread
    public MouldingPickActivity_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has another
        // type. The quoted field description appears in that error message.
        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        target.closeBtn = Utils.findRequiredViewAsType(source, R.id.closeBtn, "field 'closeBtn'", TextView.class);
        target.nextStepMoulding = Utils.findRequiredViewAsType(source, R.id.nextStepMoulding, "field 'nextStepMoulding'", Button.class);
        // Each checkbox id maps to the field with the same number. The id swap between boxes 5 and
        // 6 happens later, in commit.
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkbox1, "field 'checkBox1'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkbox2, "field 'checkBox2'", CheckBox.class);
        target.checkBox3 = Utils.findRequiredViewAsType(source, R.id.checkbox3, "field 'checkBox3'", CheckBox.class);
        target.checkBox4 = Utils.findRequiredViewAsType(source, R.id.checkbox4, "field 'checkBox4'", CheckBox.class);
        target.checkBox5 = Utils.findRequiredViewAsType(source, R.id.checkbox5, "field 'checkBox5'", CheckBox.class);
        target.checkBox6 = Utils.findRequiredViewAsType(source, R.id.checkbox6, "field 'checkBox6'", CheckBox.class);
        target.checkBox7 = Utils.findRequiredViewAsType(source, R.id.checkbox7, "field 'checkBox7'", CheckBox.class);
        target.checkBox8 = Utils.findRequiredViewAsType(source, R.id.checkbox8, "field 'checkBox8'", CheckBox.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call to unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.backBtn = null;
        target.closeBtn = null;
        target.nextStepMoulding = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.checkBox3 = null;
        target.checkBox4 = null;
        target.checkBox5 = null;
        target.checkBox6 = null;
        target.checkBox7 = null;
        target.checkBox8 = null;
        target.scrollView = null;

        // Dropping the reference releases this binding's hold on the activity.
        this.target = null;
    }
}
