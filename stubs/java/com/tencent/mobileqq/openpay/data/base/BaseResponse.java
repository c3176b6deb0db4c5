// Stand-in for the QQ Wallet open-pay SDK BaseResponse (not served by any registry): result code and message of a QQ Wallet answer.
package com.tencent.mobileqq.openpay.data.base;

public abstract class BaseResponse {
    public int retCode;
    public String retMsg;

    public boolean isSuccess() {
        return retCode == 0;
    }
}
