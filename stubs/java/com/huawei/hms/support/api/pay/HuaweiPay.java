// Stand-in for Huawei HMS HuaweiPay (not served by any registry): the pay API; a withholding sign-up on an unconnected
// client answers with a non-zero status and no resolution (nothing is signed or paid).
package com.huawei.hms.support.api.pay;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.api.entity.pay.WithholdRequest;

public class HuaweiPay {
    public static final Api PAY_API = new Api("HuaweiPay.API");
    public static final HuaweiPayApi HuaweiPayApi = new HuaweiPayApi();

    public static class HuaweiPayApi {
        private static final int CLIENT_NOT_CONNECTED = 907135003;

        public PendingResult<PayResult> addWithholdingPlan(HuaweiApiClient client, WithholdRequest request) {
            return new PendingResult<>(new PayResult(new Status(CLIENT_NOT_CONNECTED, null)));
        }
    }
}
