/*
 * Butter Knife binding for DynamicListActivity. The constructor finds eleven views in source by id
 * and assigns them to the target, and unbind clears the same eleven fields. A missing id throws,
 * and so does a typed lookup whose view has another class. The layout must therefore contain every
 * id listed here with the matching view type.
 */
package com.lanvonia.lanvonia.wake.discover.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.pageIndicator.MyMagicIndicator;

public class DynamicListActivity_ViewBinding<T extends DynamicListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public DynamicListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // titleLine is bound as a plain View, so no type check applies to it.
        target.titleLine = Utils.findRequiredView(source, R.id.titleLine, "field 'titleLine'");
        target.ivPublicDynamic = Utils.findRequiredViewAsType(source, R.id.ivPublicDynamic, "field 'ivPublicDynamic'", ImageView.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MyMagicIndicator.class);
        // The viewPager field is bound from the viewpager_chair id.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_chair, "field 'viewPager'", ViewPager.class);
        target.tvPublicVideo = Utils.findRequiredViewAsType(source, R.id.tvPublicVideo, "field 'tvPublicVideo'", TextView.class);
        target.tvPublicImage = Utils.findRequiredViewAsType(source, R.id.tvPublicImage, "field 'tvPublicImage'", TextView.class);
        target.publicDynamicLayer = Utils.findRequiredViewAsType(source, R.id.publicDynamicLayer, "field 'publicDynamicLayer'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise work on a cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field bound in the constructor is cleared here, so the activity holds none of these
        // views after unbinding.
        target.leftButton = null;
        target.title = null;
        target.titleLine = null;
        target.ivPublicDynamic = null;
        target.rightButton = null;
        target.topLayout = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.tvPublicVideo = null;
        target.tvPublicImage = null;
        target.publicDynamicLayer = null;

        // Nulling target makes any later unbind call hit the guard above.
        this.target = null;
    }
}
