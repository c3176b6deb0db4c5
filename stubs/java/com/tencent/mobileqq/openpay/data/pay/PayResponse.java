// Stand-in for the QQ Wallet open-pay SDK PayResponse (not served by any registry): the answer to a QQ Wallet payment.
package com.tencent.mobileqq.openpay.data.pay;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public class PayResponse extends BaseResponse {
    public String serialNumber;
    private boolean payByWeChat;

    public boolean isPayByWeChat() {
        return payByWeChat;
    }
}
