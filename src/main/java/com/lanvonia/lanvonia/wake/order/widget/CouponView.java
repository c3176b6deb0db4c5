/*
 * A LinearLayout that renders one Coupon. bindCoupon fills the texts, and setCheckState drives a
 * radio-style check image. Two colour methods switch between a grey and a normal palette, and two
 * action methods switch the action label between a detail link with an arrow and a use-now label.
 * Each method sets only its own views, so what shows depends on which ran last; for example,
 * applyGreyTextColors or applyNormalTextColors overwrites an earlier setCouponRestrictionsTvColor.
 * Every view exists once initView has inflated and bound the layout in the constructor.
 */
package com.lanvonia.lanvonia.wake.order.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;

/**
 *功能：优惠券样式
 */

public class CouponView extends LinearLayout {

    @BindView(R.id.coupon_category_tv)
    TextView couponCategoryTv;

    @BindView(R.id.coupon_value_tv)
    TextView couponValueTv;

    @BindView(R.id.coupon_unit_tv)
    TextView couponUnitTv;

    @BindView(R.id.coupon_title_tv)
    TextView couponTitleTv;

    @BindView(R.id.coupon_restrictions_tv)
    TextView couponRestrictionsTv;

    @BindView(R.id.coupon_expire_time_tv)
    TextView couponExpireTimeTv;

    /**
     * Public while the other bound views are package-private, so code outside this package can
     * reach the action area directly.
     */
    @BindView(R.id.coupon_action_layout)
    public RelativeLayout couponActionLayout;

    @BindView(R.id.coupon_action_tv)
    TextView couponActionTv;

    @BindView(R.id.coupon_action_arrow_image)
    ImageView couponActionArrowImage;

    @BindView(R.id.check_img)
    ImageView checkImg;

    public CouponView(Context context) {
        this(context, null);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CouponView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        //初始化
        inflate(getContext(), R.layout.coupon_view, this);
        ButterKnife.bind(this);
    }

    /**
     * 绑定优惠券
     */
    public void bindCoupon(Coupon coupon, boolean shouldShowTime) {
        couponCategoryTv.setText(coupon.getCategroyText());
        couponTitleTv.setText(coupon.coupon_title);
        couponUnitTv.setText(coupon.getUnit());
        couponRestrictionsTv.setText(coupon.getDesc());
        // shouldShowTime true picks getLimitDays and false picks getExpireTime, both shown in the
        // same TextView. The coupon must not be null, since every line dereferences it.
        couponExpireTimeTv.setText(shouldShowTime ? coupon.getLimitDays() : coupon.getExpireTime());
        couponValueTv.setText(coupon.getValueInShow());
    }

    public void setCheckState(boolean checkable, boolean checked){
        // checkable false hides the image whatever checked is; checkable true shows it with the
        // checked or unchecked radio drawable.
        if(checkable){
            checkImg.setVisibility(VISIBLE);
            if (checked) {
                checkImg.setImageResource(R.drawable.order_radio_checked);
            } else {
                checkImg.setImageResource(R.drawable.order_radio_unchecked);
            }
        }else{
            checkImg.setVisibility(GONE);
        }
    }

    /**
     * 应用灰色文字颜色
     */
    public void applyGreyTextColors() {
        // Grey mode paints all six coupon texts one colour and leaves the action label and arrow
        // untouched.
        int color = ContextCompat.getColor(getContext(), R.color.app_text_a0a4a7);
        couponCategoryTv.setTextColor(color);
        couponTitleTv.setTextColor(color);
        couponUnitTv.setTextColor(color);
        couponRestrictionsTv.setTextColor(color);
        couponExpireTimeTv.setTextColor(color);
        couponValueTv.setTextColor(color);
    }

    /**
     * Takes a resolved colour value, not a colour resource ID, because setTextColor(int) reads the
     * int as ARGB.
     */
    public void setCouponRestrictionsTvColor(int color) {
        couponRestrictionsTv.setTextColor(color);
    }

    /**
     * 应用正常样式颜色
     */
    public void applyNormalTextColors() {
        int color = ContextCompat.getColor(getContext(), R.color.app_text_777777);

        couponCategoryTv.setTextColor(ContextCompat.getColor(getContext(),R.color.app_text_5a7183));

        couponTitleTv.setTextColor(ContextCompat.getColor(getContext(),R.color.app_text_313538));
        couponUnitTv.setTextColor(color);
        couponRestrictionsTv.setTextColor(color);
        couponExpireTimeTv.setTextColor(color);
        couponValueTv.setTextColor(ContextCompat.getColor(getContext(),R.color.appgreen));
    }

    /**
     * 显示查看说明样式
     */
    public void showViewDetailAction() {
        couponActionTv.setText("查看说明");
        couponActionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.app_text_5a7183));
        couponActionArrowImage.setVisibility(VISIBLE);
    }

    /**
     * 显示立即使用样式
     */
    public void showUseNowAction() {
        couponActionTv.setText("立即使用");
        couponActionTv.setTextColor(ContextCompat.getColor(getContext(), R.color.appgreen));
        // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
        couponActionArrowImage.setVisibility(INVISIBLE);
    }
}
