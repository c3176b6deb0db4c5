/*
 * Drives checkout from the prepare-order screen. applyCoupon creates an order for the product, and
 * the request it sends depends on the product type. On success it asks for payment parameters
 * through fetchPayParams, which then opens PayActivity with those parameters. Both server
 * callbacks map the same error codes to a toast or to the order-exists dialog. getRefundNotice
 * separately builds the refund text shown for a product.
 */
package com.lanvonia.lanvonia.wake.order.prepare;

import android.content.Context;

import com.lanvonia.lanvonia.dialog.CommonTipsDialog;
import com.lanvonia.lanvonia.api.OrderApi;
import com.lanvonia.lanvonia.net.callback.ApiException;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.user.UserSession;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.order.bean.PayParmsResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.GetOrderResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.PrepareOrderResp;
import com.lanvonia.lanvonia.wake.order.my.MyOrdersActivity;
import com.lanvonia.lanvonia.wake.order.pay.PayActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static methods and keeps no state; each call depends on the activity and response
 * passed in.
 */
public class PrepareOrderHelper {

    /**
     * productType values that applyCoupon and getRefundNotice switch on. The value 5 is handled in
     * applyCoupon as a bare literal.
     */
    public static final int PRODUCT_TYPE_1 = 1;
    public static final int PRODUCT_TYPE_2 = 2;
    public static final int PRODUCT_TYPE_3 = 3;
    public static final int PRODUCT_TYPE_4 = 4;
    /**
     * Order types passed to OrderApi only for product types 4 and 5.
     */
    public static final int ORDER_TYPE_11 = 11;
    public static final int ORDER_TYPE_12 = 12;

    /**
     * Arguments are used only where a branch needs them: amount goes only to type 2 and autoRenew
     * only to type 1. The callback captures resp, couponId, payType and activity, so those values
     * carry into the payment step.
     */
    public static void applyCoupon(
            PrepareOrderActivity activity,
            PrepareOrderResp resp,
            long couponId,
            String couponCode,
            long amount,
            int autoRenew,
            String payType) {
        // LoadingNewCallback is built with the activity, so each request is tied to that screen.
        LoadingNewCallback orderCallback = new LoadingNewCallback<GetOrderResp>(activity, GetOrderResp.class) {
            @Override
            public void onSuccess(GetOrderResp data) {
                handleOrder(data);
            }

            public void handleOrder(GetOrderResp data) {
                // A couponId of 0 means no coupon. This yes/no string travels on to PayActivity.
                String isCouponUsed = couponId != 0 ? "是" : "否";
                Map<String, String> params = new HashMap<>();
                params.put("用户WID", UserSession.getInstance().getUserAccount().wid);
                // The amount is passed on as text through toString, so data.orderAmount must be
                // non-null.
                params.put("订单（金额）", data.orderAmount.toString());
                params.put("商品类型", resp.productName);
                params.put("商品ID", resp.productId + "");
                params.put("是否使用优惠券", isCouponUsed);
                fetchPayParams(
                        data.id, payType, data.orderAmount.toString(), resp.isHMS, resp.productId, isCouponUsed, activity);
            }

            @Override
            protected void onApiError(ApiException e) {
                // Code 4054 shows a toast saying the coupon was already used, and 4055 opens the
                // order-exists dialog. Any other code falls back to the base class handling.
                if (e.code == 4054) {
                    ToastUtils.show("你已经用过这张优惠券了哦~");
                } else if (e.code == 4055) {
                    showOrderExistsDialog(activity);
                } else {
                    super.onApiError(e);
                }
            }
        };
        // There is no default branch: a productType outside 1 to 5 sends no request, so the
        // callback never fires and the flow stops silently.
        switch (resp.productType) {
            case PRODUCT_TYPE_1:
                OrderApi.createSvipOrder(
                        1, resp.productId, couponId, autoRenew, couponCode, resp.isHMS, activity, orderCallback);
                break;
            case PRODUCT_TYPE_2:
                OrderApi.createCouponOrder(
                        4, String.valueOf(resp.productId), couponId, couponCode, amount, activity, orderCallback);
                break;

            case PRODUCT_TYPE_3:
                OrderApi.createCouponOrderSimple(2, String.valueOf(resp.productId), couponId, couponCode, activity, orderCallback);
                break;
            case PRODUCT_TYPE_4:
                OrderApi.createCouponOrderAmount(ORDER_TYPE_11, resp.productId, couponId, couponCode, activity, orderCallback);
                break;
            case 5:
                OrderApi.createCouponOrderAlt(ORDER_TYPE_12, resp.productId, couponId, couponCode, activity, orderCallback);
                break;
        }
    }

    /**
     * Lets the user jump to their orders. Confirming opens MyOrdersActivity and finishes this
     * activity, and cancelling only closes the dialog.
     */
    private static void showOrderExistsDialog(PrepareOrderActivity activity) {
        // Skips the dialog when the activity is null or the photopicker lifecycle check rejects
        // it, since a dialog cannot be shown on such an activity.
        if (activity == null || !me.iwf.photopicker.utils.AndroidLifecycleUtils.canLoadImage(activity)) {
            return;
        }
        CommonTipsDialog commonTipsDialog = CommonTipsDialog.show(activity);
        commonTipsDialog.setTip("您已经创建了该订单，请处理后再下单。");
        commonTipsDialog.setButtonTexts("取消", "立即处理");
        commonTipsDialog.setConfirmListener(new CommonTipsDialog.ConfirmListener() {
            @Override
            public void onConfirm(int requestCode) {
                MyOrdersActivity.start(activity);
                activity.finish();
            }
        });
    }

    /**
     * Any productType other than 2 or 3 gets the plain "no refund or transfer" text.
     */
    public static String getRefundNotice(PrepareOrderResp resp) {
        String refundMsg = "";
        switch (resp.productType) {
            case PRODUCT_TYPE_2:
                // A lessonCategory of 4 words the item as a plan, and any other value as a course.
                // For example, category 4 without group booking yields the permanent-viewing
                // sentence with "计划".
                String lessonType = resp.lessonCategory == 4 ? "计划" : "课程";
                // For group booking, activityGroupBookingExchangeAmount fills the day count. A
                // value of 30 reads as 30 days of viewing after the group forms.
                if (resp.isGroupBooking()) {
                    refundMsg =
                        String.format(
                            "不支持退款、转让，购买成功并拼单成功后，享有该%s%s天观看权限",
                            lessonType, resp.activityGroupBookingExchangeAmount);
                } else {
                    refundMsg = String.format("不支持退款、转让，购买后享有该%s永久观看权", lessonType);
                }
                break;
            case PRODUCT_TYPE_3:
                refundMsg = "不支持退款、转让，购买后享有该直播永久观看权";
                break;
            default:
                refundMsg = "不支持退款、转让";
        }
        return refundMsg;
    }

    /**
     * Runs only after an order id exists. Every argument except the response is forwarded
     * unchanged to PayActivity.
     */
    private static void fetchPayParams(
            long orderId,
            String payType,
            String amount,
            int isHMS,
            int productId,
            String isCouponUsed,
            PrepareOrderActivity activity) {

        OrderApi.payOrder(orderId, payType, activity, new LoadingNewCallback<PayParmsResp>(activity, PayParmsResp.class) {
            @Override
            public void onSuccess(PayParmsResp data) {
                handlePayParams(data);
            }

            public void handlePayParams(PayParmsResp data) {
                // All payment payloads from payParam are handed over together, so data.payParam
                // must be non-null.
                PayActivity.start(
                        activity,
                        orderId,
                        payType,
                        amount,
                        isHMS,
                        productId,
                        isCouponUsed,
                        data.payParam.getWxOrder(),
                        data.payParam.getAliOrder(),
                        data.payParam.getHmsOrder(),
                        data.payParam.getVivoPayInfo(),
                        data.payParam.getMeizuPayInfo(),
                        data.payParam.getOppoPayOrder());
            }

            @Override
            protected void onApiError(ApiException e) {
                if (e.code == 4054) {
                    ToastUtils.show("你已经用过这张优惠券了哦~");
                } else if (e.code == 4055) {
                    showOrderExistsDialog(activity);
                } else if (e.code != 4057) {
                    super.onApiError(e);
                }
            }
        });
    }
}
