/*
 * Connects the eleven view fields of a course-row holder to views inside its row layout, and can
 * detach them later. The constructor finds each view by id under source, checks it against the
 * field's class and writes it into target. unbind then nulls those same fields and drops target,
 * so a second unbind fails. ButterKnife.bind in PracticeAdapter.ViewHolder creates one of these
 * for each newly inflated row.
 */
package com.lanvonia.lanvonia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.ImpactTextView;

public class PracticeAdapter$ViewHolder_ViewBinding<T extends PracticeAdapter.ViewHolder>
        implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    protected T target;

    public PracticeAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the view is not of the given class; the quoted field name only labels that error
        // message.
        target.showLissionImg = Utils.findRequiredViewAsType(source, R.id.show_lission_img, "field 'showLissionImg'", ImageView.class);
        target.practiceTvItemTitle = Utils.findRequiredViewAsType(source, R.id.practice_tv_item_title, "field 'practiceTvItemTitle'", TextView.class);
        target.itemDownloadState = Utils.findRequiredViewAsType(source, R.id.item_download_state, "field 'itemDownloadState'", TextView.class);
        target.itemDownloadProgress = Utils.findRequiredViewAsType(source, R.id.item_download_progress, "field 'itemDownloadProgress'", ImpactTextView.class);
        target.itemPracticeTimeLong = Utils.findRequiredViewAsType(source, R.id.item_practice_time_long, "field 'itemPracticeTimeLong'", ImpactTextView.class);
        target.itemPracticeTimeHint = Utils.findRequiredViewAsType(source, R.id.item_practice_time_hint, "field 'itemPracticeTimeHint'", TextView.class);
        target.itemPracticeMember = Utils.findRequiredViewAsType(source, R.id.item_practice_member, "field 'itemPracticeMember'", ImpactTextView.class);
        target.practiceLever = Utils.findRequiredViewAsType(source, R.id.practice_lever, "field 'practiceLever'", ImageView.class);
        target.itemFinishAction = Utils.findRequiredViewAsType(source, R.id.item_finish_action, "field 'itemFinishAction'", ImpactTextView.class);
        target.actionHint2 = Utils.findRequiredViewAsType(source, R.id.action_hint_2, "field 'actionHint2'", TextView.class);
        target.actionHint1 = Utils.findRequiredViewAsType(source, R.id.action_hint_1, "field 'actionHint1'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.showLissionImg = null;
        target.practiceTvItemTitle = null;
        target.itemDownloadState = null;
        target.itemDownloadProgress = null;
        target.itemPracticeTimeLong = null;
        target.itemPracticeTimeHint = null;
        target.itemPracticeMember = null;
        target.practiceLever = null;
        target.itemFinishAction = null;
        target.actionHint2 = null;
        target.actionHint1 = null;

        // After this the binder no longer keeps the holder reachable.
        this.target = null;
    }
}
