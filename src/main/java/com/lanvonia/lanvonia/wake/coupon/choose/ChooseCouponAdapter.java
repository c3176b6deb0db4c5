/*
 * Draws each coupon through a CouponView. Unusable coupons are greyed out and cannot be checked,
 * and the usable coupon whose adapter position matches selectedPosition is drawn as checked.
 */
package com.lanvonia.lanvonia.wake.coupon.choose;

import android.graphics.Color;
import android.support.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.order.widget.CouponView;

public class ChooseCouponAdapter extends BaseQuickAdapter<Coupon,BaseViewHolder> {

    protected void bindCoupon(BaseViewHolder holder, Coupon item) {
        CouponView couponView = (CouponView) holder.getView(R.id.coupon_view);
        couponView.bindCoupon(item,false);
        // An unusable coupon gets grey text, a red restrictions line, and setCheckState(false,
        // false) whatever the selection.
        if (!item.canBeUsed()) {// 不可用
            couponView.applyGreyTextColors();
            couponView.setCouponRestrictionsTvColor(Color.parseColor("#eb6d6d"));
            couponView.setCheckState(false,false);
        } else { // 可用
            couponView.applyNormalTextColors();
            // The row matches on adapter position, the same value the activity posts in
            // SelectCouponPosEvent. With -1, no row is checked.
            if (holder.getAdapterPosition() == selectedPosition) {
                couponView.setCheckState(true,true);
            } else {
                couponView.setCheckState(true,false);
            }
        }
    }

    private int selectedPosition = -1;

    public ChooseCouponAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        bindCoupon(helper,item);
    }

    /**
     * The new value is only read when rows bind. Nothing is refreshed here, so it should be set
     * before the data arrives.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
