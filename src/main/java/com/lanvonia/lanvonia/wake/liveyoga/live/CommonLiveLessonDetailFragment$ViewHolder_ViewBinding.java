/*
 * Binds the header views of CommonLiveLessonDetailFragment.ViewHolder to their layout ids. The
 * constructor looks up each id inside the given source view, checks the view's type and stores it
 * in the matching holder field. unbind sets those same fields back to null. The constructor must
 * run before any holder field is read, and unbind works only once per instance.
 */
package com.lanvonia.lanvonia.wake.liveyoga.live;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

/**
 * The type parameter lets the same binding fill a ViewHolder or any subclass of it, since only the
 * inherited fields are written.
 */
public class CommonLiveLessonDetailFragment$ViewHolder_ViewBinding<T extends CommonLiveLessonDetailFragment.ViewHolder> implements Unbinder {
    /**
     * Holds the bound holder until unbind runs; null then means the bindings were already cleared.
     */
    protected T target;

    /**
     * Runs on the UI thread because it walks the view tree of source.
     */
    @UiThread
    public CommonLiveLessonDetailFragment$ViewHolder_ViewBinding(T target, View source) {
        // Stored before the lookups so that unbind can later reach the same holder.
        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type; the
        // quoted field name appears only in that error message.
        target.imgLiveDetailTopPic = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'imgLiveDetailTopPic'", ImageView.class);
        target.tvLessonLv = Utils.findRequiredViewAsType(source, R.id.tv_lesson_lv, "field 'tvLessonLv'", TextView.class);
        target.tvLessonJie = Utils.findRequiredViewAsType(source, R.id.tv_lesson_jie, "field 'tvLessonJie'", TextView.class);
        target.tvLessonParticipants = Utils.findRequiredViewAsType(source, R.id.tv_lesson_participants, "field 'tvLessonParticipants'", TextView.class);
        target.buyLessonStatusView = Utils.findRequiredViewAsType(source, R.id.buy_lesson_status_layout, "field 'buyLessonStatusView'", BuyLessonStatusView.class);
        target.buySvipTipsText = Utils.findRequiredViewAsType(source, R.id.buy_svip_tips_text, "field 'buySvipTipsText'", TextView.class);
        target.lessonIntroHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_tv, "field 'lessonIntroHeaderTv'", TextView.class);
        // The divider lines are plain View fields, so findRequiredView only checks that they exist
        // and skips the type check.
        target.lessonIntroHeaderLine = Utils.findRequiredView(source, R.id.lesson_intro_header_line, "field 'lessonIntroHeaderLine'");
        target.lessonIntroHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_btn, "field 'lessonIntroHeaderBtn'", RelativeLayout.class);
        target.lessonContentHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_tv, "field 'lessonContentHeaderTv'", TextView.class);
        target.lessonContentHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_btn, "field 'lessonContentHeaderBtn'", RelativeLayout.class);
        target.lessonContentHeaderLine = Utils.findRequiredView(source, R.id.lesson_content_header_line, "field 'lessonContentHeaderLine'");
        target.lessonListTv = Utils.findRequiredViewAsType(source, R.id.lesson_list_tv, "field 'lessonListTv'", TextView.class);
        target.headerToolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'headerToolbar'", LinearLayout.class);
        target.imgLiveUserHead = Utils.findRequiredViewAsType(source, R.id.img_live_user_head, "field 'imgLiveUserHead'", CircleImageView.class);
        target.tvLiveTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_live_teacher_name, "field 'tvLiveTeacherName'", TextView.class);
        target.tvLiveTeacherLevel = Utils.findRequiredViewAsType(source, R.id.tv_live_teacher_level, "field 'tvLiveTeacherLevel'", TextView.class);
        target.lessonListLine = Utils.findRequiredView(source, R.id.lesson_listLine, "field 'lessonListLine'");
    }

    /**
     * CallSuper makes any overriding binding call this method too, so the base fields still get
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and fails at once instead of silently clearing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing every field drops the holder's references to the views, so they are not kept
        // alive through the holder.
        target.imgLiveDetailTopPic = null;
        target.tvLessonLv = null;
        target.tvLessonJie = null;
        target.tvLessonParticipants = null;
        target.buyLessonStatusView = null;
        target.buySvipTipsText = null;
        target.lessonIntroHeaderTv = null;
        target.lessonIntroHeaderLine = null;
        target.lessonIntroHeaderBtn = null;
        target.lessonContentHeaderTv = null;
        target.lessonContentHeaderBtn = null;
        target.lessonContentHeaderLine = null;
        target.lessonListTv = null;
        target.headerToolbar = null;
        target.imgLiveUserHead = null;
        target.tvLiveTeacherName = null;
        target.tvLiveTeacherLevel = null;
        target.lessonListLine = null;

        // Nulling target last is what makes a repeated call reach the guard above.
        this.target = null;
    }
}
