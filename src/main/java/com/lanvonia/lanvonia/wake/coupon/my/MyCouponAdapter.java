/*
 * Renders coupon rows and routes taps on usable ones. couponType is fixed per tab and decides
 * whether a row is shown as usable, used or expired; in the all tab that choice comes from the
 * coupon's own status and expiry instead. Usable coupons of types 3, 4 and 5 get an action button,
 * a click listener and the coupon as the row's tag. onClick reads that tag, ignores rows without
 * one, and picks the screen to open from the coupon's type fields.
 */
package com.lanvonia.lanvonia.wake.coupon.my;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvonia.lanvonia.R;
import com.lanvonia.lanvonia.bean.resp.ApiResp;
import com.lanvonia.lanvonia.config.UrlConstants;
import com.lanvonia.lanvonia.net.callback.ApiCallback;
import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.wake.coupon.bean.Coupon;
import com.lanvonia.lanvonia.wake.h5.BuyVipActivity;
import com.lanvonia.lanvonia.wake.h5.H5WithTitleActivity;
import com.lanvonia.lanvonia.wake.liveyoga.LiveApiHelper;
import com.lanvonia.lanvonia.wake.order.widget.CouponView;
import com.lanvonia.lanvonia.wake.practice.lesson.comprehensive.a.ComprehensiveALessonDetailAct;
import com.lanvonia.lanvonia.wake.practice.plan.PlanDetailRouterActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.TrainningClubActivity;
import com.lanvonia.lanvonia.wake.practice.trainningclub.TrainningClubListActivity;

public class MyCouponAdapter extends BaseQuickAdapter<Coupon, BaseViewHolder>
        implements View.OnClickListener {
    private static final String TAG = "MyCouponAdapter";
    // 0-全部 1-未使用 2-已使用 3-已过期
    private int couponType;

    public MyCouponAdapter(@LayoutRes int layoutResId, int couponType) {
        super(layoutResId);
        this.couponType = couponType;
    }

    @Override
    protected void convert(BaseViewHolder helper, Coupon item) {
        bindCoupon(helper, item);
    }

    protected void bindCoupon(BaseViewHolder helper, Coupon coupon) {
        CouponView couponView = helper.getView(R.id.coupon_view);
        couponView.bindCoupon(coupon, false);
        // Rows are recycled; only usable coupons of types 3-5 set a tag again below.
        helper.itemView.setTag(null);
        switch (couponType) {
            case 0:
                // Example in the all tab: status 2 shows the used stamp even if the coupon has
                // expired. Status 1 and expired shows the expired stamp. Status 1 and not expired
                // is shown as usable.
                if (coupon.coupon2user_status != 1) {
                    showUsedCoupon(helper, couponView);
                    break;
                }
                if (coupon.hasExpired()) {
                    showExpiredCoupon(helper, couponView);
                } else {
                    showUsableCoupon(helper, couponView, coupon);
                }
                break;
            case 1:
                showUsableCoupon(helper, couponView, coupon);
                break;
            case 2:
                showUsedCoupon(helper, couponView);
                break;
            case 3:
                showExpiredCoupon(helper, couponView);
                break;
            default:
                break;
        }
    }

    private void showUsableCoupon(BaseViewHolder helper, CouponView couponView, Coupon coupon) {
        // setGone with false hides the status stamp; the used and expired branches pass true to
        // show it.
        helper.setGone(R.id.coupon_status, false);
        couponView.applyNormalTextColors();

        if (coupon.coupon_type == 3 || coupon.coupon_type == 4 ||
                coupon.coupon_type == 5) {
            couponView.couponActionLayout.setVisibility(View.VISIBLE);
            // Type 4 with product type 7 shows the use-now action and any other product type shows
            // the view-detail action. onClick matches this by opening the club list or the
            // usage-directions page.
            if (coupon.coupon_type == 4) {
                if (coupon.coupon2product_type == 7) {
                    couponView.showUseNowAction();
                } else {
                    couponView.showViewDetailAction();
                }
            } else {
                // 其余的 使用
                couponView.showUseNowAction();
            }
            helper.itemView.setOnClickListener(this);
            helper.itemView.setTag(coupon);
        } else {
            // These rows keep any click listener a recycled view had, but their tag was cleared,
            // so onClick returns without doing anything.
            couponView.couponActionLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        Coupon item = (Coupon) v.getTag();
        // A null tag means the row is not a usable coupon of type 3 to 5.
        if (item == null) {
            return;
        }
        if (item.coupon_type == 3) {
            // 会员
            BuyVipActivity.launchVipIntro(context);
        } else if (item.coupon_type == 4) {
            if (item.coupon2product_type == 7) {
                TrainningClubListActivity.start(context);
            } else {
                H5WithTitleActivity.start(context, UrlConstants.couponUseDirectionsUrl, "");
            }
        } else if (item.coupon_type == 5) {
            // Combinations not listed here, such as product type 1 with a lesson category other
            // than 3 or 4, do nothing on click.
            if (item.coupon2product_type == 1) {
                if (item.lesson_category == 3) {
                    // 综合课程
                    ComprehensiveALessonDetailAct.start(context, item.product_id);
                } else if (item.lesson_category == 4) {
                    // 定制课
                    PlanDetailRouterActivity.launch(context, item.product_id);
                }
            } else if (item.coupon2product_type == 3) {
                // 直播课
                if (item.live2_type == 1) {
                    // Live type 1 asks for the live detail and hands the parsed response to
                    // handleLiveResponse. Type 2 asks for the live status instead, and any other
                    // live type does nothing.
                    ApiCallback callback = new ApiCallback() {
                        @Override
                        public void onSuccess(String rawResponse, ApiResp apiResp) {
                            LiveApiHelper.handleLiveResponse(apiResp,  context);
                        }
                    };
                    LiveApiHelper.requestLiveDetail(item.product_id, TAG, callback);
                } else if (item.live2_type == 2) {
                    ApiNewCallback callback = new ApiNewCallback() {
                        @Override
                        public void onSuccess(String rawRespStr) {
                            // This callback receives only the raw string, so it is wrapped as the
                            // message of a new ApiResp for handleLiveEntry.
                            ApiResp resp = new ApiResp();
                            resp.message = rawRespStr;
                            LiveApiHelper.handleLiveEntry(context, resp);
                        }
                    };
                    LiveApiHelper.requestLiveStatus(item.product_id, TAG, callback);
                }
            } else if (item.coupon2product_type == 5) {
                // 会员
                BuyVipActivity.launchVipIntro(context);
            } else if (item.coupon2product_type == 6) {
                // 俱乐部
                TrainningClubActivity.start(context, item.product_id);
            }
        }
    }

    private void showExpiredCoupon(BaseViewHolder helper, CouponView couponView) {
        helper.setGone(R.id.coupon_status, true)
                .setImageResource(R.id.coupon_status, R.drawable.coupon_status_expired);
        // Expired rows switch to grey text, while used rows keep normal colors and differ only by
        // their stamp image.
        couponView.applyGreyTextColors();
        couponView.couponActionLayout.setVisibility(View.GONE);
    }

    private void showUsedCoupon(BaseViewHolder helper, CouponView couponView) {
        helper.setGone(R.id.coupon_status, true)
                .setImageResource(R.id.coupon_status, R.drawable.coupon_status_used);
        couponView.applyNormalTextColors();
        couponView.couponActionLayout.setVisibility(View.GONE);
    }
}
