/*
 * Fills the twelve view fields of the filter panel's ViewHolder by looking up each one by id in
 * the given source view. The constructor assigns them all, and unbind() later sets them all back
 * to null so the holder no longer holds the views. Utils.findRequiredViewAsType fails the
 * constructor if any id is missing or has the wrong view type. The string passed with each lookup
 * names the field in that failure message. unbind() may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.WrapLayout;

public class LessonCategoryActivity_Other$ViewHolder_ViewBinding<T extends LessonCategoryActivity_Other.ViewHolder> implements Unbinder {
    /**
     * Kept so unbind() knows which holder to clear. A null value means the binding is already
     * spent.
     */
    protected T target;

    public LessonCategoryActivity_Other$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // The order of lookups doesn't matter. Each field depends only on its own id, and one
        // missing view stops the whole binding.
        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button_close, "field 'leftButton'", ImageButton.class);
        target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
        target.wrapLayoutSelectionLevel = Utils.findRequiredViewAsType(source, R.id.wrapLayout_selection_Level, "field 'wrapLayoutSelectionLevel'", WrapLayout.class);
        target.wrapLayoutSelectionLength = Utils.findRequiredViewAsType(source, R.id.wrapLayout_selection_length, "field 'wrapLayoutSelectionLength'", WrapLayout.class);
        target.wrapLayoutSelectionAimAt = Utils.findRequiredViewAsType(source, R.id.wrapLayout_selection_aim_at, "field 'wrapLayoutSelectionAimAt'", WrapLayout.class);
        // The field layoutSelectionEffect is bound to the id layout_selection_aim_at.
        // bindSelectionValues shows or hides this container for the aim-at tag group.
        target.layoutSelectionEffect = Utils.findRequiredViewAsType(source, R.id.layout_selection_aim_at, "field 'layoutSelectionEffect'", LinearLayout.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btn_reset, "field 'btnReset'", Button.class);
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'btnOk'", Button.class);
        target.tv_length = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tv_length'", TextView.class);
        target.tv_level = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tv_level'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title_selection, "field 'tvTitle'", TextView.class);
        target.layout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'layout'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call to unbind() throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftButton = null;
        target.imageClose = null;
        target.wrapLayoutSelectionLevel = null;
        target.wrapLayoutSelectionLength = null;
        target.wrapLayoutSelectionAimAt = null;
        target.layoutSelectionEffect = null;
        target.btnReset = null;
        target.btnOk = null;
        target.tv_length = null;
        target.tv_level = null;
        target.tvTitle = null;
        target.layout = null;

        // Dropping the reference marks this binding as used, so the check above catches any repeat
        // call.
        this.target = null;
    }
}
