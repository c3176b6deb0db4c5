// Stand-in for Huawei HMS WithholdRequest (not served by any registry): a withholding (recurring payment) sign-up order.
package com.huawei.hms.support.api.entity.pay;

public class WithholdRequest extends PayReq {
    public String tradeType;
}
