/*
 * Connects BuyDialogFragment's annotated fields and click handler to the views in its inflated
 * layout. The constructor looks up each ID in source, casts the view to the field's type and
 * assigns it to target. It also wires buy_button, go_svip_intro_image and buy_customer_service_tv
 * to target.onViewClick through ButterKnife's debouncing listener. unbind reverses this by nulling
 * every field and listener, and it may be called only once.
 */
package com.lanvonia.lanvonia.wake.buy;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.views.CircleImageView;
import com.lanvonia.lanvonia.views.NumberAnimTextView;

public class BuyDialogFragment_ViewBinding<T extends BuyDialogFragment> implements Unbinder {
    /**
     * Target is held until unbind; null afterwards marks the binding as cleared.
     */
    protected T target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners; the customer
     * service view has no field in the fragment.
     */
    private View buyButtonView;
    private View goSvipIntroImageView;
    private View customerServiceView;

    @UiThread
    public BuyDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the field if the ID is missing or the view has
        // another type, so the layout and the field types must agree.
        target.buyTitleText = Utils.findRequiredViewAsType(source, R.id.buy_title_text, "field 'buyTitleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.buy_button, "field 'buyButton' and method 'onViewClick'");
        target.buyButton = Utils.castView(view, R.id.buy_button, "field 'buyButton'", TextView.class);
        buyButtonView = view;
        // Once a click is handled, further clicks on debounced views are ignored until the main
        // thread re-enables them, so a quick double tap on buy posts one BuyElseEvent.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.buyLessonAmountText = Utils.findRequiredViewAsType(source, R.id.buy_lesson_amount_text, "field 'buyLessonAmountText'", NumberAnimTextView.class);
        target.buyVipLimitTipsText = Utils.findRequiredViewAsType(source, R.id.buy_vip_limit_tips_text, "field 'buyVipLimitTipsText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.go_svip_intro_image, "field 'goSvipIntroImage' and method 'onViewClick'");
        target.goSvipIntroImage = Utils.castView(view, R.id.go_svip_intro_image, "field 'goSvipIntroImage'", ImageView.class);
        goSvipIntroImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.userHead = Utils.findRequiredViewAsType(source, R.id.user_head_img, "field 'userHead'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userName'", TextView.class);
        target.buyIntroTitle = Utils.findRequiredViewAsType(source, R.id.buy_intro_title, "field 'buyIntroTitle'", TextView.class);
        target.buyIntro = Utils.findRequiredViewAsType(source, R.id.buy_intro, "field 'buyIntro'", TextView.class);
        target.textTitle1 = Utils.findRequiredViewAsType(source, R.id.textTitle1, "field 'textTitle1'", TextView.class);
        target.textTitle2 = Utils.findRequiredViewAsType(source, R.id.textTitle2, "field 'textTitle2'", TextView.class);
        target.linearLayout1 = Utils.findRequiredViewAsType(source, R.id.linearLayout_1,
                "field 'linearLayout1'", LinearLayout.class);

        // Only a listener is bound for this ID; the fragment has no field for it.
        view = Utils.findRequiredView(source, R.id.buy_customer_service_tv, "method 'onViewClick'");
        customerServiceView = view;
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
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.buyTitleText = null;
        target.buyButton = null;
        target.buyLessonAmountText = null;
        target.buyVipLimitTipsText = null;
        target.goSvipIntroImage = null;
        target.userHead = null;
        target.userName = null;
        target.buyIntroTitle = null;
        target.buyIntro = null;
        target.textTitle1 = null;
        target.textTitle2 = null;
        target.linearLayout1 = null;
        // The listeners reference target, so clearing them stops the views from keeping the
        // fragment reachable.
        buyButtonView.setOnClickListener(null);
        buyButtonView = null;
        goSvipIntroImageView.setOnClickListener(null);
        goSvipIntroImageView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
        this.target = null;
    }
}
