/*
 * Binds the views of a meditation lesson detail header into the fields of a
 * MeditationDetailHeader, and later releases them. The constructor looks up each view by resource
 * id under the given source view and stores it on the target. unbind then nulls the same seventeen
 * fields and drops the target. The target reference doubles as state: non-null means bound and
 * null means cleared, so unbind must follow construction and may run only once.
 */
package com.lanvonia.lanvonia.wake.practice.lesson.meditation.detail;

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
import com.lanvonia.lanvonia.wake.practice.views.BuyLessonStatusView;

public class MeditationDetailHeader_ViewBinding<T extends MeditationDetailHeader> implements Unbinder {
    /**
     * Holds the bound header while the bindings are live; unbind sets it to null, which is how a
     * second unbind is detected.
     */
    protected T target;

    @UiThread
    public MeditationDetailHeader_ViewBinding(T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent under source or the view is not of the
        // given class, so a layout that drops or retypes one of these views fails here at
        // construction rather than later at use; the quoted field name goes into that error
        // message.
        target.lessonTitleTv = Utils.findRequiredViewAsType(source, R.id.lesson_title_tv, "field 'lessonTitleTv'", TextView.class);
        target.actionSum = Utils.findRequiredViewAsType(source, R.id.action_sum, "field 'actionSum'", TextView.class);
        target.lessonTimes = Utils.findRequiredViewAsType(source, R.id.lesson_times, "field 'lessonTimes'", TextView.class);
        target.lessonMember = Utils.findRequiredViewAsType(source, R.id.lesson_member, "field 'lessonMember'", TextView.class);
        target.showLessonImg = Utils.findRequiredViewAsType(source, R.id.show_lesson_img, "field 'showLessonImg'", ImageView.class);
        // Found as a plain View with no cast, so any view type with this id is accepted, as with
        // the two header lines below.
        target.downloadTv = Utils.findRequiredView(source, R.id.download_tv, "field 'downloadTv'");
        target.lessonIntroHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_tv, "field 'lessonIntroHeaderTv'", TextView.class);
        target.lessonIntroHeaderLine = Utils.findRequiredView(source, R.id.lesson_intro_header_line, "field 'lessonIntroHeaderLine'");
        target.lessonIntroHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_intro_header_btn, "field 'lessonIntroHeaderBtn'", RelativeLayout.class);
        target.lessonContentHeaderTv = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_tv, "field 'lessonContentHeaderTv'", TextView.class);
        target.lessonContentHeaderLine = Utils.findRequiredView(source, R.id.lesson_content_header_line, "field 'lessonContentHeaderLine'");
        target.lessonContentHeaderBtn = Utils.findRequiredViewAsType(source, R.id.lesson_content_header_btn, "field 'lessonContentHeaderBtn'", RelativeLayout.class);
        target.headerToolbar = Utils.findRequiredViewAsType(source, R.id.header_toolbar, "field 'headerToolbar'", LinearLayout.class);
        target.downloadLayout = Utils.findRequiredViewAsType(source, R.id.download_layout, "field 'downloadLayout'", RelativeLayout.class);
        target.buySvipTipsText = Utils.findRequiredViewAsType(source, R.id.buy_svip_tips_text, "field 'buySvipTipsText'", TextView.class);
        target.imgShoucang = Utils.findRequiredViewAsType(source, R.id.img_shoucang, "field 'imgShoucang'", ImageView.class);
        target.buyLessonStatusLayout = Utils.findRequiredViewAsType(source, R.id.buy_lesson_status_layout, "field 'buyLessonStatusLayout'", BuyLessonStatusView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the check and the clearing act on one reference.
        T target = this.target;
        // A second unbind lands here, because the first one left the target null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling every field lets the views be freed even if the header object outlives its
        // layout; after this the header's view fields must not be used.
        target.lessonTitleTv = null;
        target.actionSum = null;
        target.lessonTimes = null;
        target.lessonMember = null;
        target.showLessonImg = null;
        target.downloadTv = null;
        target.lessonIntroHeaderTv = null;
        target.lessonIntroHeaderLine = null;
        target.lessonIntroHeaderBtn = null;
        target.lessonContentHeaderTv = null;
        target.lessonContentHeaderLine = null;
        target.lessonContentHeaderBtn = null;
        target.headerToolbar = null;
        target.downloadLayout = null;
        target.buySvipTipsText = null;
        target.imgShoucang = null;
        target.buyLessonStatusLayout = null;

        this.target = null;
    }
}
