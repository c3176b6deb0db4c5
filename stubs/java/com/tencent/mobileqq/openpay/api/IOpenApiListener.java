// Stand-in for the QQ Wallet open-pay SDK IOpenApiListener (not served by any registry): receives QQ Wallet answers.
package com.tencent.mobileqq.openpay.api;

import com.tencent.mobileqq.openpay.data.base.BaseResponse;

public interface IOpenApiListener {
    void onOpenResponse(BaseResponse response);
}
