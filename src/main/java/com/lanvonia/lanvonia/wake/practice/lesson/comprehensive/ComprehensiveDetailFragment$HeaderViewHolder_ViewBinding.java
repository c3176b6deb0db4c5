/*
 * Binds the lesson detail header's views by id into the fields of a
 * ComprehensiveDetailFragment.HeaderViewHolder, and releases them again in unbind. The constructor
 * does every lookup up front, so the holder's fields are usable as soon as it returns. One view,
 * layout_lesson_added, also gets a click listener that forwards to the holder's onPlayClick.
 * unbind must be called at most once, after construction: it nulls every bound field, detaches
 * that listener and clears target.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.comprehensive;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.RoundProgressBar;

/**
 * The type parameter lets the same binding fill a HeaderViewHolder or any subclass of it. target
 * is held from construction until unbind so that unbind can clear exactly the fields the
 * constructor set.
 */
public class ComprehensiveDetailFragment$HeaderViewHolder_ViewBinding<T extends ComprehensiveDetailFragment.HeaderViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.layoutLessonAdded because unbind nulls the holder's field before it
     * detaches the listener, so it needs its own reference to the view that carries the listener.
     */
    private View layoutLessonAddedView;

    /**
     * target is final because the anonymous click listener below captures it. source is the
     * inflated header view that holds every id looked up here.
     */
    public ComprehensiveDetailFragment$HeaderViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup searches source for the id and casts the result to the given class.
        // It fails when the view is absent or has the wrong type, and the quoted text names the
        // field in that error.
        target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'tvLessonName'", TextView.class);
        target.layoutCoach = Utils.findRequiredViewAsType(source, R.id.layout_coach, "field 'layoutCoach'", LinearLayout.class);
        target.imageCoachIcon = Utils.findRequiredViewAsType(source, R.id.image_coach_icon_url, "field 'imageCoachIcon'", CircleImageView.class);
        target.textCoachFullName = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_fullname, "field 'textCoachFullName'", TextView.class);
        target.textCoachSepcialty = Utils.findRequiredViewAsType(source, R.id.text_lesson_coach_specialty, "field 'textCoachSepcialty'", TextView.class);
        target.imageUserHome = Utils.findRequiredViewAsType(source, R.id.image_user_home, "field 'imageUserHome'", ImageView.class);
        target.layoutLessonAdd = Utils.findRequiredViewAsType(source, R.id.layout_lesson_add, "field 'layoutLessonAdd'", LinearLayout.class);
        target.buttonAddLesson = Utils.findRequiredViewAsType(source, R.id.btn_add_lesson, "field 'buttonAddLesson'", Button.class);
        target.textLessonAddName = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_name, "field 'textLessonAddName'", TextView.class);
        target.textLessonAddDuration = Utils.findRequiredViewAsType(source, R.id.text_lesson_add_duration, "field 'textLessonAddDuration'", TextView.class);
        // Looked up untyped first because this view serves two bindings, the layoutLessonAdded
        // field and the onPlayClick handler, as the description string says.
        View layoutLessonAddedView = Utils.findRequiredView(source, R.id.layout_lesson_added, "field 'layoutLessonAdded' and method 'onPlayClick'");
        target.layoutLessonAdded = Utils.castView(layoutLessonAddedView, R.id.layout_lesson_added, "field 'layoutLessonAdded'", RelativeLayout.class);
        this.layoutLessonAddedView = layoutLessonAddedView;
        // The debouncing listener passes a click through to doClick and ignores rapid repeat taps,
        // so a quick double tap does not start the player twice.
        layoutLessonAddedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPlayClick(v);
            }
        });
        target.textLessonAddedName = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_name, "field 'textLessonAddedName'", TextView.class);
        target.roundProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_loading, "field 'roundProgressBar'", RoundProgressBar.class);
        target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tv_process, "field 'tvProcess'", TextView.class);
        target.imageDownloadStatus = Utils.findRequiredViewAsType(source, R.id.image_download_status, "field 'imageDownloadStatus'", ImageView.class);
        target.progressBarGetUrl = Utils.findRequiredViewAsType(source, R.id.progress_get_url, "field 'progressBarGetUrl'", ProgressBar.class);
        target.textDownloadStatus = Utils.findRequiredViewAsType(source, R.id.text_download_status, "field 'textDownloadStatus'", TextView.class);
        target.imageDownloadRemove = Utils.findRequiredViewAsType(source, R.id.image_download_remove, "field 'imageDownloadRemove'", ImageView.class);
        target.textLessonAddedDuration = Utils.findRequiredViewAsType(source, R.id.text_lesson_added_duration, "field 'textLessonAddedDuration'", TextView.class);
        target.tvLessonAbs = Utils.findRequiredViewAsType(source, R.id.tv_lesson_abs, "field 'tvLessonAbs'", TextView.class);
        target.tvLessonZhouqi = Utils.findRequiredViewAsType(source, R.id.tv_lesson_zhouqi, "field 'tvLessonZhouqi'", TextView.class);
        target.tvLessonMember = Utils.findRequiredViewAsType(source, R.id.tv_lesson_member, "field 'tvLessonMember'", TextView.class);
        target.tvLessonWatch = Utils.findRequiredViewAsType(source, R.id.tv_lesson_watch, "field 'tvLessonWatch'", TextView.class);
        target.tvCoachDesc = Utils.findRequiredViewAsType(source, R.id.tv_coach_desc, "field 'tvCoachDesc'", TextView.class);
        target.recyclerTidbit = Utils.findRequiredViewAsType(source, R.id.recycler_tidbit, "field 'recyclerTidbit'", RecyclerView.class);
        target.tvTidbit = Utils.findRequiredViewAsType(source, R.id.tv_recycler_tidbit, "field 'tvTidbit'", TextView.class);
        target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'showLessonImg'", ImageView.class);
        target.layoutBuyView = Utils.findRequiredViewAsType(source, R.id.layout_svip_buy, "field 'layoutBuyView'", LinearLayout.class);
        // The only binding without a type cast, because the holder declares this field as a plain
        // View.
        target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
        target.tvJoined = Utils.findRequiredViewAsType(source, R.id.tv_joined, "field 'tvJoined'", TextView.class);
        target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call, or one made after target was cleared, fails here instead of
        // silently nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields drops the holder's references to the header's views, so the holder no
        // longer keeps them reachable.
        target.tvLessonName = null;
        target.layoutCoach = null;
        target.imageCoachIcon = null;
        target.textCoachFullName = null;
        target.textCoachSepcialty = null;
        target.imageUserHome = null;
        target.layoutLessonAdd = null;
        target.buttonAddLesson = null;
        target.textLessonAddName = null;
        target.textLessonAddDuration = null;
        target.layoutLessonAdded = null;
        target.textLessonAddedName = null;
        target.roundProgressBar = null;
        target.tvProcess = null;
        target.imageDownloadStatus = null;
        target.progressBarGetUrl = null;
        target.textDownloadStatus = null;
        target.imageDownloadRemove = null;
        target.textLessonAddedDuration = null;
        target.tvLessonAbs = null;
        target.tvLessonZhouqi = null;
        target.tvLessonMember = null;
        target.tvLessonWatch = null;
        target.tvCoachDesc = null;
        target.recyclerTidbit = null;
        target.tvTidbit = null;
        target.showLessonImg = null;
        target.layoutBuyView = null;
        target.view = null;
        target.tvJoined = null;
        target.tvLength = null;

        // Detaching the listener removes the anonymous object that captures target. Without this
        // step the view would keep the holder reachable.
        layoutLessonAddedView.setOnClickListener(null);
        layoutLessonAddedView = null;

        // Clearing target makes any later unbind hit the IllegalStateException above.
        this.target = null;
    }
}
