/*
 * Generated ButterKnife-style binder for the yoga gym list screen. The constructor fills twelve
 * activity fields from the given root view. It also attaches debounced click listeners to four
 * views, each of which calls the activity's onViewClicked. Those four clickable views are also
 * kept in fields of the binder, so unbind can remove their listeners after nulling the activity's
 * fields. unbind may run only once.
 */
package com.lanvonia.lanvonia.wake.yogagym;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dinuscxj.refresh.RecyclerRefreshLayout;
import com.lanvonia.lanvonia.R;

public class YogaGymListAct_ViewBinding<T extends YogaGymListAct> implements Unbinder {
    /**
     * These four fields exist only so unbind can detach the listeners. tv_my_appointment,
     * tv_city_confirm and dimissView have no field on the activity.
     */
    private View tvCitySelectView;
    private View myAppointmentView;
    private View cityConfirmView;
    private View dismissView;
    /**
     * Becomes null after unbind, and that null is what makes a second unbind call throw.
     */
    protected T target;

    @UiThread
    public YogaGymListAct_ViewBinding(final T target, View source) {
        this.target = target;

        target.leftButton = Utils.findRequiredViewAsType(source, R.id.left_button, "field 'leftButton'", ImageButton.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", RecyclerRefreshLayout.class);
        target.refreshTx = Utils.findRequiredViewAsType(source, R.id.refresh_tx, "field 'refreshTx'", TextView.class);
        target.toSettingTx = Utils.findRequiredViewAsType(source, R.id.to_setting_tx, "field 'toSettingTx'", TextView.class);
        target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty_view, "field 'layoutEmptyView'", RelativeLayout.class);
        View view;
        // tv_city_select is both a field and a click source. It is found once as a plain View,
        // then cast to TextView for the field, with the error text naming both uses.
        view = Utils.findRequiredView(source, R.id.tv_city_select, "field 'tvCitySelect' and method 'onViewClicked'");
        target.tvCitySelect = Utils.castView(view, R.id.tv_city_select, "field 'tvCitySelect'", TextView.class);
        tvCitySelectView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before doClick forwards the click to
        // the activity. That guards the city panel toggle against a quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.cityRecycler = Utils.findRequiredViewAsType(source, R.id.cityRecycler, "field 'cityRecycler'", RecyclerView.class);
        target.llCitySelect = Utils.findRequiredViewAsType(source, R.id.ll_city_select, "field 'llCitySelect'", LinearLayout.class);
        target.rightButton = Utils.findRequiredViewAsType(source, R.id.right_button, "field 'rightButton'", ImageButton.class);

        // These three ids are bound for clicks only. A missing id still throws at bind time, just
        // as for the field lookups.
        view = Utils.findRequiredView(source, R.id.tv_my_appointment, "method 'onViewClicked'");
        myAppointmentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_city_confirm, "method 'onViewClicked'");
        cityConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dimissView, "method 'onViewClicked'");
        dismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Activity fields are cleared first. The binder's own view references still allow the
        // listeners to be removed afterwards.
        target.leftButton = null;
        target.title = null;
        target.topLayout = null;
        target.recycler = null;
        target.refresh = null;
        target.refreshTx = null;
        target.toSettingTx = null;
        target.layoutEmptyView = null;
        target.tvCitySelect = null;
        target.cityRecycler = null;
        target.llCitySelect = null;
        target.rightButton = null;

        // Each listener is removed before its view reference is dropped, so a view that outlives
        // the activity no longer calls into it.
        tvCitySelectView.setOnClickListener(null);
        tvCitySelectView = null;
        myAppointmentView.setOnClickListener(null);
        myAppointmentView = null;
        cityConfirmView.setOnClickListener(null);
        cityConfirmView = null;
        dismissView.setOnClickListener(null);
        dismissView = null;

        // Cleared last, after every field and listener, so an exception partway through leaves
        // target set.
        this.target = null;
    }
}
