/*
 * Binds every view field of the catalog page's header ViewHolder to the view with the matching id
 * under a source view, and clears those fields again on unbind. The constructor resolves each id
 * through ButterKnife's Utils helpers, which raise an error when a required view is absent or, for
 * typed lookups, of another class. unbind nulls the same fields and then drops the target, so each
 * binding can be unbound once.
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
 * The bound T lets one binding serve the ViewHolder or a subclass of it. target is the only state:
 * it is set from construction until unbind.
 */
public class CommonPLiveCatalogActivity$ViewHolder_ViewBinding<T extends CommonPLiveCatalogActivity.ViewHolder> implements Unbinder {
    protected T target;

    @UiThread
    public CommonPLiveCatalogActivity$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup searches the source view's tree by id. The quoted field name only labels the
        // error raised when the view cannot be found or cast.
        target.imgLiveDetailTopPic = Utils.findRequiredViewAsType(source, R.id.img_live_detail_top_pic, "field 'imgLiveDetailTopPic'", ImageView.class);
        target.tvLessonLv = Utils.findRequiredViewAsType(source, R.id.tv_lesson_lv, "field 'tvLessonLv'", TextView.class);
        target.tvLessonJie = Utils.findRequiredViewAsType(source, R.id.tv_lesson_jie, "field 'tvLessonJie'", TextView.class);
        target.tvLessonParticipants = Utils.findRequiredViewAsType(source, R.id.tv_lesson_participants, "field 'tvLessonParticipants'", TextView.class);
        target.buyLessonStatusView = Utils.findRequiredViewAsType(source, R.id.buy_lesson_status_layout, "field 'buyLessonStatusView'", BuyLessonStatusView.class);
        target.buySvipTipsText = Utils.findRequiredViewAsType(source, R.id.buy_svip_tips_text, "field 'buySvipTipsText'", TextView.class);
        target.lessonIntroHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_tv, "field 'lessonIntroHeaderTv'", TextView.class);
        // The divider lines are fetched as plain View, so only their presence is checked and no
        // class check is made.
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
        target.coachLayout = Utils.findRequiredViewAsType(source, R.id.coachLayout, "field 'coachLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, so callers must unbind at most once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the holder stop referencing the header views, so they are no
        // longer reachable through it.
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
        target.coachLayout = null;

        // Cleared last so that the null check above marks this binding as spent.
        this.target = null;
    }
}
