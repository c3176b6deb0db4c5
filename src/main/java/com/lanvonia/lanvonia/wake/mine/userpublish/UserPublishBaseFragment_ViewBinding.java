/*
 * ButterKnife view binder for UserPublishBaseFragment. The constructor finds each annotated view
 * by id in source and assigns it to the fragment's fields; a missing view or wrong type throws.
 * unbind nulls those fields and the binder's own target.
 */
package com.lanvonia.lanvonia.wake.mine.userpublish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.discover.widget.FindListLayout;

public class UserPublishBaseFragment_ViewBinding<T extends UserPublishBaseFragment> implements Unbinder {
    protected T target;

    @UiThread
    public UserPublishBaseFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.findList = Utils.findRequiredViewAsType(source, R.id.find_list, "field 'findList'", FindListLayout.class);
        target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
        target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
        // The field is a plain View, so the view is looked up without a type cast.
        target.recyFooter = Utils.findRequiredView(source, R.id.recy_footer, "field 'recyFooter'");
        target.lineFansEmptyView = Utils.findRequiredViewAsType(source, R.id.line_fans_empty_view, "field 'lineFansEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.findList = null;
        target.refreshTx = null;
        target.toSettingTx = null;
        target.layoutEmptyView = null;
        target.recyFooter = null;
        target.lineFansEmptyView = null;

        // Releases the fragment and turns on the repeat-unbind check above.
        this.target = null;
    }
}
