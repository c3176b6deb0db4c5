/*
 * Serializable order record whose public fields mirror the backend order data, plus helpers that
 * turn raw codes into list states, amount text and pay-channel labels. getOrderListStatus reads
 * order_status, order_paid_at and the private expiry flag, which setHasExpired raises locally. The
 * SOURCE_TYPE constants are the codes that ProductInfoFactory switches on to choose how product
 * info is built, and isSourceTypeIsGroupBooking groups four of them.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderInfo2 implements Serializable {
    // 全部(取消、关闭、未支付、支付完成)
    public static final int ORDER_LIST_STATUS_CLOSE = 0;
    // 待支付
    public static final int ORDER_LIST_STATUS_WAIT_PAY = 1;
    // 支付完成
    public static final int ORDER_LIST_STATUS_COMPLETE = 2;
    // 订单取消
    public static final int ORDER_LIST_STATUS_CANCEL = 3;

    // 订单状态(后台)
    public static final int STATUS_NOT_NONE = 0;
    // 待支付
    public static final int STATUS_NOT_PAID = 1;
    // 处理中
    public static final int STATUS_PROCESSING = 2;
    // 交易失败
    public static final int STATUS_FAILED = 3;
    // 交易成功
    public static final int STATUS_SUCCESS = 4;

    // 直播商品
    public static final int SOURCE_TYPE_LIVE = 6;
    public static final int SOURCE_TYPE_COMPREHENSIVE = 10;    //精品课程
    public static final int SOURCE_TYPE_PLAN = 12;    //训练计划
    public static final int SOURCE_TYPE_SVIP = 11;
    public static final int SOURCE_TYPE_CAMP = 18;    //训练营
    public static final int SOURCE_TYPE_CAMP_GROUPBOOKING = 19;    //训练营拼团


    public static final int SOURCE_TYPE_AWARD = 8;  //赠送订单的对应的来源

    public static final int SOURCE_TYPE_MEDITATION = 21;  //冥想
    public static final int SOURCE_TYPE_GROUBOOKING_PLAN = 15;  //拼团版精品课
    public static final int SOURCE_TYPE_LECTURE = 16;  //讲座课程
    public static final int SOURCE_TYPE_GROUPBOOKING_COMPREHENSIVE = 14;    //精品课程拼团
    public static final int SOURCE_TYPE_GROUPBOOKING_LECTURE = 17;    //专题会拼团

    public static final int SOURCE_TYPE_BASICS = 27;      //基础板块
    public static final int SOURCE_TYPE_HEALTH = 20;      //健康

    public long id;
    public long user_id;
    public String order_name;
    public BigDecimal order_original_amount;
    public BigDecimal order_amount;
    public BigDecimal svip_price;
    public long order_expire_at;
    public long order_paid_at;
    public long order_create_at;
    public int order_status;
    public String order_sn;
    public int order_source_type;
    public int order_pay_path;
    public String pay_page_img;
    //0：未退款；1：正在退款
    public int isRefunding;
    public int activity_sub_group_booking_participation_status;//拼团状态
    public long activity_sub_group_booking_id;
    public int order_product_perexchange_amount;
    /**
     * In this class only setHasExpired changes it, and only from any value to 1; hasExpired()
     * treats every value other than 1 as not expired.
     */
    private int hasExpired;
    private int hasRefunded;

    public OrderInfo2() {
    }

    public boolean isRefunding() {
        return isRefunding == 1;
    }

    public boolean hasRefunded() {
        return hasRefunded == 1;
    }

    public boolean hasExpired() {
        return hasExpired == 1;
    }

    /**
     * Returns this so a caller can mark expiry and then read getOrderListStatus in one chain;
     * nothing here clears the flag again.
     */
    public OrderInfo2 setHasExpired() {
        hasExpired = 1;
        return this;
    }

    // 将后台订单状态映射为订单列表状态
    public int getOrderListStatus() {
        // Codes 0, 1, 2, 5, 8 and 9 count as awaiting payment until the local expiry flag is set.
        // For example, status 5 after setHasExpired() gives ORDER_LIST_STATUS_CLOSE (0), while
        // status 5 without it gives ORDER_LIST_STATUS_WAIT_PAY (1).
        switch (order_status) {
            case 0:
            case 1:
            case 2:
            case 5:// 5 分阶段支付,定金支付成功,24小时有效
            case 8:    //待付尾款
            case 9:    //支付尾款未操作(换检票码)
                if (!hasExpired()) {
                    // 超时时无待支付状态
                    return ORDER_LIST_STATUS_WAIT_PAY;
                } else {
                    return ORDER_LIST_STATUS_CLOSE;
                }
            case 6://退款
                // A refunded order that has a paid time above 0 is listed as complete; with
                // order_paid_at at 0 it is listed as cancelled.
                if (order_paid_at > 0) {
                    return ORDER_LIST_STATUS_COMPLETE;
                } else {
                    return ORDER_LIST_STATUS_CANCEL;
                }
            case 4:
            case 7://尾款支付成功(换检票码)
            case 10://退款结束
                return ORDER_LIST_STATUS_COMPLETE;
            // Code 3 and every unlisted code, negative ones included, fall back to the close/all
            // state.
            default:
                return ORDER_LIST_STATUS_CLOSE;
        }
    }

    public String getOrderAmountString() {
        // toPlainString avoids exponent notation, so an amount held as 1E+3 shows as "1000"; a
        // missing amount shows as "0" instead of throwing.
        return order_amount == null ? "0" : order_amount.toPlainString();
    }

    public String getOderOriginalAmountString() {
        return order_original_amount == null ? "0" : order_original_amount.toPlainString();
    }

    public boolean hasPayPath() {
        return order_pay_path != 0;
    }

    public String getPayPathText() {
        // Several codes share one label, so a label cannot be mapped back to a single code; 0, 1
        // and any unknown code get the catch-all label.
        switch (order_pay_path) {
            case 2:
                return "苹果应用内支付";
            case 3:
            case 5:
            case 7:
            case 9:
                return "支付宝";
            case 4:
            case 6:
            case 8:
            case 11:
                return "微信";
            case 10:
                return "余额";
            default:
                return "其他";
        }
    }

    public boolean isSourceTypeIsGroupBooking(){
        // True only for source types 15, 14, 17 and 19; the non-group lesson, lecture and camp
        // types return false.
        return order_source_type==SOURCE_TYPE_GROUBOOKING_PLAN
                ||order_source_type==SOURCE_TYPE_GROUPBOOKING_COMPREHENSIVE
                ||order_source_type==SOURCE_TYPE_GROUPBOOKING_LECTURE
                ||order_source_type==SOURCE_TYPE_CAMP_GROUPBOOKING;
    }
}
