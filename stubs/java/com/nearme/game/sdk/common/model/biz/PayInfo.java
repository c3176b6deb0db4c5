// Stand-in for the OPPO game SDK PayInfo (not served by any registry): an OPPO payment order.
package com.nearme.game.sdk.common.model.biz;

/**
 * Holds an OPPO payment order: order id, attach text and amount fixed at construction, other
 * settings set later.
 */
public class PayInfo {
    private final String order;
    private final String attach;
    private final int amount;
    private String callbackUrl;
    private String productDesc;
    private String productName;
    private boolean useCachedChannel;
    private boolean showCpSmsChannel;

    public PayInfo(String order, String attach, int amount) {
        this.order = order;
        this.attach = attach;
        this.amount = amount;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setUseCachedChannel(boolean useCachedChannel) {
        this.useCachedChannel = useCachedChannel;
    }

    public void setShowCpSmsChannel(boolean showCpSmsChannel) {
        this.showCpSmsChannel = showCpSmsChannel;
    }
}
