/*
 * Binds the view fields of ReOrderMyPersonalLessonActivity to views found under a source view, and
 * releases them on unbind. The constructor resolves each id, checks its type and writes it into
 * the target's package-visible fields. unbind reverses that and clears the stored target, so a
 * second call throws IllegalStateException.
 */
package com.lanvonia.lanvonia.wake.practice.recommend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.practice.recommend.view.MyListView;

public class ReOrderMyPersonalLessonActivity_ViewBinding<T extends ReOrderMyPersonalLessonActivity> implements Unbinder {
    protected T target;

    @UiThread
    public ReOrderMyPersonalLessonActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.backBtn = Utils.findRequiredViewAsType(source, R.id.backBtn, "field 'backBtn'", ImageView.class);
        // Several ids differ from their field names: keepBtn uses keep, reOrderBtn uses
        // reorder_lesson, listView uses show_tx_listview and titleLayout uses title_layout.
        // Renaming a layout id means editing the matching line here.
        target.keepBtn = Utils.findRequiredViewAsType(source, R.id.keep, "field 'keepBtn'", Button.class);
        target.reOrderBtn = Utils.findRequiredViewAsType(source, R.id.reorder_lesson, "field 'reOrderBtn'", Button.class);
        target.sexTx = Utils.findRequiredViewAsType(source, R.id.sex_tx, "field 'sexTx'", TextView.class);
        target.ageTx = Utils.findRequiredViewAsType(source, R.id.age_tx, "field 'ageTx'", TextView.class);
        target.pregnentTx = Utils.findRequiredViewAsType(source, R.id.pregnent_tx, "field 'pregnentTx'", TextView.class);
        target.practiceGoalTx = Utils.findRequiredViewAsType(source, R.id.practice_goal_tx, "field 'practiceGoalTx'", TextView.class);
        // The lookup casts to MyListView, so the layout must declare that class at
        // show_tx_listview or the lookup throws.
        target.listView = Utils.findRequiredViewAsType(source, R.id.show_tx_listview, "field 'listView'", MyListView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tx3 = Utils.findRequiredViewAsType(source, R.id.tx3, "field 'tx3'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Each field assigned in the constructor is nulled here, so both lists must stay in step.
        target.backBtn = null;
        target.keepBtn = null;
        target.reOrderBtn = null;
        target.sexTx = null;
        target.ageTx = null;
        target.pregnentTx = null;
        target.practiceGoalTx = null;
        target.listView = null;
        target.scrollView = null;
        target.tx3 = null;
        target.titleLayout = null;

        this.target = null;
    }
}
