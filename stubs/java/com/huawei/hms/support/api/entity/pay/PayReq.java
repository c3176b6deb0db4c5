// Stand-in for Huawei HMS PayReq (not served by any registry): the fields of a Huawei payment order.
package com.huawei.hms.support.api.entity.pay;

public class PayReq {
    public String productName;
    public String productDesc;
    public String merchantId;
    public String applicationID;
    public String amount;
    public String requestId;
    public String url;
    public int sdkChannel;
    public String merchantName;
    public String serviceCatalog;
    public String sign;
}
