/*
 * Converts several order response shapes into ProductInfo for display. Each public from* method
 * switches on a product or source type code and passes the order, plus the matching lesson, live
 * or camp object, to a private builder-based method; any code it does not list yields null. Each
 * private method returns null when an input it needs is null, so a missing attachment also gives
 * null rather than an exception. Order-based items take their price from order_original_amount,
 * and prepare-order items from productPrice.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import android.support.annotation.Nullable;

import com.lanvonia.lanvonia.bean.lesson.AppLesson;
import com.lanvonia.lanvonia.wake.liveyoga.bean.AppLive;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderDetailResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.OrderStatusResp;
import com.lanvonia.lanvonia.wake.order.bean.resp.PrepareOrderResp;
import com.lanvonia.lanvonia.wake.order.my.bean.MyOrder;
import com.lanvonia.lanvonia.wake.practice.trainningclub.bean.PracticeHomeCampBean;

public class ProductInfoFactory {
    private static final String TAG = "ProductInfoFactory";

    @Nullable
    private static ProductInfo prepareClassProductInfo(PrepareOrderResp order) {
        // Used for prepare-order product type 2; it alone among the prepare methods sets
        // CLASS_AMOUNT_NONE together with an empty teacher name.
        if (order == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(order.productUrl)
                .setTitle(order.productName)
                .setClassAmount(ProductInfo.CLASS_AMOUNT_NONE)
                .setProductDesc(order.productDesc)
                .setTeacherName("")
                .setPrice(order.productPrice)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo lessonProductInfo(OrderInfo2 order, AppLesson lesson) {
        // For lesson_category 3 the count comes from lesson_cls_amount_planon and the teacher from
        // coach_fullname; any other category uses lesson_cls_amount with a null teacher. For
        // example, category 3 with planon 12 gives a class amount of 12 whatever lesson_cls_amount
        // holds. The title comes from order_name, not from the lesson.
        if (order == null || lesson == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(lesson.lesson_big_url)
                .setTitle(order.order_name)
                .setClassAmount(lesson.lesson_category == 3 ? lesson.lesson_cls_amount_planon : lesson.lesson_cls_amount)
                .setTeacherName(lesson.lesson_category == 3 ? lesson.coach_fullname : null)
                .setPrice(order.order_original_amount)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo prepareProductInfo(PrepareOrderResp p) {
        // Matches prepareClassProductInfo except that the class amount is never set, so
        // ProductInfo gets the builder default 0 instead of -1.
        if (p == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(p.productUrl)
                .setTitle(p.productName)
                .setProductDesc(p.productDesc)
                .setTeacherName("")
                .setPrice(p.productPrice)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo liveProductInfo(OrderInfo2 order, AppLive live) {
        // Only live2_type 2 carries a class count; every other live type gets CLASS_AMOUNT_NONE.
        if (order == null || live == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(live.live2_detail_top_pic_url)
                .setTitle(order.order_name)
                .setClassAmount(live.live2_type == 2 ? live.live2_cls_amount : ProductInfo.CLASS_AMOUNT_NONE)
                .setTeacherName(live.live2_anchor_name)
                .setPrice(order.order_original_amount)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo prepareSvipInfo(PrepareOrderResp order) {
        // Membership items get no image, teacher or description, and the class amount is left at
        // the builder default 0.
        if (order == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(true)
                .setImage(null)
                .setTitle(order.productName)
                .setTeacherName(null)
                .setPrice(order.productPrice)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo svipProductInfo(OrderInfo2 order) {
        // Sets CLASS_AMOUNT_NONE explicitly, which prepareSvipInfo does not.
        if (order == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(true)
                .setImage(null)
                .setTitle(order.order_name)
                .setClassAmount(ProductInfo.CLASS_AMOUNT_NONE)
                .setTeacherName(null)
                .setPrice(order.order_original_amount)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo preparePlainProductInfo(PrepareOrderResp order) {
        // Differs from prepareProductInfo by leaving the description unset and the teacher null
        // instead of empty.
        if (order == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(order.productUrl)
                .setTitle(order.productName)
                .setTeacherName(null)
                .setPrice(order.productPrice)
                .createProductInfo();
    }

    @Nullable
    private static ProductInfo campProductInfo(OrderInfo2 order, PracticeHomeCampBean camp) {
        // The camp's item_num becomes the class amount and camp.order_img the image.
        if (order == null || camp == null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(camp.order_img)
                .setTitle(order.order_name)
                .setClassAmount(camp.item_num)
                .setTeacherName(null)
                .setPrice(order.order_original_amount)
                .createProductInfo();
    }

    @Nullable
    public static ProductInfo fromPrepareOrder(PrepareOrderResp order) {
        if (order == null)
            return null;
        // productType is compared with 1 to 4 here, a different code set from the OrderInfo2
        // SOURCE_TYPE values used by the other from* methods.
        switch (order.productType) {
            case 1: // svip企业会员
                return prepareSvipInfo(order);
            case 2: // 直播
                return prepareClassProductInfo(order);
            case 3: // 精品课
                return prepareProductInfo(order);
            case 4: // 基础模块
                return preparePlainProductInfo(order);
            default:
                return null;
        }
    }

    @Nullable
    public static ProductInfo fromOrderStatus(OrderStatusResp orderStatus) {
        // Needs orderStatus and its order to be non-null, since order_source_type is read
        // directly. Meditation (21), basics (27) and health (20) are not listed here and give
        // null. The camp comes from getCamp() rather than a field.
        switch (orderStatus.order.order_source_type) {
            case OrderInfo2.SOURCE_TYPE_LIVE:
                return liveProductInfo(orderStatus.order, orderStatus.live);
            case OrderInfo2.SOURCE_TYPE_COMPREHENSIVE:
            case OrderInfo2.SOURCE_TYPE_PLAN:
            case OrderInfo2.SOURCE_TYPE_GROUBOOKING_PLAN:
            case OrderInfo2.SOURCE_TYPE_LECTURE:
            case OrderInfo2.SOURCE_TYPE_GROUPBOOKING_LECTURE:
            case OrderInfo2.SOURCE_TYPE_GROUPBOOKING_COMPREHENSIVE:
                return lessonProductInfo(orderStatus.order, orderStatus.lesson);
            case OrderInfo2.SOURCE_TYPE_SVIP:
                return svipProductInfo(orderStatus.order);
            case OrderInfo2.SOURCE_TYPE_CAMP:
            case OrderInfo2.SOURCE_TYPE_CAMP_GROUPBOOKING:
                return campProductInfo(orderStatus.order, orderStatus.getCamp());
            default:
                return null;
        }
    }

    @Nullable
    public static ProductInfo fromMyOrder(MyOrder order) {

        // Needs order and order.order to be non-null. Meditation and basics go through
        // lessonProductInfo and health through payPageProductInfo; camp data comes from
        // wActivityCamp.
        switch (order.order.order_source_type) {
            case OrderInfo2.SOURCE_TYPE_LIVE:
                return liveProductInfo(order.order, order.live);

            case OrderInfo2.SOURCE_TYPE_COMPREHENSIVE:
            case OrderInfo2.SOURCE_TYPE_PLAN:
            case OrderInfo2.SOURCE_TYPE_GROUBOOKING_PLAN:
            case OrderInfo2.SOURCE_TYPE_LECTURE:
            case OrderInfo2.SOURCE_TYPE_GROUPBOOKING_LECTURE:
            case OrderInfo2.SOURCE_TYPE_GROUPBOOKING_COMPREHENSIVE:
            case OrderInfo2.SOURCE_TYPE_MEDITATION:
            case OrderInfo2.SOURCE_TYPE_BASICS:
                return lessonProductInfo(order.order, order.lesson);

            case OrderInfo2.SOURCE_TYPE_SVIP:
                return svipProductInfo(order.order);

            case OrderInfo2.SOURCE_TYPE_CAMP:
            case OrderInfo2.SOURCE_TYPE_CAMP_GROUPBOOKING:
                return campProductInfo(order.order, order.wActivityCamp);
            case OrderInfo2.SOURCE_TYPE_HEALTH:
                return payPageProductInfo(order.order);
            default:
                return null;
        }
    }

    private static ProductInfo payPageProductInfo(OrderInfo2 order) {
        // Builds from the order alone using pay_page_img; teacher, description and class amount
        // stay unset, so the amount is 0.
        if (order==null)
            return null;
        return new ProductInfoBuilder()
                .setIsSvip(false)
                .setImage(order.pay_page_img)
                .setTitle(order.order_name)
                .setPrice(order.order_original_amount)
                .createProductInfo();
    }

    public static ProductInfo fromOrderDetail(OrderDetailResp orderDetail) {
        // The same codes map to the same builders as in fromMyOrder; only the source of the
        // lesson, live and camp objects differs.
        switch (orderDetail.order.order_source_type) {
            case OrderInfo2.SOURCE_TYPE_LIVE:
                return liveProductInfo(orderDetail.order, orderDetail.live);

            case OrderInfo2.SOURCE_TYPE_COMPREHENSIVE:
            case OrderInfo2.SOURCE_TYPE_PLAN:
            case OrderInfo2.SOURCE_TYPE_GROUBOOKING_PLAN:
            case OrderInfo2.SOURCE_TYPE_LECTURE:
            case OrderInfo2.SOURCE_TYPE_GROUPBOOKING_LECTURE:
            case OrderInfo2.SOURCE_TYPE_GROUPBOOKING_COMPREHENSIVE:
            case OrderInfo2.SOURCE_TYPE_MEDITATION:
            case OrderInfo2.SOURCE_TYPE_BASICS:
                return lessonProductInfo(orderDetail.order, orderDetail.lesson);

            case OrderInfo2.SOURCE_TYPE_SVIP:
                return svipProductInfo(orderDetail.order);

            case OrderInfo2.SOURCE_TYPE_CAMP:
            case OrderInfo2.SOURCE_TYPE_CAMP_GROUPBOOKING:
                return campProductInfo(orderDetail.order, orderDetail.camp);
            case OrderInfo2.SOURCE_TYPE_HEALTH:
                return payPageProductInfo(orderDetail.order);

            default:
                return null;
        }
    }
}
