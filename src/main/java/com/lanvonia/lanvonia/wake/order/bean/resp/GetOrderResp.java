/*
 * Holds an order as returned when fetching it, with amounts as BigDecimal. It can give a display
 * string for the amount and convert itself into an OrderInfo2.
 */
package com.lanvonia.lanvonia.wake.order.bean.resp;

import android.support.annotation.Keep;

import com.lanvonia.lanvonia.wake.order.bean.OrderInfo2;

import java.io.Serializable;
import java.math.BigDecimal;

@Keep
public class GetOrderResp  implements Serializable {
    public int id;

    public String orderSn;

    public BigDecimal orderAmount;

    public long orderExpireAt;

    public BigDecimal orderOriginalAmount;

    /**
     * Returns "0" when the amount is null, otherwise the plain decimal without an exponent, so
     * 1E+2 gives "100".
     */
    public String getorderAmountString() {
        return orderAmount == null ? "0" : orderAmount.toPlainString();
    }

    /**
     * Only the id, amount, expiry and order number carry over, and orderOriginalAmount is not
     * copied.
     */
    public OrderInfo2 getOrder() {
        OrderInfo2 orderInfo2 = new OrderInfo2();
        orderInfo2.id = this.id;
        orderInfo2.order_amount = this.orderAmount;
        orderInfo2.order_expire_at = this.orderExpireAt;
        orderInfo2.order_sn = this.orderSn;
        return orderInfo2;
    }
}
