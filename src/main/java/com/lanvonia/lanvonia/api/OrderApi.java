/*
 * Wraps the order endpoints: preparing, creating, paying for, listing, inspecting and acting on
 * orders. Two request shapes recur. Most methods start from RequestParams.defaultParams, pass the
 * map through signAndSerialize and send the string via HttpClient.head() with a JSON Content-Type
 * to an ApiEndpoints URL. getOrderList, getOrderStatus and the delete, refund and share methods
 * start from commonParams, pass through encodeSignedBody and post to an ApiEndpoints2 URL. Every
 * method only enqueues and returns. The three prepareOrder variants all go through createOrder and
 * open PrepareOrderActivity on a non-null response.
 */
package com.lanvonia.lanvonia.api;

import android.content.Context;

import com.lanvonia.lanvonia.net.callback.ApiNewCallback;
import com.lanvonia.lanvonia.net.callback.LoadingNewCallback;
import com.lanvonia.lanvonia.config.ApiEndpoints;
import com.lanvonia.lanvonia.config.ApiEndpoints2;
import com.lanvonia.lanvonia.http.HttpClient;
import com.lanvonia.lanvonia.http.request.RequestCall;
import com.lanvonia.lanvonia.http.callback.HttpCallback;
import com.lanvonia.lanvonia.utils.ToastUtils;
import com.lanvonia.lanvonia.wake.order.bean.resp.PrepareOrderResp;
import com.lanvonia.lanvonia.wake.order.prepare.PrepareOrderActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Map;

public class OrderApi {

    /**
     * Values 0 to 4 are the filters the client passes as orderType to getOrderList. The higher
     * codes are the status values the comments tie to the database, so the two groups are not
     * interchangeable: awaiting payment is 1 on the client but 18 in the data.
     */
    public static final String CODE_0 = "0"; //全部。只用于客户端
    public static final String CODE_1 = "1"; //待支付。只用于客户端
    public static final String CODE_2 = "2"; //待确认：支付成功，待处理。只用于客户端
    public static final String CODE_3 = "3"; //待配送：已填写有效信息，配送中。只用于客户端
    public static final String CODE_4 = "4"; //已完成。只用于客户端
    public static final String CODE_15 = "15"; //已过期。用于数据库
    public static final String CODE_17 = "17"; //已关闭,支付超时。用于数据库
    public static final String CODE_18 = "18"; //待支付。用于数据库
    public static final String CODE_20 = "20"; //待评价。用于数据库
    public static final String CODE_24 = "24"; //退款完成。用于数据库

    //追加数据源类型
    public static final int SOURCE_TYPE_1 = 1; //直播课
    public static final int SOURCE_TYPE_2 = 2; //私教课
    public static final int SOURCE_TYPE_3 = 3; //单个点播课
    public static final int SOURCE_TYPE_4 = 4; //加推点播课
    public static final int SOURCE_TYPE_5 = 5; //圈子

    /**
     * 准备下单
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param loadingView
     */
    public static void prepareOrder(int addOrderSourceType, long sourceId, Object tag, Context context, LoadingNewCallback.LoadingNewView loadingView) {
        // Passes 0 for both subGroupBookingID and isHMS, so the request carries "0" for each.
        // LoadingNewCallback is given PrepareOrderResp.class, which is why onSuccess can cast its
        // result to that type.
        createOrder(addOrderSourceType, sourceId, 0, 0, tag, new LoadingNewCallback(loadingView, PrepareOrderResp.class) {
            @Override
            public void onSuccess(Object result) {
                PrepareOrderResp data = (PrepareOrderResp) result;
                handleResult(data);

            }

            public void handleResult(PrepareOrderResp data) {
                // A null response shows a toast and stops here, so PrepareOrderActivity is never
                // started with null data.
                if (data == null) {
                    ToastUtils.show("数据异常.");
                    return;
                }
                // Uses the context captured from the enclosing call, which is the one the caller
                // passed when the request began.
                PrepareOrderActivity.start(context, data);
            }

        });
    }

    /**
     * 准备下单，附带 isHMS 标记。
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param hMS                0或1
     * @param loadingView
     */
    public static void prepareOrderWithFlag(int addOrderSourceType, long sourceId, int hMS, Object tag, Context context, LoadingNewCallback.LoadingNewView loadingView) {
        // Same as prepareOrder except that hMS is forwarded as isHMS. The doc expects 0 or 1, but
        // any int is sent as its decimal string.
        createOrder(addOrderSourceType, sourceId, 0, hMS, tag, new LoadingNewCallback(loadingView, PrepareOrderResp.class) {
            @Override
            public void onSuccess(Object result) {
                PrepareOrderResp data = (PrepareOrderResp) result;
                handleResult(data);

            }

            public void handleResult(PrepareOrderResp data) {
                if (data == null) {
                    ToastUtils.show("数据异常.");
                    return;
                }
                PrepareOrderActivity.start(context, data);
            }

        });
    }

    /**
     * 创建订单时，使用子团购编号
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param subGroupBookingID
     * @param loadingView
     */
    public static void prepareOrderWithSubGroup(int addOrderSourceType, long sourceId, long subGroupBookingID, Object tag, Context context, LoadingNewCallback.LoadingNewView loadingView) {
        // Forwards subGroupBookingID with isHMS fixed at 0; for example, id 9001 is sent as
        // "9001".
        createOrder(addOrderSourceType, sourceId, subGroupBookingID, 0, tag, new LoadingNewCallback(loadingView, PrepareOrderResp.class) {
            @Override
            public void onSuccess(Object result) {
                PrepareOrderResp data = (PrepareOrderResp) result;
                handleResult(data);

            }

            public void handleResult(PrepareOrderResp data) {
                if (data == null) {
                    ToastUtils.show("数据异常.");
                    return;
                }
                PrepareOrderActivity.start(context, data);
            }

        });
    }

    /**
     * 准备下单.
     *
     * @param addOrderSourceType type
     * @param sourceId
     * @param subGroupBookingID
     * @param isHMS
     */
    public static void createOrder(int addOrderSourceType, long sourceId, long subGroupBookingID, int isHMS, Object tag, final ApiNewCallback callback) {

        // All four values are stringified, so zeros are sent as "0" rather than left out. The type
        // goes under the key sourceType, whereas the create methods below use addOrderSourceType.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("sourceType", String.valueOf(addOrderSourceType));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("subGroupBookingID", String.valueOf(subGroupBookingID));
        params.put("isHMS", String.valueOf(isHMS));
        String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.prepareOrderInfoUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);

    }


    /**
     * 支付接口
     *
     * @param orderId
     * @param payPath
     * @param tag
     * @param callback
     */
    public static void payOrder(long orderId, String payPath, Object tag, final ApiNewCallback callback) {

        Map<String, String> params = RequestParams.defaultParams();
        // orderId is stringified, but payPath is put in as given, so a null payPath leaves a null
        // value in the map.
        params.put("orderId", String.valueOf(orderId));
        params.put("payPath", payPath);
        String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addThirdUnifiedOrderUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }


    /**
     * 创建订单
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param coupon2UserID
     * @param needBalance
     * @param subGroupBookingID
     * @param callback
     */
    public static void createCouponOrder(int addOrderSourceType, String sourceId, long coupon2UserID, String needBalance, long subGroupBookingID, Object tag, final ApiNewCallback callback) {
        // sourceId is a String here and is put in unchanged. needBalance is sent as orderAmount,
        // and String.valueOf turns a null amount into the text "null".
        Map<String, String> params = RequestParams.defaultParams();
        params.put("addOrderSourceType", String.valueOf(addOrderSourceType));
        params.put("sourceId", sourceId);
        params.put("coupon2userID", String.valueOf(coupon2UserID));
        // subGroupBookingID is always sent, including "0". createCouponOrderSimple below sends the
        // same fields minus this one to the same addOrderUrl.
        params.put("subGroupBookingID", String.valueOf(subGroupBookingID));
        params.put("orderAmount", String.valueOf(needBalance));

        final String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addOrderUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * 创建订单
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param callback
     */
    public static void createCouponOrderSimple(int addOrderSourceType, String sourceId, long coupon2UserID, String needBalance, Object tag, final ApiNewCallback
            callback) {
        // Same as createCouponOrder without subGroupBookingID. String.valueOf on the String
        // sourceId sends a null id as the text "null", not as a null value.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("addOrderSourceType", String.valueOf(addOrderSourceType));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("coupon2userID", String.valueOf(coupon2UserID));
        params.put("orderAmount", String.valueOf(needBalance));
        final String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addOrderUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }


    /**
     * 创建自动续费订单
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param coupon2UserID
     * @param svipEncouragementAutoRenew
     * @param needBalance
     * @param callback
     */
    public static void createSvipOrder(int addOrderSourceType, long sourceId, long coupon2UserID, int svipEncouragementAutoRenew, String
            needBalance, int isHMS, Object tag, final ApiNewCallback callback) {
        // Posts to the same addOrderUrl as the coupon orders but adds svipEncouragementAutoRenew
        // and isHMS. needBalance is put in directly, so unlike the other create methods a null
        // amount stays null.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("addOrderSourceType", String.valueOf(addOrderSourceType));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("orderAmount", needBalance);//订单支付价格
        params.put("coupon2userID", String.valueOf(coupon2UserID));
        params.put("svipEncouragementAutoRenew", String.valueOf(svipEncouragementAutoRenew));
        params.put("isHMS", String.valueOf(isHMS));
        final String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addOrderUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * 创建订单
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param coupon2UserID
     * @param needBalance
     * @param callback
     */
    public static void createCouponOrderAmount(int addOrderSourceType, long sourceId, long coupon2UserID, String needBalance, Object tag, final ApiNewCallback
                                                           callback) {
        // Takes sourceId as a long and sends the same four fields as createCouponOrderSimple to
        // the same URL; for example, sourceId 123 becomes "123".
        Map<String, String> params = RequestParams.defaultParams();
        params.put("addOrderSourceType", String.valueOf(addOrderSourceType));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("coupon2userID", String.valueOf(coupon2UserID));
        params.put("orderAmount", String.valueOf(needBalance));

        final String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addOrderUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * 创建订单
     *
     * @param addOrderSourceType
     * @param sourceId
     * @param coupon2UserID
     * @param needBalance
     * @param callback
     */
    public static void createCouponOrderAlt(int addOrderSourceType, long sourceId, long coupon2UserID, String needBalance, Object tag, final ApiNewCallback
                                                        callback) {
        // Sends the same fields, built the same way, to the same URL as createCouponOrderAmount.
        Map<String, String> params = RequestParams.defaultParams();
        params.put("addOrderSourceType", String.valueOf(addOrderSourceType));
        params.put("sourceId", String.valueOf(sourceId));
        params.put("coupon2userID", String.valueOf(coupon2UserID));
        params.put("orderAmount", String.valueOf(needBalance));

        final String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.addOrderUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }


    /**
     * 获取订单详情
     *
     * @param requestId
     * @param callback
     */
    public static void getOrderDetail(long requestId, Object tag, final HttpCallback callback) {
        Map<String, String> params = RequestParams.defaultParams();
        // The id goes under orderId for this JSON endpoint, while the form-posted getOrderStatus
        // sends it under odi.
        params.put("orderId", String.valueOf(requestId));
        final String json = RequestParams.signAndSerialize(params);

        RequestCall client = HttpClient.head().url(ApiEndpoints.orderStatusUrl)
                .body(json)
                .header("Content-Type", "application/json")
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * 获取订单列表。
     *
     * @param orderType 0 全部,1.待支付,2.待确认,3.待配送,4.已完成。
     * @param pg        页码
     * @param callback
     */
    public static void getOrderList(int orderType, int pg, Object tag, final HttpCallback callback) {
        Map<String, String> params = RequestParams.commonParams();
        // orderType is sent as odltp and pg as the page, with no range check. For example, page 2
        // of orders awaiting payment sends odltp "1" and pg "2".
        params.put("odltp", String.valueOf(orderType));
        params.put("pg", String.valueOf(pg));
        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post()
                .url(ApiEndpoints2.getUserOrdersUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }


    /***
     * 获取订单状态
     *
     * @param orderId
     * @param tag
     * @param callback
     */
    public static void getOrderStatus(long orderId, Object tag, final HttpCallback callback) {

        Map<String, String> params = RequestParams.commonParams();
        // Uses the form-post shape to getUserOrderDetailUrl and sets no timeouts of its own,
        // unlike the device and practice uploads.
        params.put("odi", String.valueOf(orderId));

        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post().url(ApiEndpoints2.getUserOrderDetailUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * Deletes the order. This method and the two below send the same single odi field as
     * getOrderStatus; only the endpoint differs.
     */
    public static void deleteUserOrder(long orderId, Object tag, final HttpCallback callback) {

        Map<String, String> params = RequestParams.commonParams();
        params.put("odi", String.valueOf(orderId));

        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post().url(ApiEndpoints2.deleteUserOrderUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    public static void refundUserOrder(long orderId, Object tag, final HttpCallback callback) {

        Map<String, String> params = RequestParams.commonParams();
        params.put("odi", String.valueOf(orderId));

        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post().url(ApiEndpoints2.refundUserOrderUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    public static void shareUserOrder(long orderId, Object tag, final HttpCallback callback) {

        Map<String, String> params = RequestParams.commonParams();
        params.put("odi", String.valueOf(orderId));

        String body = RequestParams.encodeSignedBody(params);

        RequestCall client = HttpClient.post().url(ApiEndpoints2.shareUserOrderUrl)
                .body(body)
                .tag(tag)
                .build();
        client.enqueue(callback);
    }

    /**
     * SOURCE retention means the compiler discards this annotation, so it has no runtime effect.
     * It declares no members and is not applied to any parameter in this class.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayType {
    }

    /**
     * Same as PayType: source retention, no members, and not applied to the addOrderSourceType
     * parameters above.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderSourceType {
    }
}
