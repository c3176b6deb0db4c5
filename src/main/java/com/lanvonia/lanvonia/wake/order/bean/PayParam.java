/*
 * Flat, serializable payment-parameter record that holds the union of fields for several pay
 * channels and is split into one channel-specific nested object by its get* methods. Each getter
 * builds a new object on every call and copies only the fields that channel uses, renaming them
 * where the nested class spells them differently. Several flat fields feed more than one getter,
 * so values such as appId, productName, attach and the order amount, description, title, store
 * order and notify URL are shared across channels.
 */
package com.lanvonia.lanvonia.wake.order.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class PayParam implements Serializable {
    /**
     * Among the getters only getVivoPayInfo reads it; WxOrder has no app id field.
     */
    public String appId;

    //微信
    public String nonceStr;
    public String partnerId;
    public String prepayId;
    public String paySign;
    public String timeStamp;

    //支付宝
    public String orderStr;

    //华为
    private String productDesc;
    /**
     * Held as a string, so the client does no numeric formatting or rounding before it reaches
     * HmsOrder.
     */
    private String amount;
    private String sdkChannel;
    private String merchantId;
    private String sign;
    private String requestId;
    private String serviceCatalog;
    private String applicationID;
    /**
     * Shared: both getHmsOrder and getMeizuPayInfo copy this value.
     */
    private String productName;
    private String url; //支付结果通知地址
    private String merchantName;


    //魅族
    private String cp_trade_no;
    private long createTime;
    private int buyAmount;
    private double perPrice;
    private double totalFee;
    /**
     * Shared: copied into MeizuPayInfo.attach and OppoPayOrder.oppoAttach.
     */
    private String attach;
    private String productBody;
    private String productId;
    private String productUnit;

    //vivo oppo
    private String version;
    /**
     * This field and notifyUrl, storeOrder, orderDesc and orderTitle feed both VivoPayInfo and
     * OppoPayOrder, so changing one changes what both objects receive.
     */
    private String orderAmount;
    private String signMethod;
    private String notifyUrl;
    private String storeId;
    private String storeOrder;
    private String orderDesc;
    private String orderTitle;
    private String signature;
    private String orderTime;
    private String setShowCpSmsChannel;
    private String setUseCachedChannel;

    /**
     * paySign goes into sign, and the camelCase fields go into the lower-case and snake_case names
     * of WxOrder.
     */
    public WxOrder getWxOrder() {
        WxOrder wxOrder = new WxOrder();
        wxOrder.nonce_str = nonceStr;
        wxOrder.partnerid = partnerId;
        wxOrder.prepay_id = prepayId;
        wxOrder.sign = paySign;
        wxOrder.timestamp = timeStamp;
        return wxOrder;
    }

    /**
     * The whole payload travels as one prebuilt string, so nothing is assembled here.
     */
    public AliOrder getAliOrder() {
        AliOrder aliOrder = new AliOrder();
        aliOrder.orderStr = orderStr;
        return aliOrder;
    }

    public HmsOrder getHmsOrder() {
        HmsOrder hmsOrder = new HmsOrder();
        hmsOrder.productDesc = productDesc;
        hmsOrder.amount = amount;
        hmsOrder.sdkChannel = sdkChannel;
        hmsOrder.merchantId = merchantId;
        hmsOrder.sign = sign;
        hmsOrder.requestId = requestId;
        hmsOrder.serviceCatalog = serviceCatalog;
        hmsOrder.applicationID = applicationID;
        hmsOrder.productName = productName;
        hmsOrder.url = url;
        hmsOrder.merchantName = merchantName;
        return hmsOrder;
    }

    /**
     * Only the listed fields are set, each into its prefixed counterpart; any other field of the
     * new object keeps its default.
     */
    public VivoPayInfo getVivoPayInfo() {
        VivoPayInfo payInfo = new VivoPayInfo();
        payInfo.vivonotifyUrl = notifyUrl;
        payInfo.vivoOrderAmount = orderAmount;
        payInfo.vivoorderDesc = orderDesc;
        payInfo.vivoOrderTime = orderTime;
        payInfo.vivoorderTitle = orderTitle;
        payInfo.vivosignature = signature;
        payInfo.vivosignMethod = signMethod;
        payInfo.vivostoreId = storeId;
        payInfo.vivostoreOrder = storeOrder;
        payInfo.vivoversion = version;
        payInfo.vivoAppId = appId;
        return payInfo;
    }

    /**
     * Numeric fields are primitives, so values that were never set arrive as 0 or 0.0 rather than
     * null.
     */
    public MeizuPayInfo getMeizuPayInfo() {
        MeizuPayInfo meizuPayInfo = new MeizuPayInfo();
        meizuPayInfo.attach = attach;
        meizuPayInfo.buyAmount = buyAmount;
        meizuPayInfo.cp_trade_no = cp_trade_no;
        meizuPayInfo.createTime = createTime;
        meizuPayInfo.perPrice = perPrice;
        meizuPayInfo.productBody = productBody;
        meizuPayInfo.productId = productId;
        meizuPayInfo.productUnit = productUnit;
        meizuPayInfo.totalFee = totalFee;
        meizuPayInfo.productName = productName;
        return meizuPayInfo;
    }

    /**
     * The two set* strings are copied as plain values; nothing is invoked on the order.
     */
    public OppoPayOrder getOppoPayOrder() {
        OppoPayOrder order = new OppoPayOrder();
        order.oppoAttach = attach;
        order.oppoStoreOrder = storeOrder;
        order.oppoOrderAmount = orderAmount;
        order.oppoNotifyUrl = notifyUrl;
        order.oppoOrderDesc = orderDesc;
        order.oppoOrderTitle = orderTitle;
        order.setShowCpSmsChannel = setShowCpSmsChannel;
        order.setUseCachedChannel = setUseCachedChannel;
        return order;
    }

    /**
     * Its spellings differ from the outer class, so the mapping between the two exists only in
     * getWxOrder.
     */
    public static class WxOrder implements Serializable {
        public String nonce_str;
        public String partnerid;
        public String prepay_id;
        public String sign;
        public String timestamp;
    }

    public static class AliOrder implements Serializable {
        public String orderStr;
    }

    public static class HmsOrder implements Serializable {
        public String productDesc;
        public String amount;
        public String sdkChannel;
        public String merchantId;
        public String sign;
        public String requestId;
        public String serviceCatalog;
        public String applicationID;
        public String productName;
        public String url; //支付结果通知地址
        public String merchantName;
    }

    public static class MeizuPayInfo implements Serializable {
        public String cp_trade_no;
        public long createTime;
        public int buyAmount;
        public double perPrice;
        public double totalFee;
        public String attach;
        public String productBody;
        public String productId;
        public String productUnit;
        public String productName;
    }

    public static class VivoPayInfo implements Serializable {
        public String vivonotifyUrl;
        public String vivoOrderAmount;
        public String vivoorderDesc;
        public String vivoOrderTime;
        public String vivoorderTitle;
        public String vivoAppId;
        public String vivoversion;
        public String vivoLocalOrderNum;
        public String vivosignature;
        public String vivosignMethod;
        public String vivostoreId;
        public String vivostoreOrder;
    }

    public static class OppoPayOrder implements Serializable {
        public String oppoAttach;
        public String oppoStoreOrder;
        public String oppoNotifyUrl;
        public String oppoOrderAmount;
        public String oppoOrderDesc;
        public String oppoOrderTitle;
        public String setShowCpSmsChannel;
        public String setUseCachedChannel;
    }
}
