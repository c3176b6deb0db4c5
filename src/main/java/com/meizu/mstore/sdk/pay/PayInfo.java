/*
 * An immutable order record: the constructor fixes all ten fields and the getters only read them
 * back. toMap turns the order into string request parameters, and callers may add keys to the map
 * it returns; the place-order params add the app key, channel and package name.
 */
package com.meizu.mstore.sdk.pay;

import android.support.annotation.Keep;

import java.util.HashMap;
import java.util.Map;

/**
 * The order a Meizu store payment is placed for (stands in for the missing class of that name):
 * the fields the app's server returns for pay path 17.
 */
@Keep
public class PayInfo {

    private final long createTime;
    private final String cpTradeNo;
    private final String productId;
    private final String productName;
    private final String productBody;
    private final String productUnit;
    private final int buyAmount;
    private final double perPrice;
    private final double totalFee;
    private final String attach;

    public PayInfo(long createTime, String cpTradeNo, String productId, String productName, String productBody,
                   String productUnit, int buyAmount, double perPrice, double totalFee, String attach) {
        this.createTime = createTime;
        this.cpTradeNo = cpTradeNo;
        this.productId = productId;
        this.productName = productName;
        this.productBody = productBody;
        this.productUnit = productUnit;
        this.buyAmount = buyAmount;
        this.perPrice = perPrice;
        this.totalFee = totalFee;
        this.attach = attach;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCpTradeNo() {
        return cpTradeNo;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductBody() {
        return productBody;
    }

    public String getProductUnit() {
        return productUnit;
    }

    public int getBuyAmount() {
        return buyAmount;
    }

    public double getPerPrice() {
        return perPrice;
    }

    public double getTotalFee() {
        return totalFee;
    }

    public String getAttach() {
        return attach;
    }

    /** The order as request / usage-event parameters. */
    public Map<String, String> toMap() {
        // A new HashMap is built on each call, so a caller that adds keys does not change what
        // later calls return.
        Map<String, String> map = new HashMap<>();
        map.put("create_time", String.valueOf(createTime));
        // Null text fields become empty strings, so every one of the ten keys is always present
        // and no value is null.
        map.put("cp_trade_no", cpTradeNo == null ? "" : cpTradeNo);
        map.put("product_id", productId == null ? "" : productId);
        // The product name goes out under "product_subject", not a name key.
        map.put("product_subject", productName == null ? "" : productName);
        map.put("product_body", productBody == null ? "" : productBody);
        map.put("product_unit", productUnit == null ? "" : productUnit);
        map.put("buy_amount", String.valueOf(buyAmount));
        // Doubles are written with String.valueOf, so a price of 6 is sent as "6.0" and 0.5 as
        // "0.5".
        map.put("product_per_price", String.valueOf(perPrice));
        // totalFee is sent exactly as it was passed in; nothing here checks it against buyAmount
        // times perPrice.
        map.put("total_price", String.valueOf(totalFee));
        map.put("attach", attach == null ? "" : attach);
        return map;
    }
}
