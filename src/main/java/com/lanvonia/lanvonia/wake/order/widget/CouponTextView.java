/*
 * A FrameLayout that shows either an available-coupon count or a free-text message in the same
 * place, never both. Each show method makes its own TextView VISIBLE and the other one GONE, so
 * the last call wins.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;

public class CouponTextView extends FrameLayout {

    @BindView(R.id.order_coupon_amount)
    TextView orderCouponAmount;

    @BindView(R.id.order_coupon_content)
    TextView orderCouponContent;

    public CouponTextView(Context context) {
        this(context, null);
    }

    public CouponTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public CouponTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.order_coupon_text_view, this);
        ButterKnife.bind(this);

        // Only in a layout editor preview, a count of 5 is shown, so the preview renders "5个可用".
        if (isInEditMode()) {
            showAmount(5);
        }
    }

    public void showAmount(int amount) {
        // %s formats the int, so 3 becomes "3个可用"; zero or a negative amount is printed as given.
        orderCouponAmount.setText(String.format("%s个可用", amount));
        orderCouponAmount.setVisibility(VISIBLE);
        orderCouponContent.setVisibility(GONE);
    }

    public void showContent(String content) {
        orderCouponContent.setText(content);
        orderCouponContent.setVisibility(VISIBLE);
        orderCouponAmount.setVisibility(GONE);
    }
}
