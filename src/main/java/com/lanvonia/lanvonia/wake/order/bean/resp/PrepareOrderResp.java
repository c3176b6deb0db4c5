/*
 * Describes a product being prepared for ordering: its price, expiry, coupon amount and
 * group-booking extras. It adds one check for whether the order is a group booking.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class PrepareOrderResp implements Serializable {
    public int productId;     //产品ID
    public String productName;   //产品名
    public int   productType;
    public String productDesc;    //产品描述
    public String productUrl;     //产品图片
    public BigDecimal productPrice;    //产品原价
    public int   isHMS;
    public long  expireAt;     //过期时间
    public int   couponAmount;
    public int subGroupBookingID;     //--组队微课附加字段--
    public int activityGroupBookingExchangeAmount;
    public BigDecimal groupBookinPrice;
    public int lessonCategory;//微课类别


    public int isSvipEncouragement;//是否是黑卡鼓励价

    /**
     * True only for product type 2 with a nonzero sub group booking id. For example, type 2 with
     * id 0 gives false, and type 1 with id 5 also gives false.
     */
    public boolean isGroupBooking() {
        return productType == 2 && subGroupBookingID != 0;
    }

}
