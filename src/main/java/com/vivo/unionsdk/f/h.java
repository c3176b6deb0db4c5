/*
 * Holds the ten string fields of a payment request, readable through getters and set only through
 * the nested builder a_2. Each of a_2's one-letter methods sets one field and returns the builder
 * for chaining, and a() returns the request built so far; fields never set stay null. PayManager
 * reads getCpOrderNumber from it.
 */
package com.vivo.unionsdk.f;

/**
 * Stands in for the vivo union SDK's pay request (obfuscated class f.h of the vendored SDK),
 * built with h.a_2.
 */
public class h {
    private String appId;
    private String cpOrderNumber;
    private String extInfo;
    private String notifyUrl;
    private String orderAmount;
    private String productDesc;
    private String productName;
    private String localOrderNumber;
    private String vivoSignature;
    private String extUid;

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    public String getExtInfo() {
        return extInfo;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getOrderAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public String getProductName() {
        return productName;
    }

    public String getLocalOrderNumber() {
        return localOrderNumber;
    }

    public String getVivoSignature() {
        return vivoSignature;
    }

    public String getExtUid() {
        return extUid;
    }

    public static class a_2 {
        /**
         * The builder writes straight into this instance's private fields, which the enclosing
         * class lets it reach.
         */
        private final h info = new h();

        public a_2 f(String appId) {
            info.appId = appId;
            return this;
        }

        public a_2 j(String cpOrderNumber) {
            info.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public a_2 t(String extInfo) {
            info.extInfo = extInfo;
            return this;
        }

        public a_2 i(String notifyUrl) {
            info.notifyUrl = notifyUrl;
            return this;
        }

        public a_2 e(String orderAmount) {
            info.orderAmount = orderAmount;
            return this;
        }

        public a_2 d(String productDesc) {
            info.productDesc = productDesc;
            return this;
        }

        public a_2 c(String productName) {
            info.productName = productName;
            return this;
        }

        public a_2 a(String localOrderNumber) {
            info.localOrderNumber = localOrderNumber;
            return this;
        }

        public a_2 b(String vivoSignature) {
            info.vivoSignature = vivoSignature;
            return this;
        }

        public a_2 g(String extUid) {
            info.extUid = extUid;
            return this;
        }

        /**
         * Returns the same instance rather than a copy, so setter calls after a() still change the
         * returned request.
         */
        public h a() {
            return info;
        }
    }
}
