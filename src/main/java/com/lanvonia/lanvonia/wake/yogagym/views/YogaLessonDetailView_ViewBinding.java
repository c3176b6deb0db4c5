/*
 * Binds and releases the views of a YogaLessonDetailView for ButterKnife. The constructor looks up
 * each of the 18 bound views by id inside the source view and assigns it to the matching field on
 * the target. unbind sets all of those fields back to null and drops the target, so a binding can
 * be cleared only once. Both methods act on the same target reference, and unbind must come after
 * construction.
 */
package com.lanvonia.lanvonia.wake.yogagym.views;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.tmall.ultraviewpager.UltraViewPager;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.ExpandTextView;

public class YogaLessonDetailView_ViewBinding<T extends YogaLessonDetailView> implements Unbinder {
    /**
     * Cleared by unbind; a null target here means the bindings were already released.
     */
    protected T target;

    @UiThread
    public YogaLessonDetailView_ViewBinding(T target, View source) {
        this.target = target;

        // The order of these assignments doesn't matter, since each one only reads source and
        // writes a separate field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", UltraViewPager.class);
        target.tvYogaLessonName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_lesson_name, "field 'tvYogaLessonName'", TextView.class);
        target.tvLesssUnit = Utils.findRequiredViewAsType(source, R.id.tv_lesss_unit, "field 'tvLesssUnit'", TextView.class);
        target.tvLessonPrice = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tvLessonPrice'", TextView.class);
        target.llLessonLabel = Utils.findRequiredViewAsType(source, R.id.ll_lesson_label, "field 'llLessonLabel'", LinearLayout.class);
        target.labelRecycler = Utils.findRequiredViewAsType(source, R.id.labelRecycler, "field 'labelRecycler'", RecyclerView.class);
        target.ivYogaTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_yoga_teacher_head, "field 'ivYogaTeacherHead'", CircleImageView.class);
        target.tvYogaTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_yoga_teacher_name, "field 'tvYogaTeacherName'", TextView.class);
        target.tvBegoodatContent = Utils.findRequiredViewAsType(source, R.id.tv_begoodat_content, "field 'tvBegoodatContent'", TextView.class);
        // The teacher profile must be an ExpandTextView, because YogaLessonDetailView calls its
        // setMaxLines, initWidth and setCloseText.
        target.tvYogaTeacherProfile = Utils.findRequiredViewAsType(source, R.id.tv_yoga_teacher_profile, "field 'tvYogaTeacherProfile'", ExpandTextView.class);
        target.tvLessonBookTime = Utils.findRequiredViewAsType(source, R.id.tv_lesson_book_time, "field 'tvLessonBookTime'", TextView.class);
        target.tvYogagymAddress = Utils.findRequiredViewAsType(source, R.id.tv_yogagym_address, "field 'tvYogagymAddress'", TextView.class);
        target.ivCallPhone = Utils.findRequiredViewAsType(source, R.id.iv_call_phone, "field 'ivCallPhone'", ImageView.class);
        target.tvLessonBookedInfo = Utils.findRequiredViewAsType(source, R.id.tv_lesson_booked_info, "field 'tvLessonBookedInfo'", TextView.class);
        target.tvLessonProfile = Utils.findRequiredViewAsType(source, R.id.tv_lesson_profile, "field 'tvLessonProfile'", TextView.class);
        target.tvLessonTarget = Utils.findRequiredViewAsType(source, R.id.tv_lesson_target, "field 'tvLessonTarget'", TextView.class);
        target.tvLessonNotice = Utils.findRequiredViewAsType(source, R.id.tv_lesson_notice, "field 'tvLessonNotice'", TextView.class);
        target.ivLessonFlag = Utils.findRequiredViewAsType(source, R.id.iv_lesson_flag, "field 'ivLessonFlag'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws, instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling each field drops the target's references to the views bound in the constructor.
        target.viewPager = null;
        target.tvYogaLessonName = null;
        target.tvLesssUnit = null;
        target.tvLessonPrice = null;
        target.llLessonLabel = null;
        target.labelRecycler = null;
        target.ivYogaTeacherHead = null;
        target.tvYogaTeacherName = null;
        target.tvBegoodatContent = null;
        target.tvYogaTeacherProfile = null;
        target.tvLessonBookTime = null;
        target.tvYogagymAddress = null;
        target.ivCallPhone = null;
        target.tvLessonBookedInfo = null;
        target.tvLessonProfile = null;
        target.tvLessonTarget = null;
        target.tvLessonNotice = null;
        target.ivLessonFlag = null;

        // Clearing target last is what lets the check above detect a repeated unbind.
        this.target = null;
    }
}
