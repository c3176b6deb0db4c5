/*
 * Connects a PracticeFooterView to the views of its inflated layout. The constructor looks up each
 * id in the source view, casts it and writes it into the target's field. For five ids it also
 * installs a click listener that forwards to the target's onViewClick. Those five views are kept
 * in this object so unbind can remove their listeners later. unbind clears every target field and
 * listener, and it may run only once per binding.
 */
package com.lanvonia.lanvonia.wake.practice.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;

/**
 * Accepts the footer or any subclass of it as the target.
 */
public class PracticeFooterView_ViewBinding<T extends PracticeFooterView> implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each of these five fields holds a view that received a listener, because unbind must call
     * setOnClickListener(null) on the same objects after it clears the target's fields.
     */
    private View trainningClubImgView;

    private View topPicView;

    private View bottomLeftPicView;

    private View bottomRightPicView;

    private View newComerEnterPicView;

    @UiThread
    public PracticeFooterView_ViewBinding(final T target, View source) {
        this.target = target;

        target.checkAllMineLessonLayout = Utils.findRequiredViewAsType(source, R.id.check_all_mine_lesson_layout, "field 'checkAllMineLessonLayout'", RelativeLayout.class);
        target.todayRecommendLayout = Utils.findRequiredViewAsType(source, R.id.today_recommend_layout, "field 'todayRecommendLayout'", LinearLayout.class);
        target.recommendLine = Utils.findRequiredView(source, R.id.today_recommend_line, "field 'recommendLine'");
        target.trainningClubLayout = Utils.findRequiredViewAsType(source, R.id.trainning_club_layout, "field 'trainningClubLayout'", RelativeLayout.class);
        // Temporary reused for views that need both a field and a listener: each is found once,
        // cast for the field, and its uncast reference is kept for unbind.
        View view;
        view = Utils.findRequiredView(source, R.id.trainning_club_img_layout, "field 'trainningClubImgLayout' and method 'onViewClick'");
        target.trainningClubImgLayout = Utils.castView(view, R.id.trainning_club_img_layout, "field 'trainningClubImgLayout'", RelativeLayout.class);
        trainningClubImgView = view;
        // The debouncing listener ignores clicks that follow an accepted click until clicking is
        // re-enabled on the main thread. It forwards the rest to onViewClick, which switches on
        // the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.trainningClubImg = Utils.findRequiredViewAsType(source, R.id.trainning_club_img, "field 'trainningClubImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.top_pic, "field 'topPic' and method 'onViewClick'");
        target.topPic = Utils.castView(view, R.id.top_pic, "field 'topPic'", ImageView.class);
        topPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.smallTopPic = Utils.findRequiredViewAsType(source, R.id.top_detail_pic, "field 'smallTopPic'", ImageView.class);
        target.topDetailTx = Utils.findRequiredViewAsType(source, R.id.top_detail_tx, "field 'topDetailTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_left_pic, "field 'bottomLeftPic' and method 'onViewClick'");
        target.bottomLeftPic = Utils.castView(view, R.id.bottom_left_pic, "field 'bottomLeftPic'", ImageView.class);
        bottomLeftPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.smallBottomLeftPic = Utils.findRequiredViewAsType(source, R.id.bottom_left_detail_pic, "field 'smallBottomLeftPic'", ImageView.class);
        target.bottomLeftDetailTx = Utils.findRequiredViewAsType(source, R.id.bottom_left_detail_tx, "field 'bottomLeftDetailTx'", TextView.class);
        view = Utils.findRequiredView(source, R.id.bottom_right_pic, "field 'bottomRightPic' and method 'onViewClick'");
        target.bottomRightPic = Utils.castView(view, R.id.bottom_right_pic, "field 'bottomRightPic'", ImageView.class);
        bottomRightPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.smallBottomRightPic = Utils.findRequiredViewAsType(source, R.id.bottom_right_detail_pic, "field 'smallBottomRightPic'", ImageView.class);
        target.bottomRightDetailTx = Utils.findRequiredViewAsType(source, R.id.bottom_right_detail_tx, "field 'bottomRightDetailTx'", TextView.class);
        target.smallBottomLeftLayout = Utils.findRequiredViewAsType(source, R.id.small_bottom_left_layout, "field 'smallBottomLeftLayout'", RelativeLayout.class);
        target.smallBottomRightLayout = Utils.findRequiredViewAsType(source, R.id.small_bottom_right_layout, "field 'smallBottomRightLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.new_comer_enter_pic, "field 'newComerEnterPic' and method 'onViewClick'");
        target.newComerEnterPic = Utils.castView(view, R.id.new_comer_enter_pic, "field 'newComerEnterPic'", ImageView.class);
        newComerEnterPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws rather than doing nothing, since the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.checkAllMineLessonLayout = null;
        target.todayRecommendLayout = null;
        target.recommendLine = null;
        target.trainningClubLayout = null;
        target.trainningClubImgLayout = null;
        target.trainningClubImg = null;
        target.topPic = null;
        target.smallTopPic = null;
        target.topDetailTx = null;
        target.bottomLeftPic = null;
        target.smallBottomLeftPic = null;
        target.bottomLeftDetailTx = null;
        target.bottomRightPic = null;
        target.smallBottomRightPic = null;
        target.bottomRightDetailTx = null;
        target.smallBottomLeftLayout = null;
        target.smallBottomRightLayout = null;
        target.newComerEnterPic = null;

        // Listeners are removed before the stored views are dropped, so the views no longer hold
        // the anonymous listeners that reference the target.
        trainningClubImgView.setOnClickListener(null);
        trainningClubImgView = null;

        topPicView.setOnClickListener(null);
        topPicView = null;

        bottomLeftPicView.setOnClickListener(null);
        bottomLeftPicView = null;

        bottomRightPicView.setOnClickListener(null);
        bottomRightPicView = null;

        newComerEnterPicView.setOnClickListener(null);
        newComerEnterPicView = null;

        // Cleared last, so any later call hits the guard above.
        this.target = null;
    }
}
