/*
 * Serializable order record: public fields hold amounts, status, timestamps and payment channel,
 * and helper methods turn those raw codes into display values. getOrderListStatus folds
 * order_status, the private expired flag and order_paid_at into one of four list statuses. The
 * amount getters render BigDecimal values as plain text, and getPayPathText maps order_pay_path to
 * a label. The expired flag starts at 0 and can only be switched on.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class Order implements Serializable {

    public static final int STATUS_NOT_NONE = 0;//未生成
    public static final int STATUS_NOT_PAID = 1;//未支付
    public static final int STATUS_PROCESSING = 2;//处理中
    public static final int STATUS_FAILED = 3;//失败
    public static final int STATUS_SUCCESS = 4;//成功

    public BigDecimal order_amount;
    public BigDecimal order_original_amount;

    public long user_id;
    public String order_name;// 订单名称

    public String order_sn;// 订单号

    public int order_status;// 订单状态
    public int order_source_type;// 来源类型
    public long order_create_at;// 创建时间
    public long order_paid_at;// 支付时间

    public int order_pay_path;// 支付途径

    public long order_expire_at;// 订单过期时间

    public long id;

    /**
     * Stored as an int where 1 means expired; no method resets it to 0, so once setHasExpired is
     * called the order stays expired.
     */
    private int hasExpired;//是否过期

    /**
     * 是否过期
     */
    public boolean hasExpired() {
        return hasExpired == 1;
    }

    /**
     * 设置已经过期标志
     */
    public Order setHasExpired() {
        // Returns this so the call can be chained.
        this.hasExpired = 1;
        return this;
    }


    /**
     * 订单列表订单状态枚举 关闭 等待支付 完成 取消
     */
    public static final int ORDER_LIST_STATUS_CLOSE = 0;
    public static final int ORDER_LIST_STATUS_WAIT_PAY = 1;
    public static final int ORDER_LIST_STATUS_COMPLETE = 2;
    public static final int ORDER_LIST_STATUS_CANCEL = 3;

    /**
     * 获取在订单列表显示的状态
     */
    public int getOrderListStatus() {
        // Default for unknown codes: any order_status not listed below, such as 11, matches no
        // case and stays CLOSE.
        int listStatus = ORDER_LIST_STATUS_CLOSE;
        switch (order_status) {
            case Order.STATUS_NOT_NONE://未生成
            case Order.STATUS_NOT_PAID://未支付
            case Order.STATUS_PROCESSING://处理中
            case 5:
            case 8:
            case 9:

                // An expired open order keeps the CLOSE default. For example, status 1 with the
                // flag set gives 0, and without it gives WAIT_PAY (1).
                if (!hasExpired()) {//没有过期
                    listStatus = ORDER_LIST_STATUS_WAIT_PAY;
                }
                break;
            case Order.STATUS_SUCCESS://成功
            case 7:
            case 10:
                listStatus = ORDER_LIST_STATUS_COMPLETE;
                break;
            // An order_paid_at of 0 yields 3; any positive value yields 2.
            case 6:
                // 已支付视为完成，否则视为取消
                listStatus = order_paid_at > 0 ? ORDER_LIST_STATUS_COMPLETE : ORDER_LIST_STATUS_CANCEL;
                break;
            case Order.STATUS_FAILED://失败
                listStatus = ORDER_LIST_STATUS_CLOSE;
                break;
        }
        return listStatus;
    }


    /**
     * 返回获取订单的金额
     */
    public String getOrderAmountString() {
        // toPlainString avoids scientific notation, so a value such as 1E+2 prints as 100; a null
        // amount prints 0.
        return order_amount == null ? "0" : order_amount.toPlainString();

    }

    /**
     * 返回获取订单的原价
     */
    public String getOderOriginalAmountString() {
        return order_original_amount == null ? "0" : order_original_amount.toPlainString();
    }

    public static final int SOURCE_TYPE_LIVE = 6;// 直播
    public static final int SOURCE_TYPE_AWARD = 8;//奖励
    public static final int SOURCE_TYPE_COMPREHENSIVE = 10;// 综合类
    public static final int SOURCE_TYPE_SVIP = 11;//开通新vip
    public static final int SOURCE_TYPE_PLAN = 12;// 计划
    //支付方式有值
    public boolean hasPayPath() {
        // Zero means no channel is recorded; getPayPathText then falls through to the default
        // label.
        return order_pay_path != 0;
    }

    //支付方式相关
    public String getPayPathText() {
        // Several codes share one label, and 0 or any unlisted code reaches the default branch.
        String text;
        switch (order_pay_path) {
            case 3:
            case 5:
            case 7:
            case 9:
                text = "支付宝";
                break;
            case 2:
                text = "苹果应用内支付";
                break;
            case 4:
            case 6:
            case 8:
            case 11:
                text = "微信";
                break;
            case 10:
                text = "余额";
                break;
            default:
                text = "其他";
        }
        return text;
    }

}
