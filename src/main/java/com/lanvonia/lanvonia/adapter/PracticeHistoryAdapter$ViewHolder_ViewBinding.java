/*
 * Fills the six view fields of a PracticeHistoryAdapter.ViewHolder by looking up their ids in a
 * given row view, and clears them again on unbind. The constructor does every lookup at once, so a
 * row layout lacking any of these ids fails as soon as the holder is built.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

public class PracticeHistoryAdapter$ViewHolder_ViewBinding<T extends PracticeHistoryAdapter.ViewHolder> implements Unbinder {
    protected T target;
    /**
     * Each findRequired call throws when the id is absent, and the typed calls also throw when the
     * view is not of the named class; the quoted field string names the field in that error.
     */
    public PracticeHistoryAdapter$ViewHolder_ViewBinding(T target, View view) {
        this.target = target;
        target.tvPracticeDate = Utils.findRequiredViewAsType(view, R.id.tv_practice_date, "field 'tvPracticeDate'", TextView.class);
        target.layoutTitle = Utils.findRequiredViewAsType(view, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(view, R.id.view_line, "field 'viewLine'");
        target.tvPracticeName = Utils.findRequiredViewAsType(view, R.id.tv_practice_name, "field 'tvPracticeName'", TextView.class);
        target.tvPracticeTime = Utils.findRequiredViewAsType(view, R.id.tv_practice_time, "field 'tvPracticeTime'", TextView.class);
        target.tvPracticeEnergy = Utils.findRequiredViewAsType(view, R.id.tv_practice_energy, "field 'tvPracticeEnergy'", TextView.class);
    }
    @Override
    public void unbind() {
        T t = this.target;
        // The target field serves as the "still bound" flag: it is nulled at the end, so a second
        // unbind throws here.
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.tvPracticeDate = null;
        t.layoutTitle = null;
        t.viewLine = null;
        t.tvPracticeName = null;
        t.tvPracticeTime = null;
        t.tvPracticeEnergy = null;

        this.target = null;
    }
}
