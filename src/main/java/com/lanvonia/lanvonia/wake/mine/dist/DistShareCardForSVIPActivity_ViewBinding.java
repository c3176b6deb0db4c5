/*
 * Connects the views in the share-card activity's layout to that activity's fields, and routes
 * clicks on five share buttons to its onButtonClick. The constructor must run on the UI thread
 * with an already inflated source view. A required view that is missing, or of the wrong type,
 * throws during binding. unbind reverses every step and may be called only once.
 */
package com.lanvonia.lanvonia.wake.mine.dist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.RoundImageView;

public class DistShareCardForSVIPActivity_ViewBinding<T extends DistShareCardForSVIPActivity> implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to mark the bindings as released.
     */
    protected T target;
    /**
     * Each share button's view is kept so unbind can detach its click listener later.
     */
    private View viewLayoutShareWeixin;
    private View viewLayoutShareQq;
    private View viewLayoutShareWeibo;
    private View viewLayoutShareQzone;
    private View viewLayoutShareWeixinCircle;

    @UiThread
    public DistShareCardForSVIPActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each lookup casts to the declared view type. The quoted text names the field in the
        // error raised if the id is absent or the type is wrong.
        target.distShareCardTextRecommend = Utils.findRequiredViewAsType(source, R.id.dist_share_card_text_recommend, "field 'distShareCardTextRecommend'", TextView.class);
        target.distCardUserHead = Utils.findRequiredViewAsType(source, R.id.dist_card_user_head, "field 'distCardUserHead'", RoundImageView.class);
        target.distShareCardTextUserNickname = Utils.findRequiredViewAsType(source, R.id.dist_share_card_text_user_nickname, "field 'distShareCardTextUserNickname'", TextView.class);
        target.distShareCardQrcode = Utils.findRequiredViewAsType(source, R.id.dist_share_card_qrcode, "field 'distShareCardQrcode'", ImageView.class);
        target.distShareCardShareLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_share_layout, "field 'distShareCardShareLayout'", LinearLayout.class);
        target.distShareCardLayout = Utils.findRequiredViewAsType(source, R.id.dist_share_card_layout, "field 'distShareCardLayout'", LinearLayout.class);
        target.container_scrollview = Utils.findRequiredViewAsType(source, R.id.container_scrollview, "field 'container_scrollview'", ScrollView.class);
        target.distShareCenterText = Utils.findRequiredViewAsType(source, R.id.dist_share_center_text, "field 'distShareCenterText'", TextView.class);
        // One local is reused for each of the five buttons.
        View view;
        view = Utils.findRequiredView(source, R.id.layout_share_weixin, "method 'onButtonClick'");
        viewLayoutShareWeixin = view;
        // The debouncing listener keeps quick repeated taps from calling onButtonClick twice. All
        // five buttons share one handler, which must tell them apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share_qq, "method 'onButtonClick'");
        viewLayoutShareQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share_weibo, "method 'onButtonClick'");
        viewLayoutShareWeibo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share_qzone, "method 'onButtonClick'");
        viewLayoutShareQzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_share_weixin_circle, "method 'onButtonClick'");
        viewLayoutShareWeixinCircle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the null check and the clearing below work on one reference.
        T target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields drops the activity's references to these views.
        target.distShareCardTextRecommend = null;
        target.distCardUserHead = null;
        target.distShareCardTextUserNickname = null;
        target.distShareCardQrcode = null;
        target.distShareCardShareLayout = null;
        target.distShareCardLayout = null;
        target.container_scrollview = null;
        target.distShareCenterText = null;

        // The listeners are removed because each anonymous listener holds the target activity.
        viewLayoutShareWeixin.setOnClickListener(null);
        viewLayoutShareWeixin = null;
        viewLayoutShareQq.setOnClickListener(null);
        viewLayoutShareQq = null;
        viewLayoutShareWeibo.setOnClickListener(null);
        viewLayoutShareWeibo = null;
        viewLayoutShareQzone.setOnClickListener(null);
        viewLayoutShareQzone = null;
        viewLayoutShareWeixinCircle.setOnClickListener(null);
        viewLayoutShareWeixinCircle = null;

        // Marks the binding as cleared, so a later unbind hits the exception above.
        this.target = null;
    }
}
