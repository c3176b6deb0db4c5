/*
 * Receives QQ wallet payment results. onCreate and onNewIntent hand the incoming intent to the
 * IOpenApi instance, which calls back onOpenResponse. For a PayResponse, success reports a result
 * built from its serial number to PayManager unless the payment went through WeChat, and failure
 * reports -300; either way the activity then finishes. A null response or another response type is
 * only logged, and the activity stays open.
 */
package com.vivo.sdkplugin.payment.qqpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mobileqq.openpay.api.IOpenApi;
import com.tencent.mobileqq.openpay.api.IOpenApiListener;
import com.tencent.mobileqq.openpay.api.OpenApiFactory;
import com.tencent.mobileqq.openpay.data.base.BaseResponse;
import com.tencent.mobileqq.openpay.data.pay.PayResponse;
import com.vivo.sdkplugin.payment.PayManager;
import com.vivo.unionsdk.LogUtils;

public class VivoQQPayResultActivity extends Activity implements IOpenApiListener {
     IOpenApi openApi;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The instance is created here with the configured app id and is reused by onNewIntent,
        // which relies on onCreate having run first.
        openApi = OpenApiFactory.getInstance(this,QQPayConfig.getAppId());
        openApi.handleIntent(getIntent(),this);    //分发QQ钱包sdk传过来的intent

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The newest intent is stored so that later getIntent calls return it rather than the
        // launch intent.
        setIntent(intent);

        openApi.handleIntent(intent,this);
    }

    @Override
    public void onOpenResponse(BaseResponse baseResponse) {
        //qwallet支付返回 baseResponse是腾讯的sdk
        String resultMsg = null;
        // These defaults remain only for the null and non-PayResponse cases, where they feed the
        // final log.
        boolean isSuccess = false;
        if (baseResponse == null) {

            resultMsg = "qwallet pay response is null";
        } else {
            if (baseResponse instanceof PayResponse) {

                PayResponse response = (PayResponse) baseResponse;
                resultMsg = response.retMsg;
                isSuccess = response.isSuccess();

                LogUtils.debug("VivoQQPayResultActivity", "isSuccess = " + isSuccess + " resultCode = " + response.retCode + " resultMsg = " + resultMsg);

                if (isSuccess) {
                    // A successful payment flagged as paid by WeChat sends no result from this
                    // activity.
                    if (!response.isPayByWeChat()) {
                        PayManager.getInstance(this).notifyResult(PayManager.getInstance(this).buildResult(response.serialNumber));
                    }

                } else {
                    LogUtils.debug("VivoQQPayResultActivity", "QWallet cancel");
                    // Every non-success response, whatever its retCode, is reported with the same
                    // code -300.
                    PayManager.getInstance(this).notifyResult(-300);
                }
                finish();
                return;
            } else {
                resultMsg = "response is not PayResponse";
            }


        }

        // Reached only for a null or non-PayResponse response, so nothing is reported and finish
        // is not called.
        LogUtils.debug("VivoQQPayResultActivity", resultMsg);

    }
}
